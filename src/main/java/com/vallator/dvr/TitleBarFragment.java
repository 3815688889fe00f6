/*
 * Fragment base that drives a shared title bar: a subclass inflates its layout and passes the root
 * to initViews(View), which looks up the left, title and right views. The setters then change
 * those views' text, backgrounds, icons, visibility and click listeners. Unlike the activity
 * version, no flag guards the setters, so initViews must run first or they fail on null fields.
 * The fragment also offers a short toast and a network check that takes the Context from the
 * caller.
 */
package com.vallator.dvr;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.vallator.dvr.utils.ToastUtils2;
import com.vallator.dvr.utils.LogUtils;
import com.vallator.haikanghuiyan.R;

public class TitleBarFragment extends Fragment {
    /**
     * Argument keys for the fragment's bundle; nothing in this class reads them.
     */
    public final static String ARG_PARAM1 = "param1";
    public final static String ARG_PARAM2 = "param2";

    /**
     * 页面view初始化
     *
     * @param v
     */
    protected void initViews(View v) {
        // Must run before any setter below, because each setter uses these fields without a null
        // check.
        frLeft = v.findViewById(R.id.fr_tv_left);
        tvLeft = v.findViewById(R.id.tv_left);
        ivLeft = v.findViewById(R.id.iv_left);
        tvTitle = v.findViewById(R.id.tv_title);
        frRight = v.findViewById(R.id.fr_tv_right);
        tvRight = v.findViewById(R.id.tv_right);
        ivRight = v.findViewById(R.id.iv_right);
    }

    protected TextView tvTitle;
    private FrameLayout frRight;
    protected TextView tvRight;
    private ImageView ivRight;
    private ImageView ivLeft;

    protected FrameLayout frLeft;
    protected TextView tvLeft;

    /**
     * 设置隐藏右上角button
     *
     * @param visible
     */
    protected void setRightVisible(boolean visible) {
        // Empty text leaves the label unchanged here, so showing the button keeps its text.
        setRightButton(null, visible, null);
    }

    /**
     * 设置右上角button(自带背景图片和文字)
     *
     * @param backgroundId
     * @param text
     * @param visible
     * @param onClickListener
     */
    protected void setRightButtonFull(int backgroundId, String text, boolean visible,
                                      View.OnClickListener onClickListener) {
        // The listener goes on tvRight itself, and hiding uses GONE, which removes the view's
        // space from the layout.
        if (visible) {
            if (backgroundId > 0) {
                tvRight.setBackgroundResource(backgroundId);
            }
            if (!TextUtils.isEmpty(text)) {
                tvRight.setText(text);
            }
            if (onClickListener != null)
                tvRight.setOnClickListener(onClickListener);
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    protected void showBackButton() {
        // Shows the left text and icon but passes no listener, so a click does nothing unless a
        // listener was set earlier.
        setLeftButton(0, null, true, null);
    }

    protected void setRightButtonStyled(int backgroundId, String text, boolean visible,
                                        View.OnClickListener onClickListener) {
        // Same as setRightButtonFull except that hiding uses INVISIBLE, which keeps the view's
        // space.
        if (visible) {
            if (backgroundId > 0) {
                tvRight.setBackgroundResource(backgroundId);
            }
            if (!TextUtils.isEmpty(text)) {
                tvRight.setText(text);
            }
            if (onClickListener != null)
                tvRight.setOnClickListener(onClickListener);
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置右按钮
     *
     * @param text
     * @param visible
     * @param onClickListener
     */
    protected void setRightButton(String text, boolean visible, View.OnClickListener onClickListener) {
        setRightButtonStyled(0, text, visible, onClickListener);
    }

    /**
     * 设置隐藏左边button
     *
     * @param visible
     */
    protected void setLeftVisible(boolean visible) {
        setLeftButton(0, null, visible, null);
    }

    /**
     * 设置左按钮
     *
     * @param backgroundId
     * @param text
     * @param visible
     * @param onClickListener
     */
    protected void setLeftButton(int backgroundId, String text, boolean visible,
                                 View.OnClickListener onClickListener) {
        if (visible) {
            // 0 clears the left background, a positive id replaces it, and a negative id keeps the
            // current one.
            if (backgroundId == 0) {
                tvLeft.setBackgroundResource(0);
            } else if (backgroundId > 0) {
                tvLeft.setBackgroundResource(backgroundId);
            }
            if (!TextUtils.isEmpty(text)) {
                tvLeft.setText(text);
            }
            // A null listener leaves frLeft's existing listener in place; no default finish action
            // is added here.
            if (onClickListener != null) {
                frLeft.setOnClickListener(onClickListener);
            }
            tvLeft.setVisibility(View.VISIBLE);
            ivLeft.setVisibility(View.VISIBLE);
        } else {
            tvLeft.setVisibility(View.INVISIBLE);
            ivLeft.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 显示右上button
     *
     * @param text
     * @param visible
     * @param onClickListener
     */
    protected void setRightButtonText(String text, boolean visible, View.OnClickListener
            onClickListener) {
        setRightButtonFull(0, text, visible, onClickListener);
    }

    /**
     * 显示Toast
     *
     * @param text
     */
    protected void showToast(String text) {
        // getActivity() is null while the fragment is detached, and then the toast is skipped.
        if (getActivity() != null) {
            ToastUtils2.show(getActivity(), text, Toast.LENGTH_SHORT);
        }
    }

    protected void setTitle(String title) {
        setTitleVisible(title, true);
    }

    /**
     * 设置title文字
     *
     * @param title
     * @param visible
     */
    protected void setTitleVisible(String title, boolean visible) {
        if (visible) {
            if (title != null) {
                tvTitle.setText(title);
            }
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置title文字（可以显示图片）
     *
     * @param title
     * @param drawableLeft
     * @param drawableTop
     * @param drawableRight
     * @param drawableBottom
     * @param visible
     * @param onClickListener
     */
    protected void setTitleWithDrawables(String title, int drawableLeft,
                                         int drawableTop,
                                         int drawableRight, int drawableBottom, boolean visible,
                                         View.OnClickListener onClickListener) {
        if (visible) {
            if (title != null) {
                tvTitle.setText(title);
            }
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.INVISIBLE);
        }

        // Drawables are applied even when the title is hidden; an id of 0 leaves that side with no
        // drawable.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight,
                drawableBottom);
        // The listener goes on the title text, so the title itself becomes tappable.
        if (onClickListener != null)
            tvTitle.setOnClickListener(onClickListener);
    }

    /**
     * 显示icon图片（右上角的iv_right）
     *
     * @param resId
     * @param visible
     * @param listener
     */
    protected void setRightIconButton(int resId, boolean visible,
                                      View.OnClickListener listener) {
        // The text is hidden so the icon can take the right slot. The resource is set as ivRight's
        // background, not its image.
        if (visible) {
            tvRight.setVisibility(View.GONE);
            ivRight.setVisibility(View.VISIBLE);

            if (resId > 0) {
                ivRight.setBackgroundResource(resId);
            }
            if (listener != null) {
                frRight.setOnClickListener(listener);
            }
            frRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.INVISIBLE);
            frRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 是否有网络
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService
                (Context
                        .CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        // Returns true at the first entry in the CONNECTED state after logging each entry's state
        // and type; a null manager, a null array or an empty array gives false.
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
}
