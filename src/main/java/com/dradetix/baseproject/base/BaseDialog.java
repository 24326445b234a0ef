/*
 * Wraps a title-less Dialog whose content is a layout inflated from the given resource, and lets
 * callers reach views in it by id and show it through getDialog.
 */
package com.dradetix.baseproject.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * 显示指定布局的对话框
 */
public class BaseDialog {
    private final Dialog dialog;
    private final View contentView;

    public BaseDialog(Activity activity, int layoutRes, boolean canceledOnTouchOutside) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must run before setContentView; inflating with a null parent
        // means the root's layout params are not resolved against a container.
        contentView = LayoutInflater.from(activity).inflate(layoutRes, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public View getView(int id) {
        return contentView.findViewById(id);
    }
}
