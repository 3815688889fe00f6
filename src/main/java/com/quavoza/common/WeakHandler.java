/*
 * Wraps a main-thread Handler whose queued messages reach the callback only through a weak
 * reference, while this object keeps the strong one. The callback therefore stays alive at least
 * as long as this wrapper.
 */
package com.quavoza.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler 的包装：消息队列里只留 Callback 的弱引用，Callback 由本对象（通常是页面的字段）持有，
 * 页面被回收后排队中的消息不再回调页面，也不会让页面泄漏。
 */
public class WeakHandler {

    /**
     * The one strong reference here; without it the weak reference below could be cleared as soon
     * as nothing else held the callback.
     */
    private final Handler.Callback mCallback;
    private final ExecHandler mExec;

    public WeakHandler() {
        this(null);
    }

    public WeakHandler(Handler.Callback callback) {
        mCallback = callback;
        mExec = new ExecHandler(new WeakReference<>(callback));
    }

    public final boolean post(Runnable r) {
        return mExec.post(r);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return mExec.postDelayed(r, delayMillis);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return mExec.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final void removeCallbacksAndMessages(Object token) {
        mExec.removeCallbacksAndMessages(token);
    }

    /**
     * Static, so it carries no hidden reference to the wrapper; it always uses the main looper,
     * whichever thread created it.
     */
    private static class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> mCallback;

        ExecHandler(WeakReference<Handler.Callback> callback) {
            super(Looper.getMainLooper());
            mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            // Runnables from post and postDelayed are run by Handler itself and never reach here;
            // only messages do, and they are dropped once the callback is gone or was null from
            // the start.
            Handler.Callback callback = mCallback.get();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
}
