/*
 * Lists FileBrowser recordings by the time part of their creation timestamp, colouring a selected
 * entry blue and the others white. Taps go to an optional OnVideoMapClickListener with the row
 * view and its position. Selection and time are read from each entry in bind, and the adapter does
 * not change the list it was given.
 */
package com.vallator.dvr.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class VideoMapAdapter extends RecyclerView.Adapter<VideoMapAdapter.VideoMapViewHolder> {
    private List<FileBrowser> browsers;

    private Context context;

    private OnVideoMapClickListener clickListener;

    private RecyclerView recyclerView;

    public VideoMapAdapter(RecyclerView recyclerView, Context context, List<FileBrowser> list) {
        this.context = context;
        this.browsers = list;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return browsers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VideoMapViewHolder holder, int position) {
        // The handler exists only if a listener is set before binding, and it reports the holder's
        // layout position at tap time rather than the bind-time position.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    clickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.bind(position, getItem(position));
    }

    @NonNull
    @Override
    public VideoMapViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dvr_activity_dvr_video_map_item, parent, false);
        return new VideoMapViewHolder(view);
    }

    class VideoMapViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;

        public VideoMapViewHolder(View view) {
            super(view);
            timeText = view.findViewById(R.id.video_play_test_tv);
        }

        public void bind(int position, FileBrowser fileBrowser) {
            // The colour is set in both branches on every bind, so a recycled row does not keep
            // the colour of its previous entry.
            if (fileBrowser.isSelected()) {
                timeText.setTextColor(Color.BLUE);
            } else {
                timeText.setTextColor(Color.WHITE);
            }
            // Keeps everything after the first space of getCreateTime(), so "day 12:30:45" gives
            // "12:30:45". With no space, indexOf gives -1, the start becomes 0, and the whole
            // string is shown.
            timeText.setText(fileBrowser.getCreateTime().substring(fileBrowser.getCreateTime().indexOf(" ") + 1));
        }
    }

    private FileBrowser getItem(int position) {
        return browsers != null ? browsers.get(position) : null;
    }

    public void setOnItemClickListener(OnVideoMapClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * item点击事件接口
     */
    public interface OnVideoMapClickListener {
        void onItemClick(View view, int position);
    }
}
