/*
 * Tests of the settings screen and of the screens it opens, each reached from the member tab
 * through the settings icon. The first test writes a 2 KB file so the cache label is not 0 B, then
 * clears the cache and logs out. The other tests cover the password change, the dial intent on
 * account cancellation and the QR code image. confirm presses the positive button of the newest
 * MaterialDialog, so it must follow the click that opened that dialog.
 */
package com.yh.modulemine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yh.extra.AppTestCase;
import com.yh.librarycommon.util.PreferencesUtils;
import com.yh.modulelogin.activity.LoginActivity;
import com.yh.modulemine.activity.AccountCancellationActivity;
import com.yh.modulemine.activity.PasswordUpdateActivity;
import com.yh.modulemine.activity.QrCodeActivity;
import com.yh.modulemine.activity.SettingActivity;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    private SettingActivity settings() {
        return MineTab.tap(MineTab.open("13800000001", "123456").findViewById(R.id.iv_setting), SettingActivity.class);
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void settingsShowVersionClearCacheAndLogOut() throws Exception {
        // 2048 bytes in the cache directory keep the cache label above 0 B, whatever else the
        // cache holds.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "old.bin"))) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = settings();
        TextView version = settings.findViewById(R.id.tv_app_version_code);
        // The expectation is built from the installed versionName, so it holds for any build.
        assertEquals("当前版本：" + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, version.getText().toString());
        settings.findViewById(R.id.ll_update_app).performClick();
        idle();
        // The update check must end with the already-latest toast.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        TextView cache = settings.findViewById(R.id.tv_cache_size);
        assertNotEquals("缓存大小：0 B", cache.getText().toString());
        settings.findViewById(R.id.ll_clear_cache).performClick();
        idle();
        confirm();
        // After confirming, the label reads 0 B and the seeded file is gone.
        assertEquals("缓存大小：0 B", cache.getText().toString());
        assertFalse(new File(app.getCacheDir(), "old.bin").exists());

        settings.findViewById(R.id.tv_logout).performClick();
        idle();
        confirm();
        idle();
        // Logout must clear the cached USERINFO and leave every stub session without a member. The
        // test then calls MineTab.start with LoginActivity.
        assertNull(PreferencesUtils.getString(app, "USERINFO"));
        for (java.util.Map<String, Object> session : server.state.sessions.values()) {
            assertNull(session.get("member"));
        }
        MineTab.start(LoginActivity.class);
    }

    @Test
    public void passwordChangeChecksTheOldPassword() {
        PasswordUpdateActivity screen = MineTab.tap(settings().findViewById(R.id.ll_update_password), PasswordUpdateActivity.class);
        ((EditText) screen.findViewById(R.id.et_old_password)).setText("000000");
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("abcdef");
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText("abcdef");
        screen.findViewById(R.id.tv_submit).performClick();
        // No idle() runs between these clicks and the toast checks, so each toast must already be
        // shown when performClick returns.
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_old_password)).setText("123456");
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The stub record for the account must now hold the new password abcdef.
        assertEquals("abcdef", server.state.memberByPhone("13800000001").get("password"));
    }

    @Test
    public void accountCancellationDialsTheServiceAndQrCodeShowsItsImage() {
        AccountCancellationActivity cancel = MineTab.tap(settings().findViewById(R.id.ll_account_cancellation), AccountCancellationActivity.class);
        cancel.findViewById(R.id.tv_phone).performClick();
        idle();
        Intent dial = shadowOf(app).getNextStartedActivity();
        // Account cancellation opens the dialer with ACTION_DIAL and a tel: URI, so it starts no
        // direct call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02100000000", dial.getDataString());
        Activity main = MineTab.open("13800000001", "123456");
        QrCodeActivity qr = MineTab.tap(main.findViewById(R.id.cv_qr_code), QrCodeActivity.class);
        // A non-null drawable shows the QR image was set on its ImageView.
        assertNotNull(((android.widget.ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable());
    }

    /**
     * A local helper, since assertNotEquals is not among the statically imported Assert members
     * here.
     */
    private static void assertNotEquals(String a, String b) {
        assertFalse(a.equals(b));
    }
}
