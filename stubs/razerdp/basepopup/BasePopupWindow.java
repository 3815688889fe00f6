// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow): builds its content through
// onCreateContentView()/onViewCreated() while constructing, and shows it in a full-screen
// android.widget.PopupWindow over the Activity: the content sits at the popup gravity on a dim
// background; a tap on the background or the back key closes it unless switched off.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private static final int DEFAULT_BACKGROUND_COLOR = 0x8f000000;

    private final Context mContext;
    private View mContentView;
    private FrameLayout mRootView;
    private PopupWindow mPopupWindow;
    private int mPopupGravity = Gravity.CENTER;
    private boolean mOutSideDismiss = true;
    private boolean mBackPressEnable = true;
    private boolean mOverlayStatusbar = true;
    /** true while dismiss() closes the window, so the window's own back-key dismiss can be told apart. */
    private boolean mDismissing;
    /** true while showing waits for the Activity's window to be attached. */
    private boolean mShowPending;

    public BasePopupWindow(Context context) {
        this(context, false);
    }

    /** With delayInit the subclass sets its fields first and then calls initView() itself. */
    protected BasePopupWindow(Context context, boolean delayInit) {
        mContext = context;
        if (!delayInit) {
            initView();
        }
    }

    protected void initView() {
        mRootView = new FrameLayout(mContext) {
            private final Rect contentRect = new Rect();

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // only touches that no child took reach here: inside the content they are just eaten
                if (event.getAction() == MotionEvent.ACTION_UP && mOutSideDismiss && mContentView != null) {
                    mContentView.getHitRect(contentRect);
                    if (!contentRect.contains((int) event.getX(), (int) event.getY())) {
                        dismiss();
                    }
                }
                return true;
            }
        };
        mRootView.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
        mContentView = onCreateContentView();
        if (mContentView != null) {
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            FrameLayout.LayoutParams params = lp instanceof ViewGroup.MarginLayoutParams
                    ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                    : lp != null ? new FrameLayout.LayoutParams(lp)
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mRootView.addView(mContentView, params);
        }
        mPopupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                // the window closes itself only on the back key
                if (mDismissing || mBackPressEnable) {
                    super.dismiss();
                }
            }
        };
        if (mContentView != null) {
            onViewCreated(mContentView);
        }
    }

    public abstract View onCreateContentView();

    public void onViewCreated(View contentView) {
    }

    /** Inflates a layout keeping its root's layout_width / layout_height. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** Declared for subclasses; the window closes at once without playing it. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : (T) mContentView.findViewById(id);
    }

    public BasePopupWindow setPopupGravity(int popupGravity) {
        mPopupGravity = popupGravity;
        return this;
    }

    public void setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
    }

    public void setBackPressEnable(boolean backPressEnable) {
        mBackPressEnable = backPressEnable;
    }

    public void setOverlayStatusbar(boolean overlayStatusbar) {
        mOverlayStatusbar = overlayStatusbar;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void showPopupWindow() {
        if (mPopupWindow == null || isShowing()) {
            return;
        }
        Activity activity = findActivity(mContext);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        if (decorView.getWindowToken() == null && !mShowPending) {
            // the Activity is still being created: show once its window is attached
            mShowPending = true;
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    if (mShowPending) {
                        showPopupWindow();
                    }
                }
            });
            return;
        }
        mShowPending = false;
        if (mContentView != null) {
            ((FrameLayout.LayoutParams) mContentView.getLayoutParams()).gravity = mPopupGravity;
        }
        mPopupWindow.setClippingEnabled(!mOverlayStatusbar);
        mPopupWindow.showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0);
        Animation showAnimation = onCreateShowAnimation();
        if (showAnimation != null && mContentView != null) {
            mContentView.startAnimation(showAnimation);
        }
    }

    public void dismiss() {
        mShowPending = false;
        if (!isShowing()) {
            return;
        }
        mDismissing = true;
        try {
            mPopupWindow.dismiss();
        } finally {
            mDismissing = false;
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
