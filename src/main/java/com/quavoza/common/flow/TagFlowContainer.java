package com.quavoza.common.flow;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Holds one tag view. Its checked state is passed down to the tag view (which duplicates the
 * parent state), so a state_checked selector on the tag shows the choice.
 */
public class TagFlowContainer extends FrameLayout implements Checkable {

    private static final int[] CHECK_STATE = {android.R.attr.state_checked};
    private boolean mChecked;

    public TagFlowContainer(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(states, CHECK_STATE);
        }
        return states;
    }
}
