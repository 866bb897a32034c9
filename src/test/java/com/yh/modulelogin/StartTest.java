/*
 * Checks the application class Robolectric loads. It also checks that, with nothing stored, the
 * login screen starts on its form with the splash hidden.
 */
package com.yh.modulelogin;

import android.view.View;

import com.yh.extra.AppTestCase;
import com.yh.extra.LCApplication;
import com.yh.modulelogin.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {
    @Test
    public void appStartsOnLoginForm() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LCApplication);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_splash).getVisibility());
    }
}
