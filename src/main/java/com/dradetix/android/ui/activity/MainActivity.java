/*
 * Web screen for the app's H5 page. The start methods launch it with the page URL, plus an action
 * code that WebActivity's isH5Action treats as H5 mode. An optional extra URL is loaded 1.5
 * seconds after setup. Static helpers push a token or a URL into the running instance, found
 * through AppManager. isH5Url limits such loads to http or https links on the page URL's host.
 */
package com.dradetix.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dradetix.android.app.dialog.VersionChecker;
import com.dradetix.baseproject.base.AppManager;
import com.dradetix.baseproject.util.LogUtils;

import org.json.JSONObject;

public class MainActivity extends WebActivity {

    private static final String H5_URL = "http://www.app.example/h5/#/";

    /**
     * Kept in a field so onDestroy can remove the same Runnable that initData posted.
     */
    private Runnable pendingReload;

    public MainActivity() {
        this.pendingReload = () -> loadExtraUrl();
    }

    /**
     * 默认使用H5模式
     */
    public static void start(Activity activity) {
        startWithUrl(activity, null);
    }

    public static void startWithUrl(Activity activity, String url) {
        Intent it = new Intent(activity, MainActivity.class);
        it.putExtra("url", H5_URL);
        it.putExtra("action", 10001);
        // An empty or null url adds no extra, so initData skips the delayed load.
        if (!TextUtils.isEmpty(url)) it.putExtra("extraUrl", url);
        activity.startActivity(it);
    }

    /**
     * 把token传给H5页面
     */
    public static void injectToken(String token) {
        if(!TextUtils.isEmpty(token)){
            // JSONObject.quote wraps the token in double quotes and escapes quotes, backslashes
            // and control characters, so the page's saveToken receives it as one string literal.
            running().webView.loadUrl("javascript:saveToken(" + JSONObject.quote(token) + ")");
        }
    }

    public static void openUrl(String url) {
        LogUtils.debug("*********url:" + url + "*********");
        // Example: an https link on the page host passes, while an ftp link on that host, or an
        // http link on another host, is logged and ignored.
        if (isH5Url(url)) {
            running().webView.loadUrl(url);
        }
    }

    /**
     * 已打开的MainActivity，没有时返回null
     */
    private static MainActivity running() {
        // Reads the instance registered with AppManager and casts it to MainActivity.
        return (MainActivity) AppManager.getInstance().getActivity(MainActivity.class);
    }

    private void loadExtraUrl() {
        String url = getIntent().getStringExtra("extraUrl");
        if (isH5Url(url)) {
            webView.loadUrl(url);
        }
    }

    private static boolean isH5Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = Uri.parse(H5_URL).getHost();
        // Scheme and host are compared ignoring case. Port and path are not checked, so any path
        // on the page host passes.
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(uri.getHost());
    }

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected void initData() {
        super.initData();
        VersionChecker.checkVersion(this,false);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("extraUrl"))) {
            // The extra URL is posted on the WebView with a 1500 ms delay instead of being loaded
            // at once. loadExtraUrl checks it again with isH5Url before loading.
            webView.postDelayed(pendingReload, 1500L);
        }
    }

    /**
     * 是否显示标题，默认显示标题，false不显示标题
     */
    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void onAuthLogin() {
        super.onAuthLogin();
        Intent intent = new Intent();
        // No component is named, so the system resolves this custom-scheme URI through intent
        // filters.
        intent.setData(Uri.parse("xzst://user:80/login"));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The pending Runnable is removed before teardown so it cannot run loadExtraUrl on a
        // destroyed activity.
        webView.removeCallbacks(pendingReload);
        super.onDestroy();
    }

}
