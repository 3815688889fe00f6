/*
 * Binds HeadLineNews items to item_find_tou_tiao rows. Each row shows the title, the author, a
 * time built from the publish timestamp, a labeled like count and a rounded thumbnail loaded with
 * Glide. One RequestOptions and one date format are shared by every row.
 */
package com.quavoza.kingkongcar.ui.activity.find;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.base.utils.TimeUtils;
import com.quavoza.base.utils.Utils;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.HeadLineNews;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HeadLineNewsAdapter extends BaseQuickAdapter<HeadLineNews, BaseViewHolder> {

    /**
     * The corner radius is 10dp converted to pixels, and the same drawable serves as the
     * placeholder while loading and as the fallback when the load fails.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(Utils.dp2px(10)))
            .placeholder(R.drawable.icon_default_tou_tiao)
            .error(R.drawable.icon_default_tou_tiao);
    /**
     * Must match the layout of pubTime exactly; text in any other layout throws ParseException in
     * convert, and Locale.CHINA keeps the parsing rules independent of the device locale.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public HeadLineNewsAdapter() {
        super(R.layout.item_find_tou_tiao);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadLineNews item) {
        String pubTime = item.getPubTime();
        // Defaults to now, so a row with an empty or unparseable pubTime shows the current time
        // instead of failing.
        long timeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pubTime)) {
            try {
                Date parse = simpleDateFormat.parse(pubTime);
                timeMillis = parse.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        helper.setText(R.id.tv_title, item.getArticleTitle())
                .setText(R.id.tv_author, item.getArticleAuthor())
                .setText(R.id.tv_time, TimeUtils.getNewChatTime(timeMillis))
                .setText(R.id.tv_zan_count, "点赞数:" + item.getThumbsupNumber());
        ImageView ivTitle = helper.getView(R.id.iv_title);
        Glide.with(mContext).load(item.getArticleImg())
                .apply(options).into(ivTitle);
    }
}
