/*
 * Each getInstance call creates a new holder, but every holder's adapter field refers to the
 * platform's default adapter, which is null on a device without Bluetooth.
 */
package com.dorsanor.device.bluetooth;

import android.bluetooth.BluetoothAdapter;

/**
 * Hands out the device's default Bluetooth adapter, which the platform itself keeps as one
 * instance.
 */
public class BluetoothAdapterHolder {
    public BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    public static BluetoothAdapterHolder getInstance() {
        return new BluetoothAdapterHolder();
    }
}
