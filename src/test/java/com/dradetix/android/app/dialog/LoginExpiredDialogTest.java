/*
 * Tests the login-expired prompt and the login screen: showing the prompt over open activities,
 * confirming it, and reaching LoginActivity both from the prompt and from a link that is resolved
 * through the manifest.
 */
package com.dradetix.android.app.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradetix.android.R;
import com.dradetix.android.ui.activity.HomeActivity;
import com.dradetix.android.ui.activity.LoginActivity;
import com.dradetix.baseproject.base.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginExpiredDialogTest {

    @Before
    public void reset() {
        // AppManager is a static singleton, so activities left over from other tests are cleared
        // first.
        AppManager.getInstance().appExit();
    }

    @Test
    public void confirmOpensLoginAndFinishesOthers() {
        Activity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Two instances of the same class check that every open activity is finished, not only the
        // current one.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LoginExpiredDialog.showLoginExpired();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The prompt cannot be cancelled, so confirming is the only way to close it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("提示", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("登录已过期，请重新登录！", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Expects LoginActivity to have been started from home, the last activity set up.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing() && home.isFinishing());
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        // With LoginActivity open, a second call shows no new dialog: the latest dialog is still
        // the first one.
        LoginExpiredDialog.showLoginExpired();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginLinkOpensLoginWithBoundViews() {
        Application app = RuntimeEnvironment.getApplication();
        // Only data is set, so the manifest's intent filter alone must map this link to
        // LoginActivity.
        Intent link = new Intent().setData(Uri.parse("xzst://user:80/login"));
        assertEquals(LoginActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity login = Robolectric.buildActivity(LoginActivity.class, link).setup().get();
        assertTrue(login.findViewById(R.id.et_phone) instanceof EditText);
        assertTrue(login.findViewById(R.id.et_pwd) instanceof EditText);
        Button button = login.findViewById(R.id.bt_login);
        assertEquals("登录", button.getText().toString());
        // A non-null listener shows the login button is wired up.
        assertNotNull(shadowOf(button).getOnClickListener());
    }
}
