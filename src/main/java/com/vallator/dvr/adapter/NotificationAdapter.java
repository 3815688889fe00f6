/*
 * Lists Notification entries as rows showing title, summary and time. A row tap is forwarded, with
 * the tapped Notification, to an optional listener given at construction. The adapter keeps the
 * caller's list and appends to it through addItem and addItems, and each of these redraws every
 * row.
 */
package com.vallator.dvr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallator.dvr.model.Notification;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list shared with the caller; the add methods append to this same object.
     */
    private List<Notification> notifications;
    private Context context;
    private OnNotificationClickListener clickListener;

    public NotificationAdapter(List<Notification> notifications, Context context, OnNotificationClickListener clickListener) {
        this.notifications = notifications;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Notification item = getItem(position);
        NotificationViewHolder holder2 = (NotificationViewHolder) holder;
        holder2.titleView.setText(item.getTitle());
        holder2.introView.setText(item.getSummary());
        holder2.timeView.setText(item.getTime());
        // The listener gets the row view and the bound Notification but no position; a null
        // clickListener makes taps do nothing.
        holder2.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, item);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated from the parent's context with attachToRoot false, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dvr_recycle_item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView titleView;
        TextView introView;
        TextView timeView;

        public NotificationViewHolder(View view) {
            super(view);
            this.root = view;
            titleView = (TextView) view.findViewById(R.id.tv_title);
            introView = (TextView) view.findViewById(R.id.tv_intro);
            timeView = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    private Notification getItem(int position) {
        return notifications.get(position);
    }

    /**
     * Appends at the end and redraws all rows through notifyDataSetChanged rather than signalling
     * a single insertion.
     */
    public void addItem(Notification notification) {
        notifications.add(notification);
        notifyDataSetChanged();
    }

    /**
     * Appends every entry of list in its order; an empty list still triggers a full redraw.
     */
    public void addItems(List<Notification> list) {
        notifications.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnNotificationClickListener {
        void onItemClick(View view, Notification notification);
    }
}
