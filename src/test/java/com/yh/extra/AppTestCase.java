package com.yh.extra;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;

import butterknife.internal.DebouncingOnClickListener;

import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.NoDoubleClickUtils;
import com.yh.modulelogin.api.UserApi;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh stub server, with requests completing before the test reads the screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // ARouter is initialised once per JVM and keeps the first test's Application: hand it this one.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // Taps are debounced in static fields; the last tap of the previous test must not count.
        Field lastClick = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, Long.MIN_VALUE / 2);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // FileProvider keeps the first test's temporary folders as its roots, in a static cache.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = startOnAppPort();
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
    }

    /** The app's base URL names one port; another checkout's tests may hold it for a while. */
    private static StubServer startOnAppPort() throws InterruptedException {
        for (int i = 0; ; i++) {
            try {
                return StubServer.start(18080);
            } catch (RuntimeException e) {
                if (i == 600) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    @After
    public void stopServer() {
        server.stop();
        RxJavaHooks.reset();
    }

    /** Logs a member in through the app's own login call, so the session cookie is the app's. */
    public static void login(String phone, String password) {
        HttpMethod.getInstance(RuntimeEnvironment.getApplication()).create(UserApi.class)
                .loginForMobileEc(Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP),
                        Base64.encodeToString(password.getBytes(), Base64.NO_WRAP), "24")
                .toBlocking().first();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the device's network away, or gives it back, as NetWorkUtils sees it. */
    private static void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Scrolls a list back a little, then down to its end, as a user does to make it page again. */
    protected static void scrollToEndAgain(RecyclerView rv) {
        rv.scrollBy(0, -300);
        rv.scrollBy(0, 100000);
        idle();
    }

    /** Pages a list at its end with no network, then with its list call failing, then as usual. */
    protected void pageAfterNoNetworkAndAFailure(RecyclerView rv, String call) {
        network(false);
        rv.scrollBy(0, 100000);
        idle();
        network(true);
        server.replies.put(call, new RuntimeException("down"));
        scrollToEndAgain(rv);
        scrollToEndAgain(rv);
    }
}
