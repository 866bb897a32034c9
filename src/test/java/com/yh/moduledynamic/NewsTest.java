/*
 * Tests the news module: the paged news list, the screens its rows open, image and HTML detail
 * screens, and the in-app web view with its session cookie and URL routing. The list test taps
 * rows by position and maps each row kind to its target activity and extras, then checks paging
 * and the empty state after editing server.state. A second test hands the paging path to shared
 * helpers for network loss and failed replies. The last test opens each detail screen directly
 * with explicit intents.
 */
package com.yh.moduledynamic;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.extra.AppTestCase;
import com.yh.extra.util.CookieUtil;
import com.yh.moduledynamic.activity.DynamicCheckActivity;
import com.yh.moduledynamic.activity.DynamicTextActivity;
import com.yh.moduledynamic.activity.GardenDynamicActivity;
import com.yh.moduledynamic.activity.WebViewActivity;
import com.yh.moduledynamic.dialog.PhotoDialog;
import com.yh.modulelearning.activity.CourseClassificationActivity;
import com.yh.modulelearning.activity.PlantformCourseActivity;

import java.util.Iterator;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTestCase {

    /**
     * RecyclerView only keeps holders for laid-out rows, so the row is scrolled into view and the
     * looper idled before the holder is looked up and clicked; returns the intent that the click
     * started.
     */
    static Intent tapRow(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void newsListPagesAndOpensEachKindOfNews() {
        login("13800000001", "123456");
        ARouter.getInstance().build("/dynamic/GardenDynamicActivity").navigation();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GardenDynamicActivity news = Robolectric.buildActivity(GardenDynamicActivity.class, open).setup().get();
        idle();
        RecyclerView rv = news.findViewById(R.id.rv_garden_dynamic);
        // The first load gives 21 entries; only row 0 shows the hot badge.
        assertEquals(21, rv.getAdapter().getItemCount());
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("经济城召开企业座谈会", ((TextView) first.findViewById(R.id.tv_dynamic_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_dynamic_hot).getVisibility());
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_dynamic_hot).getVisibility());

        // Rows 0 to 3 open the check, text, web and course screens in turn, with the extras each
        // needs.
        Intent check = tapRow(rv, 0);
        assertEquals(DynamicCheckActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("101", check.getStringExtra("dynamicId"));
        assertEquals(DynamicTextActivity.class.getName(), tapRow(rv, 1).getComponent().getClassName());
        Intent web = tapRow(rv, 2);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.state.base + "/files/news_page.html", web.getStringExtra("url"));
        Intent course = tapRow(rv, 3);
        assertEquals(PlantformCourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1", course.getStringExtra("teachingGatherId"));

        // One scroll loads the rest, bringing the count to 23; a second scroll past the end leaves
        // it at 23.
        rv.scrollBy(0, 100000);
        idle();
        assertEquals(23, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 100000);
        idle();
        assertEquals(23, rv.getAdapter().getItemCount());

        // After every news entry with type "0" is removed, a new list screen must show its no-data
        // view.
        for (Iterator<Map<String, Object>> items = server.state.list("news").iterator(); items.hasNext(); ) {
            if ("0".equals(items.next().get("type"))) {
                items.remove();
            }
        }
        GardenDynamicActivity empty = Robolectric.buildActivity(GardenDynamicActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_fragment_sys_notice_no_data).getVisibility());
    }

    @Test
    public void newsPagingGoesOnAfterNoNetworkAFailedPageAndANullPage() {
        login("13800000001", "123456");
        GardenDynamicActivity news = Robolectric.buildActivity(GardenDynamicActivity.class).setup().get();
        idle();
        RecyclerView rv = news.findViewById(R.id.rv_garden_dynamic);
        pageAfterNoNetworkAndAFailure(rv, "listEcNewsVo.json");
        assertEquals(23, rv.getAdapter().getItemCount());
        server.replies.put("listEcNewsVo.json", StubServer.ok());
        scrollToEndAgain(rv);
        assertEquals(23, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, news.findViewById(R.id.ll_fragment_sys_notice_no_data).getVisibility());
    }

    /**
     * Reads a TextView's text below the given root view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void newsShowsImagesHtmlAndPagesWithTheSession() {
        login("13800000001", "123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DynamicCheckActivity.class).putExtra("dynamicId", "101");
        DynamicCheckActivity check = Robolectric.buildActivity(DynamicCheckActivity.class, open).setup().get();
        idle();
        View root = check.getWindow().getDecorView();
        assertEquals("经济城召开企业座谈会", text(root, R.id.tv_dynamic_title));
        assertEquals("阅读12", text(root, R.id.tv_read_number));
        assertEquals(2, ((RecyclerView) check.findViewById(R.id.rv_dynamic_image)).getAdapter().getItemCount());
        ViewPager pager = check.findViewById(R.id.vp_dynamic_image);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhotoDialog);

        open = new Intent(RuntimeEnvironment.getApplication(), DynamicTextActivity.class).putExtra("dynamicId", "102");
        DynamicTextActivity html = Robolectric.buildActivity(DynamicTextActivity.class, open).setup().get();
        idle();
        WebView page = html.findViewById(R.id.wv_dynamic);
        assertEquals("<p>扶持办法全文</p><p>一、适用范围</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);

        String url = server.state.base + "/files/news_page.html";
        open = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get().findViewById(R.id.wv_dynamic);
        ShadowWebView web = shadowOf(page);
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals(CookieUtil.getJsessionId(), CookieManager.getInstance().getCookie(url));
        // A recommended-courses URL opens course classification, and a compete URL opens the
        // participating screen with its id query value as the id extra.
        web.getWebViewClient().shouldOverrideUrlLoading(page, server.state.base + "/files/recommendedCourses.html");
        assertEquals(CourseClassificationActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        web.getWebViewClient().shouldOverrideUrlLoading(page, server.state.base + "/files/compete.html?id=7");
        Intent compete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.yh.modulemaincity.activity.ParticipatingActivity", compete.getComponent().getClassName());
        assertEquals("7", compete.getStringExtra("id"));
        // Other URLs stay in the web view and become its last loaded URL.
        web.getWebViewClient().shouldOverrideUrlLoading(page, server.state.base + "/files/news_page.html?p=2");
        assertEquals(server.state.base + "/files/news_page.html?p=2", web.getLastLoadedUrl());
    }
}
