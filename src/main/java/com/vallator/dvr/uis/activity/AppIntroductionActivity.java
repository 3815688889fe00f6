/*
 * Shows four introduction pages in a ViewPager with a row of indicator dots beneath them. initData
 * inflates the pages, installs the adapter, registers this activity as page-change listener, then
 * calls initFooter to pick one dot per page from the footer layout. Each onPageSelected hands the
 * new position to setCurrentDot, which swaps the enabled state between the old and new dot, so
 * exactly one dot is disabled and it marks the current page. currentIndex carries that page
 * between calls.
 */
package com.vallator.dvr.uis.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.adapter.IntroPagerAdapter;
import com.vallator.haikanghuiyan.R;

import java.util.ArrayList;
import java.util.List;

public class AppIntroductionActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;

	private IntroPagerAdapter pagerAdapter;

	/** 点的数组 */
	private ImageView[] dots;
	private List<View> pages;
	private int currentIndex;

	private void setCurrentDot(int position) {
		// Out-of-range positions and reselecting the current page are ignored, so the dots indexes
		// always stay inside the array that initFooter sized from pages.
		if (position < 0 || position > pages.size() - 1 || currentIndex == position) {
			return;
		}
		dots[position].setEnabled(false);
		dots[currentIndex].setEnabled(true);
		currentIndex = position;
	}

	private void initFooter() {
		LinearLayout llDots = (LinearLayout) findViewById(R.id.ll);

		// The array is sized from pages, so initFooter must run after pages is filled. The R.id.ll
		// layout must hold at least one ImageView child per page, in page order.
		dots = new ImageView[pages.size()];

		// 循环取得小点图片
		for (int i = 0; i < pages.size(); i++) {
			dots[i] = (ImageView) llDots.getChildAt(i);
			dots[i].setEnabled(true);// 都设为灰色
		}

		currentIndex = 0;
		dots[currentIndex].setEnabled(false);// 设置为白色，即选中状态
	}

	@Override
	protected void initData() {
		LayoutInflater inflater = LayoutInflater.from(this);
		pages = new ArrayList<>();
		pages.add(inflater.inflate(R.layout.dvr_app_introduction_one, null));
		pages.add(inflater.inflate(R.layout.dvr_app_instroduction_two, null));
		pages.add(inflater.inflate(R.layout.dvr_app_instroduction_three, null));
		pages.add(inflater.inflate(R.layout.dvr_app_introduction_four, null));

		pagerAdapter = new IntroPagerAdapter(pages, this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(this);
		// This runs last because initFooter reads pages.size() to build the dot array.
		initFooter();
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.dvr_activity_app_introduction);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {

		setCurrentDot(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
