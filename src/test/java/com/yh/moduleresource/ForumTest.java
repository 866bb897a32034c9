/*
 * Robolectric tests of the forum screens. They cover the post list with its two areas and paging,
 * a post's detail with praise and comments, and the publish screen with title checks, photo
 * picking, the photo grid and a failing upload. Screens are reached through ARouter or built
 * directly with Robolectric. Results are checked on adapters, toasts, started intents and the stub
 * server's bbs and bbsComments lists. Two tests switch to answerLater and hold a stub handler on a
 * CountDownLatch to check that a second scroll or tap during a request sends nothing more. The
 * publish field keeps the controller from publish() so @After can destroy it.
 */
package com.yh.moduleresource;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.extra.AppTestCase;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.moduleamateur.activity.event.DeletedPhotosEvent;
import com.yh.moduleamateur.activity.util.AddBBSPhotoViewActivity;
import com.yh.moduleresource.activity.ColumnPublishedActivity;
import com.yh.moduleresource.activity.ResourcesContentActivity;
import com.yh.moduleresource.activity.ResourcesSharedActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import stubserver.Handler;
import stubserver.Req;

import static org.robolectric.Shadows.shadowOf;

public class ForumTest extends AppTestCase {

    /**
     * Routes to path with bbsId "1" and returns the Intent that was started.
     * getNextStartedActivity removes it from the shadow queue, so later checks see only newer
     * starts.
     */
    static Intent navigate(String path) {
        ARouter.getInstance().build(path).withString("bbsId", "1").navigation();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void scrollToEnd(RecyclerView rv) {
        // One 100000 px scroll runs past the last row so the list asks for its next page, and idle
        // then lets the reply land.
        rv.scrollBy(0, 100000);
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void forumListsBothAreasPagesAndOpensPostsAndPublishing() {
        login("13800000001", "123456");
        Intent open = navigate("/resource/ResourcesSharedActivity");
        // The forum opens on its first area with 21 rows. Row 0 is post "1", and scrolling to the
        // end loads the second page for 25 rows.
        ResourcesSharedActivity forum = Robolectric.buildActivity(ResourcesSharedActivity.class, open).setup().get();
        idle();
        RecyclerView rv = forum.findViewById(R.id.rv_communication);
        assertEquals(21, rv.getAdapter().getItemCount());
        assertEquals("共享会议室", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tv_bbs_title));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResourcesContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("bbsId"));
        scrollToEnd(rv);
        assertEquals(25, rv.getAdapter().getItemCount());

        // Switching to the other area reloads the list with its own 3 posts. Publishing from there
        // passes bbsType "22", while the publish test below stores posts from the first area as
        // "21".
        forum.findViewById(R.id.tv_communication_area).performClick();
        idle();
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("求推荐财务软件", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tv_bbs_title));
        forum.findViewById(R.id.ll_release).performClick();
        idle();
        Intent publish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ColumnPublishedActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("22", publish.getStringExtra("bbsType"));

