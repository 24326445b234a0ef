/*
 * Shows the splash layout for one second, then starts MainActivity and finishes itself. Screen
 * adaptation is switched off, and initView does nothing.
 */
package com.dradetix.android.ui;

import com.dradetix.android.R;
import com.dradetix.android.app.ContextObserver;
import com.dradetix.android.ui.activity.MainActivity;
import com.dradetix.baseproject.activity.BaseActivity;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

  @Override
  protected int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  public boolean isAdaptEnabled() {
    return false;
  }

  @Override
  protected void initView() {
  }

  @Override
  protected void initData() {
    // Observable.timer emits a single value after the one-second delay, and onSuccess reacts to
    // that one emission.
    Observable
      .timer(1L, TimeUnit.SECONDS)
      .subscribe(new ContextObserver<Long>(this) {
          @Override
          protected void onSuccess(Long aLong) {
            MainActivity.start(SplashActivity.this);
            // Finishing right after starting MainActivity removes the splash from the back stack,
            // so Back does not return to it.
            SplashActivity.this.finish();
          }
        });
  }
}
