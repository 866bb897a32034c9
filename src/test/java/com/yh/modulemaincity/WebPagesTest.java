/*
 * Robolectric tests for the web-backed screens. A screen loads the URL given in its extra, and
 * WebViewActivity also puts the session's JSESSIONID cookie for the page. follow() imitates a
 * tapped link by calling the WebViewClient with a made-up request and then reads the next started
 * activity. The main test walks link patterns that open native screens with query parameters
 * copied into extras, shows that a changed server status reroutes the same link, and shows that a
 * URL with no match loads in the same WebView.
 */
package com.yh.modulemaincity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yh.extra.AppTestCase;
import com.yh.modulecertification.activity.CertificationContentActivity;
import com.yh.modulelearning.activity.CourseClassificationActivity;
import com.yh.modulelearning.activity.PlantformCourseActivity;
import com.yh.modulemaincity.activity.AuthenticationActivity;
import com.yh.modulemaincity.activity.BusinessTipsActivity;
import com.yh.modulemaincity.activity.MyWorkActivity;
import com.yh.modulemaincity.activity.ParticipatingActivity;
import com.yh.modulemaincity.activity.PreviewWorkActivity;
import com.yh.modulemaincity.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends AppTestCase {

    // The WebView asks its client with a request, as it does for a tapped link.
    private static Intent follow(WebView view, final String url) {
        // Asserts that shouldOverrideUrlLoading returns true for every URL tried, even one no
        // screen matches. The client therefore handles all links itself, and then returns the next
        // started intent, or null when nothing started.
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The request is a main-frame GET made with a gesture, is not a redirect and has no
        // headers, just as a plain link tap would look.
        assertTrue(client.shouldOverrideUrlLoading(view, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        }));
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pagesLoadAndLinksOpenScreens() {
        // The WebView screens read the session made by this login, which is needed for the cookie
        // check below.
        login("13800000001", "123456");
        String base = server.state.base;
        BusinessTipsActivity tips = Robolectric.buildActivity(BusinessTipsActivity.class,
                new Intent().putExtra("businessTipsUrl", base + "/tips.html")).setup().get();
        assertEquals(base + "/tips.html", shadowOf((WebView) tips.findViewById(R.id.wv_business_tips)).getLastLoadedUrl());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", base + "/contest.html")).setup().get();
        WebView view = page.findViewById(R.id.wv_announcement);
        assertEquals(base + "/contest.html", shadowOf(view).getLastLoadedUrl());
        // The page's URL must carry a JSESSIONID cookie, so the page request goes out inside the
        // logged-in session.
        assertTrue(CookieManager.getInstance().getCookie(base + "/contest.html").contains("JSESSIONID="));

        // The competeId query value becomes the "id" extra of ParticipatingActivity.
        Intent next = follow(view, base + "/compete.html?competeId=1");
        assertEquals(ParticipatingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
        // Once member 1's unit request has status "2", the same compete link opens
        // AuthenticationActivity instead. Its button then leads to CertificationContentActivity
        // with state "authentication".
        server.state.find("unitRequests", "memberId", "1").put("status", "2");
        next = follow(view, base + "/compete.html?competeId=1");
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, next).setup().get();
        auth.findViewById(R.id.tv_authentication).performClick();
        idle();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CertificationContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("authentication", next.getStringExtra("state"));

        next = follow(view, base + "/myWork.html?activityWorkId=4");
        assertEquals(MyWorkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("activityWorkId"));
        // Both query values pass through as strings. "selection" is read with a default of true,
        // so false proves the screen set it to false on purpose.
        next = follow(view, base + "/selectMyWork.html?result=0&activityWorkId=2");
        assertEquals(PreviewWorkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("result"));
        assertEquals("2", next.getStringExtra("activityWorkId"));
        assertFalse(next.getBooleanExtra("selection", true));
        // Only the extras are checked for this link: both ids are copied from the query.
        next = follow(view, base + "/activityPersonWork.html?activityWorkId=2&activityId=1");
        assertEquals("2", next.getStringExtra("activityWorkId"));
        assertEquals("1", next.getStringExtra("activityId"));
        assertEquals(CourseClassificationActivity.class.getName(),
                follow(view, base + "/recommendedCourses.html").getComponent().getClassName());
        next = follow(view, base + "/course.html?teachingGatherId=9");
        assertEquals(PlantformCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("teachingGatherId"));
        // A URL that no pattern matches starts nothing and is loaded into the same WebView.
        follow(view, base + "/other.html");
        assertEquals(base + "/other.html", shadowOf(view).getLastLoadedUrl());
    }
}