        // Clearing every post and opening a new forum must show the no-data layout.
        server.state.list("bbs").clear();
        ResourcesSharedActivity empty = Robolectric.buildActivity(ResourcesSharedActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_fragment_individual_bbs_no_data).getVisibility());
    }

    @Test
    public void postShowsDetailCountsOnePraiseAndSendsACommentForReview() throws Exception {
        login("13800000001", "123456");
        ResourcesContentActivity post = Robolectric.buildActivity(ResourcesContentActivity.class,
                navigate("/resource/ResourcesContentActivity")).setup().get();
        idle();
        View root = post.getWindow().getDecorView();
        assertEquals("共享会议室", text(root, R.id.tv_resources_content_title));
        assertEquals("王五", text(root, R.id.tv_user_head));
        // The seeded post 1 shows two comments in its count, two images in the pager and its first
        // comment at row 0.
        assertEquals("2", text(root, R.id.tv_comments_number));
        assertEquals(2, ((ViewPager) post.findViewById(R.id.vp_dynamic_image)).getAdapter().getCount());
        RecyclerView comments = post.findViewById(R.id.rv_comment_details);
        assertEquals("会议室能坐多少人？", text(comments.findViewHolderForAdapterPosition(0).itemView, R.id.tv_comment_content));

        // The first praise raises the count to 2. The second praise is refused by toast, and the
        // server's praisers list stays at 2 entries.
        post.findViewById(R.id.ll_praise).performClick();
        idle();
        assertEquals("2", text(root, R.id.tv_praise_number));
        post.findViewById(R.id.ll_praise).performClick();
        idle();
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((List<?>) server.state.find("bbs", "bbsId", "1").get("praisers")).size());

        post.findViewById(R.id.tv_comment).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_message)).setText(" 可以坐十个人 ");
        dialog.findViewById(R.id.tv_send).performClick();
        idle();
        assertEquals("根据相关规定，您所发布的内容需要审核后才能显示。", ShadowToast.getTextOfLatestToast());
        Map<String, Object> comment = server.state.find("bbsComments", "content", "可以坐十个人");
        assertEquals("1", comment.get("status"));
        assertEquals("1", comment.get("bbsId"));
    }

    static String photo(String name) throws Exception {
        // Writes a 40 x 30 PNG into the cache directory and returns its path, ready to be handed
        // back as an image-selector result.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static void pickFrom(RecyclerView grid, int id) {
        // The last grid cell carries the add control. Clicking it opens a chooser dialog, and id
        // picks the camera or the gallery entry there.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.rl_add_bbs_photo_foot).performClick();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void newPostChecksFieldsTakesPhotosAndWaitsForReview() throws Exception {
        login("13800000001", "123456");
        // Camera and storage permissions are granted up front, so both chooser entries start their
        // intents without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResourcesSharedActivity forum = Robolectric.buildActivity(ResourcesSharedActivity.class).setup().get();
        idle();
        forum.findViewById(R.id.ll_release).performClick();
        idle();
        ColumnPublishedActivity post = Robolectric.buildActivity(ColumnPublishedActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View release = post.findViewById(R.id.ll_release);
        release.performClick();
        assertEquals("请输入发布标题", ShadowToast.getTextOfLatestToast());
        EditText title = post.findViewById(R.id.et_title);
        // 21 characters make the counter read 21/20, and release is then refused with the
        // 20-character limit toast.
        title.setText("一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("21/20", text(post.getWindow().getDecorView(), R.id.tv_title_number));
        idle();
        release.performClick();
        assertEquals("最多输入20字", ShadowToast.getTextOfLatestToast());
        title.setText("共享打印机");
        idle();
        release.performClick();
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.et_content)).setText("三楼打印机可共享使用");

        RecyclerView grid = post.findViewById(R.id.rv_add_bbs_photo);
        pickFrom(grid, R.id.tv_camera);
        assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(post).getNextStartedActivityForResult().intent.getAction());
        pickFrom(grid, R.id.tv_pick_photo);
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Two picked paths come back from the selector, so the grid holds the two photos plus the
        // add cell, 3 items.
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList(photo("a.png"), photo("b.png")))));
        idle();
        assertEquals(3, grid.getAdapter().getItemCount());

        // Photo 0 is opened in the viewer and deleted there. Once the viewer is backed out of, the
        // grid shows 2 items.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_bbs_photo).performClick();
        AddBBSPhotoViewActivity viewer = Robolectric.buildActivity(AddBBSPhotoViewActivity.class,
                shadowOf(post).getNextStartedActivity()).setup().get();
        viewer.findViewById(com.yh.moduleamateur.R.id.iv_add_bbs_delete_photo).performClick();
        viewer.onBackPressed();
        idle();
        assertEquals(2, grid.getAdapter().getItemCount());

        release.performClick();
        // The upload runs off the main thread, so this waits up to 100 times 100 ms, idling each
        // time, until the screen finishes.
        for (int i = 0; i < 100 && !post.isFinishing(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("根据相关规定，您所发布的内容需要审核后才能显示。", ShadowToast.getTextOfLatestToast());
        Map<String, Object> created = server.state.find("bbs", "title", "共享打印机");
        assertEquals("1", created.get("status"));
        assertEquals("21", created.get("bbsType"));
        // The stored post must have status "1" for review, type "21" and only the one remaining
        // image.
        assertEquals(1, ((List<?>) created.get("images")).size());
    }

    /** From here on requests run on a background thread and answer on the main looper, as on a device. */
    static void answerLater() {
        // Removing the IO hook and resetting RxAndroid puts io() work on a background thread, and
        // the answers arrive through the main looper only when the test idles it.
        RxJavaHooks.setOnIOScheduler(null);
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    private ActivityController<ColumnPublishedActivity> publish;

    /**
     * Runs after every test. It resets AndroidSchedulers and destroys the Activity that publish()
     * built, if any, so that Activity does not outlive the test.
     */
    @After
    public void answerAtOnceAgain() {
        AndroidSchedulers.reset();
        if (publish != null) {
            publish.destroy();
        }
    }

    ColumnPublishedActivity publish() {
        // Builds the publish screen for bbsType "21" with a valid title and content filled in, and
        // keeps the controller in the field for teardown.
        publish = Robolectric.buildActivity(ColumnPublishedActivity.class, new Intent().putExtra("bbsType", "21")).setup();
        ((EditText) publish.get().findViewById(R.id.et_title)).setText("共享打印机");
        ((EditText) publish.get().findViewById(R.id.et_content)).setText("三楼打印机可共享使用");
        return publish.get();
    }

    static View addCell(RecyclerView grid, int position) {
        // Scrolls first because findViewHolderForAdapterPosition finds only rows that are laid
        // out. The view returned is the add control inside that cell.
        grid.scrollToPosition(position);
        idle();
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_add_bbs_photo_foot);
    }

    /**
     * Idles the main looper in 50 ms steps until the latch reaches zero or 100 steps pass. A new
     * latch that nobody counts down just waits the whole 5 s, so late replies get delivered.
     */
    static void waitMain(CountDownLatch latch) throws Exception {
        for (int i = 0; i < 100 && latch.getCount() > 0; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void forumAsksForANextPageOnceWhileItIsLoading() throws Exception {
        login("13800000001", "123456");
        RecyclerView rv = Robolectric.buildActivity(ResourcesSharedActivity.class).setup().get().findViewById(R.id.rv_communication);
        idle();
        // The replacement handler records each requested page number and blocks on answer before
        // handing over to the original handler. The page request therefore stays open while the
        // list is scrolled again.
        final List<String> pages = new CopyOnWriteArrayList<>();
        final CountDownLatch answer = new CountDownLatch(1);
        final Handler list = server.handler("listBbs.json");
        server.on("listBbs.json", new Handler() {
            @Override
            public Object handle(Req r) throws Exception {
                pages.add(r.param("curPageNo"));
                answer.await();
                return list.handle(r);
            }
        });
        answerLater();
        scrollToEnd(rv);
        scrollToEndAgain(rv);
        answer.countDown();
        waitMain(new CountDownLatch(1));
        // Page "2" must have been requested exactly once, and the list then holds 25 rows.
        assertEquals(Arrays.asList("2"), pages);
        assertEquals(25, rv.getAdapter().getItemCount());
    }

    @Test
    public void releaseTappedAgainWhileThePostIsSentSendsItOnce() throws Exception {
        login("13800000001", "123456");
        ColumnPublishedActivity post = publish();
        // Delivers one photo straight to onActivityResult, so the post carries an image when it is
        // released.
        post.onActivityResult(50, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList(photo("a.png")))));
        final CountDownLatch sent = new CountDownLatch(1);
        final CountDownLatch answer = new CountDownLatch(1);
        final Handler add = server.handler("addBbsEC.json");
        // sent tells the test that the add request reached the server, and answer keeps the
        // request waiting there until after the second tap.
        server.on("addBbsEC.json", new Handler() {
            @Override
            public Object handle(Req r) throws Exception {
                sent.countDown();
                answer.await();
                return add.handle(r);
            }
        });
        answerLater();
        View release = post.findViewById(R.id.ll_release);
        release.performClick();
        waitMain(sent);
        release.performClick();
        answer.countDown();
        waitMain(new CountDownLatch(1));
        // Counts the stored posts with this title. Exactly one means the second tap sent nothing.
        int posts = 0;
        for (Map<String, Object> bbs : server.state.list("bbs")) {
            if ("共享打印机".equals(bbs.get("title"))) {
                posts++;
            }
        }
        assertEquals(1, posts);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoGridKeepsItsAddCellAndBearsAnImageThatWillNotDecode() throws Exception {
        login("13800000001", "123456");
        ColumnPublishedActivity post = publish();
        File bad = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bad.jpg");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            out.write(new byte[200 * 1024]);
        }
        ArrayList<String> paths = new ArrayList<>();
        // Eight valid photos plus the bad file make nine, and with nine photos the add cell at
        // position 9 is hidden.
        for (int i = 0; i < 8; i++) {
            paths.add(photo(i + ".png"));
        }
        paths.add(bad.getPath());
        post.onActivityResult(50, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        idle();
        RecyclerView grid = post.findViewById(R.id.rv_add_bbs_photo);
        assertEquals(View.GONE, addCell(grid, 9).getVisibility());
        // A DeletedPhotosEvent for index 8 removes the bad file, so the add cell shows again, now
        // at position 8.
        DeletedPhotosEvent deleted = new DeletedPhotosEvent();
        deleted.setDeletedIndices(Arrays.asList(8));
        EventBusManager.getInstance().post(deleted);
        idle();
        assertEquals(View.VISIBLE, addCell(grid, 8).getVisibility());

        // The bad file is added back and release is pressed. The loop then waits up to 100 times
        // 50 ms for the upload-failure toast.
        post.onActivityResult(50, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList(bad.getPath()))));
        post.findViewById(R.id.ll_release).performClick();
        for (int i = 0; i < 100 && !"上传图片失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
    }
}
