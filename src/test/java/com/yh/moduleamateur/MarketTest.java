/*
 * Robolectric tests for the market, search, product detail and post screens, each run against the
 * fresh stub server that AppTestCase starts. Most tests first log a member in through the app's
 * own login call. Each then builds an activity, calls idle() to run what the main looper holds,
 * and checks views, toasts or the stub server's state. The static helpers act as a user would: tap
 * clears the double-tap guard before clicking, scrollToEnd drags a list to its last row, and
 * scrollWithFailure makes one list call fail first. The expected texts and counts come from the
 * stub server's data, such as a first page of 11 items.
 */
package com.yh.moduleamateur;

import android.app.Dialog;
import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.yh.extra.AppTestCase;
import com.yh.extra.util.NoDoubleClickUtils;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.librarycommon.util.PreferencesUtils;
import com.yh.moduleamateur.activity.activity.AmateurLifeActivity;
import com.yh.moduleamateur.activity.activity.PostActivity;
import com.yh.moduleamateur.activity.activity.ProductDetailActivity;
import com.yh.moduleamateur.activity.activity.SearchProductActivity;
import com.yh.moduleamateur.activity.activity.ShoppingMallActivity;
import com.yh.moduleamateur.activity.dialog.ProductImageDialog;
import com.yh.moduleamateur.activity.event.DeletedPhotosEvent;
import com.yh.moduleamateur.activity.event.DismissEvent;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.AmateurEndpoints;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MarketTest extends AppTestCase {

    /**
     * An adapter with no items gives position -1 here. The first idle lets the jump lay out before
     * the scroll state changes.
     */
    static void scrollToEnd(RecyclerView rv) throws Exception {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        // setScrollState is private in RecyclerView, hence the reflection. Moving the state from
        // DRAGGING to IDLE fires scroll-state listeners the way a finger drag that stops would.
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(rv, RecyclerView.SCROLL_STATE_IDLE);
        // The second idle runs whatever the state change posted, such as a next-page load and its
        // reply.
        idle();
    }

    // A user's taps are seconds apart: clear the double-tap guard's last time before each.
    static void tap(View view) throws Exception {
        Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // setLong needs a static long field, with null as the receiver. The value is reset before
        // every click, so taps made back to back in a test are each handled.
        last.setLong(null, -1000);
        // Clicks go through performClick, so the view's own click listener runs. The idle that
        // follows drains anything the click posted.
        view.performClick();
        idle();
    }

    /**
     * The row must be laid out on screen. Otherwise findViewHolderForAdapterPosition returns null
     * and this throws NullPointerException.
     */
    static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Checks that the market list pages once, from 11 items to 14, and then stops. The release
     * button opens PostActivity with type "release" until the member's unit request gets status
     * "1"; after that, the same tap shows a toast instead.
     */
    @Test
    public void marketPagesAndGatesPosting() throws Exception {
        login("13800000001", "123456");
        ShoppingMallActivity activity = Robolectric.setupActivity(ShoppingMallActivity.class);
        idle();
        RecyclerView rv = activity.findViewById(R.id.rv_my_post);
        assertEquals(11, rv.getAdapter().getItemCount());
        assertEquals("电饭煲", text(rv, 0, R.id.tv_content));
        scrollToEnd(rv);
        assertEquals(14, rv.getAdapter().getItemCount());
        // A second scroll at the end keeps 14, so paging stops once the last page is in.
        scrollToEnd(rv);
        assertEquals(14, rv.getAdapter().getItemCount());

        tap(activity.findViewById(R.id.tv_release));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("release", next.getStringExtra("type"));

        // The change is made in the stub server's state, and a new activity is then built so the
        // screen reads the changed record.
        server.state.find("unitRequests", "memberId", "1").put("status", "1");
        activity = Robolectric.setupActivity(ShoppingMallActivity.class);
        idle();
        tap(activity.findViewById(R.id.tv_release));
        assertEquals("企业认证正在审核中", ShadowToast.getTextOfLatestToast());
    }

    // The endpoint fails for one scroll, then works again.
    static void scrollWithFailure(StubServer server, String path, RecyclerView rv) throws Exception {
        // The RuntimeException is stored as the reply for path. The first scroll then meets the
        // failure, and the second must load the page that failed.
        server.replies.put(path, new RuntimeException("down"));
        scrollToEnd(rv);
        scrollToEnd(rv);
    }

    /**
     * A failed next page must not be skipped or loaded twice. The market still ends at 14 items,
     * and the search results for "成色好" go from 11 to 13.
     */
    @Test
    public void failedNextPageLoadsOnTheNextScroll() throws Exception {
        login("13800000001", "123456");
        ShoppingMallActivity market = Robolectric.setupActivity(ShoppingMallActivity.class);
        idle();
        RecyclerView rv = market.findViewById(R.id.rv_my_post);
        scrollWithFailure(server, "listEcProduct.json", rv);
        assertEquals(14, rv.getAdapter().getItemCount());

        SearchProductActivity search = Robolectric.setupActivity(SearchProductActivity.class);
        EditText field = search.findViewById(R.id.et_search);
        field.setText("成色好");
        // Sending IME_ACTION_SEARCH to the field starts the search the way the keyboard's search
        // key does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        rv = search.findViewById(R.id.rv_product);
        assertEquals(11, rv.getAdapter().getItemCount());
        scrollWithFailure(server, "listEcProduct.json", rv);
        assertEquals(13, rv.getAdapter().getItemCount());
    }

    /**
     * Covers both a missing size field and an empty one. Product 12 loses width, product 11 gets
     * an empty height, and the row at position 1 must then have equal layout width and height.
     */
    @Test
    public void productWithoutASizeShowsSquare() throws Exception {
        login("13800000001", "123456");
        server.state.find("ecProducts", "id", "12").remove("width");
        server.state.find("ecProducts", "id", "11").put("height", "");
        ShoppingMallActivity market = Robolectric.setupActivity(ShoppingMallActivity.class);
        idle();
        RecyclerView rv = market.findViewById(R.id.rv_my_post);
        assertEquals("棉被", text(rv, 1, R.id.tv_content));
        View image = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_product);
        assertEquals(image.getLayoutParams().width, image.getLayoutParams().height);
    }

    @Test
    public void likeBeforeTheDetailLoadsDoesNothing() throws Exception {
        login("13800000001", "123456");
        // The stub server's handler for the detail call is set to null. The like tap that follows
        // must leave the button enabled and product 12 with an empty collectors list.
        server.on("getEcProduct.json", null);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("productId", "12")).setup().get();
        idle();
        tap(detail.findViewById(R.id.rl_fabulous));
        assertTrue(detail.findViewById(R.id.rl_fabulous).isEnabled());
        assertTrue(((List<?>) server.state.find("ecProducts", "id", "12").get("collectors")).isEmpty());
    }

    // A subscriber already on the bus can't be registered a second time.
    static boolean onBus(Object subscriber) {
        // A second register of the same subscriber throws IllegalArgumentException, which answers
        // true. Otherwise the trial registration is undone at once, so the check leaves the bus as
        // it was.
        try {
            EventBusManager.getInstance().register(subscriber);
        } catch (IllegalArgumentException registered) {
            return true;
        }
        EventBusManager.getInstance().unregister(subscriber);
        return false;
    }

    /**
     * Needs no login. Without an OnDismissListener, a shown and then cancelled dialog is off the
     * bus. With one, the dialog is on the bus while shown and off it again once dialogDismiss
     * receives a DismissEvent.
     */
    @Test
    public void imageDialogIsOnTheBusWhileShown() throws Exception {
        AmateurLifeActivity activity = Robolectric.setupActivity(AmateurLifeActivity.class);
        // server.state.base is the stub server's address, so the dialog's photo is fetched from
        // the stub.
        List<String> photos = Arrays.asList(server.state.base + "/files/product_blue.png");
        ProductImageDialog plain = new ProductImageDialog(activity);
        plain.setPhotos(photos);
        plain.show();
        plain.cancel();
        assertFalse(onBus(plain));

        ProductImageDialog listened = new ProductImageDialog(activity);
        listened.setPhotos(photos);
        listened.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        listened.show();
        assertTrue(onBus(listened));
        listened.dialogDismiss(new DismissEvent());
        assertFalse(onBus(listened));
    }

    @Test
    public void detailShowsProductAndCountsALikeOnce() throws Exception {
        login("13800000001", "123456");
        ShoppingMallActivity market = Robolectric.setupActivity(ShoppingMallActivity.class);
        idle();
        RecyclerView list = market.findViewById(R.id.rv_my_post);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        // The intent from tapping the first row is kept and reused, so the reopened detail asks
        // for the same product.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, open).setup().get();
        idle();
        assertEquals("电饭煲", ((TextView) detail.findViewById(R.id.tv_product_title)).getText().toString());
        assertEquals("赵六", ((TextView) detail.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("0", ((TextView) detail.findViewById(R.id.tv_fabulous_number)).getText().toString());
        // Two quick taps must end with a count of 1 and one collector on the server, so the second
        // tap adds no second like.
        tap(detail.findViewById(R.id.rl_fabulous));
        tap(detail.findViewById(R.id.rl_fabulous));
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_fabulous_number)).getText().toString());
        assertEquals(1, ((List<?>) server.state.find("ecProducts", "id", "12").get("collectors")).size());

        // A fresh detail screen must read the like back from the server: the count is 1 and the
        // like button is selected.
        detail = Robolectric.buildActivity(ProductDetailActivity.class, open).setup().get();
        idle();
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_fabulous_number)).getText().toString());
        assertTrue(detail.findViewById(R.id.rl_fabulous).isSelected());

        RecyclerView images = detail.findViewById(R.id.rv_product_image);
        tap(images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1/1", ((TextView) dialog.findViewById(R.id.tv_page)).getText().toString());
        tap(dialog.findViewById(R.id.tv_save));
        // Polls up to 50 times, sleeping 100 ms and idling each round, about 5 seconds in all. It
        // stops at the first toast of any text, and the assert then checks which one it was.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("图片保存成功！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits up to 100 rounds of 100 ms, about 10 seconds, and stops only when the latest toast
     * equals text. A different toast does not end the wait early, and text must not be null.
     */
    static void waitForToast(String text) throws Exception {
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes a 40×30 PNG into the app's cache folder under name, replacing any earlier file of
     * that name, and returns its path for a picker result.
     */
    static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Posting is reached the way a user reaches it, through the market's release button. The tap
     * must start an activity, or the intent handed to buildActivity is null.
     */
    static PostActivity openPost() throws Exception {
        ShoppingMallActivity market = Robolectric.setupActivity(ShoppingMallActivity.class);
        idle();
        tap(market.findViewById(R.id.tv_release));
        return Robolectric.buildActivity(PostActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /**
     * Follows one post from draft to the market list. Leaving with a title keeps it as a draft,
     * and a post missing fields is refused. Two picked photos publish a product with status "1"
     * and clear the stored title; after review with "3", the product is first in the market list.
     */
    @Test
    public void postKeepsADraftThenPublishesAfterReview() throws Exception {
        login("13800000001", "123456");
        // Camera and storage permissions are granted before the photo steps below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PostActivity post = openPost();
        ((EditText) post.findViewById(R.id.et_title)).setText("旧沙发");
        // Back with a title typed opens a dialog, and its tv_delete button finishes the activity.
        // The reopened screen still shows the title.
        post.onBackPressed();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        assertTrue(post.isFinishing());

        post = openPost();
        assertEquals("旧沙发", ((EditText) post.findViewById(R.id.et_title)).getText().toString());
        ((EditText) post.findViewById(R.id.et_description)).setText("三人座，九成新");
        // There is a title and a description but no photo yet, so posting gives the empty-fields
        // toast and nothing is sent.
        shadowOf(post).clickMenuItem(R.id.post);
        assertEquals("标题、描述和照片都不能为空哦", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = post.findViewById(R.id.rv_description_image);
        // While the grid has no photos, position 0 holds the add-photo footer.
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_add_bbs_photo_foot));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_photo));
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(photo("a.png"), photo("b.png")));
        // The picker's result is delivered straight to the activity with the two PNG paths, as the
        // selector would return them.
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));
        idle();
        // Two photos plus the add footer make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());

        shadowOf(post).clickMenuItem(R.id.post);
        waitForToast("发布成功");
        // The new product is the last entry of the stub server's ecProducts list.
        Map<String, Object> product = server.state.list("ecProducts").get(server.state.list("ecProducts").size() - 1);
        assertEquals("旧沙发", product.get("title"));
        assertEquals("1", product.get("status"));
        assertEquals(2, ((List<?>) product.get("ecProductImageList")).size());
        // After a publish, the draft title is no longer stored in preferences.
        assertNull(PreferencesUtils.getContentString(post, "title"));

        // The stub server's product status is set to "3". The newly built market must then show
        // the product in its first row.
        AmateurEndpoints.review(server.state, (String) product.get("id"), "3", "");
        ShoppingMallActivity market = Robolectric.setupActivity(ShoppingMallActivity.class);
        idle();
        assertEquals("旧沙发", text((RecyclerView) market.findViewById(R.id.rv_my_post), 0, R.id.tv_content));
    }

    // Native graphics, as on a device: a file that is no image decodes to null.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoThatCannotBeReadFailsTheUploadAndCanBeRemoved() throws Exception {
        login("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PostActivity post = openPost();
        ((EditText) post.findViewById(R.id.et_title)).setText("旧沙发");
        ((EditText) post.findViewById(R.id.et_description)).setText("三人座，九成新");
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // 200 × 1024 = 204,800 zero bytes. That is a sizeable file, but not in any image
            // format, so decoding fails.
            out.write(new byte[200 * 1024]);
        }
        RecyclerView grid = post.findViewById(R.id.rv_description_image);
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_add_bbs_photo_foot));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_photo));
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList(broken.getPath()))));
        idle();
        // Products are counted before posting, so the check below proves that a failed upload
        // creates no product.
        int products = server.state.list("ecProducts").size();
        shadowOf(post).clickMenuItem(R.id.post);
        waitForToast("上传图片失败");
        assertEquals(products, server.state.list("ecProducts").size());

        DeletedPhotosEvent deleted = new DeletedPhotosEvent();
        deleted.setDeletedIndices(Arrays.asList(0));
        // Calls the activity's handler directly with index 0. Only the add footer is left, which
        // gives a count of 1.
        post.deletePhotoTask(deleted);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    /**
     * The search text has spaces around it. The first row and a count of 2 must match "蜂蜜", and
     * the cancel button finishes the screen.
     */
    @Test
    public void searchSendsTrimmedTextAndShowsMatches() throws Exception {
        login("13800000001", "123456");
        SearchProductActivity search = Robolectric.setupActivity(SearchProductActivity.class);
        EditText field = search.findViewById(R.id.et_search);
        field.setText("  蜂蜜 ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        RecyclerView rv = search.findViewById(R.id.rv_product);
        assertEquals("蜂蜜", text(rv, 0, R.id.tv_content));
        assertEquals(2, rv.getAdapter().getItemCount());
        tap(search.findViewById(R.id.tv_cancel));
        assertTrue(search.isFinishing());
    }

    /**
     * Needs no login or server data. It only reads the action bar title after setup.
     */
    @Test
    public void amateurLifeOpensWithItsTitle() {
        AmateurLifeActivity life = Robolectric.setupActivity(AmateurLifeActivity.class);
        assertEquals("业余生活", life.getSupportActionBar().getTitle());
    }
}
