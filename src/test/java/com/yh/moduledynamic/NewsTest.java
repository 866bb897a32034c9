package com.yh.moduledynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.extra.AppTestCase;
import com.yh.moduledynamic.activity.DynamicCheckActivity;
import com.yh.moduledynamic.activity.DynamicTextActivity;
import com.yh.moduledynamic.activity.GardenDynamicActivity;
import com.yh.moduledynamic.activity.WebViewActivity;
import com.yh.modulelearning.activity.PlantformCourseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTestCase {

    static Intent tapRow(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void newsListPagesAndOpensEachKindOfNews() {
        ARouter.getInstance().build("/dynamic/GardenDynamicActivity").navigation();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GardenDynamicActivity news = Robolectric.buildActivity(GardenDynamicActivity.class, open).setup().get();
        idle();
        RecyclerView rv = news.findViewById(R.id.rv_garden_dynamic);
        assertEquals(21, rv.getAdapter().getItemCount());
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("经济城召开企业座谈会", ((TextView) first.findViewById(R.id.tv_dynamic_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_dynamic_hot).getVisibility());
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_dynamic_hot).getVisibility());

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

        rv.scrollBy(0, 100000);
        idle();
        assertEquals(23, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 100000);
        idle();
        assertEquals(23, rv.getAdapter().getItemCount());
    }
}
