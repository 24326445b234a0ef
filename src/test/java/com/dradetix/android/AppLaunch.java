/*
 * Walks the app's screens under Robolectric. Each activity is set up and searched for a WebView,
 * and then the main looper is pumped until another activity start or a dialog appears.
 * launcherIntent and start are also used by other tests to resolve activities through the
 * manifest.
 */
package com.dradetix.android;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: the launcher activity from the manifest, then each activity it
 * starts, printing every screen reached. Run with `mvn -B -q test -Dtest=AppLaunch`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = launcherIntent(app);
        while (intent != null) {
            Activity activity = start(app, intent);
            // The URL printed is the last one Robolectric recorded as loaded into the first
            // WebView in the window.
            WebView web = find(activity.getWindow().getDecorView(), WebView.class);
            System.out.println("Screen: " + activity.getClass().getName()
                    + (web == null ? "" : " loading " + shadowOf(web).getLastLoadedUrl()));
            // Reset before polling so the walk ends when a screen starts nothing.
            intent = null;
            Dialog dialog = null;
            // Up to 60 rounds of 50 ms, about three seconds, idling the main looper each round so
            // posted work and results from background threads get to run.
            for (int i = 0; i < 60 && intent == null && dialog == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                // getNextStartedActivity pops from the application's queue of started intents, so
                // each intent is taken once.
                intent = shadowOf(app).getNextStartedActivity();
                dialog = ShadowDialog.getLatestDialog();
            }
            // A dialog ends the polling with intent still null, so the walk stops at that screen
            // after printing the dialog's first TextView.
            if (dialog != null && dialog.isShowing()) {
                TextView title = find(dialog.getWindow().getDecorView(), TextView.class);
                System.out.println("Dialog: " + (title == null ? "" : title.getText()));
            }
        }
    }

    /** The intent of the manifest's MAIN/LAUNCHER filter. */
    static Intent launcherIntent(Application app) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
    }

    /** Starts the activity that the intent resolves to through the manifest. */
    static Activity start(Application app, Intent intent) throws ClassNotFoundException {
        // The manifest lookup yields a class name, which is loaded reflectively and checked to be
        // an Activity before setup runs create, start and resume.
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given type, the root
     * included, or null.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
