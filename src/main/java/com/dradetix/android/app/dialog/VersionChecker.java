/*
 * Asks the server for the latest Android build and, when it is newer, shows a custom update dialog
 * that downloads the APK through AllenVersionChecker. The response goes to onSuccess, which
 * compares versions, applies the once-a-day ignore rule, builds the release notes and hands a
 * UIData to the library. The ignore rule lives in preferences: cancelling the dialog stores the
 * current time under update_ignore_date, and later checks read it back. Forced updates and manual
 * checks (canGoOnWhenFail true) are never held back by that record.
 */
package com.dradetix.android.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.dradetix.android.R;
import com.dradetix.android.api.service.VersionService;
import com.dradetix.android.app.ContextObserver;
import com.dradetix.android.entity.AndroidVersionBean;
import com.dradetix.android.entity.response.BaseResponse;
import com.dradetix.android.ui.dialog.VersionDialog;
import com.dradetix.baseproject.activity.BaseActivity;
import com.dradetix.baseproject.http.ApiManager;
import com.dradetix.baseproject.util.PreferencesHelper;
import com.dradetix.baseproject.util.StorageUtils;
import com.dradetix.baseproject.util.ToastUtils;

import java.util.Date;

/**
 * 版本更新的检测类
 *
 */

public class VersionChecker {

    /**
     * @param activity        发起检测并显示更新对话框的页面
     * @param canGoOnWhenFail 为true时，已是最新版本也会提示，且不受当天忽略记录的影响
     */
    public static void checkVersion(BaseActivity activity, boolean canGoOnWhenFail) {
        // The subscription uses a ContextObserver built with the activity, and only onSuccess is
        // overridden, so failures are handled by that class.
        ApiManager.getService(VersionService.class)
                .getAndroidVersion()
                .subscribe(new ContextObserver<BaseResponse<AndroidVersionBean>>(activity) {

                    @Override
                    protected void onSuccess(BaseResponse<AndroidVersionBean> response) {
                        AndroidVersionBean bean = response.getData();
                        //当前版本号(1002)不小于接口返回的版本号时，不提示更新
                        if (1002 >= bean.versionNote) {
                            if (canGoOnWhenFail) {
                                ToastUtils.showToast("当前是最新版本！");
                            }
                            return;
                        }
                        // Only the exact value 1 marks a forced update, and any other value is
                        // treated as optional.
                        boolean forceUpdate = bean.versionForce == 1;
                        long updateIgnoreDate = PreferencesHelper.getInstance().getLong("update_ignore_date");//上次选择忽略的更新时间
                        boolean ignoreToday;//忽略时间是否是今天
                        try {
                            Date ignoreDate = new Date(updateIgnoreDate);
                            Date today = new Date(System.currentTimeMillis());
                            // Compares the year, month and day in local time, so an ignore stored
                            // at 23:59 stops counting once the clock passes midnight. A stored
                            // value of 0 maps to a day in 1970 and never matches today.
                            ignoreToday = ignoreDate.getYear() == today.getYear() && ignoreDate.getMonth() == today.getMonth() && ignoreDate.getDate() == today.getDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ignoreToday = false;
                        }

                        // A manual check still shows the dialog after an ignore earlier the same
                        // day.
                        if (!forceUpdate && ignoreToday && !canGoOnWhenFail) {//如果不是强制更新，且今天已忽略过更新，则不再提示
                            return;
                        }
                        StringBuilder sb = new StringBuilder();
                        // Numbers each note and joins the notes with newlines, with none after the
                        // last: notes A and B give "1.A\n2.B".
                        for (int i = 0; i < bean.mobile_apk_explain.size(); i++) {
                            sb.append(i + 1).append(".").append(bean.mobile_apk_explain.get(i).text);
                            if (i != bean.mobile_apk_explain.size() - 1) {
                                sb.append("\n");
                            }
                        }
                        final UIData uiData = UIData.create()
                                .setTitle("发现新版本")
                                .setDownloadUrl(bean.downloadUrl)
                                .setContent(sb.toString());
                        // The version name and the force flag travel in the UIData bundle because
                        // the custom dialog builder below reads them from there.
                        uiData.getVersionBundle().putString("version", bean.versionName);
                        uiData.getVersionBundle().putBoolean("force", forceUpdate);

                        // The APK path is the disk cache directory from StorageUtils with a slash
                        // appended, so it is given as a directory.
                        AllenVersionChecker.getInstance()
                                .downloadOnly(uiData)
                                .setDownloadAPKPath(StorageUtils.getDiskCacheDir(activity, true).getAbsolutePath() + "/")
                                .setForceRedownload(true)
                                .setForceUpdateListener(forceUpdate ? new ForceUpdateListener() {
                                    @Override
                                    public void onShouldForceUpdate() {
                                    }
                                } : null)
                                .setCustomVersionDialogListener(new CustomVersionDialogListener() {
                                    @Override
                                    public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {

                                        // The context comes from the library and is cast to
                                        // Activity because VersionDialog takes one.
                                        VersionDialog versionDialog = new VersionDialog((Activity) context);
                                        ((TextView) versionDialog.getView(R.id.tv_title)).setText(uiData.getTitle());
                                        ((TextView) versionDialog.getView(R.id.tv_version)).setText("v" + uiData.getVersionBundle().getString("version"));
                                        ((TextView) versionDialog.getView(R.id.tv_dec)).setText(uiData.getContent());
                                        // This local forceUpdate is read back from the captured
                                        // uiData bundle rather than the outer variable, and it
                                        // controls whether the library's cancel view is shown.
                                        boolean forceUpdate = uiData.getVersionBundle().getBoolean("force");
                                        //强制更新时隐藏取消按钮
                                        versionDialog.getView(R.id.versionchecklib_version_dialog_cancel)
                                                .setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
                                        return versionDialog.getDialog();
                                    }
                                })
                                .setOnCancelListener(new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        // Storing the time makes later automatic checks on the
                                        // same day return before building the dialog, unless the
                                        // update is forced.
                                        PreferencesHelper.getInstance().putLong("update_ignore_date", System.currentTimeMillis());//记录是忽略哪一天的更新
                                    }
                                })
                                .executeMission(activity);
                    }

                });
    }
}
