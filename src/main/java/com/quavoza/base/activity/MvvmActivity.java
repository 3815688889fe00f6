/*
 * Base Activity that inflates its layout through data binding, gets a ViewModel from the subclass,
 * hands the page to it and publishes it to the layout. onCreate runs these steps in a fixed order:
 * optional translucent status bar, setContentView through DataBindingUtil, getViewModel, attachUi,
 * then setVariable. onDestroy later calls detachUi.
 */
package com.quavoza.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavoza.base.utils.StatusBarUtil;
import com.quavoza.base.viewmodel.MvvmBaseViewModel;

/**
 * DataBinding + ViewModel 的 Activity 基类：
 * onCreate 中绑定 getLayoutId() 的布局，取得 getViewModel() 并把本页面交给它，onDestroy 时断开
 */
public abstract class MvvmActivity<V extends ViewDataBinding, VM extends MvvmBaseViewModel> extends MvcActivity {

    protected V viewDataBinding;

    protected VM viewModel;

    /**
     * 在 super.onCreate 之前设为 true：内容延伸到状态栏下
     */
    protected boolean isFullScreen = false;

    public abstract int getLayoutId();

    protected abstract VM getViewModel();

    /**
     * 布局中 ViewModel 变量的 BR id，没有则返回 0
     */
    public abstract int getBindingVariable();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before the layout is inflated, so the content is laid out under
        // the status bar from the start.
        if (isFullScreen) {
            StatusBarUtil.setTranslucent(this, 0);
        }
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // getViewModel is called once here and its result is kept. A null result skips both
        // attachUi and detachUi.
        viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.attachUi(this);
        }
        // A non-positive id skips binding. Otherwise the ViewModel, even if null, is set, and
        // executePendingBindings applies it at once instead of on the next frame.
        if (getBindingVariable() > 0) {
            viewDataBinding.setVariable(getBindingVariable(), viewModel);
            viewDataBinding.executePendingBindings();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.detachUi();
        }
    }

    public void hideSoftInputFromWindow(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when there is no input method service or no view. The view only supplies
        // the token of the window whose keyboard is hidden.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
