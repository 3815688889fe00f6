/*
 * Shows FileBrowser entries as Glide-loaded thumbnails, each with an optional selection mark and a
 * video badge. Each entry's showSelector and selector flags drive its mark, while one adapter-wide
 * mediaType value decides the badge for every row. Taps and long presses go to two separate
 * optional listeners, and updateItems replaces the shared list's contents and redraws all rows.
 */
package com.vallator.dvr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FileBrowser> browsers;
    private Context context;
    private OnImageClickListener clickListener;
    private OnImageLongClickListener longClickListener;

    // 2: photo, otherwise video
    private int mediaType = 2;

    public ImageAdapter(List<FileBrowser> browsers, Context context, OnImageClickListener clickListener) {
        this.browsers = browsers;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return browsers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FileBrowser item = getItem(position);
        ImageViewHolder holder2 = (ImageViewHolder) holder;
        // 设置图片
        Glide.with(context).load(item.filePath).placeholder(R.drawable.dvr_empty_photo).into(holder2.thumbnail);
        // The mark shows only while showSelector is true, and selector then picks the selected or
        // unselected icon; a row with showSelector false hides the mark whatever selector holds.
        if (item.showSelector) {
            holder2.selector.setVisibility(View.VISIBLE);
            if (item.selector) {
                holder2.selector.setImageResource(R.mipmap.dvr_image_selected);
            } else {
                holder2.selector.setImageResource(R.mipmap.dvr_image_unselected);
            }
        } else {
            holder2.selector.setVisibility(View.GONE);
        }
        if (mediaType == 2) {
            holder2.videoFlag.setVisibility(View.GONE);
        } else {
            holder2.videoFlag.setVisibility(View.VISIBLE);
        }
        holder2.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position, item);
                }
            }
        });
        // Returning true consumes the long press even when no long-click listener is set, so the
        // ordinary click listener does not also fire after a long press.
        holder2.root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(v, position, item);
                }
                return true;
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, and with attachToRoot false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.dvr_media_item_image_, parent, false);
        return new ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView thumbnail;
        ImageView selector;
        ImageView videoFlag;

        public ImageViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            thumbnail = itemView.findViewById(R.id.iv_media_image);
            selector = itemView.findViewById(R.id.iv_selector);
            videoFlag = itemView.findViewById(R.id.iv_video_flag);
        }
    }


    private FileBrowser getItem(int position) {
        return browsers.get(position);
    }

    public void setOnItemLongClickListener(OnImageLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setMediaType(int type) {
        this.mediaType = type;
    }

    public interface OnImageClickListener {
        void onItemClick(View view, int position, FileBrowser fileBrowser);
    }

    public interface OnImageLongClickListener {
        void onItemLongClick(View view, int position, FileBrowser fileBrowser);
    }

    /**
     * A null or empty list is ignored and the current rows stay as they are, so this method cannot
     * empty the adapter; otherwise the backing list's contents are replaced and every row is
     * redrawn.
     */
    public void updateItems(List<FileBrowser> list) {
        if (list == null || list.isEmpty())
            return;
        browsers.clear();
        browsers.addAll(list);
        notifyDataSetChanged();
    }
}
