package com.vallator.dvr.uis.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.vallator.ait_wifi_lib.bean.FileBrowser;
import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.uis.device.CapturePhotoFragment;
import com.vallator.dvr.uis.device.LocalPhotoFragment;
import com.vallator.haikanghuiyan.R;

import java.util.List;

/**
 * Pages through photos, starting at "image_position"; the title shows the 1-based position, e.g.
 * index 2 of 5 gives "3/5". The photos come from "localMediaFileList" when the caller passes one,
 * otherwise from the gallery that opened the screen: "image_type" "local" reads the phone's photo
 * list (LocalPhotoFragment), any other ("net-wifi" or none) the device's (CapturePhotoFragment).
 */
public class ImageDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private List<FileBrowser> fileList;
    private int startPosition;
    private ViewPager viewPager;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dvr_activity_image_details);
    }

    @Override
    protected void initViews() {
        Intent extra = getIntent();
        fileList = (List<FileBrowser>) extra.getSerializableExtra("localMediaFileList");
        if (fileList == null) {
            fileList = "local".equals(extra.getStringExtra("image_type"))
                    ? LocalPhotoFragment.getSharedFileList() : CapturePhotoFragment.getFileList();
        }
        startPosition = extra.getIntExtra("image_position", 0);
    }

    @Override
    protected void initData() {
        setupTitleBar(true, "");
        if (fileList == null || fileList.isEmpty()) {
            finish();
            return;
        }
        viewPager = findViewById(R.id.image_pager);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(startPosition);
        viewPager.addOnPageChangeListener(this);
        setCenterTitle((viewPager.getCurrentItem() + 1) + "/" + fileList.size());
    }

    @Override
    public void onPageSelected(int position) {
        setCenterTitle((position + 1) + "/" + fileList.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * One image page per photo, loaded from its path (a local file or the device URL).
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return fileList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageDetailsActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ImageDetailsActivity.this).load(fileList.get(position).filePath).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
