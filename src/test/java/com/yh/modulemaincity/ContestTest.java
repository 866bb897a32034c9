/*
 * Robolectric tests of the photo contest. They cover entering a work with a photo over 15 MiB,
 * including a failed upload and a retry, the check status shown on one's own works, and the
 * preview that steps between works, takes votes and shares a link. Gallery is registered under the
 * MediaStore authority so the picked-image URI resolves to a file path the test sets. The upload
 * and vote tests reset the Rx Android schedulers so replies arrive later through the main looper.
 * The @After method resets them again. Results are read from the server's works list.
 */
package com.yh.modulemaincity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yh.extra.AppTestCase;
import com.yh.modulemaincity.activity.MainActivity;
import com.yh.modulemaincity.activity.MyWorkActivity;
import com.yh.modulemaincity.activity.ParticipatingActivity;
import com.yh.modulemaincity.activity.PhotoViewActivity;
import com.yh.modulemaincity.activity.PreviewWorkActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContestTest extends AppTestCase {

    // The gallery's media store, holding the one photo the user picks.
    public static class Gallery extends ContentProvider {
        /**
         * This field is static because the test sets it before the activity receives the pick
         * result, and the provider that Robolectric builds then reads it.
         */
        static String picked;

        public boolean onCreate() {
            return true;
        }

        /**
         * Every query, whatever its URI, returns one row whose only cell is picked. The caller
         * must therefore ask for exactly one column, because MatrixCursor rejects a row whose
         * length differs from the projection.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{picked});
            return cursor;
        }

        public String getType(Uri uri) {
            return "image/png";
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void restoreMainThread() {
        // Restores AndroidSchedulers after a test that reset it mid-way, so its scheduler does not
        // carry into the next test.
        AndroidSchedulers.reset();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void largePhotoIsUploadedWithThumbnailAndWorkSubmitted() throws Exception {
        login("13800000001", "123456");
        // The upload runs on its own thread and comes back through the main looper.
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        ParticipatingActivity activity = Robolectric.buildActivity(ParticipatingActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        idle();
        // Submitting checks the form in order: theme, then description, then an uploaded image,
        // each with its own toast.
        tap(activity, R.id.tv_submit);
        assertEquals("请填写主题", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_theme)).setText("厂房新貌");
        tap(activity, R.id.tv_submit);
        assertEquals("请填写作品描述", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_describe)).setText("新建的厂房");
        tap(activity, R.id.tv_submit);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.rl_photo_gallery);
        Intent pick = next();
        // The gallery tile fires an ACTION_PICK intent, whose result the test then hands back by
        // hand.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A camera photo over 15 MiB: a seed picture with the rest of its bytes after the image's end.
        File photo = new File(activity.getCacheDir(), "big.png");
        try (InputStream in = getClass().getResourceAsStream("/seed/files/work_sky.png")) {
            Files.copy(in, photo.toPath());
        }
        try (RandomAccessFile f = new RandomAccessFile(photo, "rw")) {
            // 16 * 1024 * 1024 is 16,777,216 bytes, above 15 MiB, which is 15,728,640 bytes.
            f.setLength(16 * 1024 * 1024);
        }
        Gallery.picked = photo.getPath();
        // Registers Gallery for MediaStore.AUTHORITY, so the content URI below, with media id 7,
        // is answered by Gallery.query.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        // An upload the server fails leaves no image to submit.
        server.replies.put("uploadFileListLocal.json", new RuntimeException("down"));
        // Delivering RESULT_OK with the URI starts the upload.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Polls up to 100 times with 50 ms sleeps, about 5 s, for the failure toast. It runs the
        // main looper each time so the worker thread's reply is handled.
        for (int i = 0; i < 100 && !"上传失败，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            idle();
        }
        tap(activity, R.id.tv_submit);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        // The retry link opens a fresh pick intent. Answering it with the same URI uploads the
        // photo again.
        tap(activity, R.id.tv_upload_again);
        shadowOf(activity).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(uri));
        for (int i = 0; i < 100 && !"上传成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // After success the retry link shows and the gallery tile is disabled.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_upload_again).getVisibility());
        assertFalse(activity.findViewById(R.id.rl_photo_gallery).isEnabled());
        // The preview opens PhotoViewActivity. Its imagePath extra is later matched against the
        // submitted work's first image.
        tap(activity, R.id.tv_preview_work);
        Intent preview = next();
        assertEquals(PhotoViewActivity.class.getName(), preview.getComponent().getClassName());
        PhotoViewActivity photoView = Robolectric.buildActivity(PhotoViewActivity.class, preview).setup().get();
        tap(photoView, R.id.iv_cancel);
        assertTrue(photoView.isFinishing());

        // A valid submit returns to the main screen and appends a work to the server's list. The
        // test reads it back as the last row.
        tap(activity, R.id.tv_submit);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        List<Map<String, Object>> works = server.state.list("works");
        Map<String, Object> work = works.get(works.size() - 1);
        assertEquals("厂房新貌", work.get("workName"));
        assertEquals("1", work.get("checkStatus"));
        String image = (String) ((Map<?, ?>) ((List<?>) work.get("imageIdList")).get(0)).get("imageId");
        assertEquals(preview.getStringExtra("imagePath"), image);
        String thumbnail = (String) work.get("thumbnail");
        // The thumbnail URL ends in -2.jpg. Its body, counted byte by byte, must be non-empty and
        // under 15 KiB (15,360 bytes), far below the 16 MiB source.
        assertTrue(thumbnail.endsWith("-2.jpg"));
        try (InputStream in = new URL(thumbnail).openStream()) {
            int size = 0;
            while (in.read() >= 0) {
                size++;
            }
            assertTrue(size > 0 && size < 15 * 1024);
        }
    }

    @Test
    public void myWorksShowTheirCheckStatus() {
        login("13800000001", "123456");
        // Works 2, 4 and 5 are read with their themes and state. Work 2 hides the tv_text note,
        // work 4 shows it, and work 5 shows the reject box with its reason.
        MyWorkActivity approved = Robolectric.buildActivity(MyWorkActivity.class, new Intent().putExtra("activityWorkId", "2")).setup().get();
        assertEquals("麦田", text(approved, R.id.tv_theme));
        assertEquals(View.GONE, approved.findViewById(R.id.tv_text).getVisibility());
        MyWorkActivity pending = Robolectric.buildActivity(MyWorkActivity.class, new Intent().putExtra("activityWorkId", "4")).setup().get();
        assertEquals("晨雾", text(pending, R.id.tv_theme));
        assertEquals(View.VISIBLE, pending.findViewById(R.id.tv_text).getVisibility());
        MyWorkActivity rejected = Robolectric.buildActivity(MyWorkActivity.class, new Intent().putExtra("activityWorkId", "5")).setup().get();
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.ll_reject).getVisibility());
        assertEquals("原因：图片模糊", text(rejected, R.id.tv_why));
    }

    @Test
    public void previewWalksNeighboursVotesOnceAndShares() {
        login("13800000001", "123456");
        PreviewWorkActivity activity = Robolectric.buildActivity(PreviewWorkActivity.class,
                new Intent().putExtra("activityWorkId", "1").putExtra("activityId", "1")).setup().get();
        // Work 1 comes first, so there is no previous arrow. Two taps on next reach work 3, 落日,
        // which is the last, and there the next arrow hides.
        assertEquals("晴空", text(activity, R.id.tv_title));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_previous_page).getVisibility());
        tap(activity, R.id.iv_next_page);
        assertEquals("麦田", text(activity, R.id.tv_title));
        assertEquals("作者：张三", text(activity, R.id.tv_author));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_previous_page).getVisibility());
        tap(activity, R.id.iv_next_page);
        assertEquals("落日", text(activity, R.id.tv_title));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_next_page).getVisibility());

        // A vote the server fails, its reply coming later as on a device, can be tried again.
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        // Failing the vote endpoint with an exception gives the 投票失败 toast and leaves the vote
        // button enabled.
        server.replies.put("updateActivityWorkPraiseCount.json", new RuntimeException("down"));
        tap(activity, R.id.ll_vote);
        assertEquals("投票失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.ll_vote).isEnabled());
        // The retry succeeds. The shown poll count becomes 1, and work 3's praiseCount on the
        // server, a Long, becomes 1.
        tap(activity, R.id.ll_vote);
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(activity, R.id.tv_poll));
        assertEquals(1L, server.state.find("works", "id", "3").get("praiseCount"));
        tap(activity, R.id.iv_previous_page);
        // Voting on 麦田, work 2, brings its count to 5.
        tap(activity, R.id.ll_vote);
        assertEquals(5L, server.state.find("works", "id", "2").get("praiseCount"));
        // After the votes above, opening work 1 anew finds voting disabled with 感谢支持 shown.
        PreviewWorkActivity again = Robolectric.buildActivity(PreviewWorkActivity.class,
                new Intent().putExtra("activityWorkId", "1").putExtra("activityId", "1")).setup().get();
        assertFalse(again.findViewById(R.id.ll_vote).isEnabled());
        assertEquals("感谢支持", text(again, R.id.tv_text));

        // tv_no_info opens a panel that hides the vote button, and iv_close hides the panel again.
        tap(activity, R.id.tv_no_info);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_info).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_vote).getVisibility());
        tap(activity, R.id.iv_close);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_info).getVisibility());

        tap(activity, R.id.tv_share);
        // Share starts a chooser whose wrapped intent carries EXTRA_TEXT. The text holds A002 and
        // ends with the vote page link for work 2, built on the server's base URL.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("A002"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.state.base + "/campus/cityActivityVoteAPP.html?id=2"));
    }
}
