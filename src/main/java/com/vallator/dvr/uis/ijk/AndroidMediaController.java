/*
 * Wraps Android's MediaController so that an optional support ActionBar is shown and hidden along
 * with the controller. Views passed to attachTo become visible while the controller shows and are
 * set to GONE when it hides. show and hide are where this syncing happens, and setSupportActionBar
 * matches the bar at once to the current isShowing state. The attached-view list is cleared after
 * each hide, so an attach lasts one show/hide cycle.
 */
package com.vallator.dvr.uis.ijk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;

public class AndroidMediaController extends MediaController implements PlayerControl {
    private ActionBar actionBar;
    private ArrayList<View> hiddenViews=new ArrayList<>();

    public AndroidMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AndroidMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
        init(context);
    }

    public AndroidMediaController(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

    }

    @Override
    public void show() {
        super.show();
        if (null!=actionBar) {
            actionBar.show();
        }
    }

    public void setSupportActionBar (ActionBar actionBar) {
        this.actionBar = actionBar;
        if (isShowing()) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (null!=actionBar) {
            actionBar.hide();
        }
        // Each tracked view is hidden once and then forgotten; to show it again it must be
        // attached again.
        for (View v : hiddenViews) {
            v.setVisibility(View.GONE);
        }
        hiddenViews.clear();
    }

    @Override
    public void attachTo(View view) {
        hiddenViews.add(view);
        view.setVisibility(VISIBLE);
        show();
    }
}
