/*
 * Robolectric test of resetting a password from the login screen, reusing RegisterTest's static
 * helpers. The picture code and the SMS code are read from the server's state and typed into the
 * form. The test then checks the member's stored password and that the closing dialog ends the
 * screen.
 */
package com.yh.modulelogin;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yh.extra.AppTestCase;
import com.yh.modulelogin.activity.ForgetPasswordActivity;
import com.yh.modulelogin.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.yh.modulelogin.RegisterTest.captcha;
import static com.yh.modulelogin.RegisterTest.next;
import static com.yh.modulelogin.RegisterTest.tap;
import static com.yh.modulelogin.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ForgetPasswordTest extends AppTestCase {
    @Test
    public void resetWithSmsCodeChangesThePassword() {
        tap(Robolectric.setupActivity(LoginActivity.class), R.id.tv_forget_password);
        ForgetPasswordActivity activity = next(ForgetPasswordActivity.class);
        type(activity, R.id.et_photo, "13800000002");
        // captcha() takes the picture code from the server's session state. smsCode() then gives
        // the code sent to this phone after the get-codes tap.
        type(activity, R.id.et_picture_codes, captcha(server));
        tap(activity, R.id.tv_get_codes);
        type(activity, R.id.et_codes, server.state.smsCode("13800000002"));
        type(activity, R.id.et_password, "newpass");
        type(activity, R.id.et_confirm_password, "newpass");
        tap(activity, R.id.tv_submit);
        // The new password must be stored on the member found by phone before the success dialog
        // is answered.
        assertEquals("newpass", server.state.memberByPhone("13800000002").get("password"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Tapping the success dialog's positive button must finish the screen.
        assertTrue(activity.isFinishing());
    }
}
