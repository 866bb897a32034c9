/*
 * Robolectric tests that drive the main-city module end to end from a real login against the stub
 * server that AppTestCase provides. loggedIn() types a seed account into LoginActivity, clicks
 * login and builds MainActivity from the intent that the login screen started. The other helpers
 * find visible text in a view tree, click past the double-click throttle, pick the page a
 * ViewPager is showing and reach the announcement page's refresh listener. The tests cover tab
 * switching and bus events, the home header, banner and tiles, announcement paging with failures
 * and a rebuilt view, replies that arrive after their view is gone, and the detail screens. One
 * test replaces the Rx schedulers and error handler, so the @After hook restores them after every
 * test.
 */
package com.yh.modulemaincity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.squareup.otto.Subscribe;
import com.yh.extra.AppTestCase;
import com.yh.extra.event.HomeEvent;
import com.yh.extra.event.MineSelectedEvent;
import com.yh.extra.util.NoDoubleClickUtils;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.modulelogin.activity.LoginActivity;
import com.yh.modulemaincity.activity.AnnouncementCheckActivity;
import com.yh.modulemaincity.activity.AnnouncementTextActivity;
import com.yh.modulemaincity.activity.MainActivity;
import com.yh.modulemaincity.fragment.AnnouncementFragment;
import com.yh.modulemaincity.fragment.HomeFragment;
import com.yh.modulemine.fragment.MineWrapFragment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainCityTest extends AppTestCase {
    /**
     * Bus events in the order they were delivered; it only fills while mainScreenTabsEventsAndBack
     * has this test registered on the bus. JUnit builds a new instance for each test, so the list
     * starts empty every time.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void home(HomeEvent e) {
        events.add(e);
    }

    /**
     * Records each MineSelectedEvent, so the tab test can check that Mine was posted before Home.
     */
    @Subscribe
    public void mine(MineSelectedEvent e) {
        events.add(e);
    }

    /**
     * Resets the schedulers and RxJava plugins after every test, because
     * repliesThatComeAfterTheirViewIsGoneAreDropped swaps them out and registers an error handler.
     * RxJava 1 refuses a second handler registration until reset, and a leftover scheduler would
     * change how later tests deliver replies.
     */
    @After
    public void restoreMainThread() {
        AndroidSchedulers.reset();
        RxJavaPlugins.getInstance().reset();
    }

    /**
     * Pops the oldest intent that Robolectric recorded as started, or null when none is pending.
     * Each call consumes one intent, so every navigation a test checks must be read exactly once.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The greedy ".*\\." strips everything up to the last dot, so ".activity.MainActivity" becomes
     * "MainActivity".
     */
    private static String target(Intent i) {
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /**
     * Grants the camera and storage permissions before either activity is built. It then logs in
     * through the real form with the seed phone and password, and idles so that the login reply is
     * handled.
     */
    private static MainActivity loggedIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(com.yh.modulelogin.R.id.et_login_username)).setText("13800000001");
        ((EditText) login.findViewById(com.yh.modulelogin.R.id.et_login_password)).setText("123456");
        login.findViewById(com.yh.modulelogin.R.id.tv_login).performClick();
        idle();
        Intent main = next();
        // MainActivity is built from the very intent the login screen started, so whatever extras
        // login put on it reach the main screen.
        assertEquals("MainActivity", target(main));
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly. A match
     * returns isShown(), which also needs every ancestor to be visible. A hidden match returns
     * false, so the loop goes on and a later visible match still counts.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.isShown();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Searches only the activity's own window from its decor view, so text in toasts or dialogs is
     * not found here.
     */
    private static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /**
     * NoDoubleClickUtils keeps the last click time in a static field, so clicks in quick
     * succession would otherwise be ignored. The field is set to half of Long.MIN_VALUE rather
     * than the minimum itself, so a current time minus it, about now + 4.6e18, still fits in a
     * long instead of wrapping negative. The click then runs and the looper is idled so its result
     * is handled.
     */
    private static void tap(View v) throws Exception {
        Field f = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.set(null, Long.MIN_VALUE / 2);
        v.performClick();
        idle();
    }

    /**
     * Jumps to the page without animation and idles so the layout settles. ViewPager children are
     * not kept in page order, so the displayed page is found as the child whose left edge equals
     * the pager's scroll offset. If none lines up, the test fails with the requested index.
     */
    private static View current(ViewPager pager, int item) {
        pager.setCurrentItem(item, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + item);
    }

    /**
     * SwipeRefreshLayout keeps its listener in the private field mListener and has no getter.
     * Reading it by reflection lets a test fire the announcement page's refresh directly, without
     * faking a pull gesture.
     */
    private static SwipeRefreshLayout.OnRefreshListener refresher(MainActivity main) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.srl_announcement));
    }

    /**
     * Scrolls up 100 px and then far down. When the list already sits at the bottom, a downward
     * scrollBy moves nothing and reports no scroll, so the up step makes sure every call reaches
     * the end again. The idle lets any page load that this triggers finish.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        idle();
    }

    @Test
    public void mainScreenTabsEventsAndBack() {
        MainActivity main = loggedIn();
        ViewPager pager = main.findViewById(R.id.vp_main);
        // Three pages, with the Mine wrapper at index 2, and the pager opens on index 1, the home
        // page.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2) instanceof MineWrapFragment);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_home).isSelected());
        // The test is registered only around the Mine and Home taps, so events ends up holding
        // exactly those two posts, in that order.
        EventBusManager.getInstance().register(this);
        main.findViewById(R.id.rl_announcement).performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_announcement).isSelected());
        assertFalse(main.findViewById(R.id.tv_home).isSelected());
        main.findViewById(R.id.rl_mine).performClick();
        idle();
        main.findViewById(R.id.rl_home).performClick();
        idle();
        EventBusManager.getInstance().unregister(this);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_home).isSelected());
        assertFalse(main.findViewById(R.id.tv_mine).isSelected());
        assertTrue(events.get(0) instanceof MineSelectedEvent);
        assertTrue(events.get(1) instanceof HomeEvent);

        // The first back press only shows the in-screen prompt to press again and starts nothing.
        // The second press starts a HOME-category intent, which leaves for the launcher.
        main.onBackPressed();
        idle();
        assertTrue(shows(main, "再按一次退出应用"));
        assertEquals(null, next());
        main.onBackPressed();
        assertTrue(next().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void homeShowsDateWeatherBannerAndOpensItsScreens() throws Exception {
        MainActivity main = loggedIn();
        Date now = new Date();
        // Both sides format the same Date with the default locale, so the header must use this
        // exact weekday-and-day pattern.
        assertEquals(new SimpleDateFormat("EEEE（MM月dd日）").format(now), ((TextView) main.findViewById(R.id.tv_week_data)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.tv_lunar_calendar)).getText().length() > 0);
        TextView temperature = main.findViewById(R.id.tv_temperature);
        // The weather arrives asynchronously, so the test sleeps in real time and idles, up to 100
        // × 50 ms (about 5 s), until the temperature text is non-empty.
        for (int i = 0; i < 100 && temperature.getText().length() == 0; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("21℃", temperature.getText().toString());
        assertEquals("多云", ((TextView) main.findViewById(R.id.tv_weather)).getText().toString());

        // The banner's first child is its ViewPager, which holds the five slides.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(5, banner.getAdapter().getCount());
        assertTrue(shows(main, "公告1"));
        // The three arrays line up by index: tapping slide i must open screens[i] with keys[i] set
        // to values[i]. For example, slide 2 opens WebViewActivity with url = base +
        // "/files/privacyPolicy.html".
        String[] screens = {"AnnouncementCheckActivity", "AnnouncementTextActivity", "WebViewActivity", "PlantformCourseActivity", "TeachFileActivity"};
        String[] keys = {"announcementId", "announcementId", "url", "teachingGatherId", "teachingRefId"};
        String[] values = {"n1", "n2", server.state.base + "/files/privacyPolicy.html", "1", "1"};
        for (int i = 0; i < 5; i++) {
            tap(current(banner, i));
            Intent opened = next();
            assertEquals(screens[i], target(opened));
            assertEquals(values[i], opened.getStringExtra(keys[i]));
        }

        tap(main.findViewById(R.id.iv_industry_entertainment));
        Intent tips = next();
        assertEquals("BusinessTipsActivity", target(tips));
        assertEquals(server.state.base + "/files/businessTips.html", tips.getStringExtra("businessTipsUrl"));
        // tiles[i] must open tileScreens[i]; the industry tile checked above is the only one whose
        // extra is also checked.
        int[] tiles = {R.id.iv_business_tips, R.id.iv_learning, R.id.iv_garden_dynamic, R.id.iv_resources_shared};
        String[] tileScreens = {"ShoppingMallActivity", "CourseClassificationActivity", "GardenDynamicActivity", "ResourcesSharedActivity"};
        for (int i = 0; i < tiles.length; i++) {
            tap(main.findViewById(tiles[i]));
            assertEquals(tileScreens[i], target(next()));
        }

        // Once the server has forgotten every session, the next tap on the home tab must end on
        // the login screen.
        server.state.sessions.clear();
        tap(main.findViewById(R.id.rl_home));
        assertEquals("LoginActivity", target(next()));
    }

    @Test
    public void announcementsPageRefreshAndOpen() throws Exception {
        MainActivity main = loggedIn();
        tap(main.findViewById(R.id.rl_announcement));
        RecyclerView list = main.findViewById(R.id.rv_announcement);
        // The first page holds 20 announcements plus one footer row.
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        idle();
        // Scrolling to the end loads the remaining 3, giving 23 rows plus the footer. One more
        // scroll turns the footer into the no-more-data text.
        assertEquals(23 + 1, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        idle();
        assertTrue(shows(main, "没有更多数据了"));

        SwipeRefreshLayout.OnRefreshListener refresh = refresher(main);
        // A refresh drops back to the first page only, 20 + 1 rows.
        refresh.onRefresh();
        idle();
        assertEquals(20 + 1, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        idle();
        // Row 0 (n1) opens the image-style detail screen with its id, and row 1 opens the
        // HTML-text screen. View holders exist only for laid-out rows, hence the scroll to the top
        // first.
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = next();
        assertEquals("AnnouncementCheckActivity", target(detail));
        assertEquals("n1", detail.getStringExtra("announcementId"));
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("AnnouncementTextActivity", target(next()));

        // With no news left on the server, a refresh must show the empty-state view.
        server.state.list("news").clear();
        refresh.onRefresh();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_fragment_sys_notice_no_data).getVisibility());
    }

    @Test
    public void announcementPagesSurviveFailuresAndANewView() throws Exception {
        MainActivity main = loggedIn();
        tap(main.findViewById(R.id.rl_announcement));
        RecyclerView list = main.findViewById(R.id.rv_announcement);
        // Counts the rows inserted after this point. Ending at 3 means only page 2's three rows
        // were ever added, so no page was appended twice.
        final int[] inserted = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        // Offline, then a server error: neither stops paging nor skips page 2.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live NetworkInfo is kept so that the connection can be restored after the offline
        // scroll.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        network.setActiveNetworkInfo(null);
        scrollToEnd(list);
        assertEquals("哎呀！网络出了点问题", ShadowToast.getTextOfLatestToast());
        network.setActiveNetworkInfo(online);
        // Replies for listEcNewsVo.json now come back as a failure, so the scrolls below meet a
        // server error after the offline attempt.
        server.replies.put("listEcNewsVo.json", new RuntimeException("down"));
        scrollToEnd(list);
        scrollToEnd(list);
        assertEquals(23 + 1, list.getAdapter().getItemCount());
        assertEquals(3, inserted[0]);
        // A page without a list, and a refresh that fails, keep what is loaded, and no page comes twice.
        server.replies.put("listEcNewsVo.json", StubServer.ok());
        scrollToEnd(list);
        assertEquals(23 + 1, list.getAdapter().getItemCount());
        server.replies.put("listEcNewsVo.json", new RuntimeException("down"));
        refresher(main).onRefresh();
        idle();
        scrollToEnd(list);
        assertEquals(23 + 1, list.getAdapter().getItemCount());
        // A new view of the page shows every page loaded.
        FragmentManager fragments = main.getSupportFragmentManager();
        for (Fragment page : fragments.getFragments()) {
            if (page instanceof AnnouncementFragment) {
                fragments.beginTransaction().detach(page).commitNow();
                fragments.beginTransaction().attach(page).commitNow();
                assertEquals(23 + 1, ((RecyclerView) page.getView().findViewById(R.id.rv_announcement)).getAdapter().getItemCount());
            }
        }
    }

    @Test
    public void repliesThatComeAfterTheirViewIsGoneAreDropped() throws Exception {
        // The latch goes into server.holds under "data" before login, and it is only released once
        // both new fragments are detached, so whatever the server holds on it comes back after
        // those views are gone.
        CountDownLatch weather = new CountDownLatch(1);
        server.holds.put("data", weather);
        MainActivity main = loggedIn();
        // Replies come back through the main looper, as on a device, and no error may reach Rx.
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        // Collects every error RxJava passes to its plugin handler; the test requires this list to
        // stay empty.
        final List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                errors.add(e);
            }
        });
        FragmentManager fragments = main.getSupportFragmentManager();
        // Each fresh fragment is added to the content root and detached straight away, so its
        // requests are still in flight while it has no view.
        for (Fragment page : new Fragment[]{new HomeFragment(), new AnnouncementFragment()}) {
            fragments.beginTransaction().add(android.R.id.content, page).commitNow();
            fragments.beginTransaction().detach(page).commitNow();
        }
        weather.countDown();
        // About 2 s of real time, 40 × 50 ms, with idling so that the released and queued replies
        // are delivered on the main looper.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(new ArrayList<Throwable>(), errors);
    }

    @Test
    public void aWeatherReplyWithoutConditionsLeavesTheHomeScreen() throws Exception {
        // With the weather list emptied, the reply carries no conditions, and after about 2 s of
        // idling the temperature text must still be empty.
        server.state.list("weather").clear();
        MainActivity main = loggedIn();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("", ((TextView) main.findViewById(R.id.tv_temperature)).getText().toString());
    }

    @Test
    public void announcementDetailsShowTheirContent() throws Exception {
        loggedIn();
        // The server's own row for n1; its readTimes and sendTime are compared with what the
        // screen shows.
        Map<String, Object> n1 = server.state.find("news", "id", "n1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnnouncementCheckActivity.class).putExtra("announcementId", "n1");
        AnnouncementCheckActivity check = Robolectric.buildActivity(AnnouncementCheckActivity.class, intent).setup().get();
        // After the screen is opened, the server's read count for n1 is 4, and the screen shows
        // that same count.
        assertEquals(4L, n1.get("readTimes"));
        assertEquals("公告1", ((TextView) check.findViewById(R.id.tv_dynamic_title)).getText().toString());
        assertEquals("园区管委会", ((TextView) check.findViewById(R.id.tv_dynamic_issuer)).getText().toString());
        // sendTime is stored as a millisecond string, and the screen must show it as yyyy-MM-dd in
        // the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong((String) n1.get("sendTime")))),
                ((TextView) check.findViewById(R.id.tv_dynamic_time)).getText().toString());
        assertEquals("阅读4", ((TextView) check.findViewById(R.id.tv_read_number)).getText().toString());
        assertEquals("公告1的正文", ((TextView) check.findViewById(R.id.tv_content)).getText().toString());
        ViewPager pager = check.findViewById(R.id.vp_dynamic_image);
        RecyclerView thumbs = check.findViewById(R.id.rv_dynamic_image);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, thumbs.getAdapter().getItemCount());
        // Tapping thumbnail 1 moves the large pager to image 1. Tapping that page opens a dialog
        // with a PhotoView, and a tap on the photo at its centre must close the dialog.
        tap(thumbs.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(1, pager.getCurrentItem());
        tap(current(pager, 1));
        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(photo.isShowing());
        uk.co.senab.photoview.PhotoView pv = photo.findViewById(R.id.pv);
        pv.getOnPhotoTapListener().onPhotoTap(pv, 0.5f, 0.5f);
        assertFalse(photo.isShowing());

        intent = new Intent(RuntimeEnvironment.getApplication(), AnnouncementTextActivity.class).putExtra("announcementId", "n2");
        AnnouncementTextActivity text = Robolectric.buildActivity(AnnouncementTextActivity.class, intent).setup().get();
        // The HTML-text screen hands the body to loadDataWithBaseURL instead of loading a URL, so
        // the test reads the data of the last such call.
        assertEquals("<p>公告2的正文</p>", shadowOf((WebView) text.findViewById(R.id.wv_dynamic)).getLastLoadDataWithBaseURL().data);
    }
}
