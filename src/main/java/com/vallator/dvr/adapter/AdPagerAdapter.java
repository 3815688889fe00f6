/*
 * Shows a list of advertisements as full-size image pages in a ViewPager, one page per ad. Each
 * page is an ImageView built in instantiateItem and returned as the page key itself, so
 * isViewFromObject compares by identity and destroyItem removes the key as a view. Tapping a page
 * opens VallatorWebViewActivity with that ad's URL.
 */
package com.vallator.dvr.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallator.dvr.constant.AppConstants;
import com.vallator.dvr.model.Advertisement;
import com.vallator.dvr.uis.activity.VallatorWebViewActivity;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class AdPagerAdapter extends PagerAdapter {
    private List<Advertisement> ads;
    private Context context;

    public AdPagerAdapter(Context context, List<Advertisement> ads) {
        this.ads = ads;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return ads != null ? ads.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself, so the page key and the view are the same
        // object.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the picture to fill the page whatever its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // An empty or null picture URL falls back to the bundled dvr_ads_backup image; both
        // branches show a dark gray placeholder while loading and cache the decoded resource on
        // disk.
        if (!TextUtils.isEmpty(ads.get(position).getPic())) {
            Glide.with(context).load(ads.get(position).getPic()).placeholder(new ColorDrawable(0xff555555))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                    into(imageView);
        } else {
            Glide.with(context)
                    .load(R.mipmap.dvr_ads_backup)
                    .placeholder(new ColorDrawable(0xff555555))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);

        }
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An ad with an empty URL makes the tap do nothing.
                if (!TextUtils.isEmpty(ads.get(position).getUrl())) {
                    Intent mIntent = new Intent(context, VallatorWebViewActivity.class);
                    mIntent.putExtra(AppConstants.IntentExtraKeys.WEB_URL, ads.get(position).getUrl());
                    context.startActivity(mIntent);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }
}
