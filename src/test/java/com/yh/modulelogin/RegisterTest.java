/*
 * Robolectric tests of registering. They cover getting an SMS code behind the picture captcha,
 * creating the member, the refusal for a taken number, the code cooldown that resumes on a new
 * screen, and the agreement pages. The static helpers next, captcha, type and tap are
 * package-visible and are also used by ForgetPasswordTest. tap() clicks and then calls idle().
 */
package com.yh.modulelogin;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yh.extra.AppTestCase;
import com.yh.librarycommon.util.TimeUtil;
import com.yh.librarycommon.util.PreferencesUtils;
import com.yh.modulelogin.activity.LoginActivity;
import com.yh.modulelogin.activity.PrivacyStatementActivity;
import com.yh.modulelogin.activity.RegisterActivity;
import com.yh.modulelogin.activity.UserAgreementActivity;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestCase {

    /**
     * Takes the next started intent and fails the test unless it names the given class. It then
     * builds and sets up that activity with the intent.
     */
    static <T extends android.app.Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns the captcha of the first server session that has one, or null. If several sessions
     * have one, the map's iteration order decides which is returned.
     */
    static String captcha(stubserver.StubServer server) {
        for (Map<String, Object> session : server.state.sessions.values()) {
            if (session.get("captcha") != null) {
                return (String) session.get("captcha");
            }
        }
        return null;
    }

    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void tap(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Enters registration as a user does, through the login screen's register link.
     */
    private RegisterActivity open() {
        tap(Robolectric.setupActivity(LoginActivity.class), R.id.tv_register);
        return next(RegisterActivity.class);
    }

    @Test
    public void registerWithSmsCodeAddsTheMember() {
        RegisterActivity activity = open();
        // The picture captcha image is loaded as soon as the screen opens.
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_picture_codes)).getDrawable());
        type(activity, R.id.et_register_mobile, "13900000009");
        type(activity, R.id.et_picture_codes, captcha(server));
        tap(activity, R.id.tv_register_get_codes);
        // Asking for a code disables the button for the cooldown.
        assertFalse(activity.findViewById(R.id.tv_register_get_codes).isEnabled());
        type(activity, R.id.et_register_codes, server.state.smsCode("13900000009"));
        type(activity, R.id.et_register_password, "abcdef");
        type(activity, R.id.et_register_repassword, "abcdef");
        type(activity, R.id.et_register_username, "王五");
        ((android.widget.CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        // Registering with the agreement ticked stores the member with name and password. It then
        // starts certification with the phone as username.
        tap(activity, R.id.tv_register);
        Map<String, Object> member = server.state.memberByPhone("13900000009");
        assertEquals("王五", member.get("memberName"));
        assertEquals("abcdef", member.get("password"));
        Intent certification = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.yh.modulecertification.activity.CertificationActivity", certification.getComponent().getClassName());
        assertEquals("13900000009", certification.getStringExtra("username"));
    }

    @Test
    public void registeredNumberGetsNoCode() {
        RegisterActivity activity = open();
        // 13800000001 is already a member, so the mobile field shows the error and no SMS code is
        // created.
        type(activity, R.id.et_register_mobile, "13800000001");
        type(activity, R.id.et_picture_codes, captcha(server));
        tap(activity, R.id.tv_register_get_codes);
        assertEquals("这个手机号已经注册过了", ((EditText) activity.findViewById(R.id.et_register_mobile)).getError().toString());
        assertTrue(server.state.smsCodes.isEmpty());
    }

    @Test
    public void resumedCooldownStopsWithTheScreen() {
        // A stored registerEndTime 5000 ms ahead makes a new screen start with the code button
        // disabled, so the countdown is resumed.
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), "registerEndTime", TimeUtil.getCurrentTimeInLong() + 5000);
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        TextView getCodes = controller.get().findViewById(R.id.tv_register_get_codes);
        assertFalse(getCodes.isEnabled());
        controller.pause().stop().destroy();
        // The main looper is run 10 s ahead, past the 5 s end. The destroyed screen's button must
        // still be disabled, showing that the countdown did not go on after destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(getCodes.isEnabled());
    }

    @Test
    public void agreementAndPrivacyStatementShowTheirText() {
        RegisterActivity activity = open();
        tap(activity, R.id.tv_user_agreement);
        // Each link opens its own page, whose text starts with its title.
        assertTrue(((TextView) next(UserAgreementActivity.class).findViewById(R.id.tv_agreement)).getText().toString().startsWith("用户协议"));
        tap(activity, R.id.tv_privacy_statement);
        assertTrue(((TextView) next(PrivacyStatementActivity.class).findViewById(R.id.tv_agreement)).getText().toString().startsWith("隐私政策"));
    }
}
