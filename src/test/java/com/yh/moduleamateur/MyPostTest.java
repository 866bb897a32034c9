/*
 * Drives the seller's "my posts" screens end to end against the stub server behind AppTestCase,
 * which holds product rows in server.state and canned replies in server.replies. Each test logs
 * in, opens MyPostActivity either directly or from the market menu, taps status tabs and row
 * buttons, and then checks both the on-screen list and the changed server rows. Screens opened by
 * a tap are rebuilt from the intent that nextStarted pops, so every started activity has to be
 * consumed in the order it was launched. The helpers always act on row 0, so each check depends on
 * which product the current tab lists first.
 */
package com.yh.moduleamateur;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yh.extra.AppTestCase;
import com.yh.moduleamateur.activity.activity.MyPostActivity;
import com.yh.moduleamateur.activity.activity.PostActivity;
import com.yh.moduleamateur.activity.activity.ProductDetailActivity;
import com.yh.moduleamateur.activity.activity.ShoppingMallActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.yh.moduleamateur.MarketTest.photo;
import static com.yh.moduleamateur.MarketTest.tap;
import static com.yh.moduleamateur.MarketTest.text;
import static com.yh.moduleamateur.MarketTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyPostTest extends AppTestCase {

    /**
     * Removes and returns the oldest intent still queued on the application shadow, so a second
     * call yields the next launch or null.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Taps the button with the given id in the first row, then the tv_delete button of the newest
     * dialog, which this test uses as the confirm button for delete, cancel-review and take-down
     * alike.
     */
    static void confirmRowAction(RecyclerView rv, int id) throws Exception {
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(id));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
    }

    @Test
    public void myPostsPolishFilterAndRowActions() throws Exception {
        login("13800000001", "123456");
        ShoppingMallActivity market = Robolectric.setupActivity(ShoppingMallActivity.class);
        idle();
        shadowOf(market).clickMenuItem(R.id.my_post);
        // The menu click only queues an intent, so the activity is built from that intent to keep
        // its extras.
        MyPostActivity mine = Robolectric.buildActivity(MyPostActivity.class, nextStarted()).setup().get();
        idle();
        RecyclerView rv = mine.findViewById(R.id.rv_my_post);
        // The all tab of this user lists four rows, and the banner counts one post that can be
        // polished.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_post).getVisibility());
        assertEquals("您目前有1个发布，一键擦亮，让您的发布更靠前！", ((TextView) mine.findViewById(R.id.tv_post_number)).getText().toString());
        tap(mine.findViewById(R.id.tv_published));
        assertEquals(View.GONE, mine.findViewById(R.id.rl_post).getVisibility());
        tap(mine.findViewById(R.id.tv_all));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_post).getVisibility());

        // Polishing hides the banner, and a newly created market must then list that product's
        // title in its first row.
        tap(mine.findViewById(R.id.tv_update));
        assertEquals("产品擦亮成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_post).getVisibility());
        market = Robolectric.setupActivity(ShoppingMallActivity.class);
        idle();
        assertEquals("闲置打印机", text((RecyclerView) market.findViewById(R.id.rv_my_post), 0, R.id.tv_content));

        tap(mine.findViewById(R.id.tv_rejected));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("驳回原因：图片不清晰", text(rv, 0, R.id.tv_post_reason));
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_again_post));
        Intent repost = nextStarted();
        assertEquals(PostActivity.class.getName(), repost.getComponent().getClassName());
        assertEquals("14", repost.getStringExtra("productId"));
        // Deleting the rejected product 14 removes its row from the stub state, leaving one row
        // with the no-data view shown.
        confirmRowAction(rv, R.id.tv_post_delete);
        assertNull(server.state.find("ecProducts", "id", "14"));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_my_post_no_data).getVisibility());

        tap(mine.findViewById(R.id.tv_under_review));
        confirmRowAction(rv, R.id.tv_cancel_apply);
        tap(mine.findViewById(R.id.tv_published));
        assertEquals("已发布", text(rv, 0, R.id.tv_post_type));
        confirmRowAction(rv, R.id.tv_post_cancel);
        assertEquals(1, rv.getAdapter().getItemCount());
        // Each copy is a new HashMap, so changing id and updateTime leaves product 13 itself
        // unchanged; updateTime 0 makes the copies the oldest rows.
        for (int i = 0; i < 19; i++) {
            Map<String, Object> p = new HashMap<>(server.state.find("ecProducts", "id", "13"));
            p.put("id", "old" + i);
            p.put("updateTime", 0L);
            server.state.list("ecProducts").add(p);
        }
        tap(mine.findViewById(R.id.tv_undercarriage));
        // Product 13 plus its 19 copies give 21 entries after the first load, and scrolling far
        // past the end must raise the count to 22.
        assertEquals(21, rv.getAdapter().getItemCount());
        assertEquals("已下架", text(rv, 0, R.id.tv_post_type));
        rv.scrollBy(0, 100000);
        idle();
        assertEquals(22, rv.getAdapter().getItemCount());
    }

    @Test
    public void failedNextPageLoadsOnTheNextScroll() throws Exception {
        login("13800000001", "123456");
        for (int i = 0; i < 20; i++) {
            Map<String, Object> p = new HashMap<>(server.state.find("ecProducts", "id", "13"));
            p.put("id", "old" + i);
            p.put("updateTime", 0L);
            server.state.list("ecProducts").add(p);
        }
        MyPostActivity mine = Robolectric.setupActivity(MyPostActivity.class);
        idle();
        RecyclerView rv = mine.findViewById(R.id.rv_my_post);
        assertEquals(21, rv.getAdapter().getItemCount());
        server.replies.put("listMyEcProduct.json", new RuntimeException("down"));
        rv.scrollBy(0, 100000);
        idle();
        rv.scrollBy(0, -100000);
        rv.scrollBy(0, 100000);
        idle();
        assertEquals(24, rv.getAdapter().getItemCount());
    }

    /**
     * Switches to the given tab, opens the first row's detail screen from the queued intent and
     * lets the main looper settle.
     */
    static ProductDetailActivity openDetail(MyPostActivity mine, int tab) throws Exception {
        tap(mine.findViewById(tab));
        tap(((RecyclerView) mine.findViewById(R.id.rv_my_post)).findViewHolderForAdapterPosition(0).itemView);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, nextStarted()).setup().get();
        idle();
        return detail;
    }

    @Test
    public void ownerDetailRepostsAndCancelsReview() throws Exception {
        login("13800000001", "123456");
        // Granting camera and storage up front lets the photo picker start without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyPostActivity mine = Robolectric.setupActivity(MyPostActivity.class);
        idle();
        // The rejected product shows its reason and a delete button and hides the like area.
        ProductDetailActivity detail = openDetail(mine, R.id.tv_rejected);
        assertEquals("已驳回", ((TextView) detail.findViewById(R.id.tv_post_type)).getText().toString());
        assertEquals("驳回原因：图片不清晰", ((TextView) detail.findViewById(R.id.tv_reason)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_post_delete).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_fabulous).getVisibility());

        tap(detail.findViewById(R.id.tv_again_post));
        PostActivity post = Robolectric.buildActivity(PostActivity.class, nextStarted()).setup().get();
        EditText title = post.findViewById(R.id.et_title);
        assertEquals("旧台灯", title.getText().toString());
        title.setText("旧台灯（新拍照片）");
        RecyclerView grid = post.findViewById(R.id.rv_description_image);
        // Position 0 of the image grid holds the add-photo footer; its dialog leads to the picker,
        // whose result is faked with one seed photo.
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_add_bbs_photo_foot));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_photo));
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new java.util.ArrayList<>(java.util.Collections.singletonList(photo("c.png")))));
        idle();
        shadowOf(post).clickMenuItem(R.id.post);
        // A repost sets product 14 back to status "1" and stores the edited title.
        waitForToast("发布成功");
        assertEquals("1", server.state.find("ecProducts", "id", "14").get("status"));
        assertEquals("旧台灯（新拍照片）", server.state.find("ecProducts", "id", "14").get("title"));

        detail = openDetail(mine, R.id.tv_under_review);
        assertEquals("审核中", ((TextView) detail.findViewById(R.id.tv_post_type)).getText().toString());
        // Cancelling review closes the detail screen, sets status "0", and the list behind it
        // shows two rows.
        tap(detail.findViewById(R.id.tv_cancel_apply));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        assertTrue(detail.isFinishing());
        assertEquals("0", server.state.find("ecProducts", "id", "14").get("status"));
        assertEquals(2, ((RecyclerView) mine.findViewById(R.id.rv_my_post)).getAdapter().getItemCount());
    }
}
