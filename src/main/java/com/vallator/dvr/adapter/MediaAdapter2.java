/*
 * Shows a mixed list of BaseBrowser entries in which date title rows separate media thumbnails,
 * and picks each row's layout from the entry's itemType. Media rows cast their entry to
 * FileBrowser and show a Glide thumbnail and an optional selection mark. When the adapter-wide
 * mediaType is not 2, they also show a video badge with the file size. Title rows cast their entry
 * to TitleBrowser and show its dateTitle. Taps and long presses on media rows go to two optional
 * listeners with the bind-time position and the file entry, while title rows take no clicks.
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

import com.bumptech.glide.Glide;
import com.vallator.ait_wifi_lib.bean.BaseBrowser;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.ait_wifi_lib.bean.TitleBrowser;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class MediaAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BaseBrowser> browsers;
    private Context context;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    // 2: photo, otherwise video
    private int mediaType = 2;

    public MediaAdapter2(List<BaseBrowser> browsers, Context context, OnItemClickListener clickListener) {
        this.browsers = browsers;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return browsers.size();
    }

    @Override
    public int getItemViewType(int position) {
        BaseBrowser item = getItem(position);
        return item.itemType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseBrowser item = getItem(position);
        // The holder class, not the entry, picks the branch. So an entry whose itemType yields a
        // MediaViewHolder must be a FileBrowser, and one with itemType 1 must be a TitleBrowser,
        // or the cast fails.
        if (holder instanceof MediaViewHolder) {
            MediaViewHolder holder2 = (MediaViewHolder) holder;
            final FileBrowser fileBrowser = (FileBrowser) item;
            // 设置图片
            Glide.with(context).load(fileBrowser.filePath).placeholder(mediaType == 2 ? R.drawable.dvr_empty_photo : R.drawable.dvr_empty_video).into(holder2.thumbnail);
            if (fileBrowser.showSelector) {
                holder2.selector.setVisibility(View.VISIBLE);
                if (fileBrowser.selector) {
                    holder2.selector.setImageResource(R.mipmap.dvr_image_selected);
                } else {
                    holder2.selector.setImageResource(R.mipmap.dvr_image_unselected);
                }
            } else {
                holder2.selector.setVisibility(View.GONE);
            }
            // With mediaType 2, both the badge and the size label are hidden; otherwise both show,
            // and the label gets getVideoSize() from the entry.
            if (mediaType == 2) {
                holder2.videoFlag.setVisibility(View.GONE);
                holder2.videoSize.setVisibility(View.GONE);
            } else {
                holder2.videoFlag.setVisibility(View.VISIBLE);
                holder2.videoSize.setVisibility(View.VISIBLE);
                holder2.videoSize.setText(fileBrowser.getVideoSize());
            }
            holder2.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position, fileBrowser);
                    }
                }
            });
            // Returning true consumes the long press even with no listener set, so the tap
            // listener does not also fire.
            holder2.root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(v, position, fileBrowser);
                    }
                    return true;
                }
            });
        } else if (holder instanceof DateViewHolder) {
            DateViewHolder holder2 = (DateViewHolder) holder;
            TitleBrowser browser = (TitleBrowser) item;
            holder2.dateText.setText(browser.dateTitle);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the date layout, while type 2 and any other value share the image
        // layout, so an unknown itemType still gets a media row.
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.dvr_media_item_image_, parent, false);
            return new MediaViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.dvr_media_item_date, parent, false);
            return new DateViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.dvr_media_item_image_, parent, false);
            return new MediaViewHolder(view);
        }
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView thumbnail;
        ImageView selector;
        ImageView videoFlag;
        TextView videoSize;

        public MediaViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            thumbnail = itemView.findViewById(R.id.iv_media_image);
            selector = itemView.findViewById(R.id.iv_selector);
            videoFlag = itemView.findViewById(R.id.iv_video_flag);
            videoSize = itemView.findViewById(R.id.tv_video_size);
        }
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;

        public DateViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.tv_date);
        }
    }


    private BaseBrowser getItem(int position) {
        return browsers.get(position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setMediaType(int type) {
        this.mediaType = type;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, FileBrowser fileBrowser);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, FileBrowser fileBrowser);
    }

    /**
     * A null or empty list is ignored and the current rows stay as they are. Otherwise the backing
     * list ends up holding only the given FileBrowser entries, so any date title rows present
     * before the call are gone afterwards.
     */
    public void updateItems(List<FileBrowser> list) {
        if (list == null || list.isEmpty())
            return;
        browsers.clear();
        browsers.addAll(list);
        notifyDataSetChanged();
    }
}
