/*
 * Inflates a TabLayout through view binding into this frame and forwards tab operations to it.
 * Tabs can either be added by title or come from a ViewPager through setupWithViewPager.
 */
package com.quavoza.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quavoza.common.databinding.EnhanceTabLayoutBinding;

/**
 * A TabLayout (layout enhance_tab_layout) with text tabs added by title.
 */
public class EnhanceTabLayout extends FrameLayout {

    private final TabLayout mTabLayout;

    public EnhanceTabLayout(Context context) {
        this(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToParent is true, so the inflated layout becomes this frame's child and only the
        // binding's TabLayout reference is kept.
        mTabLayout = EnhanceTabLayoutBinding.inflate(LayoutInflater.from(context), this, true).enhanceTabView;
    }

    public void addTab(String title) {
        mTabLayout.addTab(mTabLayout.newTab().setText(title));
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        mTabLayout.addOnTabSelectedListener(listener);
    }

    public void removeAllTabs() {
        mTabLayout.removeAllTabs();
    }

    public void selectTab(int position) {
        // getTabAt returns null for a position outside the current tabs, so an out-of-range index
        // is ignored instead of throwing.
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    /** Once the pager has an adapter, its page titles replace the tabs added by title. */
    public void setupWithViewPager(ViewPager viewPager) {
        // The tab list follows the pager's adapter from then on.
        mTabLayout.setupWithViewPager(viewPager);
    }
}
