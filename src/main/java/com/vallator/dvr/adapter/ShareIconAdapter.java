/*
 * Shows share targets as an icon with a text label, one per ShareIconInfo entry, and reports taps
 * to an optional OnShareIconClickListener with the row view and its position. Each row's image
 * resource and label come from its entry in bind. The adapter reads the list given at construction
 * and does not change it.
 */
package com.vallator.dvr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallator.dvr.model.ShareIconInfo;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class ShareIconAdapter extends RecyclerView.Adapter<ShareIconAdapter.ShareIconViewHolder> {
    private List<ShareIconInfo> icons;

    private Context context;

    private OnShareIconClickListener clickListener;

    private RecyclerView recyclerView;

    public ShareIconAdapter(RecyclerView recyclerView, Context context, List<ShareIconInfo> list) {
        this.context = context;
        this.icons = list;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ShareIconViewHolder holder, int position) {
        // The tap handler is attached only if a listener exists when the row is bound, so the
        // listener must be set before binding for taps to be reported.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index comes from the holder's layout position when the row is tapped,
                    // not from the position captured at bind time.
                    int position = holder.getLayoutPosition();
                    clickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.bind(position, getItem(position));
    }

    @NonNull
    @Override
    public ShareIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated from the stored context with attachToRoot false, because RecyclerView
        // attaches them.
        View view = LayoutInflater.from(context).inflate(R.layout.dvr_popdialog_share_icon, parent, false);
        return new ShareIconViewHolder(view);
    }

    class ShareIconViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label;

        public ShareIconViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.pop_share_icon);
            label = view.findViewById(R.id.pop_share_icon_text);
        }

        public void bind(int position, ShareIconInfo shareIconInfo) {
            // getImgResource is used as a drawable resource id and getImgInfo as the label text,
            // both read again on every bind.
            icon.setImageResource(shareIconInfo.getImgResource());
            label.setText(shareIconInfo.getImgInfo());
        }
    }

    private ShareIconInfo getItem(int position) {
        return icons != null ? icons.get(position) : null;
    }

    public void setOnItemClickListener(OnShareIconClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * item点击事件接口
     */
    public interface OnShareIconClickListener {
        void onItemClick(View view, int position);
    }
}
