/*
 * Full-screen first-run guide that pages through three images with a dot indicator and a start
 * button on the last page. onCreate binds the views, then setupGuidePages builds one ImageView and
 * one static dot per image and installs the adapter and page listener. A one-shot layout listener
 * measures the gap between the first two dots into pointSpace. onPageScrolled then uses pointSpace
 * to slide a separate selected-dot view along the row. Tapping start writes false under
 * key_first_used, opens DeviceActivity and finishes this screen.
 */
package com.vallator.dvr.uis.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.vallator.dvr.uis.device.DeviceActivity;
import com.vallator.dvr.utils.DensityUtils;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.dvr.utils.PrefUtils;
import com.vallator.haikanghuiyan.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements View.OnClickListener {
	private static final String LOG_TAG = "GuideActivity";
	private int[] guideImages= new int[]{R.mipmap.dvr_guide1,R.mipmap.dvr_guide2,R.mipmap.dvr_guide3};
	private ViewPager guidePager;
	private List<ImageView> pageViews;
	private LinearLayout pointContainer;
	private View selectedPoint;
	private int pointSpace;
	private Button startButton;



	@Override
	public void onClick(View v) {
		if (v == startButton){
			finishAndOpenDevice();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The flag is set before super.onCreate and setContentView, so the window is already
		// full-screen when the layout is created.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dvr_activity_guide);
		bindViews();
		setupGuidePages();
	}

	private void setupGuidePages() {
		pageViews = new ArrayList<>();
		for (int i = 0; i < guideImages.length; i++) {
			ImageView iv=new ImageView(this);
			Glide.with(this).load(guideImages[i]).into(iv);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			pageViews.add(iv);
			View point=new View(this);
			point.setBackgroundResource(R.drawable.dvr_guide_dot_focus);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(DensityUtils.dp2px(this,10),
					DensityUtils.dp2px(this,10));
			// Only dots after the first get a left margin. The distance between neighbouring dot
			// lefts is therefore one dot width plus that margin, which is what onGlobalLayout
			// later measures as pointSpace.
			if(i!=0){
				params.leftMargin =DensityUtils.dp2px(this,10);			}
			pointContainer.addView(point,params);
		}
		guidePager.setAdapter(new GuidePagerAdapter());
		guidePager.setOnPageChangeListener(new GuidePageChangeListener());
		// viewtree不是用来寻找view，而是用来注册一些监听
		// 视图树的观察者,对于视图的完成以及视图的改变做出反应
		selectedPoint.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					// Dot positions are known only after layout, so pointSpace is read here rather
					// than in setupGuidePages. The listener removes itself after the first pass,
					// so the measurement is taken once. At least two dots are needed for
					// getChildAt(1), which the three guide images provide.
					@Override
					public void onGlobalLayout() {
						/***************************************
						 * 当视图树执行完成之后回调的方法
						 */
						pointSpace = pointContainer.getChildAt(1).getLeft()
								- pointContainer.getChildAt(0).getLeft();
						LogUtils.e(LOG_TAG, "mPointSpace : " + pointSpace);
						/**
						 * 移除视图树布局完成的观看者
						 */
						selectedPoint.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
	}

	private void bindViews() {
		guidePager= (ViewPager) findViewById(R.id.guide_viewpager);
		pointContainer= (LinearLayout) findViewById(R.id.guide_point_container);
		selectedPoint=findViewById(R.id.guide_point_selected);
		startButton=(Button) findViewById(R.id.guide_btn_start);
		startButton.setOnClickListener(this);
	}

	private class GuidePagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			// The null check keeps the count at 0 if the adapter is asked before pageViews exists.
			return pageViews!=null?pageViews.size():0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The pages are fixed views from pageViews, reused on every call. destroyItem must
			// remove each view from the container so it has no parent when it is added again here.
			ImageView imageView=pageViews.get(position);
			container.addView(imageView);
			return imageView;
		}

	}
	private class GuidePageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int position, float arg1, int arg2) {
			// The offset is the page index times pointSpace, plus the partial scroll rounded to
			// the nearest pixel by +0.5f. For example, with pointSpace 60, position 1 and arg1
			// 0.5, (int)(30 + 0.5) + 60 = 90.
			int left = (int) (pointSpace * arg1 + 0.5f) + position
					* pointSpace;
			// This cast requires the selected dot's parent in dvr_activity_guide to be a
			// RelativeLayout.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectedPoint
					.getLayoutParams();
			params.leftMargin = left;
			selectedPoint.setLayoutParams(params);
		}

		@Override
		public void onPageSelected(int arg0) {
			// The button shows only on the last page and hides on every other. Until the first
			// page change, its visibility comes from the layout.
			if (arg0 == pageViews.size()-1){
				startButton.setVisibility(View.VISIBLE);
			}else {
				startButton.setVisibility(View.GONE);
			}
		}

	}
	private void finishAndOpenDevice() {
		// The flag is stored before the next screen starts.
		PrefUtils.putBoolean(GuideActivity.this,
				"key_first_used", false);
		Intent intent = new Intent(GuideActivity.this, DeviceActivity.class);
		startActivity(intent);
		// Finishing removes the guide from the back stack, so pressing back in DeviceActivity does
		// not return here.
		finish();
	}

}
