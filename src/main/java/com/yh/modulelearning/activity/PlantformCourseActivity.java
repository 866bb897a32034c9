/*
 * On create it reads teachingGatherId from the intent and starts two independent requests. One
 * fills in the course name, introduction, image and collection state. The other fills a list of
 * teaching references, and tapping an item opens TeachFileActivity with that item's id. Tapping
 * the collection label sends an update, and on code 00 flips the label's selected state, which
 * serves as the only stored collected flag. All three requests run on the io scheduler, deliver on
 * the main thread and are added to subscriptions. Code 91 starts relogin, and other codes toast
 * the server's message.
 */
package com.yh.modulelearning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bean.ResultBean;
import com.yh.modulelearning.R;
import com.yh.modulelearning.api.LearningApi;
import com.yh.modulelearning.bean.GetTeachingGatherInfoBean;
import com.yh.modulelearning.bean.ListTeachingRefBean;
import com.yh.modulelearning.entity.UpdateTeachingGatherCollectionEntity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 课程页面: 课程信息、收藏和教辅列表
 */
@Route(path = "/learning/PlantformCourseActivity")
public class PlantformCourseActivity extends BaseActivity {
    /**
     * Created in onCreate before any request is sent.
     */
    private LearningApi learningApi;
    /**
     * The key for all three requests; it is null if the intent lacks the extra.
     */
    private String teachingGatherId;
    /**
     * Its selected flag is the only record of whether the course is collected.
     */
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
        // Must exist before loadCourse and loadTeachingRefs, which use it right away.
        learningApi = HttpMethod.getInstance(this).create(LearningApi.class);

        // The two loads run at the same time and neither waits for the other, so either part of
        // the screen can fill first.
        loadCourse();
        loadTeachingRefs();
        lvTeachingRef.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PlantformCourseActivity.this, TeachFileActivity.class);
                // getItemAtPosition returns the adapter's element. The cast holds because
                // loadTeachingRefs builds the adapter from getTeachingRefList.
                intent.putExtra("teachingRefId", ((ListTeachingRefBean.TeachingRefBean) parent.getItemAtPosition(position)).getTeachingRefId());
                startActivity(intent);
            }
        });
        tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries only the id, not a target state; the label is flipped
                // locally after success.
                UpdateTeachingGatherCollectionEntity entity = new UpdateTeachingGatherCollectionEntity();
                entity.setTeachingGatherId(teachingGatherId);
                updateCollection(entity);
            }
        });
    }

    private void loadCourse() {
        // The id is passed directly rather than wrapped in an entity object.
        Subscription subscription = learningApi.getTeachingGatherInfo(teachingGatherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetTeachingGatherInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a generic network toast appears, and the course fields
                        // stay empty.
                        ToastUtil.showShortToast("哎呀！网络出了点问题");
                    }

                    @Override
                    public void onNext(GetTeachingGatherInfoBean getTeachingGatherInfoBean) {
                        handleResult(getTeachingGatherInfoBean);
                    }

                    // Declared on the anonymous subscriber, so it can only be reached through
                    // onNext.
                    public void handleResult(GetTeachingGatherInfoBean resultBean) {
                        if ("00".equals(resultBean.getResultCd())) {
                            ((TextView) findViewById(R.id.tv_course_name)).setText(resultBean.getTeachingGatherName());
                            ((TextView) findViewById(R.id.tv_introduction)).setText(resultBean.getIntroduction());
                            // Glide loads the image asynchronously into iv_course, tied to this
                            // activity.
                            Glide.with(PlantformCourseActivity.this).load(resultBean.getGatherImageUrl()).into((ImageView) findViewById(R.id.iv_course));
                            // Only the exact string "1" counts as collected; null or any other
                            // value shows not collected.
                            showCollection("1".equals(resultBean.getCollectionFlg()));
                        } else if ("91".equals(resultBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            ToastUtil.showShortToast(resultBean.getResultMsg());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    private void loadTeachingRefs() {
        // Every request sends the second argument as the fixed string "1".
        Subscription subscription = learningApi.listPlatformTeachingRef(teachingGatherId, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListTeachingRefBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list stays empty and only a toast appears.
                        ToastUtil.showShortToast("哎呀！网络出了点问题");
                    }

                    @Override
                    public void onNext(ListTeachingRefBean listTeachingRefBean) {
                        handleResult(listTeachingRefBean);
                    }

                    public void handleResult(ListTeachingRefBean resultBean) {
                        if ("00".equals(resultBean.getResultCd())) {
                            // ArrayAdapter with simple_list_item_1 shows each element's toString()
                            // as its row text.
                            lvTeachingRef.setAdapter(new ArrayAdapter<>(PlantformCourseActivity.this, android.R.layout.simple_list_item_1, resultBean.getTeachingRefList()));
                        } else if ("91".equals(resultBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            ToastUtil.showShortToast(resultBean.getResultMsg());
                        }
                    }
                });
        // Stored with the other subscriptions, like the course request.
        subscriptions.add(subscription);
    }

    private void updateCollection(UpdateTeachingGatherCollectionEntity entity) {
        Subscription subscription = learningApi.updateTeachingGatherCollection(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The label is left unchanged when the request fails.
                        ToastUtil.showShortToast("哎呀！网络出了点问题");
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        handleResult(resultBean);
                    }

                    public void handleResult(ResultBean resultBean) {
                        if ("00".equals(resultBean.getResultCd())) {
                            // Flips the label's current state rather than using a server value.
                            // Two quick taps that both succeed toggle it twice, ending where it
                            // started.
                            showCollection(!tvCollection.isSelected());
                        } else if ("91".equals(resultBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            ToastUtil.showShortToast(resultBean.getResultMsg());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    private void showCollection(boolean collected) {
        // The selected state is the collected flag that updateCollection's success branch reads
        // back.
        tvCollection.setSelected(collected);
        tvCollection.setText(collected ? "已收藏" : "收藏");
        // The background switches between two color resources to mark the state.
        tvCollection.setBackgroundResource(collected ? R.color.colorPrimary : R.color.colorText3);
    }
}
