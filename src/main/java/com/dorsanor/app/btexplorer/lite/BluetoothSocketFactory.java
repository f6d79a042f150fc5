/*
 * Gets the remote device by its address from the shared adapter and calls the device's
 * createRfcommSocket(int) through reflection, on channel 1. Any failure on the way is wrapped in a
 * SocketCreateException.
 */
package com.dorsanor.app.btexplorer.lite;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.dorsanor.device.bluetooth.BluetoothAdapterHolder;

import java.util.UUID;

/**
 * Makes the fallback RFCOMM socket through the device's hidden createRfcommSocket(int), on
 * channel 1, for devices whose service record lookup fails.
 */
public class BluetoothSocketFactory {

    public BluetoothSocket createSocket(String address, UUID uuid) throws SocketCreateException {
        try {
            BluetoothDevice device = BluetoothAdapterHolder.getInstance().adapter.getRemoteDevice(address);
            // Both the method lookup and the invoke go through reflection. A missing method, or a
            // failure inside the method, therefore arrives as an exception at run time; a failure
            // inside it comes wrapped in an InvocationTargetException.
            return (BluetoothSocket) device.getClass().getMethod("createRfcommSocket", int.class).invoke(device, 1);
        } catch (Exception e) {
            // The message keeps the address and the cause's toString, but the cause is not
            // chained.
            throw new SocketCreateException("Cannot create RFCOMM socket to " + address + ": " + e);
        }
    }

    public static class SocketCreateException extends Exception {
        public SocketCreateException(String message) {
            super(message);
        }
    }
}
