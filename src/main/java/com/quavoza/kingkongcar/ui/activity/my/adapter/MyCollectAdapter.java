/*
 * Shows saved articles with title, author and a relative time that TimeUtils.getNewChatTime builds
 * from the collection time.
 */
package com.quavoza.kingkongcar.ui.activity.my.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoza.base.utils.TimeUtils;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.bean.Collection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyCollectAdapter extends BaseQuickAdapter<Collection, BaseViewHolder> {
    /**
     * Parses the server timestamp in the form yyyy-MM-dd HH:mm:ss, reading the fields with the
     * China locale.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public MyCollectAdapter() {
        super(R.layout.item_collect_tou_tiao);
    }

    @Override
    protected void convert(BaseViewHolder holder, Collection item) {
        String collectionTime = item.getCollectionTime();
        // An empty or unparseable collection time falls back to the current moment instead of
        // failing the row.
        long time = System.currentTimeMillis();
        if (!TextUtils.isEmpty(collectionTime)) {
            try {
                Date date = simpleDateFormat.parse(collectionTime);
                time = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        holder.setText(R.id.tv_title, item.getCollectionTitle())
                .setText(R.id.tv_author, item.getCollectionAuthor())
                .setText(R.id.tv_time, TimeUtils.getNewChatTime(time));

    }
}
