/*
 * Robolectric tests of the personal information screen reached from the member tab. Each field is
 * changed through its dialog or picker and then checked both in the stub server's member record
 * and on screen. open() stores the Activity in screen, which text, tap and pick read, so it must
 * run first. The avatar test resets the RxAndroid plugins and schedulers and then polls the looper
 * while the upload completes. The @After method resets AndroidSchedulers again after every test.
 */
package com.yh.modulemine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yalantis.ucrop.UCrop;
import com.yh.extra.AppTestCase;
import com.yh.librarycommon.util.PreferencesUtils;
import com.yh.librarycommon.util.TimeUtil;
import com.yh.modulemine.activity.PersonalInformationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInformationTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    private PersonalInformationActivity screen;

    /**
     * Runs after every test so the AndroidSchedulers state set up during one test is rebuilt
     * before the next.
     */
    @After
    public void restoreMainThread() {
        AndroidSchedulers.reset();
    }

    private PersonalInformationActivity open() {
        Activity main = MineTab.open("13800000001", "123456");
        // Assigns screen as a side effect. text, tap and pick all use that field.
        return screen = MineTab.tap(main.findViewById(R.id.rl_personal_information), PersonalInformationActivity.class);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /**
     * Takes the newest dialog as an AlertDialog whose custom view is a NumberPicker, sets value
     * and presses the positive button. value must lie between the picker's minimum and maximum.
     */
    private void pick(int value) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) shadowOf(picker).getView()).setValue(value);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void eachFieldIsChangedOnTheServerAndShownAfterReload() throws Exception {
        open();
        // The record is fetched once and checked after each update, so the test expects
        // memberByPhone to return the map that the server changes.
        Map<String, Object> member = server.state.memberByPhone("13800000001");
        assertEquals("100001", text(R.id.tv_my_data_id));
        assertEquals("13800000001", text(R.id.tv_my_data_account));
        assertEquals("男", text(R.id.tv_my_data_gender));
        // The expected birthday goes through TimeUtil.getShortTime, so it uses the app's own
        // format and time zone rather than a fixed string.
        assertEquals(TimeUtil.getShortTime(631152000000L), text(R.id.tv_my_data_birthday));

        tap(R.id.rl_my_data_nickname);
        MaterialDialog nickname = (MaterialDialog) ShadowDialog.getLatestDialog();
        nickname.getInputEditText().setText("张小三");
        nickname.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("张小三", member.get("memberName"));
        assertEquals("张小三", text(R.id.tv_my_data_nickname));

        tap(R.id.rl_my_data_gender);
        MaterialDialog gender = (MaterialDialog) ShadowDialog.getLatestDialog();
        gender.setSelectedIndex(1);
        gender.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("1", member.get("sex"));
        assertEquals("女", text(R.id.tv_my_data_gender));

        tap(R.id.rl_my_nation);
        pick(2);
        assertEquals("回族", member.get("memberNation"));
        tap(R.id.rl_my_education_background);
        pick(2);
        assertEquals("大专", member.get("education"));

        tap(R.id.rl_my_data_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 5 is June. The server keeps the birthday as a
        // millisecond string, which formats back to 1995-06-15.
        date.updateDate(1995, 5, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1995-06-15", TimeUtil.getShortTime(Long.parseLong((String) member.get("birthday"))));

        // Changes the nation on the server only and then refreshes. Seeing 满族 on screen shows that
        // the refresh reloads from the server, and the other fields still hold the earlier edits.
        member.put("memberNation", "满族");
        MyListsTest.refresh((SwipeRefreshLayout) screen.findViewById(R.id.srl_my_data));
        assertEquals("满族", text(R.id.tv_my_nation));
        assertEquals("大专", text(R.id.tv_my_education_background));
        assertEquals("1995-06-15", text(R.id.tv_my_data_birthday));
    }

    @Test
    public void progressDialogClosesWhenTheServerRefusesAnUpdate() {
        open();
        // Every profile update now gets result code "01". After the gender choice, the latest
        // dialog, which is no longer the gender dialog, must not be showing.
        server.replies.put("updateMemberInfo.json", StubServer.fail("01", "服务器繁忙"));
        tap(R.id.rl_my_data_gender);
        MaterialDialog gender = (MaterialDialog) ShadowDialog.getLatestDialog();
        gender.setSelectedIndex(1);
        gender.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        // Both resets run before the screen opens, so the screen's Rx chains pick up the reset
        // schedulers for the pick, crop and upload steps below.
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        open();
        tap(R.id.rl_my_data_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_photo).performClick();
        // The gallery pick returns a file URI, and the screen answers with a UCrop intent. That
        // intent's output URI is filled with the same seed image before the crop result is
        // delivered.
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = new File(app.getCacheDir(), "picked.png");
        copySeedImage(picked);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(app).getNextStartedActivity();
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        copySeedImage(new File(cropped.getPath()));
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        Map<String, Object> member = server.state.memberByPhone("13800000001");
        // Polls up to 100 times, sleeping 50 ms and idling each time, until USERIMG is stored.
        // That allows about 5 s for the upload to finish and post back.
        for (int i = 0; i < 100 && PreferencesUtils.getString(app, "USERIMG") == null; i++) {
            Thread.sleep(50);
            idle();
        }
        String url = (String) member.get("memberImageId");
        // The stored image id must be a URL under the stub server's /files/ path and equal to the
        // cached USERIMG. Opening it must yield at least one byte.
        assertTrue(url.startsWith(server.state.base + "/files/"));
        assertEquals(url, PreferencesUtils.getString(app, "USERIMG"));
        try (InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    private void copySeedImage(File file) throws Exception {
        // Copies the classpath image in 4 KB chunks. read returns -1 at end of stream, and the > 0
        // test ends the loop there.
        try (InputStream in = getClass().getResourceAsStream("/seed/files/licence.png"); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
    }
}
