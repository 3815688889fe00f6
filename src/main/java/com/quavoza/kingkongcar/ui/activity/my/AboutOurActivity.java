/*
 * Shows a static information screen with a title, a logo view and a phone number. Tapping the back
 * icon closes the screen, and tapping the call row opens the phone dialer with the displayed
 * number filled in.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;

public class AboutOurActivity extends MvcActivity {
    ImageView ivLogo;
    TextView tvPhone;
    TextView tvTitle;
    RoundedCorners roundedCorners = new RoundedCorners(20);
    /**
     * Applies 20 px rounded corners and resizes to 300x300, with both memory and disk caching
     * skipped so each load fetches the image afresh.
     */
    RequestOptions options = RequestOptions.bitmapTransform(roundedCorners)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .override(300, 300);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_our);
        ivLogo = (ImageView) findViewById(R.id.iv_car_logo);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("关于我们");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_call_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The number is read from the text view at tap time and only its ends are trimmed,
                // so " 400 123 " becomes tel:400 123.
                Uri data = Uri.parse("tel:" + tvPhone.getText().toString().trim());
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
