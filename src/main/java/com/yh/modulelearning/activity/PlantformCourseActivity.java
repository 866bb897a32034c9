package com.yh.modulelearning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.modulelearning.R;
import com.yh.modulelearning.api.LearningApi;
import com.yh.modulelearning.bean.ListTeachingRefBean;
import com.yh.modulelearning.entity.UpdateTeachingGatherCollectionEntity;

import static com.yh.modulelearning.api.LearningCall.call;

/**
 * 课程页面: 课程信息、收藏和教辅列表
 */
@Route(path = "/learning/PlantformCourseActivity")
public class PlantformCourseActivity extends BaseActivity {
    private LearningApi learningApi;
    private String teachingGatherId;
    private TextView tvCollection;
    private ListView lvTeachingRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plantform_course);
        Toolbar tlTitle = findViewById(R.id.tl_title);
        tlTitle.setTitle("课程");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvCollection = findViewById(R.id.tv_collection);
        lvTeachingRef = findViewById(R.id.lv_teaching_ref);
        teachingGatherId = getIntent().getStringExtra("teachingGatherId");
        learningApi = HttpMethod.getInstance(this).create(LearningApi.class);

        call(this, learningApi.getTeachingGatherInfo(teachingGatherId), bean -> {
            ((TextView) findViewById(R.id.tv_course_name)).setText(bean.teachingGatherName);
            ((TextView) findViewById(R.id.tv_introduction)).setText(bean.introduction);
            Glide.with(this).load(bean.gatherImageUrl).into((ImageView) findViewById(R.id.iv_course));
            showCollection("1".equals(bean.collectionFlg));
        });
        call(this, learningApi.listPlatformTeachingRef(teachingGatherId, "1"), bean ->
                lvTeachingRef.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, bean.teachingRefList)));
        lvTeachingRef.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, TeachFileActivity.class);
            intent.putExtra("teachingRefId", ((ListTeachingRefBean.TeachingRefBean) parent.getItemAtPosition(position)).teachingRefId);
            startActivity(intent);
        });
        tvCollection.setOnClickListener(v -> {
            UpdateTeachingGatherCollectionEntity entity = new UpdateTeachingGatherCollectionEntity();
            entity.setTeachingGatherId(teachingGatherId);
            call(this, learningApi.updateTeachingGatherCollection(entity), bean -> showCollection(!tvCollection.isSelected()));
        });
    }

    private void showCollection(boolean collected) {
        tvCollection.setSelected(collected);
        tvCollection.setText(collected ? "已收藏" : "收藏");
        tvCollection.setBackgroundResource(collected ? R.color.colorPrimary : R.color.colorText3);
    }
}
