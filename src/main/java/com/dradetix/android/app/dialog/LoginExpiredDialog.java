/*
 * Tells the user their login has expired, using a dialog over the activity that AppManager reports
 * as current. The dialog cannot be cancelled. Its only button closes it, opens the login screen
 * and asks AppManager to finish activities, passing LoginActivity in the class array.
 */
package com.dradetix.android.app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dradetix.android.R;
import com.dradetix.android.ui.activity.LoginActivity;
import com.dradetix.baseproject.base.AppManager;
import com.dradetix.baseproject.util.BaseUtils;

/**
 * @Description 登录过期对话框工具类
 */

public class LoginExpiredDialog {

    /**
     * 提示登录过期
     */
    public static void showLoginExpired() {
        Activity activity = AppManager.getInstance().getCurrentActivity();
        // Returns without showing anything when no activity is current or the login screen is
        // already on top, so the prompt never appears over the page it leads to.
        if (activity == null || activity instanceof LoginActivity) {
            return;
        }
        new AlertDialog.Builder(activity, R.style.FixedAlertDialog)
                .setTitle("提示")
                .setMessage("登录已过期，请重新登录！")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        BaseUtils.startActivity(LoginActivity.class);
                        AppManager.getInstance().finishAllActivity(new Class[]{LoginActivity.class});
                    }
                })
                .create()
                .show();
    }
}
