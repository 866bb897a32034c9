/*
 * Robolectric tests for the message center that is reached from the Mine tab. Each test adds 20
 * older notices for member 1 to the stub server, so the list has more than one page, then opens
 * the screen through MineTab. touch() sends real down and up events through the RecyclerView, so
 * that a quick tap and a long press each reach the list's touch handling. The first test checks a
 * row's fields, paging, marking a notice read and deleting one. The second hands the list to
 * MyListsTest's shared offline-and-failure scroll.
 */
package com.yh.modulemessage;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yh.extra.AppTestCase;
import com.yh.modulemessage.activity.MessageCenterActivity;
import com.yh.modulemine.MineTab;
import com.yh.modulemine.MyListsTest;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MessageCenterTest extends AppTestCase {

    /**
     * View holders exist only for laid-out rows, so a row off screen throws here. That is why the
     * tests scroll back to position 0 before touching a row.
     */
    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sends ACTION_DOWN at the row's centre and then moves the main looper clock forward by
     * pressMillis. ACTION_UP then carries the same down time, so 0 gives a tap and 1000 ms passes
     * the platform's long-press timeout.
     */
    private static void touch(RecyclerView rv, View row, long pressMillis) {
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(pressMillis));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void noticesPageAreMarkedReadOnTapAndDeletedOnLongPress() {
        // Each seeded notice takes the seconds digit i % 10, so i = 13 gives "…08:00:03", and its
        // id is "9" followed by i.
        for (int i = 0; i < 20; i++) {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("sysNoticeId", "9" + i);
            n.put("memberId", "1");
            n.put("noticeName", "旧通知" + i);
            n.put("noticeContent", "内容");
            n.put("createTime", "2025-12-01 08:00:0" + i % 10);
            n.put("readStatus", "1");
            n.put("contentType", "9");
            server.state.list("notices").add(n);
        }
        MineTab.open("13800000001", "123456").findViewById(R.id.rl_message_center).performClick();
        idle();
        MessageCenterActivity screen = MineTab.start(MessageCenterActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv_message_center);
        // The first page shows 21 rows, and scrolling to the end brings the list to 24.
        assertEquals(21, rv.getAdapter().getItemCount());
        View second = row(rv, 2);
        assertEquals("认证审核通知", ((TextView) second.findViewById(R.id.tv_notice_name)).getText().toString());
        assertEquals("2026-01-05", ((TextView) second.findViewById(R.id.tv_create_time)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_read_status).getVisibility());
        assertEquals(R.drawable.info_sys, shadowOf(((ImageView) second.findViewById(R.id.iv_content_type)).getDrawable()).getCreatedFromResId());
        rv.scrollBy(0, 100000);
        idle();
        assertEquals(24, rv.getAdapter().getItemCount());
        rv.scrollToPosition(0);
        idle();

        // A tap on row 2 (notice 301) marks it read on the server, with readStatus "1", and hides
        // the row's unread badge.
        touch(rv, row(rv, 2), 0);
        assertEquals("1", server.state.find("notices", "sysNoticeId", "301").get("readStatus"));
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.tv_read_status).getVisibility());

        // A long press on row 0 opens the delete dialog. Confirming removes notice 303 from the
        // server, shows the success toast and moves the next notice up to row 0.
        touch(rv, row(rv, 0), 1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_sys).performClick();
        idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.state.find("notices", "sysNoticeId", "303"));
        assertEquals("园区停电通知", ((TextView) row(rv, 0).findViewById(R.id.tv_notice_name)).getText().toString());
    }

    @Test
    public void noticesLoadTheNextPageAfterAnOfflineScrollAndFailedPages() {
        // The same 20 older notices as above, minus the content and read fields, so the list again
        // spans more than one page.
        for (int i = 0; i < 20; i++) {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("sysNoticeId", "9" + i);
            n.put("memberId", "1");
            n.put("noticeName", "旧通知" + i);
            n.put("createTime", "2025-12-01 08:00:0" + i % 10);
            n.put("contentType", "9");
            server.state.list("notices").add(n);
        }
        MineTab.open("13800000001", "123456").findViewById(R.id.rl_message_center).performClick();
        idle();
        RecyclerView rv = MineTab.start(MessageCenterActivity.class).findViewById(R.id.rv_message_center);
        // The shared helper drives the list through an offline scroll and failing replies for
        // selectSysNoticeList.json. Every row must still load exactly once, 24 in total.
        MyListsTest.scrollPastOfflineAndFailures(server, rv, "selectSysNoticeList.json");
        assertEquals(24, rv.getAdapter().getItemCount());
    }
}
