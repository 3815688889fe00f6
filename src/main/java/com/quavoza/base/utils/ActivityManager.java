/*
 * Tracks the app's activities through lifecycle callbacks registered by init: created activities
 * are pushed onto a stack and removed when destroyed, the last resumed one is kept as current, and
 * a count of started minus stopped activities detects moves to the background. On the first resume
 * after that count reaches zero it broadcasts a foreground-switch intent. init must run before
 * getInstance, and release clears the init flag and the instance.
 */
package com.quavoza.base.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.Stack;

public class ActivityManager {

    private static final String TAG = "ActivityLifecycle";

    private static volatile ActivityManager mInstance;

    /**
     * Set by init and cleared by release; getInstance checks only this flag.
     */
    private static boolean isInit;

    private Stack<Activity> activityStack;

    private Activity currentActivity;

    /**
     * Started minus stopped activities; 0 means none is started.
     */
    private int appCount = 0;

    private boolean isAppEnterBackground = false;

    public static ActivityManager getInstance() {
        if (!isInit) {
            throw new RuntimeException("ActivityManager is not initialized...");
        }
        return mInstance;
    }

    /**
     * Sets the flag before creating the instance, and registers the callbacks on every call.
     */
    public static void init(Application application) {
        isInit = true;
        if (mInstance == null) {
            synchronized (ActivityManager.class) {
                if (mInstance == null) {
                    mInstance = new ActivityManager();
                }
            }
        }
        mInstance.registerActivityLifecycleCallbacks(application);
    }

    public void release() {
        isInit = false;
        if (activityStack != null) {
            activityStack.clear();
        }
        mInstance = null;
    }

    private ActivityManager() {
    }

    private void registerActivityLifecycleCallbacks(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    private Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            pushActivity(activity);
            Logger.i(TAG, "onActivityCreated:" + activity.getClass().getName());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            appCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Kept after pause and stop; cleared only when the stack becomes empty.
            currentActivity = activity;
            Logger.i(TAG, "onActivityResumed:" + activity.getClass().getName());
            if (isAppEnterBackground) {
                isAppEnterBackground = false;
                Logger.e(TAG, "切换到-前台");
                activity.sendBroadcast(new Intent("com.quavoza.kingkongcar.app_switch_foreground"));
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Example: A starts (1), B starts (2), A stops (1), B stops (0), so the app is marked
            // as in the background and the next resume sends the broadcast once.
            appCount--;
            if (appCount == 0) {
                isAppEnterBackground = true;
                Logger.e(TAG, "切换到-后台");
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Logger.i(TAG, "onActivityDestroyed:" + activity.getClass().getName());
            popActivity(activity);
            if (activityStack.size() == 0) {
                currentActivity = null;
            }
        }
    };

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    private void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    private void popActivity(Activity activity) {
        if (activityStack != null && activity != null) {
            activityStack.remove(activity);
        }
    }

    public Activity peekActivity() {
        // Stack.peek throws EmptyStackException when the stack is empty.
        return activityStack.peek();
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        if (activityStack != null) {
            // Same element peek returns; lastElement throws NoSuchElementException on an empty
            // stack, and null comes back only before any activity was created.
            return activityStack.lastElement();
        }
        return null;
    }

    // 关掉除指定名称以外的所有Activity
    public void popActivityOnlyMain(String home) {
        if (activityStack == null) {
            return;
        }
        // finish only asks the activity to close; it leaves the stack later in
        // onActivityDestroyed, so the loop does not change the stack it walks.
        for (Activity activity : activityStack) {
            // Compares the simple class name, unlike findActivtyByName, which compares the fully
            // qualified name.
            if (activity != null && !activity.getClass().getSimpleName().equals(home)) {
                activity.finish();
            }
        }
    }

    // 关掉所有Activity
    public void popAllActivity() {
        if (activityStack == null) {
            return;
        }
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Returns the first match from the bottom of the stack, or null.
     */
    public Activity findActivtyByName(String name) {
        for (Activity activity : activityStack) {
            if (activity.getClass().getName().equals(name)) {
                return activity;
            }
        }
        return null;
    }
}
