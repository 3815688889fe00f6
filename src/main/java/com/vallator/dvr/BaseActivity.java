/*
 * Abstract base for the app's activities: onCreate registers the activity with ActivityStack,
 * hides the support action bar, reads the "titleBarFlag" extra, then calls setContentLayout,
 * applies the status-bar style, and calls initViews and initData in that order. The title-bar and
 * footer helpers act only after setTitleBarEnabled or setFooterEnabled turns them on, and the
 * title-bar lookup searches the current content view, so it has to follow setContentLayout.
 * onBackPressed and onPause first hand control to the video player, and onPause also dismisses the
 * message dialog. Permission results carrying REQUEST_CODE_PERMISSION go to two hooks that
 * subclasses can override.
 */
package com.vallator.dvr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;

import com.gyf.immersionbar.ImmersionBar;
import com.vallator.dvr.utils.ToastUtils2;
import com.vallator.dvr.utils.ActivityStack;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Only permission results with this request code reach onPermissionGranted or
     * onPermissionDenied, so requests made with any other code get no callback here.
     */
    public static final int REQUEST_CODE_PERMISSION = 8;

    /**
     * Guards every title-bar setter: while this is false those setters do nothing and the
     * title-bar view fields stay null.
     */
    private boolean hasTitleBar = false;
    private boolean hasFooter = false;

    protected LinearLayout footerLayout;
    protected TextView footerText;
    protected ProgressBar footerProgress;

    protected FrameLayout frLeft;
    protected TextView tvLeft;
    protected ImageView ivLeft;
    protected TextView tvTitle;
    protected FrameLayout frRight;
    protected TextView tvRight;
    protected ImageView ivRight;
    /**
     * Holds the dialog most recently opened by showMessageDialog, so onPause can dismiss it.
     */
    AlertDialog dialog;

    /**
     * Takes 0, 1 or 2 from the launching intent; any other value matches no branch in
     * setStatusBarStyle, so the status bar is left as it is.
     */
    private int titleBarStyle = 0;

    /**
     * 页面样式
     *
     * @param activity
     */
    private void setStatusBarStyle(Activity activity) {
        // Each branch binds the status bar to the view with id titileBar, which is why onCreate
        // runs this after setContentLayout has supplied that view.
        if (titleBarStyle == 0) {//白底黑字
            ImmersionBar.with(activity)
                    .statusBarView(R.id.titileBar)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.dvr_white)
                    .init();
        } else if (titleBarStyle == 1) {//黑底白字
            ImmersionBar.with(activity)
                    .statusBarView(R.id.titileBar)
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color.dvr_black)
                    .init();
        }else if (titleBarStyle == 2) {//灰色背景
            ImmersionBar.with(activity)
                    .statusBarView(R.id.titileBar)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.dvr_color_f6f7f9)
                    .init();
        }
    }

    private void initFooter() {
        if (hasFooter) {
            // The footer is inflated with no parent, so the subclass has to attach footerLayout
            // itself; each call inflates new views and overwrites the fields.
            footerLayout = (LinearLayout) View.inflate(this, R.layout.dvr_refresh_footer, null);
            footerLayout.setGravity(Gravity.CENTER);
            footerText = footerLayout.findViewById(R.id.foot_load_tv);
            footerProgress = footerLayout.findViewById(R.id.foot_load_pro);
        }
    }

    private void initTitleBar() {
        if (hasTitleBar) {
            // Looks the views up in the activity's current content, so calling this before
            // setContentLayout leaves the fields null.
            frLeft = findViewById(R.id.fr_tv_left);
            frRight = findViewById(R.id.fr_tv_right);
            ivRight = findViewById(R.id.iv_right);
            ivLeft = findViewById(R.id.iv_left);
            tvLeft = findViewById(R.id.tv_left);
            tvTitle = findViewById(R.id.tv_title);
            tvRight = findViewById(R.id.tv_right);
        }
    }

    protected void setRightVisible(boolean visible) {
        // Passing true also sets the right text to null, because setRightButtonStyled writes text
        // even when it is null.
        setRightButton(null, visible, null);
    }

    protected void setFooterEnabled(boolean f) {
        // Passing false does not clear footer views that an earlier call built.
        hasFooter = f;
        initFooter();
    }

    //是否使用自己的title_bar
    protected void setTitleBarEnabled(boolean t) {
        hasTitleBar = t;
        initTitleBar();
    }

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void setContentLayout();

    protected void showLongToast(String str) {
        ToastUtils2.show(this, str, Toast.LENGTH_LONG);
    }

    protected void showShortToast(String str) {
        ToastUtils2.show(this, str, Toast.LENGTH_SHORT);
    }

    /**
     * 是否有网络
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        // Walks every network entry and returns true at the first one in the CONNECTED state; a
        // missing manager, a null array or an empty array gives false.
        NetworkInfo[] netInfoes = connectivityManager.getAllNetworkInfo();

        if (netInfoes != null && netInfoes.length > 0) {
            for (int i = 0; i < netInfoes.length; i++) {
                LogUtils.d(i + "===" + "状态" + "===" + netInfoes[i].getState());
                LogUtils.d(i + "===" + "类型" + "===" + netInfoes[i].getTypeName());
                if (netInfoes[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 对于返回键我们给的是
     * 视频全屏的时候 不退出activity 只销毁视频
     */
    @Override
    public void onBackPressed() {
        // When the player consumes the press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    protected void showBackButton() {
        setLeftButton(0, null, true, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the stack holds this activity only while it
        // exists.
        ActivityStack.getInstance().addActivity(this);
        //隐藏titleBar
        ActionBar actionBar = JZUtils.getAppCompActivity(this).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setShowHideAnimationEnabled(false);
            actionBar.hide();
        }
        // With no extra the default is 0, the white background with dark status-bar text.
        titleBarStyle = getIntent().getIntExtra("titleBarFlag", 0);
        setContentLayout();
        setStatusBarStyle(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * 释放资源
         */
        JZVideoPlayer.releaseAllVideos();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }
        // Only the first result decides: {GRANTED, DENIED} calls onPermissionGranted, and an empty
        // array calls onPermissionDenied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        } else {
            onPermissionDenied();
        }
    }

    /**
     * Empty hook; subclasses override it to continue once the permission is granted.
     */
    public void onPermissionGranted() {
        //permission granted
    }

    /**
     * Empty hook; subclasses override it to react to a refusal or an empty result.
     */
    public void onPermissionDenied() {
        //permission denied
    }

    protected void setRightButtonStyled(int backgroundId, String text, boolean visible,
                                        View.OnClickListener onClickListener) {
        // A backgroundId of 0 or less keeps the current background, and a null listener keeps
        // whatever listener frRight already has. Clicks go to the frame frRight, not to the text.
        if (hasTitleBar) {
            if (visible) {
                if (backgroundId > 0) {
                    tvRight.setBackgroundResource(backgroundId);
                }
                tvRight.setText(text);
                if (onClickListener != null) {
                    frRight.setOnClickListener(onClickListener);
                }
                tvRight.setVisibility(View.VISIBLE);
                frRight.setVisibility(View.VISIBLE);
            } else {
                // 隐藏多余
                tvRight.setVisibility(View.INVISIBLE);
                frRight.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showMessageDialog(String content, DialogInterface.OnClickListener listener) {
        // A null message becomes empty text and a null listener becomes a no-op, so OK just closes
        // the dialog.
        if (content == null) {
            content = "";
        }
        if (listener == null) {
            listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            };
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(content);
        builder.setPositiveButton("OK", listener);
        dialog = builder.show();
        // The message view exists only once builder.show() has created the dialog, so centring has
        // to come after show().
        TextView msgView = dialog.findViewById(android.R.id.message);
        msgView.setGravity(Gravity.CENTER);
    }

    protected void setRightText(String text) {
        if (hasTitleBar) {
            tvRight.setText(text);
        }
    }

    protected void setTitle(String title) {
        // A null title keeps the current text but still makes the title visible.
        setTitleText(title, true);
    }

    protected void setCenterTitle(String title) {
        setTitleText(title, true);
    }

    protected void setRightTextColor(@ColorInt int color) {
        if (hasTitleBar) {
            tvRight.setTextColor(color);
        }
    }

    protected void setupTitleBar(boolean enableTitleBar, String title) {
        // Enabling comes first because every later call is skipped while hasTitleBar is false.
        setTitleBarEnabled(enableTitleBar);
        showBackButton();
        setTitle(title);
        setRightVisible(false);
    }

    protected void setRightBackground(int resId) {
        if (hasTitleBar) {
            // Replaces the right text's background with the drawable loaded from resId.
            Drawable drawable = getResources().getDrawable(resId);
            tvRight.setBackground(drawable);
        }
    }

    protected void setRightButton(String text, boolean visible, View.OnClickListener onClickListener) {
        setRightButtonStyled(0, text, visible, onClickListener);
    }

    protected String emptyIfNull(String content) {
        // Both null and "" come back as "", so callers never get null.
        return TextUtils.isEmpty(content) ? "" : content;
    }

    protected void setRightIconButton(int resId, boolean visible,
                                      View.OnClickListener onClickListener) {
        if (hasTitleBar) {
            if (visible) {
                // Text and icon share frRight, so the text is hidden to show the icon.
                tvRight.setVisibility(View.GONE);
                ivRight.setVisibility(View.VISIBLE);
                // A resId of 0 or less keeps the image already in ivRight.
                if (resId > 0) {
                    ivRight.setImageResource(resId);
                }
                if (onClickListener != null) {
                    frRight.setOnClickListener(onClickListener);
                }
                frRight.setVisibility(View.VISIBLE);
            } else {
                ivRight.setVisibility(View.INVISIBLE);
                frRight.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void setLeftButton(int backgroundId, String text, boolean visible,
                                 View.OnClickListener onClickListener) {
        if (hasTitleBar) {
            if (visible) {
                // Text is written only when it is non-empty, so showBackButton keeps the layout's
                // label.
                if (backgroundId > 0) {
                    tvLeft.setBackgroundResource(backgroundId);
                }
                if (!TextUtils.isEmpty(text)) {
                    tvLeft.setText(text);
                }
                if (onClickListener != null) {
                    frLeft.setOnClickListener(onClickListener);
                } else {
                    // With no listener given, the left button finishes the activity, which is what
                    // showBackButton relies on.
                    frLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
                // Only the arrow icon's visibility changes; tvLeft keeps its visibility.
                ivLeft.setVisibility(View.VISIBLE);
            } else {
                ivLeft.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 设置左边按钮文字颜色
    protected void setLeftTextColor(@ColorInt int color) {
        if (hasTitleBar) {
            tvLeft.setTextColor(color);
        }
    }

    protected void setTitleText(String text, boolean visible) {
        if (hasTitleBar) {
            if (visible) {
                // A null text keeps the current title while still applying visibility.
                if (text != null) {
                    tvTitle.setText(text);
                }
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

}
