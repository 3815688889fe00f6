/*
 * Base activity that wires LoadSir into the IBaseView contract. The static block sets up the
 * global LoadSir, setLoadSir registers a view, and the show methods switch that view's state.
 * Until setLoadSir is called each show method does nothing, and a tap on the failure page shows
 * loading and then calls onRetryBtnClick.
 */
package com.quavoza.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.loadsir.EmptyCallback;
import com.quavoza.base.loadsir.ErrorCallback;
import com.quavoza.base.loadsir.LottieEmptyCallback;
import com.quavoza.base.loadsir.LottieLoadingCallback;

/**
 * Activity 基类：setLoadSir(View) 后可在该 View 位置切换 加载中 / 内容 / 失败（点击失败页重试）
 */
public abstract class MvcActivity extends AppCompatActivity implements IBaseView {

    static {
        // Runs once when the class is first loaded and replaces the app-wide default LoadSir; the
        // lottie loading page becomes the state shown right after register.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LottieEmptyCallback())
                .addCallback(new LottieLoadingCallback())
                .setDefaultCallback(LottieLoadingCallback.class)
                .commit();
    }

    protected Context mContext;

    private LoadService mLoadService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * 失败页被点击时重新加载
     */
    protected abstract void onRetryBtnClick();

    /**
     * 用加载状态包住 view，先显示加载中
     */
    public void setLoadSir(View view) {
        // Only the first view is registered, and later calls with another view are ignored.
        if (mLoadService == null) {
            mLoadService = LoadSir.getDefault().register(view, (Callback.OnReloadListener) v -> {
                showLoading();
                onRetryBtnClick();
            });
        }
    }

    @Override
    public void showContent() {
        if (mLoadService != null) {
            mLoadService.showSuccess();
        }
    }

    @Override
    public void showLoading() {
        if (mLoadService != null) {
            mLoadService.showCallback(LottieLoadingCallback.class);
        }
    }

    @Override
    public void showFailure(String message) {
        // message is not passed on, so the error page looks the same for every message.
        if (mLoadService != null) {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * 是否已登录（本地存有用户）
     */
    public boolean isLogined() {
        return UserDB.getInstance().getUser() != null;
    }
}
