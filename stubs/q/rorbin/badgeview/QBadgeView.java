// Stand-in for BadgeView (q.rorbin.badgeview): a small round TextView laid over the target's corner.
// The target must be a ViewGroup (FrameLayout, RelativeLayout or other); binding again replaces the old badge.
// 0 hides the badge, a negative number shows a dot, more than 99 shows "99+".
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {

    private final GradientDrawable background = new GradientDrawable();
    private int gravity = Gravity.TOP | Gravity.END;

    public QBadgeView(Context context) {
        super(context);
        background.setCornerRadius(999);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int pad = dp(4);
        setPadding(pad, 0, pad, 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        setVisibility(GONE);
    }

    public Badge bindTarget(View target) {
        if (!(target instanceof ViewGroup)) {
            // The library takes any view that has a parent and wraps it with the badge in a
            // container; here only a ViewGroup target is accepted, and the badge becomes its
            // child.
            throw new IllegalArgumentException("badge target must be a ViewGroup");
        }
        ViewGroup group = (ViewGroup) target;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            if (group.getChildAt(i) instanceof QBadgeView) {
                group.removeViewAt(i);
            }
        }
        group.addView(this, layoutParams(group));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
        setText(badgeNumber < 0 ? "" : badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber));
        if (badgeNumber < 0) {
            setMinWidth(dp(8));
            setMinHeight(dp(8));
        }
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        // Any gravity is kept, while the library throws IllegalStateException for one outside its
        // supported corner, edge-centre and centre combinations.
        this.gravity = gravity;
        if (getParent() instanceof ViewGroup) {
            setLayoutParams(layoutParams((ViewGroup) getParent()));
        }
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        setElevation(showShadow ? dp(2) : 0);
        return this;
    }

    private ViewGroup.LayoutParams layoutParams(ViewGroup parent) {
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (parent instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(wrap, wrap, gravity);
        }
        if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wrap, wrap);
            lp.gravity = gravity;
            return lp;
        }
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wrap, wrap);
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            lp.addRule(vertical == Gravity.BOTTOM ? RelativeLayout.ALIGN_PARENT_BOTTOM
                    : vertical == Gravity.CENTER_VERTICAL ? RelativeLayout.CENTER_VERTICAL : RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(horizontal == Gravity.LEFT ? RelativeLayout.ALIGN_PARENT_LEFT
                    : horizontal == Gravity.CENTER_HORIZONTAL ? RelativeLayout.CENTER_HORIZONTAL : RelativeLayout.ALIGN_PARENT_RIGHT);
            return lp;
        }
        return new ViewGroup.LayoutParams(wrap, wrap);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
