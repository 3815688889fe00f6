/*
 * Several sources of fragment visibility feed into one stream of callbacks: ViewPager hints,
 * show/hide and the host's resume/pause. All of them go through dispatchUserVisibleHint. That
 * method keeps currentVisibleState as the last value it sent, drops repeats, fires
 * onFragmentFirstVisible once per created view, and pushes the same state to visible LazyFragment
 * children. isViewCreated stops hints that arrive before onCreateView from dispatching, and
 * onDestroyView resets all three flags so a recreated view starts over.
 */
package com.quavoza.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quavoza.base.db.UserDB;

import java.util.List;

/**
 * 懒加载 Fragment：第一次对用户可见时调用 onFragmentFirstVisible()，
 * 之后每次可见 / 不可见调用 onFragmentResume() / onFragmentPause()。
 * 可见性来自 ViewPager（setUserVisibleHint）、show/hide 和页面的 resume/pause。
 */
public abstract class LazyFragment extends Fragment {

    protected Context mContext;

    /**
     * Set only after initView has run, so callbacks never see an uninitialized view.
     */
    private boolean isViewCreated;
    /**
     * Last visibility sent to the callbacks. Child fragments also read their parent's value.
     */
    private boolean currentVisibleState;
    /**
     * Reset in onDestroyView, so a rebuilt view gets onFragmentFirstVisible again.
     */
    private boolean mIsFirstVisible = true;

    protected abstract int getLayoutRes();

    protected abstract void initView(View view);

    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentResume() {
    }

    protected void onFragmentPause() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        initView(view);
        isViewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager hint can arrive before the view exists. Such hints are only stored by super
        // and are picked up later at the getUserVisibleHint check in onCreateView.
        if (isViewCreated && isVisibleToUser != currentVisibleState) {
            dispatchUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isViewCreated) {
            // Hiding sends false and showing sends true; the dedupe in dispatch absorbs repeats.
            dispatchUserVisibleHint(!hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only acts after the first visibility, because the first one comes from onCreateView. For
        // example, returning from another Activity calls onFragmentResume without
        // onFragmentFirstVisible.
        if (!mIsFirstVisible && !isHidden() && !currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        currentVisibleState = false;
        mIsFirstVisible = true;
    }

    private void dispatchUserVisibleHint(boolean visible) {
        // 父 Fragment 不可见时子 Fragment 也不算可见
        if (visible && getParentFragment() instanceof LazyFragment
                && !((LazyFragment) getParentFragment()).currentVisibleState) {
            return;
        }
        if (currentVisibleState == visible) {
            return;
        }
        // Stored before children are notified, so their parent check at the top of this method
        // sees the new value.
        currentVisibleState = visible;
        if (visible) {
            // onFragmentFirstVisible runs before onFragmentResume. Children become visible after
            // the parent resumes and are hidden before the parent pauses.
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
            dispatchChildVisibleState(true);
        } else {
            dispatchChildVisibleState(false);
            onFragmentPause();
        }
    }

    private void dispatchChildVisibleState(boolean visible) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment child : fragments) {
            // Only children that are not hidden and carry a visible hint follow the parent.
            if (child instanceof LazyFragment && !child.isHidden() && child.getUserVisibleHint()) {
                ((LazyFragment) child).dispatchUserVisibleHint(visible);
            }
        }
    }

    /**
     * 是否已登录（本地存有用户）
     */
    public boolean isLogined() {
        return UserDB.getInstance().getUser() != null;
    }
}
