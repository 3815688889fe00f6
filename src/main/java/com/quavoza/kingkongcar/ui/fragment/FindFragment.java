/*
 * Hosts a tabbed pager of child pages. The titles array sets both the page count and the tab
 * labels, while the page fragments come from fragmentsList, which initView fills with one news
 * page. initView creates that page, sets up a FragmentPagerAdapter on the child fragment manager,
 * links the SlidingTabLayout to the pager and makes a tab tap scroll to its page.
 */
package com.quavoza.kingkongcar.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quavoza.base.fragment.LazyFragment;
import com.quavoza.base.utils.Logger;
import com.quavoza.kingkongcar.R;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends LazyFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Each title is one page: adding a title without adding a fragment to fragmentsList makes
     * getItem throw IndexOutOfBoundsException for that position.
     */
    private final String[] titles = {"资讯"};
    private FindCarFriendQuanFragment findCarFriendQuanFragment;
    private FindHeadLineNewsFragment headLineNewsFragment;
    private FindTopicFragment findTopicFragment;
    private String mParam1;
    private String mParam2;
    private List<Fragment> fragmentsList = new ArrayList<>();
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;

    public FindFragment() {
    }

    public static FindFragment newInstance(String param1, String param2) {
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View bottomView) {
        tabLayout = bottomView.findViewById(R.id.tab_layout);
        viewPager = bottomView.findViewById(R.id.view_pager);
        headLineNewsFragment = FindHeadLineNewsFragment.newInstance("");
        fragmentsList.add(headLineNewsFragment);
        // The child fragment manager ties the pages to this fragment's lifecycle. With this
        // behaviour, pages are told about visibility through setUserVisibleHint instead of being
        // capped at the STARTED state. getItem is asked only for positions the manager has no
        // fragment for yet.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return fragmentsList.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from titles, not from fragmentsList, so the two must stay in
                // step.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };

        viewPager.setAdapter(pagerAdapter);

        // The tab labels come from the same titles array as the adapter count, so the tab count
        // matches the page count.
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The log tag does not match the class name, so log searches must use this tag.
                Logger.d("FindNewFragment", "tabPosition:" + position);

                // Scrolls with animation to the tapped page; with only one page, tapping tab 0
                // leaves the pager where it is.
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_find;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }


}
