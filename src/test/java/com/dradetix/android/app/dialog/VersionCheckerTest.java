/*
 * Exercises the version check against a local MockWebServer. The tests cover the dialog shown for
 * a newer version, the ignore-for-a-day preference, forced updates, toasts from manual checks, an
 * answer arriving after destroy, and the APK download and install. Tests queue answers before or
 * after creating MainActivity, whose launch sends an automatic check. The main looper is pumped by
 * hand so each test controls when posted results run.
 */
package com.dradetix.android.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dradetix.android.R;
import com.dradetix.android.ui.activity.MainActivity;
import com.dradetix.baseproject.util.PreferencesHelper;
import com.dradetix.baseproject.util.StorageUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckerTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(8089);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Queues one version answer. note is the version number compared with the installed build, and
     * the tests treat 1003 as newer and 1002 as not. force 1 makes the update mandatory.
     * downloadUrl points back at this server, and the two explain entries become the numbered
     * lines in the dialog.
     */
    private void version(int note, int force) {
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"message\":\"success\",\"data\":{"
                + "\"versionName\":\"1.0.3\",\"versionForce\":" + force + ",\"versionNote\":" + note
                + ",\"downloadUrl\":\"" + server.url("/api/version/app-release.apk") + "\",\"last_get\":\"\","
                + "\"mobile_apk_explain\":[{\"text\":\"修复已知问题\"},{\"text\":\"优化页面加载速度\"}]}}"));
    }

    private ActivityController<MainActivity> controller;

    private MainActivity main() {
        // MainActivity.start needs an activity to launch from; the intent it starts is replayed
        // into a controller that is kept so a test can call destroy().
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.start(from);
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity());
        return controller.setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 500 rounds of 20 ms, about ten seconds, optionally idling the main looper each round;
     * the test fails if done never becomes true.
     */
    private static void waitFor(boolean idling, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (idling) idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Waits until the answer to request n is posted to the main thread, without running it. */
    private void posted(int n) throws InterruptedException {
        // Does not idle, so the answer stays queued on the main looper and the test can act, for
        // example destroy the activity, before the callback runs.
        waitFor(false, () -> server.getRequestCount() >= n && !shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static Dialog shownDialog() throws InterruptedException {
        waitFor(true, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionShowsDialog_cancelIgnoresAutomaticChecksForTheDay() throws Exception {
        version(1003, 0);
        MainActivity activity = main();
        Dialog dialog = shownDialog();
        assertEquals("发现新版本", text(dialog, R.id.tv_title));
        // versionName 1.0.3 is shown with a v prefix, and explain entries are numbered from 1 and
        // joined with newlines.
        assertEquals("v1.0.3", text(dialog, R.id.tv_version));
        assertEquals("1.修复已知问题\n2.优化页面加载速度", text(dialog, R.id.tv_dec));
        View cancel = dialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());

        cancel.performClick();
        assertFalse(dialog.isShowing());
        // Cancelling a non-forced update stores the current time, checked here to within one
        // minute.
        long ignored = PreferencesHelper.getInstance().getLong("update_ignore_date");
        assertTrue(Math.abs(System.currentTimeMillis() - ignored) < 60_000);

        version(1003, 0);
        // An automatic check on the same day gets its answer but shows no new dialog, so the
        // latest dialog is still the cancelled one.
        VersionChecker.checkVersion(activity, false);
        posted(2);
        idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        version(1003, 0);
        // A manual check ignores the stored day and opens a fresh dialog.
        VersionChecker.checkVersion(activity, true);
        assertNotSame(dialog, shownDialog());
    }

    @Test
    public void forcedUpdateHidesCancelAndIgnoresTheIgnoredDay() throws Exception {
        // Marks today as ignored, yet force 1 still shows the dialog, with cancel hidden.
        PreferencesHelper.getInstance().putLong("update_ignore_date", System.currentTimeMillis());
        version(1003, 1);
        main();
        assertEquals(View.GONE, shownDialog().findViewById(R.id.versionchecklib_version_dialog_cancel).getVisibility());
    }

    @Test
    public void manualCheckToastsUpToDateAndServerErrors() throws Exception {
        MainActivity activity = main();
        // Queued after main() so that it answers the automatic check sent at launch; with 1002
        // that check shows neither a dialog nor a toast.
        version(1002, 0);
        posted(1);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        version(1002, 0);
        VersionChecker.checkVersion(activity, true);
        // Only a manual check reports that the app is up to date.
        waitFor(true, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前是最新版本！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // A 500 status appears as the second toast, whose text includes the code.
        server.enqueue(new MockResponse().setResponseCode(500));
        VersionChecker.checkVersion(activity, true);
        waitFor(true, () -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("500"));
    }

    @Test
    public void answerAfterDestroyShowsNothing() throws Exception {
        main();
        version(1003, 0);
        posted(1);
        // Destroyed while the answer waits on the main looper; when the answer then runs, no
        // dialog may appear.
        controller.destroy();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateButtonDownloadsApkAndStartsInstaller() throws Exception {
        version(1003, 0);
        // The second queued response is the APK body, served to the download request that follows
        // the version answer.
        server.enqueue(new MockResponse().setBody("PK-apk-bytes"));
        MainActivity activity = main();
        shownDialog().findViewById(R.id.versionchecklib_version_dialog_commit).performClick();

        Intent[] install = new Intent[1];
        // Pops started intents until an ACTION_VIEW with a MIME type appears, skipping any other
        // activity starts.
        waitFor(true, () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && Intent.ACTION_VIEW.equals(i.getAction()) && i.getType() != null) install[0] = i;
            return install[0] != null;
        });
        // The expected file name matches the last path segment of downloadUrl, inside the disk
        // cache directory.
        File file = new File(StorageUtils.getDiskCacheDir(activity, true), "app-release.apk");
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(Uri.fromFile(file), install[0].getData());
        assertEquals("PK-apk-bytes", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }
}
