// Stand-in for the CC component bus (com.billy.cc): calls a registered component by name and action.
// The real library finds components with a build plugin; here the app registers them with registerComponent.
package com.billy.cc.core.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CC {

    /** How long a synchronous call off the main thread waits for a result sent later. */
    private static final long SYNC_TIMEOUT_MS = 2000;

    private static final Map<String, IComponent> COMPONENTS = new ConcurrentHashMap<>();
    private static final Map<String, CC> PENDING = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String componentName;
    private final String actionName;
    private final Context context;
    private final String callId;
    private IComponentCallback callback;
    private boolean callbackOnMainThread;
    private CCResult result;

    private CC(Builder builder) {
        componentName = builder.componentName;
        actionName = builder.actionName;
        context = builder.context;
        callId = componentName + ":" + NEXT_ID.incrementAndGet();
    }

    public static void registerComponent(IComponent component) {
        COMPONENTS.put(component.getName(), component);
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    /** Delivers the result of the open call callId; ignored when that call has already ended. */
    public static void sendCCResult(String callId, CCResult result) {
        CC cc = callId == null ? null : PENDING.remove(callId);
        if (cc != null) {
            cc.finish(result == null ? CCResult.error(CCResult.CODE_ERROR_CALLBACK_NOT_INVOKED, "result is null") : result);
        }
    }

    public String getActionName() {
        return actionName;
    }

    public Context getContext() {
        return context;
    }

    public String getCallId() {
        return callId;
    }

    /** Calls the component and returns its result; waits for a later result only off the main thread. */
    public CCResult call() {
        start();
        synchronized (this) {
            boolean mayWait = Looper.myLooper() != Looper.getMainLooper();
            long end = System.currentTimeMillis() + SYNC_TIMEOUT_MS;
            while (result == null && mayWait && System.currentTimeMillis() < end) {
                try {
                    wait(Math.max(1, end - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        if (result == null) {
            PENDING.remove(callId);
            return CCResult.error(CCResult.CODE_ERROR_TIMEOUT, "no result from " + componentName);
        }
        return result;
    }

    /** Calls the component; callback gets the result on the thread that sends it. */
    public String callAsync(IComponentCallback callback) {
        this.callback = callback;
        start();
        return callId;
    }

    /** Calls the component; callback gets the result on the main thread. */
    public String callAsyncCallbackOnMainThread(IComponentCallback callback) {
        callbackOnMainThread = true;
        return callAsync(callback);
    }

    private void start() {
        IComponent component = COMPONENTS.get(componentName);
        if (component == null) {
            finish(CCResult.error(CCResult.CODE_ERROR_NO_COMPONENT_FOUND, "no component named " + componentName));
            return;
        }
        PENDING.put(callId, this);
        boolean later;
        try {
            later = component.onCall(this);
        } catch (RuntimeException e) {
            PENDING.remove(callId);
            throw e;
        }
        if (!later && PENDING.remove(callId) != null) {
            finish(CCResult.error(CCResult.CODE_ERROR_CALLBACK_NOT_INVOKED, componentName + " sent no result"));
        }
    }

    private void finish(final CCResult ccResult) {
        synchronized (this) {
            result = ccResult;
            notifyAll();
        }
        if (callback == null) {
            return;
        }
        if (callbackOnMainThread) {
            MAIN.post(() -> callback.onResult(CC.this, ccResult));
        } else {
            callback.onResult(this, ccResult);
        }
    }

    public static class Builder {
        private final String componentName;
        private String actionName;
        private Context context;

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public CC build() {
            return new CC(this);
        }
    }
}
