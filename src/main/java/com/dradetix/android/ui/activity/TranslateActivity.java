/*
 * Short-lived activity that reads `token` and `url` query parameters from its launch URI, passes
 * them to MainActivity, and finishes at once. A non-empty token wins. Otherwise a non-empty url
 * either starts MainActivity or is opened in the running one.
 */
package com.dradetix.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dradetix.baseproject.base.AppManager;

import java.net.URLDecoder;

public class TranslateActivity extends Activity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      String syncToken = getIntent().getData().getQueryParameter("token");
      String extraUrl = getIntent().getData().getQueryParameter("url");
      if (!TextUtils.isEmpty(syncToken)) {
          MainActivity.injectToken(syncToken);
      } else if (!TextUtils.isEmpty(extraUrl)) {
        Activity activity = AppManager.getInstance().getActivity(MainActivity.class);
        if (activity == null) {
            // A newly started MainActivity receives the url as written, while an existing one
            // receives it URL-decoded as UTF-8 (for example, %2F becomes /).
            MainActivity.startWithUrl(this, extraUrl);
        } else {
            MainActivity.openUrl(URLDecoder.decode(extraUrl, "utf-8"));
        }
      }
    } catch (Exception e) {
      // Failures are printed and swallowed, for example a launch with no data URI or a bad
      // encoding. The activity finishes in every case.
      e.printStackTrace();
    }
    finish();
  }
}
