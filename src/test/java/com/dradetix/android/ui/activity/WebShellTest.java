/*
 * Robolectric tests of the web shell: the main screen reached through the splash screen, the
 * JavaScript bridge registered as apps, the file chooser, and runtime permission refusals. They
 * also cover translate deep links, which pass a token or URL to an open web screen or start a new
 * one. Helpers idle the main looper, read a WebView's last loaded URL, call bridge methods by
 * reflection, fake page history for back navigation and answer permission requests as denied. The
 * default locale is forced to simplified Chinese and the AppManager tracker is emptied before and
 * after each test, because cookies and deep-link routing depend on them.
 */
package com.dradetix.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.dradetix.android.R;
import com.dradetix.android.ui.SplashActivity;
import com.dradetix.baseproject.base.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebShellTest {
    static final String H5 = "http://www.app.example/h5/#/";
    static final String[] FILES = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Extra that carries permission names in the framework's permission-request intent; deny reads
     * it and echoes the same names back.
     */
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    Application app;
    Locale locale;
    Uri[] picked;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locale = Locale.getDefault();
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        // Empties the tracker so no screen from an earlier test can receive this test's deep
        // links.
        AppManager.getInstance().appExit();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        AppManager.getInstance().appExit();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static WebView web(Activity a) {
        return a.findViewById(R.id.web);
    }

    static String last(Activity a) {
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    /**
     * Polls up to 250 times, 20 ms apart, about 5 s, for the intent the splash screen starts, then
     * builds MainActivity from it so it sees what the splash passed on.
     */
    MainActivity main() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent it = null;
        for (int i = 0; i < 250 && it == null; i++) {
            Thread.sleep(20);
            idle();
            it = shadowOf(splash).getNextStartedActivity();
        }
        return Robolectric.buildActivity(MainActivity.class, it).setup().get();
    }

    /**
     * Invokes every public method of the apps object with the given name, then idles so work the
     * bridge posted to the main thread has run.
     */
    static void js(Activity a, String name, Object... args) throws Exception {
        Object bridge = shadowOf(web(a)).getJavascriptInterface("apps");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        idle();
    }

    /**
     * Two entries allow one step back; the tests expect the next back after that to close the
     * screen.
     */
    static void history(WebView w) {
        shadowOf(w).pushEntryToHistory(H5);
        shadowOf(w).pushEntryToHistory(H5 + "news");
    }

    /**
     * Answers the permission request the activity started with every name marked denied, as a
     * refused system dialog would.
     */
    static void deny(Activity a) {
        Intent req = shadowOf(a).getNextStartedActivity();
        String[] names = req.getStringArrayExtra(NAMES);
        int[] denied = new int[names.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        shadowOf(a).receiveResult(req, Activity.RESULT_OK, new Intent().putExtra(NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied));
        idle();
    }

    /**
     * Opens the chooser through the WebChromeClient as a page would; the callback stores the
     * result in picked.
     */
    void choose(Activity a) {
        shadowOf(web(a)).getWebChromeClient().onShowFileChooser(web(a),
                (ValueCallback<Uri[]>) v -> picked = v, null);
        idle();
    }

    Activity translate(String query) {
        return Robolectric.buildActivity(TranslateActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xzst://translate?" + query))).setup().get();
    }

    @Test
    public void mainLoadsH5WithCookiesAndBackWalksHistory() throws Exception {
        MainActivity m = main();
        WebView w = web(m);
        assertEquals(H5, last(m));
        String cookie = CookieManager.getInstance().getCookie(H5);
        assertTrue(cookie, cookie.contains("language=cn") && cookie.contains("odrplatform=android"));
        assertTrue(w.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(w).getJavascriptInterface("apps"));
        assertEquals(View.GONE, m.findViewById(R.id.titlebar).getVisibility());
        history(w);
        // Back first goes back in the WebView while history allows, and only then finishes the
        // screen.
        m.onBackPressed();
        assertEquals(1, shadowOf(w).getGoBackInvocations());
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    @Test
    public void cookieLanguageFollowsSystemLocale() throws Exception {
        Locale.setDefault(Locale.US);
        main();
        assertTrue(CookieManager.getInstance().getCookie(H5).contains("language=en"));
        // French also gets cn, as the Chinese default does.
        Locale.setDefault(Locale.FRENCH);
        main();
        assertTrue(CookieManager.getInstance().getCookie(H5).contains("language=cn"));
    }

    /**
     * Records the ID passed to the onUserId hook so the setUserId bridge call can be checked.
     */
    public static class Probe extends WebActivity {
        String userId;

        @Override
        protected void onUserId(String id) {
            userId = id;
        }
    }

    @Test
    public void bridgeCalls() throws Exception {
        Probe p = Robolectric.buildActivity(Probe.class, new Intent().putExtra("url", H5)).setup().get();
        js(p, "setUserId", "u7");
        assertEquals("u7", p.userId);

        MainActivity m = main();
        js(m, "goAuthLogin");
        Intent login = shadowOf(m).getNextStartedActivity();
        assertEquals(Uri.parse("xzst://user:80/login"), login.getData());
        // Resolving the implicit login intent proves the manifest routes it to LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                app.getPackageManager().resolveActivity(login, 0).activityInfo.name);

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        js(m, "call", "10086");
        Intent call = shadowOf(m).getNextStartedActivity();
        // With CALL_PHONE granted, call opens the dialer with a tel: URI rather than placing the
        // call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:10086"), call.getData());

        history(web(m));
        js(m, "back");
        assertEquals(1, shadowOf(web(m)).getGoBackInvocations());
        assertFalse(m.isFinishing());
        js(m, "finish");
        assertTrue(m.isFinishing());
    }

    @Test
    public void fileChooserPicksImageOrCancels() throws Exception {
        MainActivity m = main();
        shadowOf(app).grantPermissions(FILES);
        choose(m);
        ShadowActivity.IntentForResult r = shadowOf(m).getNextStartedActivityForResult();
        // Request code 100 ties the result to the chooser; an OK result passes its one URI to the
        // callback, and a cancel passes an empty array.
        assertEquals(100, r.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, r.intent.getAction());
        assertEquals("image/*", r.intent.getType());
        Uri file = Uri.fromFile(new File("/sdcard/DCIM/a.jpg"));
        shadowOf(m).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked);

        choose(m);
        r = shadowOf(m).getNextStartedActivityForResult();
        shadowOf(m).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, picked.length);
    }

    @Test
    public void deniedPermissionsToast() throws Exception {
        MainActivity m = main();
        // With CALL_PHONE refused, call asks for it, and denying shows a toast and starts nothing.
        // With the file permissions refused, the chooser callback gets an empty array and a
        // different toast.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        js(m, "call", "10086");
        deny(m);
        assertEquals("请打开权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(m).getNextStartedActivity());

        shadowOf(app).denyPermissions(FILES);
        choose(m);
        deny(m);
        assertEquals(0, picked.length);
        assertEquals("请打开相关权限！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void translateLinks() throws Exception {
        MainActivity m = main();
        Activity t = translate("token=T");
        // With MainActivity open, a token link runs saveToken in its page and the translate screen
        // finishes, and a url link loads that URL in the same WebView.
        assertEquals("javascript:saveToken(\"T\")", last(m));
        assertTrue(t.isFinishing());
        translate("url=" + Uri.encode(H5 + "news"));
        assertEquals(H5 + "news", last(m));

        // With nothing tracked, the translate screen starts MainActivity. It shows the start page
        // first and loads the linked URL only later, covered here by idling 1.5 s of looper time.
        AppManager.getInstance().appExit();
        t = translate("url=" + Uri.encode(H5 + "order"));
        Intent it = shadowOf(t).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), it.getComponent().getClassName());
        m = Robolectric.buildActivity(MainActivity.class, it).setup().get();
        assertEquals(H5, last(m));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(H5 + "order", last(m));
    }

    @Test
    public void eachWebScreenKeepsItsOwnView() throws Exception {
        MainActivity m = main();
        ActivityController<WebActivity> other = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "https://x.example/a")).setup();
        translate("token=T");
        assertEquals("javascript:saveToken(\"T\")", last(m));
        assertEquals("https://x.example/a", last(other.get()));
        other.destroy();
        history(web(m));
        m.onBackPressed();
        assertEquals(1, shadowOf(web(m)).getGoBackInvocations());
    }

    @Test
    public void onlyH5HostUrlsAreOpened() throws Exception {
        MainActivity m = main();
        // An unknown host and a non-http scheme are ignored, both by an open main screen and,
        // after 2 s of looper time, by one started fresh.
        for (String u : new String[]{"http://evil.example/h5/", "ftp://www.app.example/h5/"}) {
            translate("url=" + Uri.encode(u));
            assertEquals(H5, last(m));
        }
        AppManager.getInstance().appExit();
        Intent it = shadowOf(translate("url=" + Uri.encode("https://evil.example/")))
                .getNextStartedActivity();
        m = Robolectric.buildActivity(MainActivity.class, it).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(H5, last(m));
    }

    @Test
    public void webActivityOpensHttpUrlOnly() {
        Intent extra = new Intent(app, WebActivity.class).putExtra("url", "https://x.example/a");
        assertEquals("https://x.example/a", last(Robolectric.buildActivity(WebActivity.class, extra).setup().get()));
        Intent data = new Intent(Intent.ACTION_VIEW, Uri.parse("xzst://web?url=" + Uri.encode("http://x.example/b")));
        assertEquals("http://x.example/b", last(Robolectric.buildActivity(WebActivity.class, data).setup().get()));
        data.setData(Uri.parse("xzst://web?url=" + Uri.encode("file:///sdcard/x.html")));
        assertNull(last(Robolectric.buildActivity(WebActivity.class, data).setup().get()));
    }
}
