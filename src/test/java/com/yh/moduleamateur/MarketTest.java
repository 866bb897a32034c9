package com.yh.moduleamateur;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.yh.extra.AppTestCase;
import com.yh.extra.LCApplication;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.NoDoubleClickUtils;
import com.yh.moduleamateur.activity.activity.PostActivity;
import com.yh.moduleamateur.activity.activity.ProductDetailActivity;
import com.yh.moduleamateur.activity.activity.ShoppingMallActivity;
import com.yh.modulelogin.api.UserApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MarketTest extends AppTestCase {

    static void login(String phone, String password) {
        HttpMethod.getInstance(LCApplication.getInstance()).create(UserApi.class)
                .loginForMobileEc(Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP),
                        Base64.encodeToString(password.getBytes(), Base64.NO_WRAP), "24")
                .toBlocking().first();
    }

    static void scrollToEnd(RecyclerView rv) throws Exception {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(rv, RecyclerView.SCROLL_STATE_IDLE);
        idle();
    }

    // A user's taps are seconds apart: clear the double-tap guard's last time before each.
    static void tap(View view) throws Exception {
        Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
        view.performClick();
        idle();
    }

    static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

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
        scrollToEnd(rv);
        assertEquals(14, rv.getAdapter().getItemCount());

        tap(activity.findViewById(R.id.tv_release));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("release", next.getStringExtra("type"));

        server.state.find("unitRequests", "memberId", "1").put("status", "1");
        activity = Robolectric.setupActivity(ShoppingMallActivity.class);
        idle();
        tap(activity.findViewById(R.id.tv_release));
        assertEquals("企业认证正在审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailShowsProductAndCountsALikeOnce() throws Exception {
        login("13800000001", "123456");
        ShoppingMallActivity market = Robolectric.setupActivity(ShoppingMallActivity.class);
        idle();
        RecyclerView list = market.findViewById(R.id.rv_my_post);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, open).setup().get();
        idle();
        assertEquals("电饭煲", ((TextView) detail.findViewById(R.id.tv_product_title)).getText().toString());
        assertEquals("赵六", ((TextView) detail.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("0", ((TextView) detail.findViewById(R.id.tv_fabulous_number)).getText().toString());
        tap(detail.findViewById(R.id.rl_fabulous));
        tap(detail.findViewById(R.id.rl_fabulous));
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_fabulous_number)).getText().toString());
        assertEquals(1, ((List<?>) server.state.find("ecProducts", "id", "12").get("collectors")).size());

        detail = Robolectric.buildActivity(ProductDetailActivity.class, open).setup().get();
        idle();
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_fabulous_number)).getText().toString());
        assertTrue(detail.findViewById(R.id.rl_fabulous).isSelected());

        RecyclerView images = detail.findViewById(R.id.rv_product_image);
        tap(images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1/1", ((TextView) dialog.findViewById(R.id.tv_page)).getText().toString());
        tap(dialog.findViewById(R.id.tv_save));
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("图片保存成功！", ShadowToast.getTextOfLatestToast());
    }
}
