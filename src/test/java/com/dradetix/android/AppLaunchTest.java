/*
 * Checks the launch path: the launcher activity must start MainActivity and finish itself, and
 * MainActivity must load its H5 page in the WebView and be reported as AppManager's current
 * activity.
 */
package com.dradetix.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dradetix.android.ui.activity.MainActivity;
import com.dradetix.baseproject.base.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @Test
    public void launcherReachesMainActivityWithH5Page() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = AppLaunch.start(app, AppLaunch.launcherIntent(app));
        Intent next = null;
        // Polls up to 60 times at 50 ms, idling the main looper each time, because the launcher
        // may start the next activity only after posted or delayed work runs.
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        // Shows the launcher called finish in addition to starting MainActivity.
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        WebView web = main.findViewById(com.dradetix.baseproject.R.id.web);
        assertEquals("http://www.app.example/h5/#/", shadowOf(web).getLastLoadedUrl());
        // After setup, AppManager is expected to report this MainActivity instance as the current
        // activity.
        assertSame(main, AppManager.getInstance().getCurrentActivity());
    }
}
