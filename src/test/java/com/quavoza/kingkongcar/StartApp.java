/*
 * Opens the app the way a launch would and prints what each screen shows. It starts the stub
 * BackendServer and resolves the launcher activity through the package manager. Then, for up to
 * five screens, it builds the activity, lets the main looper run for about two seconds, prints
 * every visible non-empty text and follows the next activity that screen started. A popup over the
 * first screen is printed and its agree button tapped. main runs the class through JUnitCore so
 * failures are printed and turned into the exit code.
 */
package com.quavoza.kingkongcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the back-end stand-in on 127.0.0.1, opens the app in Robolectric
 * as Android would (the manifest's Application, then the launcher activity, then each activity it
 * starts) and prints what each screen shows once start-up settles; on first use it agrees to the agreement dialog. Run through main(), not by Surefire.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // JUnitCore honours @RunWith, so start runs inside Robolectric with the manifest's
        // Application.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        System.out.println("back-end stand-in: " + com.quavoza.network.Domain.BASE_URL_USER);
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<?> launcher = null;
        try {
            // intent is null when the manifest declares no launcher; loading the class by name
            // shows whether the declared one exists in this build.
            launcher = intent == null ? null : Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // not in the build yet
        }
        if (launcher == null) {
            System.out.println("launcher activity: not in the build yet ("
                    + (intent == null ? "none declared" : intent.getComponent().getClassName()) + ")");
            // The server was started before the check, so it is stopped on this early return too.
            backend.stop();
            return;
        }
        // The loop also ends when a screen starts nothing, since getNextStartedActivity then gives
        // null.
        for (int screen = 0; screen < 5 && intent != null; screen++) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
            // Twenty 100 ms passes, each sleeping for real and advancing the looper, let network
            // callbacks and posted work land before printing.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            System.out.println("== " + activity.getClass().getName() + " (title: " + activity.getTitle() + ")");
            print(activity.getWindow().getDecorView());
            // a dialog over the screen: print it; the launcher's (the agreement on first use) is agreed to as the user would
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The latest popup may already be dismissed, so isShowing filters it out.
            if (popup != null && popup.isShowing()) {
                System.out.println("  -- dialog");
                print(popup.getContentView());
                View agree = popup.getContentView().findViewById(R.id.stv_agree);
                // A popup with an agree button on a later screen is printed but not tapped.
                if (agree != null && screen == 0) {
                    System.out.println("  -- tapped: " + ((TextView) agree).getText());
                    agree.performClick();
                    for (int i = 0; i < 10; i++) {
                        Thread.sleep(100);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    }
                }
            }
            // Consumes the recorded start, so the next pass opens the screen this one launched,
            // including one started by the agree tap.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        backend.stop();
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree; texts print depth first, in child
        // order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
