// Stand-in for LoadSir (com.kingja.loadsir): the builder for the default state and the register() entry point.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {

    private static volatile LoadSir loadSir;

    Class<? extends Callback> defaultCallback;

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) {
                    loadSir = new LoadSir();
                }
            }
        }
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Wraps target (which must sit in a parent) in a frame that shows either the target or one
     * state view at a time. Starts on the default callback if one is set, else on the target.
     */
    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        LoadService service = new LoadService(target, onReloadListener);
        if (defaultCallback != null) {
            service.showCallback(defaultCallback);
        }
        return service;
    }

    public static class Builder {
        private Class<? extends Callback> defaultCallback;

        /** Accepted for the builder chain: each LoadService creates its own state views by class. */
        public Builder addCallback(Callback callback) {
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        /** Makes this the configuration behind getDefault(). */
        public void commit() {
            getDefault().defaultCallback = defaultCallback;
        }
    }
}
