/*
 * Shows a subclass-supplied URL in a WebView. initView configures the WebView settings and
 * clients, exposes getJsInterface's object to page scripts, and copies getCookies into the cookie
 * store for that URL. initData then loads the URL, so cookies are in place first. The chrome
 * client drives the progress bar and can fill the title bar from the page title. The back key
 * walks WebView history unless isBackDirect is true. onDestroy detaches and destroys the WebView
 * before the base cleanup.
 */
package com.dradetix.baseproject.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dradetix.baseproject.R;
import com.dradetix.baseproject.util.LogUtils;

import java.util.List;

/**
 * WebView的基类
 */
public abstract class WebActivity extends BaseTitleActivity {
    protected WebView webView;

    protected ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web);
        progressBar = findViewById(R.id.pb);
        configureWebSettings();
        try {
            // Cookie failures are only logged, so the page still loads in initData.
            syncCookies();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        String url = getUrl();
        LogUtils.debug("*************" + url + "***************");
        webView.loadUrl(url);
    }

    @Override
    public boolean isTitleBarVisible() {
        // The title bar appears only in direct-back mode; otherwise the page supplies its own
        // navigation.
        return isBackDirect();
    }

    protected abstract String getUrl();

    protected abstract List<String> getCookies();

    /**
     * 返回直接退出activity
     **/
    protected boolean isBackDirect() {
        return false;
    }

    protected boolean isH5Action() {
        return false;
    }

    /**
     * 返回提供给页面使用的接口对象
     **/
    protected abstract Object getJsInterface();

    /**
     * 返回一个客户端对象
     **/
    protected WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides at 100 and shows for any lower progress.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is used only when the title bar is shown and the subclass gave no
                // fixed title.
                if (isBackDirect() && TextUtils.isEmpty(getTitleText())) {
                    titleBar.setTitleText(title);
                }
            }
        };
    }

    /**
     * 配置WebView
     **/
    @SuppressLint("JavascriptInterface")
    private void configureWebSettings() {
        // Settings apply in call order, so a later call wins: multiple-window support ends up
        // false. The JS interface object is reachable from page scripts as a global named apps.
        WebSettings settings = webView.getSettings();
        //设置支持JS
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        //设置可以进行缩放
        settings.setBuiltInZoomControls(true);
        //允许JS自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置DOM存储
        settings.setDomStorageEnabled(true);
        //设置文件访问
        settings.setAllowFileAccess(true);
        //设置布局算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置支持缩放
        settings.setSupportZoom(true);
        //使用宽视口
        settings.setUseWideViewPort(true);
        //设置是否支持多窗口
        settings.setSupportMultipleWindows(true);
        //设置是否允许应用程序缓存
        settings.setAppCacheEnabled(true);
        //设置是否允许获取Geolocation的位置
        settings.setGeolocationEnabled(true);
        //设置允许加载插件
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //提高WebView渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置不允许打开多窗口
        settings.setSupportMultipleWindows(false);
        //注册供页面调用的JS接口对象
        webView.addJavascriptInterface(getJsInterface(), "apps");
        //添加WebViewClient
        webView.setWebViewClient(createWebViewClient());
        //客户端对象
        webView.setWebChromeClient(createChromeClient());
    }

    /**
     * 同步cookie
     **/
    private void syncCookies() {
        List<String> cookies = getCookies();
        // With no cookies, the cookie store is left untouched. Otherwise every existing cookie is
        // removed first, and each string is then set against getUrl(), so two strings yield two
        // cookies for that URL.
        if (cookies != null && cookies.size() > 0) {
            // The sync manager instance must exist before getInstance().sync(); on API 21 and
            // above, flush also persists the cookies.
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            //允许所有cookie
            cookieManager.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Third-party cookies for this WebView are accepted only where the API exists (21
                // and above).
                cookieManager.setAcceptThirdPartyCookies(webView, true);
            }
            //清除所有cookie
            cookieManager.removeAllCookie();
            //传递cookie
            for (String cookie : cookies) {
                cookieManager.setCookie(getUrl(), cookie);
            }
            CookieSyncManager.getInstance().sync();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Direct mode always closes the activity; otherwise back first steps through page history
        // and closes only when none is left.
        if (isBackDirect()) {
            super.onBackPressed();
        } else {
            //判断使用是否有上一级页面
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy. Any exception is logged, so
        // super.onDestroy and releaseResources still run.
        try {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            //非http地址交给系统处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs without an http prefix are sent to the system; https also starts with
                // http and stays in the WebView. For example, tel:123 becomes a browsable intent,
                // and true tells the WebView not to load it.
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Component and selector are cleared so the system resolves the intent
                        // only from its data and category.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        WebActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        // When no app handles the scheme, the exception is logged and the URL is
                        // still consumed.
                        e.printStackTrace();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }
}
