/*
 * Shows a grid of picked image URIs, followed by one add tile while fewer than selectMax images
 * are held. The add tile is the cell at position list.size(); isShowAddItem finds it, it gets the
 * type TYPE_CAMERA, and it calls the add-picture callback. Picture cells load their URI with
 * Glide. They report delete taps and cell taps with the holder's current adapter position, which a
 * caller can pass back to delete() to remove the image and refresh the rows after it.
 */
package com.quavoza.kingkongcar.ui.activity.my.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quavoza.kingkongcar.R;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public static final String TAG = "PictureSelector";
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private OnItemClickListener mItemClickListener;
    private OnItemDeleteClickListener mItemDeleteListener;

    private LayoutInflater mInflater;
    /**
     * The backing list of URIs. setList assigns the caller's list itself, so changes the caller
     * makes to that list show on the next rebind.
     */
    private List<Uri> list = new ArrayList<>();
    /**
     * The cap on images. Once the list reaches it, the add tile disappears.
     */
    private int selectMax = 9;

    /**
     * 点击添加图片
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    private onAddPicClickListener mOnAddPicClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void delete(int index) {
        try {
            // Delete callbacks pass getAdapterPosition(), which is NO_POSITION while a holder is
            // detached. That value and out-of-range indexes are ignored.
            if (index != RecyclerView.NO_POSITION && list.size() > index){
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinding every cell from the removed index onward matters because each cell
                // reads list.get(position) at bind time. This keeps later cells matched to their
                // new positions and brings the add tile back once the list drops below the cap.
                notifyItemRangeChanged(index, list.size());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<Uri> list) {
        this.list = list;
    }

    public List<Uri> getData() {
        return null == list ? new ArrayList<>() : list;
    }

    /**
     * Unlike delete(), this removes without notifying the RecyclerView, so the caller has to
     * refresh the view itself.
     */
    public void remove(int position) {
        if (list != null && position < list.size()) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra cell holds the add tile while the list is below the cap: 3 images with a cap
        // of 9 give 4 cells, and 9 images give 9.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both view types share one layout; onBindViewHolder tells them apart.
        View view = mInflater.inflate(R.layout.gv_filter_image, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * 是否显示加号item
     */
    private boolean isShowAddItem(int position) {
        int size = list.size();
        // Only the cell just past the last image is the add tile. At the cap no position equals
        // the size, so no cell is.
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //未达上限时，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.ic_order_apply_sold_add_image);
            holder.mImg.setOnClickListener(v -> {
                mOnAddPicClickListener.onAddPicClick();
            });
            // INVISIBLE rather than GONE keeps the delete icon's space in the layout.
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {

            holder.mIvDel.setVisibility(View.VISIBLE);
            holder.mIvDel.setOnClickListener(view -> {
                // The position is read when the icon is tapped rather than captured at bind, so
                // the index stays right after earlier removals.
                int adapterPosition = holder.getAdapterPosition();
                if (mItemDeleteListener != null) {
                    mItemDeleteListener.onItemClick(view, adapterPosition);
                }
            });

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.white)//预加载
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(holder.itemView.getContext())
                    .load(list.get(position))
                    .apply(options)
                    .into(holder.mImg);
            //itemView 的点击事件
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, mIvDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            mIvDel = (ImageView) view.findViewById(R.id.iv_del);
            tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public void setItemDeleteListener(OnItemDeleteClickListener l) {
        this.mItemDeleteListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemDeleteClickListener {
        void onItemClick(View v, int position);
    }

}
