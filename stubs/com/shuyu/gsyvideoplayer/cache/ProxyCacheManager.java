// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.cache.ProxyCacheManager): there is no caching
// proxy; the one the app asks for only remembers whether it was shut down.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;

public class ProxyCacheManager {
    public static class Proxy {
        private boolean shutdown;

        public void shutdown() {
            shutdown = true;
        }

        public boolean isShutdown() {
            return shutdown;
        }
    }

    private static final ProxyCacheManager INSTANCE = new ProxyCacheManager();
    private Proxy proxy;

    public static ProxyCacheManager instance() {
        return INSTANCE;
    }

    public static Proxy getProxy(Context context, File cacheDir) {
        if (INSTANCE.proxy == null) {
            INSTANCE.proxy = new Proxy();
        }
        return INSTANCE.proxy;
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }
}
