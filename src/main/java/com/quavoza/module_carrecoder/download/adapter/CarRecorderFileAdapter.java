/*
 * Recycler adapter that shows each CarRecorderFile as one item_local_file row: a thumbnail loaded
 * by Glide from the file's path into imageView1 and the file name in textView1. Shared request
 * options give every image the same placeholder and error drawable.
 */
package com.quavoza.module_carrecoder.download.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.base.utils.FileUtil;
import com.quavoza.module_carrecoder.R;
import com.quavoza.module_carrecoder.download.CarRecorderFile;

import java.io.File;

public class CarRecorderFileAdapter extends BaseQuickAdapter<CarRecorderFile, BaseViewHolder> {
    private final RequestOptions options;

    public CarRecorderFileAdapter(){
        super(R.layout.item_local_file);

        // Built once in the constructor and reused for every row; the same drawable shows both
        // while loading and when loading fails.
        options= new RequestOptions()
                .error(R.drawable.default_placeholder_img)
                .placeholder(R.drawable.default_placeholder_img);
    }
    @Override
    protected void convert(BaseViewHolder helper, CarRecorderFile item) {
        ImageView imageView = helper.getView(R.id.imageView1);
        //要加载的缩略图地址
        File file = new File(item.getPath());
        // Glide.with(mContext) ties the request to that context's lifecycle, and into(imageView)
        // replaces any earlier request on a recycled view, so a reused row does not show the
        // previous file's thumbnail.
        Glide.with(mContext).load(FileUtil.parUri(mContext, file)).apply(options).into(imageView);
        helper.setText(R.id.textView1,item.getName());
    }
}
