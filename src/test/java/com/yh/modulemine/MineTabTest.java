/*
 * Robolectric tests of the member tab on the main screen. Each of the first two tests opens the
 * tab through MineTab for a seeded account and reads labels off the returned Activity. It then
 * clicks rows and compares the next started Intent, which the shadow application records, with the
 * expected screen. All tests share the stub server from AppTestCase, so a row added to
 * server.state before a reopen changes what the tab shows. The third test builds MainActivity
 * itself and recreates it to check the nested fragments afterwards.
 */
package com.yh.modulemine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.yh.extra.AppTestCase;
import com.yh.modulemaincity.activity.MainActivity;
import com.yh.modulemine.fragment.MineWrapFragment;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineTabTest extends AppTestCase {

    /**
     * The cast is unchecked, so id must name a TextView in main's content. A missing id gives a
     * NullPointerException and a non-TextView gives a ClassCastException.
     */
    private static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and runs pending main-looper work, then pops the newest started Intent. The
     * result is the component's short class name, plus ':' and the unitName extra when present,
     * for example 'com.yh.modulecertification.activity.EnterpriseInformationActivity:示例科技有限公司'.
     * getNextStartedActivity removes the Intent it returns, so each call sees the next launch. If
     * the click started nothing, next is null and the method throws.
     */
    private static String opens(Activity main, int id) {
        main.findViewById(id).performClick();
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getShortClassName() + (next.hasExtra("unitName") ? ":" + next.getStringExtra("unitName") : "");
    }

    @Test
    public void mineTabShowsTheMemberAndOpensItsScreens() {
        Activity main = MineTab.open("13800000001", "123456");
        assertEquals("张三", text(main, R.id.tv_name));
        // The expected badge is counted from the server's notices rather than hard-coded. Only
        // notices for member "1" with readStatus "0" count, so a change to the seeded notices
        // moves the expectation with it.
        int unread = 0;
        for (Map<String, Object> notice : server.state.list("notices")) {
            if ("1".equals(notice.get("memberId")) && "0".equals(notice.get("readStatus"))) {
                unread++;
            }
        }
        assertEquals(String.valueOf(unread), text(main, R.id.tv_message_number));
        assertEquals("已认证", text(main, R.id.tv_enterprise_information));
        assertEquals("com.yh.modulecertification.activity.EnterpriseInformationActivity:示例科技有限公司", opens(main, R.id.rl_enterprise_information));
        // rows and screens are parallel arrays: row i must open screen i. The regex strips
        // everything up to the last dot, so only the simple class name is compared, whatever form
        // getShortClassName returned.
        int[] rows = {R.id.civ_head, R.id.iv_setting, R.id.rl_my_comment, R.id.rl_my_release, R.id.cv_qr_code, R.id.rl_message_center};
        String[] screens = {"PersonalInformationActivity", "SettingActivity", "MyCommentActivity", "MyReleaseActivity", "QrCodeActivity", "MessageCenterActivity"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i], opens(main, rows[i]).replaceAll(".*\\.", ""));
        }
    }

    @Test
    public void certificationLabelFollowsTheRequest() {
        // The second member has no enterprise record at first, so the label reads 未认证 and the row
        // opens the certification form without a unitName extra.
        Activity main = MineTab.open("13800000002", "654321");
        assertEquals("未认证", text(main, R.id.tv_enterprise_information));
        assertEquals("com.yh.modulecertification.activity.CertificationContentActivity", opens(main, R.id.rl_enterprise_information));
        // A unit request with status "1" for member 2 goes into the shared stub state, and then
        // the tab is reopened. The label then reads 审核中, and clicking the row starts no Activity
        // at all.
        Map<String, Object> request = new HashMap<>();
        request.put("memberId", "2");
        request.put("unitName", "李四商行");
        request.put("status", "1");
        server.state.list("unitRequests").add(request);
        main = MineTab.open("13800000002", "654321");
        assertEquals("审核中", text(main, R.id.tv_enterprise_information));
        main.findViewById(R.id.rl_enterprise_information).performClick();
        idle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void mineTabHoldsOneMineFragmentAfterTheScreenIsRecreated() {
        // The test builds MainActivity itself rather than going through MineTab, so that the
        // ActivityController is at hand for recreate().
        login("13800000001", "123456");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.rl_mine).performClick();
        idle();
        // recreate() destroys and rebuilds the Activity, and its fragment manager restores the
        // saved fragments. The restored MineWrapFragment must then hold exactly one child
        // fragment.
        c.recreate();
        idle();
        Fragment wrap = null;
        // Keeps the last MineWrapFragment found among the top-level fragments. If there is none,
        // wrap stays null and the assert below throws.
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineWrapFragment) {
                wrap = f;
            }
        }
        assertEquals(1, wrap.getChildFragmentManager().getFragments().size());
    }
}
