/*
 * Non-cancelable dialog built from the version layout; its background image is stretched to the
 * content block's height once that block has been laid out.
 */
package com.dradetix.android.ui.dialog;

import android.app.Activity;

import com.dradetix.android.R;
import com.dradetix.baseproject.base.BaseDialog;

/**
 * 更新日志
 */
public class VersionDialog extends BaseDialog {

  public VersionDialog(Activity activity) {
    super(activity, R.layout.dialog_version, false);
    getDialog().setCancelable(false);

    // post defers the sizing until after the first layout pass, when getHeight() returns the
    // measured height; requestLayout then applies the new height.
    getView(R.id.ll_content).post(new Runnable() {
      @Override
      public void run() {
        getView(R.id.iv_bg).getLayoutParams().height = getView(R.id.ll_content).getHeight();
        getView(R.id.iv_bg).requestLayout();
      }
    });
  }

}
