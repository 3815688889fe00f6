// Stand-in for LoadSir (com.kingja.loadsir): swaps a registered view for a state view (loading, empty, error) and back.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService {

    private final View target;
    private final FrameLayout loadLayout;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private Class<? extends Callback> currentCallback;

    LoadService(View target, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.onReloadListener = onReloadListener;
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            throw new IllegalStateException("LoadSir target has no parent");
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        loadLayout = new FrameLayout(target.getContext());
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(loadLayout, index, params);
    }

    /** Shows the state view of callbackClass in place of the target. */
    public void showCallback(Class<? extends Callback> callbackClass) {
        // A class not added through the builder is created here by reflection; LoadSir throws
        // IllegalArgumentException for a callback it was not given.
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            try {
                callback = callbackClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot create " + callbackClass.getName(), e);
            }
            callbacks.put(callbackClass, callback);
        }
        View view = callback.getRootView(target.getContext(), loadLayout);
        if (view.getParent() == null) {
            loadLayout.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (onReloadListener != null) {
                // Every tap reports a reload here; in LoadSir a callback's onReloadEvent() can
                // take the tap first.
                view.setOnClickListener(onReloadListener::onReload);
            }
        }
        for (int i = 0; i < loadLayout.getChildCount(); i++) {
            View child = loadLayout.getChildAt(i);
            child.setVisibility(child == view ? View.VISIBLE : View.GONE);
        }
        currentCallback = callbackClass;
    }

    /** Shows the target again. */
    public void showSuccess() {
        for (int i = 0; i < loadLayout.getChildCount(); i++) {
            View child = loadLayout.getChildAt(i);
            child.setVisibility(child == target ? View.VISIBLE : View.GONE);
        }
        // Null here; LoadSir reports SuccessCallback.class while the target is shown.
        currentCallback = null;
    }

    /** The state shown now, or null when the target is shown. */
    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }
}
