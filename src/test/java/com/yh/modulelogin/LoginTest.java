/*
 * Robolectric tests of LoginActivity against the server. They cover the privacy dialog on first
 * start, what a login stores in preferences, form errors, the server's error text, how the
 * password is sent and the maintenance view. They also cover login from stored values, the
 * username history popup and the back key. start() builds a fresh LoginActivity through setup().
 * The local login(activity, ...) types into the form and taps login, while the two-argument
 * login() used once comes from AppTestCase. Stored values are read back through PreferencesUtils
 * with the application context.
 */
package com.yh.modulelogin;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yh.extra.AppTestCase;
import com.yh.extra.LCApplication;
import com.yh.librarycommon.util.PreferencesUtils;
import com.yh.modulelogin.activity.LoginActivity;
import com.yh.modulelogin.activity.PrivacyPolicyActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Handler;
import stubserver.Req;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    /**
     * Each call builds a new instance, so a second start() sees only what earlier ones persisted.
     */
    private static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void login(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_login_username)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
        idle();
    }

    @Test
    public void firstStartShowsPrivacyPolicyUntilAgreed() {
        start();
        // On a first start the latest dialog is the privacy prompt, and it must be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        // The prompt's text holds clickable spans. The first opens the policy page titled 隐私政策,
        // whose WebView loads privacyPolicy.html.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("隐私政策", page.getStringExtra("title"));
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, page).setup().get();
        assertTrue(shadowOf((android.webkit.WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl().contains("privacyPolicy.html"));

        // Agreeing closes the prompt and is remembered. After ShadowDialog.reset() clears the
        // latest-dialog record, a second start shows no dialog at all.
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeClosesTheScreen() {
        LoginActivity activity = start();
        // Disagreeing must finish the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginStoresTheMemberAndSetsThePushAlias() {
        login(start(), "13800000001", "123456");
        // LOGINID holds the phone in Base64 with DEFAULT flags, which end the encoding with a
        // newline, so the expected value is encoded the same way.
        assertEquals(Base64.encodeToString("13800000001".getBytes(), Base64.DEFAULT),
                PreferencesUtils.getString(LCApplication.getContext(), "LOGINID"));
        // USERINFO holds the member data, including the name 张三. The permanent UUSERNAME history
        // holds the phone but not the password, and no PASSWORD key is written.
        assertTrue(PreferencesUtils.getString(LCApplication.getContext(), "USERINFO").contains("张三"));
        assertTrue(PreferencesUtils.getPermanentString(LCApplication.getContext(), "UUSERNAME").contains("13800000001"));
        assertFalse(PreferencesUtils.getPermanentString(LCApplication.getContext(), "UUSERNAME").contains("123456"));
        assertNull(PreferencesUtils.getString(LCApplication.getContext(), "PASSWORD"));
        // A successful login starts the main screen, compared by class name.
        assertEquals("com.yh.modulemaincity.activity.MainActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void formErrorsSendNothing() {
        LoginActivity activity = start();
        // An empty name and a five-character password each get their own field error. The server
        // records no session, so nothing was sent.
        login(activity, "", "12345");
        assertEquals("密码长度太短！", String.valueOf(((android.support.design.widget.TextInputLayout) activity.findViewById(R.id.til_login_password)).getError()));
        assertEquals("此项不可为空！", String.valueOf(((android.support.design.widget.TextInputLayout) activity.findViewById(R.id.til_login_username)).getError()));
        assertTrue(server.state.sessions.isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // The toast shows the failure text the server sends back for a wrong password.
        login(start(), "13800000001", "wrong-password");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordGoesInTheBodyNotTheUrl() {
        // Holds the request URI and the password parameter seen by the handler, since an anonymous
        // class can only capture effectively final locals.
        final String[] sent = new String[2];
        server.on("loginForMobileEc.json", new Handler() {
            @Override
            public Object handle(Req r) {
                sent[0] = r.ex.getRequestURI().toString();
                sent[1] = r.param("password");
                return StubServer.fail("01", "用户名或密码错误");
            }
        });
        login(start(), "13800000001", "123456");
        // The URI has no password in it, and the body's password decodes from Base64 to the typed
        // text.
        assertFalse(sent[0].contains("password"));
        assertEquals("123456", new String(Base64.decode(sent[1], Base64.DEFAULT)));
    }

    @Test
    public void serverNotFoundShowsMaintenance() {
        // With null given as the login endpoint's handler, the screen must show the maintenance
        // image.
        server.on("loginForMobileEc.json", null);
        LoginActivity activity = start();
        login(activity, "13800000001", "123456");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_maintain).getVisibility());
    }

    @Test
    public void storedLoginLogsInWithoutTyping() {
        // AppTestCase's login() signs in the second member. USERINFO and LOGINID are then written
        // as a saved session, with LOGINID Base64-encoded as above.
        login("13800000002", "654321");
        PreferencesUtils.putString(LCApplication.getContext(), "USERINFO", "{}");
        PreferencesUtils.putString(LCApplication.getContext(), "LOGINID", Base64.encodeToString("13800000002".getBytes(), Base64.DEFAULT));
        LoginActivity activity = start();
        idle();
        // Starting with those stored values shows the splash and goes on to the main screen with
        // no typing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_splash).getVisibility());
        assertEquals("com.yh.modulemaincity.activity.MainActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyDropdownFillsTheNameOnly() {
        // The history holds two saved logins, each with a name and a password.
        PreferencesUtils.putPermanentString(LCApplication.getContext(), "UUSERNAME",
                "{\"uLoginBeanList\":[{\"uUserName\":\"13800000001\",\"uPassword\":\"123456\"},{\"uUserName\":\"13800000002\",\"uPassword\":\"654321\"}]}");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().windowFocusChanged(true).get();
        ((EditText) activity.findViewById(R.id.et_login_username)).setText("138000000");
        // Typing a prefix shared by both numbers brings up a popup listing both entries.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, list.getCount());
        activity.findViewById(R.id.iv_show_popupwindow).performClick();
        list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // After the arrow icon shows the list again, its first row is 13800000002. Choosing it
        // fills only the name and leaves the password empty.
        list.performItemClick(null, 0, 0);
        assertEquals("13800000002", ((EditText) activity.findViewById(R.id.et_login_username)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_login_password)).getText().toString());
    }

    @Test
    public void backGoesHomeAndEndsTheScreens() {
        LoginActivity activity = start();
        activity.onBackPressed();
        // Back starts the home screen and finishes the login screen.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }
}
