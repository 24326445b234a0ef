/*
 * Shows centered toasts, short by default, using AppManager's context when none is given; any
 * exception during creation or display is printed and swallowed.
 */
package com.dradetix.baseproject.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.dradetix.baseproject.base.AppManager;

public class ToastUtils extends BaseUtils {

    public static void showToast(Context context, String text, boolean longTime) {
        try {
            Toast toast = Toast.makeText(
                    context,
                    text,
                    longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setText(text);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(String text) {
        showToast(AppManager.getInstance().getContext(), text, false);
    }
}
