/*
 * App-level web screen built on the base project's WebActivity. It picks the URL from intent
 * extras, sends language and platform cookies, and shows load progress. It answers page
 * file-chooser requests with one image picked through Matisse, and registers a JsBridge object for
 * page scripts. The chooser callback waits in fileCallback until onActivityResult, for request
 * code 100, returns a URI or an empty array. Subclasses react to bridge calls through the onUserId
 * and onAuthLogin hooks.
 */
package com.dradetix.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dradetix.android.R;
import com.dradetix.android.app.ContextObserver;
import com.dradetix.baseproject.util.LocaleUtils;
import com.dradetix.baseproject.util.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class WebActivity extends com.dradetix.baseproject.activity.WebActivity {

    /**
     * Written by onShowFileChooser and answered in onActivityResult; only the latest chooser
     * request is kept.
     */
    private ValueCallback fileCallback;

    protected int getActionType() {
        // 10000 is returned when the extra is absent. isH5Action compares against 10001, the value
        // MainActivity.startWithUrl puts in.
        return getIntent().getIntExtra("action", 10000);
    }

    @Override
    public String getUrl() {
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url) && getIntent().getData() != null) {
            url = getIntent().getData().getQueryParameter("url");
            if (!isWebUrl(url)) {
                url = null;
            }
        }
        return url;
    }

    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public boolean isPermissionEnabled() {
        return true;
    }

    /**
     * 获取Cookie 默认模式
     */
    @Override
    protected List<String> getCookies() {
        String language = "cn";
        // getLanguage() is read up to twice. The value 2 gives en, and any other value leaves cn.
        if (LocaleUtils.getLanguage() == 1) {
            language = "cn";
        } else if (LocaleUtils.getLanguage() == 2) {
            language = "en";
        }

        // Each entry is one name=value cookie string handed to the base class.
        return Arrays.asList(
                "language=" + language,
                "odrplatform=" + "android");
    }

    @Override
    protected boolean isH5Action() {
        return getActionType() == 10001;
    }

    /**
     * ChromeClient设置，主要扩展progress事件和启动文件选择
     * */
    @Override
    protected WebChromeClient createChromeClient(){
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides only at 100 and shows for every lower value, so a new page load
                // makes it visible again.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
                // The callback is stored before the permission prompt so onActivityResult can
                // answer it later. Returning true tells the WebView that the app will call the
                // callback.
                fileCallback = filePathCallback;
                // Camera is requested alongside storage because capture(true) lets the user take a
                // new photo as well as pick one.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                        .subscribe(new ContextObserver<Boolean>(WebActivity.this) {
                            @Override
                            protected void onSuccess(Boolean granted) {
                                if(granted){
                                    // Limits the pick to one image, with camera output shared
                                    // through the app's FileProvider authority. Request code 100
                                    // is matched in onActivityResult.
                                    Matisse.from(WebActivity.this)
                                            .choose(MimeType.ofImage())
                                            .countable(true)
                                            .captureStrategy(new CaptureStrategy(false, "com.dradetix.xingzhoushengtai.FileProvider"))
                                            .theme(R.style.LightMatisse)
                                            .maxSelectable(1)
                                            .capture(true)
                                            .showSingleMediaType(false)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new GlideEngine())
                                            .forResult(100);
                                }else{
                                    // Answering with an empty array ends the chooser request with
                                    // no file when permission is refused.
                                    filePathCallback.onReceiveValue(new Uri[]{});
                                    ToastUtils.showToast("请打开相关权限！");
                                }
                            }
                        });
                return true;
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            try {
                if (resultCode == RESULT_OK && data != null) {
                    List<String> photos = Matisse.obtainPathResult(data);
                    // Only the first path is used, matching maxSelectable(1). Uri.fromFile turns
                    // it into a file URI.
                    Uri imageUri = Uri.fromFile(new File(photos.get(0)));
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(new Uri[]{imageUri});
                    }
                } else {
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(new Uri[]{});
                    }
                }
            } catch (Exception e) {
                // Exceptions here, such as an empty path list, are printed and swallowed.
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取注册的H5的交互接口
     */
    @Override
    protected Object getJsInterface() {
        return new JsBridge(this);
    }

    protected void onUserId(String userId) {
    }

    protected void onAuthLogin() {
    }

    private class JsBridge {
        protected Activity activity;

        public JsBridge(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void setUserId(String id) {
            // Forwards to hooks that are empty in this class; MainActivity overrides onAuthLogin.
            onUserId(id);
        }

        @JavascriptInterface
        public void goAuthLogin() {
            onAuthLogin();
        }

        @JavascriptInterface
        public void finish() {
            activity.finish();
        }

        @JavascriptInterface
        public void back() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.onBackPressed();
                }
            });
        }

        @JavascriptInterface
        public void call(String tel) {
            // Uses the outer activity's runOnUiThread, so the permission request starts on the UI
            // thread.
            runOnUiThread(() -> dialPhone(tel));
        }

        private void dialPhone(String tel) {
            // observeOn delivers the permission result on the main thread, where the toast and
            // startActivity run.
            rxPermissions.request(Manifest.permission.CALL_PHONE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ContextObserver<Boolean>(WebActivity.this) {
                        @Override
                        protected void onSuccess(Boolean granted) {
                            if(granted) {
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call. FLAG_ACTIVITY_NEW_TASK starts it in its own
                                // task.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                WebActivity.this.startActivity(intent);
                            }else{
                                ToastUtils.showToast("请打开权限");
                            }
                        }
                    });
        }
  }
}
