/*
 * Drives the phone-number change reached from settings. A number that is already registered is
 * refused with an error on the field, while a free number gets an SMS code from the stub server. A
 * wrong password is then refused by toast, and the right one finishes the screen. The last step
 * logs in through UserApi with the new number to show the server record changed.
 */
package com.yh.modulemine;

import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.yh.extra.AppTestCase;
import com.yh.extra.http.HttpMethod;
import com.yh.modulelogin.api.UserApi;
import com.yh.modulemine.activity.PhoneUpdateActivity;
import com.yh.modulemine.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PhoneUpdateTest extends AppTestCase {

    @Test
    public void newPhoneIsCheckedSentACodeAndThenLogsIn() {
        SettingActivity settings = MineTab.tap(MineTab.open("13800000001", "123456").findViewById(R.id.iv_setting), SettingActivity.class);
        PhoneUpdateActivity screen = MineTab.tap(settings.findViewById(R.id.ll_update_phone), PhoneUpdateActivity.class);
        EditText phone = screen.findViewById(R.id.et_new_mobile);
        TextView send = screen.findViewById(R.id.tv_get_codes);
        phone.setText("13800000002");
        send.performClick();
        idle();
        // 13800000002 is the second seeded member's number, so the code request ends in an error
        // on the phone field.
        assertEquals("这个手机号已经注册过了", phone.getError().toString());
        phone.setText("13900000009");
        send.performClick();
        idle();
        // A disabled send button shows that the code request for the free number went through.
        assertFalse(send.isEnabled());
        // Reads the code the stub server issued for the new number, so the test never needs a
        // fixed code.
        String code = server.state.smsCode("13900000009");
        ((EditText) screen.findViewById(R.id.et_codes)).setText(code);
        ((EditText) screen.findViewById(R.id.et_password)).setText("000000");
        screen.findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_password)).setText("123456");
        screen.findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The login call takes the phone and password Base64-encoded, blocks for the first reply
        // and expects result code "00" for the new number with the unchanged password.
        assertEquals("00", HttpMethod.getInstance(RuntimeEnvironment.getApplication()).create(UserApi.class)
                .loginForMobileEc(Base64.encodeToString("13900000009".getBytes(), Base64.DEFAULT),
                        Base64.encodeToString("123456".getBytes(), Base64.DEFAULT), "24").toBlocking().first().getResultCd());
    }
}
