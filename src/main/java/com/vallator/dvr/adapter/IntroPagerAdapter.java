/*
 * Pages a fixed list of introduction views in a ViewPager, adding each view to the pager when it
 * is instantiated and removing it when it is destroyed. On the last page, a start image gets a
 * click handler. That handler records in SharedPreferences that the introduction has been shown,
 * then opens DeviceActivity and finishes the host activity. State saving and the update callbacks
 * are left empty, so the pager keeps no state of its own.
 */
package com.vallator.dvr.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallator.dvr.uis.device.DeviceActivity;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;

import java.util.List;

public class IntroPagerAdapter extends PagerAdapter {
    private static final String TAG = "ViewPagerAdapter";

    private static final String PREFS_NAME = "vallator";
    private static final String KEY_SHOW_INTRODUCTION = "is_show_introduction";

    private List<View> pages;

    private Activity activity;

    public IntroPagerAdapter(List<View> pages, Activity activity) {
        this.pages = pages;
        this.activity = activity;
    }

    @Override
    public void finishUpdate(View arg0) {

    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough to match keys to views.
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View arg0) {

    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position), 0);
        // Only the last page, at index pages.size() - 1, gets the start handler; with four pages
        // that is position 3. The image is looked up through the whole container, so it must be
        // present there by then, or startWeibo is null.
        if (position == pages.size() - 1) {
            ImageView startWeibo = (ImageView) container.findViewById(R.id.iv_start_weibo);
            startWeibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveIntroductionShown();
                    goHome();
                }
            });
        }
        return pages.get(position);
    }

    private void goHome() {
        LogUtils.log(TAG,"goHome: -------------77----------");
        // Calling finish after startActivity removes the intro activity, so going back from
        // DeviceActivity does not return to it.
        Intent intent = new Intent(activity, DeviceActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    private void saveIntroductionShown() {
        // Stores true under KEY_SHOW_INTRODUCTION in the private PREFS_NAME file; commit writes
        // synchronously, so the flag is saved before goHome starts the next activity.
        SharedPreferences preferences = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_SHOW_INTRODUCTION, true);
        editor.commit();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }
}
