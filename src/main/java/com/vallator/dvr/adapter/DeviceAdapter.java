/*
 * Shows a list of Device entries as rows that display each device's SSID, and reports row taps to
 * one optional OnDeviceClickListener. The adapter keeps the list handed to its constructor and
 * changes it in place through setDevices, addDevice, addDevices and clearDevices. The caller's
 * list and the adapter's rows therefore share one backing list.
 */
package com.vallator.dvr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallator.ait_wifi_lib.bean.Device;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list shared with the caller; every mutator below edits this same object rather than
     * swapping in a new one.
     */
    private List<Device> devices;
    private Context context;
    private OnDeviceClickListener clickListener;

    public DeviceAdapter(List<Device> devices, Context context) {
        this.devices = devices;
        this.context = context;
    }

    /**
     * Replaces the contents by clearing the existing backing list and copying list into it, then
     * redraws all rows; three old devices and two new ones leave two rows.
     */
    public void setDevices(List<Device> list) {
        this.devices.clear();
        this.devices.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Device item = getItem(position);
        DeviceViewHolder holder2 = (DeviceViewHolder) holder;
        holder2.nameText.setText(item.getSsid());
        // A fresh listener is set on each bind, so a recycled row reports the item and position it
        // was last bound to; a null clickListener makes taps do nothing.
        holder2.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position, item);
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dvr_select_dvr_item, parent, false);
        return new DeviceViewHolder(view);
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView nameText;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            nameText = (TextView) itemView.findViewById(R.id.dvr_name);
        }
    }

    private Device getItem(int position) {
        return devices.get(position);
    }

    public void addDevice(Device device) {
        devices.add(device);
        notifyDataSetChanged();
    }

    public void addDevices(List<Device> list) {
        devices.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the backing list without calling any notify method, so the rows on screen change
     * only after a later notify, such as the one in addDevice or setDevices.
     */
    public void clearDevices() {
        this.devices.clear();
    }

    public void setOnItemClickListener(OnDeviceClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnDeviceClickListener {
        void onItemClick(View view, int position, Device device);
    }
}
