/*
 * Shows a move-car code screen. It reads the phone and car number from the launching Intent, and
 * one click handler takes taps on back, the two guide links and the generate button. The generate
 * path first asks for storage permission. It then draws the square frame's current content into a
 * bitmap and passes it to the gallery-saving helper, named from the car number. Views are attached
 * by ButterKnife in onCreate, and the click handler uses those bound fields.
 */
package com.quavoza.kingkongcar.ui.activity.home.move_car;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.FileUtil;
import com.quavoza.base.utils.permission.PermissionUtils;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.WebViewActivity;
import com.zhihu.matisse.internal.ui.widget.SquareFrameLayout;

public class MyQrCodeActivity extends MvcActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_sure)
    TextView tvTitleSure;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_print_guide)
    TextView tvPrintGuide;
    @BindView(R.id.tv_use_guide)
    TextView tvUseGuide;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.stv_generate)
    SuperTextView stvGenerate;
    @BindView(R.id.square_fragment)
    SquareFrameLayout squareFragment;
    private String phoneNumber;
    private String carNumber;
    private Bitmap qrCodeBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every field's
        // view in the content view.
        setContentView(R.layout.activity_home_move_car_my_qr);

        ButterKnife.bind(this);

        tvTitle.setText("我的挪车码");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        // getStringExtra returns null when the extra is absent, and the saved file name then
        // begins with the text "null".
        carNumber = getIntent().getStringExtra("carNumber");
    }



    @Override
    protected void onRetryBtnClick() {

    }



    /**
     * Each listed id is routed here through a debouncing listener set up by the binding class, so
     * the switch on the id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_print_guide, R.id.tv_use_guide, R.id.stv_generate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_print_guide:
                WebViewActivity.startActivity(mContext,
                        "http://res.movecar-help.example/jgqhh5/print-help.html", false, false, null);
                break;
            case R.id.tv_use_guide:
                WebViewActivity.startActivity(mContext,
                        "http://res.movecar-help.example/jgqhh5/use-help.html", false, false, null);
                break;
            case R.id.stv_generate:


                // The request runs asynchronously, and exactly one of onGranted or onDenied runs
                // later with the outcome.
                PermissionUtils.permission("android.permission-group.STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                // The bitmap is sized to the frame's laid-out size, so the frame
                                // must already be measured; a width or height of 0 makes
                                // createBitmap throw IllegalArgumentException.
                                Bitmap bitmap = Bitmap.createBitmap(squareFragment.getWidth(), squareFragment.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                // Shifting by the negative scroll puts the visible area at the
                                // bitmap origin; with scrollY 40, content drawn at y 40 lands at y
                                // 0.
                                canvas.translate(-squareFragment.getScrollX(), -squareFragment.getScrollY());
                                squareFragment.draw(canvas);

                                // The progress toast is shown before the save call, so it appears
                                // while the image is written.
                                ToastUtils.show("保存图片中...");
                                FileUtil.saveBmp2Gallery(mContext, bitmap, carNumber + "_金刚车宝挪车码");
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.show("保存图片需要您的文件读取权限");
                            }
                        }).request();

                break;
        }
    }
}
