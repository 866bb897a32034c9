/*
 * Robolectric tests of the member's comment list and post list. Rows are seeded into the stub
 * server through add, and the screens are opened from the member tab. Swipes, dialog clicks,
 * end-of-list paging and pull-to-refresh are all driven by hand. Results are checked both on
 * adapter counts and on the stub state, so a delete must reach the server as well as drop the row.
 * refresh and scrollPastOfflineAndFailures are static and package-visible, and
 * PersonalInformationTest calls refresh from here.
 */
package com.yh.modulemine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.extra.AppTestCase;
import com.yh.modulemine.activity.MyCommentActivity;
import com.yh.modulemine.activity.MyReleaseActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyListsTest extends AppTestCase {

    /**
     * Builds one seeded row. idKey gets id, memberId is fixed at "1" and status at "2", and then
     * kv is read as key, value pairs that may override those defaults. kv must have an even length
     * or kv[i + 1] throws ArrayIndexOutOfBoundsException, and every key must be a String. A
     * LinkedHashMap keeps the keys in insertion order.
     */
    private void add(String list, String idKey, String id, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(idKey, id);
        m.put("memberId", "1");
        m.put("status", "2");
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        server.state.list(list).add(m);
    }

    /**
     * Fakes a leftward drag. The finger goes down 10 px inside the right edge, makes five moves 60
     * px and 20 ms apart, and lifts at w - 310, covering 300 px in 120 ms. For a 1080 px row the x
     * values run 1070, 1010, … 770 and the finger lifts at 770. The looper then idles for one
     * second of virtual time so any settle animation ends before the check.
     */
    static void swipeOpen(View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        int w = row.getWidth();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, y, 0));
        for (int i = 1; i <= 5; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, w - 10 - i * 60, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, w - 310, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Child 1 is taken as the sliding front layer, and a negative left edge means it moved
        // left over the layer beneath. The row must be a ViewGroup with at least two children.
        View front = ((ViewGroup) row).getChildAt(1);
        assertTrue(front.getLeft() < 0);
    }

    static void refresh(SwipeRefreshLayout srl) throws Exception {
        // Reads the private mListener field and calls onRefresh directly, so no pull gesture is
        // needed and whatever listener the screen registered runs. If the support library names
        // the field differently, getDeclaredField throws NoSuchFieldException, and a screen that
        // set no listener gives a NullPointerException.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
        idle();
    }

    private static View row(RecyclerView rv, int position) {
        // The holder exists only for a position that is laid out at the moment. An off-screen
        // position gives a null holder and a NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void scrollToEnd(RecyclerView rv) {
        // Jumps to the top first so the 100000 px scroll that follows starts from the same place
        // and runs past the last row, where the list asks for its next page.
        rv.scrollToPosition(0);
        idle();
        rv.scrollBy(0, 100000);
        idle();
    }

    /** Scrolls to the end offline, then twice with the next page failing (error, then code 99), then once more. */
    public static void scrollPastOfflineAndFailures(StubServer server, RecyclerView rv, String path) {
        // Saves the active network info so it can be put back. Setting it to null makes the app
        // see no connection, and the first end-scroll must then show the network-problem toast.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        scrollToEnd(rv);
        assertEquals("哎呀！网络出了点问题", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back, the list path is answered first with a thrown exception and then
        // with a failure reply whose code is 99. Each end-scroll asks for the next page again.
        // Callers assert the full row count after the fourth scroll, so the screen must still
        // fetch the page after those failures.
        server.replies.put(path, new RuntimeException("down"));
        scrollToEnd(rv);
        server.replies.put(path, StubServer.fail("99", "服务器繁忙"));
        scrollToEnd(rv);
        scrollToEnd(rv);
    }

    /** Opens the delete dialogs of two rows, then confirms both, as when the first reply comes before the second. */
    private static void deleteTogether(RecyclerView rv, int first, int second) {
        // Both dialogs are opened before either one is confirmed, so both rows are still in the
        // list when the delete requests start. The confirms then run in order with an idle after
        // each, so the first reply is handled before the second click.
        List<Dialog> dialogs = new ArrayList<>();
        for (int position : new int[]{first, second}) {
            swipeOpen(row(rv, position));
            row(rv, position).findViewById(R.id.tv_attention_unit_delete).performClick();
            dialogs.add(ShadowDialog.getLatestDialog());
        }
        for (Dialog dialog : dialogs) {
            dialog.findViewById(R.id.tv_link).performClick();
            idle();
        }
    }

    @Test
    public void myCommentsPageAndASwipedCommentIsDeleted() {
        // Adds 21 comments for member 1 with ids "90" to "920" and createTime rising by 1 ms. The
        // first page then shows 21 rows, and the end-scroll raises the count to 24.
        for (int i = 0; i < 21; i++) {
            add("bbsComments", "commentId", "9" + i, "bbsId", "103", "content", "评论" + i, "createTime", String.valueOf(1700000000000L + i));
        }
        Activity main = MineTab.open("13800000001", "123456");
        MyCommentActivity screen = MineTab.tap(main.findViewById(R.id.rl_my_comment), MyCommentActivity.class);
        View hint = screen.findViewById(R.id.ll_gestures);
        // The gesture hint shows on first entry and hides once tapped. The last lines open the
        // screen again to check that it stays hidden, so the dismissal outlives this Activity.
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.performClick();
        idle();
        assertEquals(View.GONE, hint.getVisibility());
        RecyclerView rv = screen.findViewById(R.id.rv_comments);
        assertEquals(21, rv.getAdapter().getItemCount());
        // Row 0 carries a seeded comment and its post title rather than one of the comments added
        // above.
        assertEquals("我：补充：需要营业执照复印件。", ((TextView) row(rv, 0).findViewById(R.id.tv_comment_content)).getText().toString());
        assertEquals("标题：园区停车位怎么申请", ((TextView) row(rv, 0).findViewById(R.id.tv_announcement_title)).getText().toString());
        rv.scrollBy(0, 100000);
        idle();
        assertEquals(24, rv.getAdapter().getItemCount());
        rv.scrollToPosition(0);
        idle();

        // Deleting row 0 takes the count from 24 to 23 and removes comment "202" from the server,
        // so that is the comment shown in row 0.
        swipeOpen(row(rv, 0));
        row(rv, 0).findViewById(R.id.tv_attention_unit_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_link).performClick();
        idle();
        assertEquals("评论已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(23, rv.getAdapter().getItemCount());
        assertNull(server.state.find("bbsComments", "commentId", "202"));
        MyCommentActivity again = MineTab.tap(main.findViewById(R.id.rl_my_comment), MyCommentActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.ll_gestures).getVisibility());
    }

    @Test
    public void myReleasesOpenApprovedPostsRefreshAndDeleteASwipedPost() throws Exception {
        Activity main = MineTab.open("13800000001", "123456");
        MyReleaseActivity screen = MineTab.tap(main.findViewById(R.id.rl_my_release), MyReleaseActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv_release);
        // The seed gives member 1 three posts. Row 0 shows the under-review marker, and tapping it
        // starts nothing, while row 1 opens post "101" in the resource module's detail screen.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_release_under_review).getVisibility());
        row(rv, 0).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        row(rv, 1).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.yh.moduleresource.activity.ResourcesContentActivity", detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("bbsId"));

        // Adds one new post and two comments and then refreshes. The list grows from 3 to 4 rows
        // with the new post first.
        add("bbs", "bbsId", "104", "bbsType", "21", "title", "新帖", "content", "内容", "createTime", "1800000000000");
        add("bbsComments", "commentId", "91", "bbsId", "103", "content", "评论1", "createTime", "1800000000001");
        add("bbsComments", "commentId", "92", "bbsId", "103", "content", "评论2", "createTime", "1800000000002");
        refresh((SwipeRefreshLayout) screen.findViewById(R.id.srl_release));
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("新帖", ((TextView) row(rv, 0).findViewById(R.id.tv_release_title)).getText().toString());

        // After the refresh the new post sits at the top, so post "101" is now row 2. Deleting it
        // shows the toast, leaves 3 rows and removes the post from the server.
        swipeOpen(row(rv, 2));
        row(rv, 2).findViewById(R.id.tv_attention_unit_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_link).performClick();
        idle();
        assertEquals("发布已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rv.getAdapter().getItemCount());
        assertNull(server.state.find("bbs", "bbsId", "101"));
    }

    @Test
    public void myListsLoadTheNextPageAfterAnOfflineScrollAndFailedPages() {
        // Each list gets 21 extra rows so there is a further page to fetch. Both screens then go
        // through the same offline and failure sequence and must end at 24 rows.
        for (int i = 0; i < 21; i++) {
            add("bbsComments", "commentId", "9" + i, "bbsId", "103", "content", "评论" + i, "createTime", String.valueOf(1700000000000L + i));
            add("bbs", "bbsId", "9" + i, "bbsType", "21", "title", "帖" + i, "content", "内容", "createTime", String.valueOf(1700000000000L + i));
        }
        Activity main = MineTab.open("13800000001", "123456");
        RecyclerView comments = MineTab.tap(main.findViewById(R.id.rl_my_comment), MyCommentActivity.class).findViewById(R.id.rv_comments);
        scrollPastOfflineAndFailures(server, comments, "listMyComment.json");
        assertEquals(24, comments.getAdapter().getItemCount());
        RecyclerView posts = MineTab.tap(main.findViewById(R.id.rl_my_release), MyReleaseActivity.class).findViewById(R.id.rv_release);
        scrollPastOfflineAndFailures(server, posts, "listMyBbs.json");
        assertEquals(24, posts.getAdapter().getItemCount());
    }

    @Test
    public void twoDeletesEachRemoveTheirOwnRowAndAPostUnderReviewStays() {
        add("bbs", "bbsId", "104", "bbsType", "21", "title", "新帖", "content", "内容", "createTime", "1800000000000");
        add("bbsComments", "commentId", "91", "bbsId", "103", "content", "评论1", "createTime", "1800000000001");
        add("bbsComments", "commentId", "92", "bbsId", "103", "content", "评论2", "createTime", "1800000000002");
        Activity main = MineTab.open("13800000001", "123456");
        RecyclerView posts = MineTab.tap(main.findViewById(R.id.rl_my_release), MyReleaseActivity.class).findViewById(R.id.rv_release);
        // Row 1 is now the post under review, because the new post "104" took row 0. Its delete
        // action opens no dialog.
        swipeOpen(row(posts, 1));
        row(posts, 1).findViewById(R.id.tv_attention_unit_delete).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // Rows 0 and 2 are deleted together. The first removal shifts the later position, so the
        // two remaining rows, with 分享一份报税资料 first, show that each reply removed its own row.
        deleteTogether(posts, 0, 2);
        assertEquals(2, posts.getAdapter().getItemCount());
        assertEquals("分享一份报税资料", ((TextView) row(posts, 0).findViewById(R.id.tv_release_title)).getText().toString());

        RecyclerView comments = MineTab.tap(main.findViewById(R.id.rl_my_comment), MyCommentActivity.class).findViewById(R.id.rv_comments);
        // The two newest comments, "92" and "91", sit at rows 0 and 1 and are deleted together.
        // The row left on top must be a seeded comment.
        deleteTogether(comments, 0, 1);
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("我：周末中午营业。", ((TextView) row(comments, 0).findViewById(R.id.tv_comment_content)).getText().toString());
    }
}
