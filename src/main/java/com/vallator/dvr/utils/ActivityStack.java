/*
 * Process-wide list of open screens. Each screen adds itself and removes itself, and the top entry
 * is the one added last.
 */
package com.vallator.dvr.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The DVR screens open now, in the order they were opened.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry. An activity that is not in the stack is ignored.
        activities.remove(activity);
    }

    public Activity currentActivity() {
        // Null when the stack is empty.
        return activities.isEmpty() ? null : activities.peek();
    }
}
