/*
 * Robolectric tests of shared base utilities: the AppManager activity tracker, PreferencesHelper
 * defaults, CompressUtils decoding, and the width-based density set by DensityUtils. reset calls
 * appExit so each test begins with no tracked activity.
 */
package com.dradetix.baseproject;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.dradetix.android.ui.activity.HomeActivity;
import com.dradetix.android.ui.activity.LoginActivity;
import com.dradetix.android.ui.activity.MainActivity;
import com.dradetix.baseproject.base.AppManager;
import com.dradetix.baseproject.util.CompressUtils;
import com.dradetix.baseproject.util.DensityUtils;
import com.dradetix.baseproject.util.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {
    private final AppManager manager = AppManager.getInstance();

    @Before
    public void reset() {
        manager.appExit();
    }

    @Test
    public void trackerClearsCurrentOnlyWhileStillCurrent() {
        ActivityController<LoginActivity> a = Robolectric.buildActivity(LoginActivity.class).setup();
        ActivityController<LoginActivity> b = Robolectric.buildActivity(LoginActivity.class).setup();
        // Stopping a, which is no longer current, leaves b current; stopping b, the current one,
        // clears it to null.
        a.pause().stop();
        assertSame(b.get(), manager.getCurrentActivity());
        b.pause().stop();
        assertNull(manager.getCurrentActivity());
    }

    @Test
    public void appManagerFinishesAllButExceptedAndFindsOpenOne() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertSame(login, manager.getActivity(LoginActivity.class));
        assertNull(manager.getActivity(MainActivity.class));
        // Every tracked activity is finished except instances of the listed classes, and a
        // destroyed one is no longer found.
        manager.finishAllActivity(new Class[]{LoginActivity.class});
        assertTrue(home.get().isFinishing());
        assertFalse(login.isFinishing());
        home.destroy();
        assertNull(manager.getActivity(HomeActivity.class));
    }

    @Test
    public void preferencesMissingValues() {
        PreferencesHelper prefs = PreferencesHelper.getInstance();
        // Missing keys read as 0 for long and -1 for int, and a value stored as int reads as 0
        // through getLong instead of throwing.
        assertEquals(0L, (long) prefs.getLong("none"));
        assertEquals(-1, prefs.getInt("none"));
        prefs.putInt("int", 5);
        assertEquals(0L, (long) prefs.getLong("int"));
    }

    @Test
    public void compressedDataBackToText() throws Exception {
        // 40 copies of a mixed Chinese and ASCII phrase, so multi-byte UTF-8 has to survive the
        // round trip.
        String text = new String(new char[40]).replace("\0", "压缩数据 data ");
        ByteArrayOutputStream zlib = new ByteArrayOutputStream();
        ByteArrayOutputStream gzip = new ByteArrayOutputStream();
        byte[] packed = pack(zlib, new DeflaterOutputStream(zlib), text);
        assertEquals(text, CompressUtils.inflateToString(packed, "UTF-8"));
        assertEquals(text, CompressUtils.gunzipToString(pack(gzip, new GZIPOutputStream(gzip), text), "UTF-8"));
        // Bad or empty input gives null rather than an exception.
        assertNull(CompressUtils.inflate("not zlib".getBytes()));
        assertNull(CompressUtils.inflateToString("not zlib".getBytes(), "UTF-8"));
        assertNull(CompressUtils.gunzipToString(new byte[0], "UTF-8"));
        // Two stray bytes follow the zlib stream. The call runs on a daemon thread with a 10 s
        // limit, so if it never returns the test fails on a timeout and the thread cannot hold the
        // JVM open.
        FutureTask<String> trailing = new FutureTask<>(() ->
                CompressUtils.inflateToString(Arrays.copyOf(packed, packed.length + 2), "UTF-8"));
        Thread worker = new Thread(trailing);
        worker.setDaemon(true);
        worker.start();
        assertEquals(text, trailing.get(10, TimeUnit.SECONDS));
    }

    private static byte[] pack(ByteArrayOutputStream bytes, OutputStream out, String text) throws Exception {
        out.write(text.getBytes("UTF-8"));
        // Closing writes the compressed trailer, so the bytes are complete only after close.
        out.close();
        return bytes.toByteArray();
    }

    @Test
    public void densityFollowsWidthAndKeepsFontScale() throws Exception {
        Field base = DensityUtils.class.getDeclaredField("baseDensity");
        base.setAccessible(true);
        // baseDensity is a cached static. It is zeroed before the activity starts so it is
        // computed afresh, and again afterwards so later tests recompute it too.
        base.setFloat(null, 0);
        RuntimeEnvironment.setFontScale(1.5f);
        DisplayMetrics m = Robolectric.buildActivity(LoginActivity.class).setup().get()
                .getResources().getDisplayMetrics();
        base.setFloat(null, 0);
        // Density is width in pixels over 360, e.g. 1080 px gives 3.0, and scaledDensity keeps the
        // 1.5 font scale, giving 4.5.
        assertEquals(m.widthPixels / 360f, m.density, 1e-4f);
        assertEquals(m.density * 1.5f, m.scaledDensity, 1e-4f);
    }
}
