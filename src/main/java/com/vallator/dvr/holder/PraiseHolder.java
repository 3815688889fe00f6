/*
 * Fills a row from an ArticleIntro: cover image via Glide, an optional zodiac icon, the formatted
 * favorite time, the uploader nick and the title. The cancel area is always hidden and the star
 * always gets the same image resource, so every bound row looks alike in those two views.
 */
package com.vallator.dvr.holder;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallator.dvr.model.ArticleIntro;
import com.vallator.dvr.utils.TimeUtils;
import com.vallator.dvr.utils.ZodiacUtils;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class PraiseHolder extends BaseHolder {

    private ImageView starView;

    private ImageView zodiacView;

    private TextView timeText;

    private FrameLayout cancelLayout;

    private ImageView coverView;

    private TextView nameText;

    private TextView titleText;

    public PraiseHolder(View view, List list) {
        super(view, list);
    }

    @Override
    public void findViews(View view) {
        starView = view.findViewById(R.id.praise_iv_star);
        zodiacView = view.findViewById(R.id.praise_iv_zono);
        timeText = view.findViewById(R.id.praise_tv_time);
        cancelLayout = view.findViewById(R.id.praise_tv_cancel);
        coverView = view.findViewById(R.id.praise_image_cover);
        nameText = view.findViewById(R.id.praise_tv_name);
        titleText = view.findViewById(R.id.praise_tv_title);
    }

    @Override
    protected void setup() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bind(int position, Object object) {
        // A null intro leaves every view as it was last bound.
        ArticleIntro intro = (ArticleIntro) object;
        if (intro != null) {
            // An empty cover URL skips loading, leaving a recycled row's previous image in the
            // cover view.
            if (!TextUtils.isEmpty(intro.getCoverImage())) {
                Glide.with(context).load(intro.getCoverImage())
                        .placeholder(new ColorDrawable(0xff555555))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(coverView);
            }
            // Visibility is set in both branches so a recycled row that showed an icon hides it
            // when this intro has no zodiac number; ZodiacUtils maps the number to a drawable id.
            if (!TextUtils.isEmpty(intro.getZodiacNo())) {
                zodiacView.setVisibility(View.VISIBLE);
                zodiacView.setImageResource(ZodiacUtils.getZodiacIcon(context, intro.getZodiacNo()));
            } else {
                zodiacView.setVisibility(View.GONE);
            }
            // TimeUtils.formatTime turns the favorite time into the displayed text.
            timeText.setText(TimeUtils.formatTime(intro.getFavoriteTime()));
            nameText.setText(intro.getUploaderNick());
            titleText.setText(intro.getTitle());
            cancelLayout.setVisibility(View.GONE);
            starView.setImageResource(R.mipmap.dvr_dianzan_hover);
        }

    }
}
