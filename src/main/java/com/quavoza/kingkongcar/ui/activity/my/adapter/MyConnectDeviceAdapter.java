/*
 * Lists connected devices, each with a title, content text and an image loaded by Glide.
 */
package com.quavoza.kingkongcar.ui.activity.my.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.MyConnectDevice;

public class MyConnectDeviceAdapter extends BaseQuickAdapter<MyConnectDevice, BaseViewHolder> {
    public MyConnectDeviceAdapter() {
        super(R.layout.item_my_connect_device);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyConnectDevice item) {
        ImageView ivHead = (ImageView) helper.getView(R.id.iv_head);
        // A non-empty remote URL takes priority. When the URL is null or empty, the local resource
        // from getImgRes is loaded instead, so a row still shows an image without a network one.
        Glide.with(mContext).load(TextUtils.isEmpty(item.getImgUrl()) ? item.getImgRes() : item.getImgUrl()).into(ivHead);

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent());
    }
}
