/*
 * Click handler for one device row. It stores the row's holder and device on the adapter as the
 * current selection, which bindDumbbell and DumbbellBindListener later read. If a bind-state
 * listener is set, it then reports the device's MAC address to it.
 */
package com.obmevia.virgotv.features.device.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.View;

class DeviceClickListener implements View.OnClickListener {

    final DeviceListAdapter adapter;
    final DeviceListAdapter.ItemViewHolder holder;
    final BluetoothDevice device;

    DeviceClickListener(DeviceListAdapter adapter, DeviceListAdapter.ItemViewHolder holder, BluetoothDevice device) {
        this.adapter = adapter;
        this.holder = holder;
        this.device = device;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedHolder = holder;
        adapter.selectedDevice = device;
        if (adapter.bindStateListener != null && device != null) {
            adapter.bindStateListener.onDeviceSelected(device.getAddress());
        }
    }
}
