/*
 * Screen listing downloaded files as two swipeable pages, videos and photos, each backed by its
 * own fragment. onCreate wires a back button, a fixed title, a custom tab layout and a ViewPager.
 * The tab order, the titles array and fragmentsList must agree position by position: the adapter
 * takes its page count from titles but its pages from fragmentsList. Swipes are mirrored into the
 * tab layout by a page-change listener.
 */
package com.quavoza.module_carrecoder.download;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavoza.base.activity.MvcActivity;
import com.quavoza.common.widget.EnhanceTabLayout;
import com.quavoza.module_carrecoder.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadFilesActivity extends MvcActivity {
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private TextView tvTitle;
    private EnhanceTabLayout tabLayout;
    /**
     * Page titles in tab order; their count also sets getCount, so fragmentsList needs at least
     * this many entries or getItem throws IndexOutOfBoundsException.
     */
    private final String[] titles = {"视频", "照片"};
    /**
     * Filled once in onCreate with one fragment per page; index 0 is the video page and index 1
     * the photo page, matching titles.
     */
    private List<Fragment> fragmentsList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_files);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("已下载文件");
        tabLayout =  findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_page);
        // Tabs are added by hand in the same order as titles and fragmentsList, so tab i and page
        // i refer to the same content.
        tabLayout.addTab("视频");
        tabLayout.addTab("照片");
        tabLayout.setupWithViewPager(viewPager);

        fragmentsList.add(VideoFragment.newInstance("",""));
        fragmentsList.add(PhotoFragment.newInstance("",""));

        // FragmentPagerAdapter asks getItem only when the fragment manager holds no fragment for a
        // position. With BEHAVIOR_SET_USER_VISIBLE_HINT, fragments are signalled through
        // setUserVisibleHint rather than by lifecycle limits when a page becomes current.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instance prebuilt in onCreate instead of creating one, so each
                // position keeps a single fragment object.
                return fragmentsList.get(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the highlighted tab in step when the user swipes; i is the index of the
                // newly selected page, as a 0 for videos or 1 for photos.
                tabLayout.selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The adapter is set after the listener is registered.
        viewPager.setAdapter(pagerAdapter);

    }

    /**
     * Left empty, so the retry button inherited from MvcActivity does nothing on this screen.
     */
    @Override
    protected void onRetryBtnClick() {

    }
}
