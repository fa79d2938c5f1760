/*
 * A RecyclerView adapter that lists scanned Bluetooth devices, lets the user pick one, and sends a
 * dumbbell-bind request for the picked device. bindItemView fills each row and attaches a
 * DeviceClickListener, which writes selectedHolder and selectedDevice. bindDumbbell then sends
 * that device's name and address to DeviceController along with a DumbbellBindListener. Its
 * callbacks update the selected row's status text, toggle the binding flag and report back through
 * BindStateListener. The list grows one device at a time through addDevice, which diffs the old
 * and new lists, or is replaced whole by setDevices.
 */
package com.obmevia.virgotv.features.device.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.conroller.DeviceController;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.customview.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter {
    BluetoothDevice selectedDevice; // 当前选中的设备
    Activity activity;

    /**
     * Created in the constructor; bindDumbbell recreates it if it is ever null.
     */
    private DeviceController controller;
    /**
     * Backing list for the rows; setDevices may set it to null, so getItemCount and addDevice both
     * handle null.
     */
    private List<BluetoothDevice> devices = new ArrayList<>();
    BindStateListener bindStateListener;
    /**
     * Set true by DumbbellBindListener.onStart and back to false on completion or error; while it
     * is true, bindDumbbell sends no new request.
     */
    boolean binding = false;

    public DeviceListAdapter(Activity activity) {
        controller = new DeviceController();
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
    }

    /**
     * Sends the bind request for the device last clicked. It returns early if no row has been
     * clicked or a request is already in flight, so repeated calls during one request send
     * nothing.
     */
    public void bindDumbbell() {
        if (selectedDevice == null) {
            return;
        }
        if (binding) {
            return;
        }
        if (controller == null) {
            controller = new DeviceController();
        }
        controller.dumbbellBind(AccountManager.getInstance().getLoginAccount(),
                selectedDevice.getName(),
                "",
                selectedDevice.getAddress(),
                new DumbbellBindListener(this));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            bindItemView((ItemViewHolder) holder, position);
        }
    }

    public void addDevice(BluetoothDevice device) {
        if (devices == null) {
            devices = new ArrayList<>();
        }
        // An empty or null list takes the short path: the device becomes row 0 and no diff is
        // computed.
        if (getItemCount() == 0) {
            devices.add(device);
            notifyItemInserted(0);
        } else {
            // Otherwise a copy of the list is built, and the new device is appended only if no
            // existing entry equals it. For example, with [A, B], adding B yields [A, B] and
            // dispatches no change, while adding C yields [A, B, C] and one insertion at position
            // 2.
            boolean alreadyListed = false;
            List<BluetoothDevice> entities = new ArrayList<>();
            for (BluetoothDevice dvc : devices) {
                if (dvc.equals(device)) {
                    alreadyListed = true;
                }
                entities.add(dvc);
            }
            if (!alreadyListed) {
                entities.add(device);
            }
            // The true argument asks DiffUtil to detect moves; the updates are dispatched, and
            // then devices switches to the new list, which later row binds read.
            DiffUtil.calculateDiff(new DeviceDiffCallback(devices, entities), true)
                    .dispatchUpdatesTo(this);
            devices = entities;
        }
    }

    /**
     * Replaces the list without diffing and redraws every row; passing null empties the list, as
     * the fragment's startScan does before each scan.
     */
    public void setDevices(List<BluetoothDevice> deviceList) {
        this.devices = deviceList;
        notifyDataSetChanged();
    }

    /**
     * Each bind resets the status text to the to-be-bound string, so a rebound row drops any
     * binding or bound text it showed; a null entry leaves the holder unchanged.
     */
    private void bindItemView(ItemViewHolder holder, int position) {
        BluetoothDevice device = devices.get(position);
        if (device == null) {
            return;
        }
        holder.deviceNameTv.setText(device.getName());
        holder.deviceMacTv.setText(device.getAddress());
        holder.deviceStatusTv.setText(R.string.to_be_bound);
        // A new click listener on each bind ties the row's view to the device now at this
        // position.
        holder.itemView.setOnClickListener(new DeviceClickListener(this, holder, device));
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    /**
     * Set by DeviceClickListener; DumbbellBindListener writes bind progress into this holder's
     * status view.
     */
    ItemViewHolder selectedHolder;

    /**
     * Holds one row's views; the focus listener is attached once here rather than on each bind, so
     * it stays with the view across rebinds.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.deviceNameTv)
        TextView deviceNameTv;
        @BindView(R.id.deviceMacTv)
        TextView deviceMacTv;
        @BindView(R.id.deviceStatusTv)
        TextView deviceStatusTv;
        @BindView(R.id.rl_view)
        RelativeLayout rlView;
        View itemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the four @BindView fields from the row layout; they must be
            // set before the focus listener, which reads them, can fire.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            // 焦点监听器
            itemView.setOnFocusChangeListener(new ItemFocusListener(this, itemView));

        }
    }

    /**
     * Callbacks to the hosting screen: one when a row is clicked, then either success or failure
     * of the bind request.
     */
    public interface BindStateListener {
        /**
         * 选中相应的设备后的回调
         *
         * @param deviceMac 设备的mac
         */
        void onDeviceSelected(String deviceMac);

        /**
         * 绑定成功
         */
        void onBindSuccess();

        /**
         * 绑定失败
         *
         * @param msg ; 失败消息
         */
        void onBindError(String msg);
    }

    /**
     * Called from DumbbellBindListener.onComplete; confirming the dialog finishes the activity
     * through DialogDismissListener. Nothing is shown when no activity was given.
     */
    final void showBindSuccessDialog() {
        if (activity == null) {
            return;
        }
        CustomDialog dialog = new CustomDialog(activity, R.style.dialog, new DialogDismissListener(this));
        dialog.setTitleText(activity.getString(R.string.bind_smart_dumbbell));
        dialog.setContent(activity.getString(R.string.bind_success));
        dialog.setCancelText("");
        dialog.setSubmitText(activity.getString(R.string.str_know_it));
        dialog.show();
    }

    public void setBindStateListener(BindStateListener bindStateListener) {
        this.bindStateListener = bindStateListener;
    }

    /**
     * Uses BluetoothDevice.equals for both item identity and content, so a device that stays in
     * the list is never reported as changed.
     */
    public class DeviceDiffCallback extends DiffUtil.Callback {

        private List<BluetoothDevice> oldList, newList;

        public DeviceDiffCallback(List<BluetoothDevice> oldList, List<BluetoothDevice> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getNewListSize() {
            return newList != null ? newList.size() : 0;
        }

        @Override
        public int getOldListSize() {
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition)
                    .equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition)
                    .equals(newList.get(newItemPosition));
        }
    }
}
