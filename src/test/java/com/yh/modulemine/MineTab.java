/*
 * Static helpers that other module tests use to reach screens under the Mine tab. open() logs in
 * through AppTestCase, grants the camera and storage permissions, builds MainActivity with its
 * default intent and clicks the Mine tab. tap() and start() turn the next recorded started intent
 * into a live activity, after checking that it names the expected class. start() consumes one
 * recorded intent, so it must follow exactly the click that started the screen.
 */
package com.yh.modulemine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.yh.extra.AppTestCase;
import com.yh.modulemaincity.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Logs a seed member in and shows the main screen's Mine tab, as a user reaches it. */
public class MineTab {
    public static Activity open(String phone, String password) {
        Application app = RuntimeEnvironment.getApplication();
        // Logs in first, so that the MainActivity built below already finds a session.
        AppTestCase.login(phone, password);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_mine).performClick();
        // Idles so the Mine tab's switch and any work it posts finish before the caller looks up
        // views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps a view and starts the screen it opens. */
    public static <T extends Activity> T tap(android.view.View view, Class<T> type) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return start(type);
    }

    /**
     * Fails if the next started intent targets another class. Otherwise it builds and sets up the
     * activity from that same intent, so the extras set by the tapped screen reach it.
     */
    public static <T extends Activity> T start(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }
}
