/*
 * Start screen. onCreate sets the static instance, fills the quick menu and runs the startup
 * tasks, then lists the bonded Bluetooth devices. The devices list and the adapter rows are filled
 * in the same loop, so a row's position indexes its device. A tap passes that device to
 * FTPTabActivity as the remote_device extra.
 */
package com.dorsanor.app.btexplorer.lite;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ActionMenuView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorsanor.common.StartupTasks;
import com.dorsanor.device.bluetooth.BluetoothAdapterHolder;
import com.dorsanor.facade.MenuItemHandler;

import java.util.ArrayList;

/**
 * The start: lists the paired Bluetooth devices; tapping one opens the FTP browser for it.
 */
public class BtFileExplorerMain extends AppCompatActivity {
    /**
     * Set on each onCreate and not cleared here, so it points at the most recently created
     * instance.
     */
    public static BtFileExplorerMain instance = null;
    /** The screen in front, set by the FTP browse tab when it opens. */
    public static Activity currentActivity = null;

    /**
     * Parallel to the adapter's rows: index i here is row i there.
     */
    private final ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.main);

        ActionMenuView quickMenu = (ActionMenuView) findViewById(R.id.quick_menu);
        getMenuInflater().inflate(R.menu.quick_menu, quickMenu.getMenu());
        quickMenu.setOnMenuItemClickListener(new MenuItemHandler(this));

        // Runs on the UI thread before the device list is built.
        new StartupTasks(this).run();

        ArrayAdapter<String> rows = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        // The bonded set is read once, in onCreate. Devices bonded later appear only when the
        // screen is created again. With no bonded devices, the no_devices view shows instead.
        for (BluetoothDevice device : BluetoothAdapterHolder.getInstance().adapter.getBondedDevices()) {
            devices.add(device);
            rows.add(device.getName() + "\n" + device.getAddress());
        }
        ListView list = (ListView) findViewById(R.id.device_list);
        list.setAdapter(rows);
        list.setEmptyView(findViewById(R.id.no_devices));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent browse = new Intent(BtFileExplorerMain.this, FTPTabActivity.class);
                // BluetoothDevice is Parcelable, so the device object itself travels in the
                // intent.
                browse.putExtra("remote_device", devices.get(position));
                startActivity(browse);
            }
        });
    }
}
