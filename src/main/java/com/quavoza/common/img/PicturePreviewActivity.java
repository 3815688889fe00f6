/*
 * Shows a list of image URLs full screen in a ViewPager, one page per URL loaded with Glide, with
 * a text indicator for the current page. start packs the list and the first position into the
 * intent. onCreate reads them back, builds the pager and keeps the indicator in step through a
 * page-change listener. Tapping any image finishes the activity.
 */
package com.quavoza.common.img;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.quavoza.common.R;

import java.util.ArrayList;

/**
 * 大图预览：左右滑动切换，点击图片关闭
 */
public class PicturePreviewActivity extends AppCompatActivity {

    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";

    private ArrayList<String> urls;
    private TextView tvIndicator;

    public static void start(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // A missing extra becomes an empty list, which gives a pager with no pages and an empty
        // indicator.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        tvIndicator = findViewById(R.id.tv_picture_indicator);
        ViewPager viewPager = findViewById(R.id.vp_picture_preview);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built on demand, and destroyItem removes the ones the pager drops.
                ImageView imageView = new ImageView(PicturePreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                Glide.with(PicturePreviewActivity.this).load(urls.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The view itself is the key object, which is why isViewFromObject compares by
                // identity.
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Clamps the requested position into the list. Example: position 7 with 3 URLs gives 2,
        // shown as 3/3. With no URLs, min gives -1 and max raises it to 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), urls.size() - 1));
        viewPager.setCurrentItem(position);
        // Sets the text for the starting page here instead of relying on the listener.
        showIndicator(position);
    }

    private void showIndicator(int position) {
        // Position is 0-based and the text 1-based, so position 0 of 4 shows 1/4.
        tvIndicator.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }
}
