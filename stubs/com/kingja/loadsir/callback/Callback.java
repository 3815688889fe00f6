// Stand-in for LoadSir (com.kingja.loadsir): one page state; its view is inflated from the layout onCreateView() names.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    /** Reload request from a state view (e.g. the error page was tapped). */
    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;

    /** The layout of this state. */
    protected abstract int onCreateView();

    /** The state's view, inflated once into parent (not attached). */
    public View getRootView(Context context, ViewGroup parent) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        }
        return rootView;
    }
}
