/*
 * Loads one teaching reference by the id passed in the intent and shows each of its content items
 * as a page of a ViewPager, with one TeachFileFragment per page. Progress goes to the server
 * through save(): with action "1" on every page change and when the learner finishes, and with "2"
 * in onPause. learning stays null until the first load succeeds, and save() does nothing before
 * that. Turning past the last page marks the status "2" and saves. It then fetches every question
 * of the learning record, toasts how many were answered correctly, and closes the activity.
 */
package com.yh.modulelearning.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.modulelearning.R;
import com.yh.modulelearning.api.LearningApi;
import com.yh.modulelearning.bean.GetTeachingRefAllItemLearningInfoBean;
import com.yh.modulelearning.bean.GetTeachingRefItemLearningInfoBean;
import com.yh.modulelearning.bean.SelectTeachingRefForLearningBean;
import com.yh.modulelearning.bean.UpdateTeachingRefLearningBean;
import com.yh.modulelearning.dialog.SelectTeachingRefForLearningDialog;
import com.yh.modulelearning.entity.GetTeachingRefAllItemLearningInfoEntity;
import com.yh.modulelearning.entity.SelectTeachingRefForLearningEntity;
import com.yh.modulelearning.entity.UpdateTeachingRefLearningEntity;
import com.yh.modulelearning.fragment.TeachFileFragment;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 教辅学习页面: 每页一个 TeachFileFragment, 翻页和离开时保存进度
 */
@Route(path = "/learning/TeachFileActivity")
public class TeachFileActivity extends BaseActivity {
    /**
     * Created once in onCreate and reused for the load, the final result request and every save;
     * each fragment builds its own instance.
     */
    private LearningApi learningApi;
    private String teachingRefId;
    /**
     * Set by showLearning from the successful load; save() returns early while it is still null,
     * and turn() reads its content list for the page count.
     */
    private SelectTeachingRefForLearningBean learning;
    private Toolbar tlTitle;
    private ViewPager vpTeachFile;
    /**
     * Elapsed-realtime moment of the previous save, first taken when the activity object is
     * constructed; each save reports whole seconds since it and then moves it forward, e.g. saved
     * at 10000 ms and saving again at 73500 ms sends 63.
     */
    private long savedAt = SystemClock.elapsedRealtime();
    /** 1 学习中, 2 已学完; 打开时取服务器所记, 学完的教辅再打开仍是 2 */
    private String learningStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_file);
        tlTitle = findViewById(R.id.tl_title);
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        vpTeachFile = findViewById(R.id.vp_teach_file);
        // Used both for the initial load and in every save request; it is null if the caller
        // passed no such extra.
        teachingRefId = getIntent().getStringExtra("teachingRefId");
        learningApi = HttpMethod.getInstance(this).create(LearningApi.class);

        SelectTeachingRefForLearningEntity entity = new SelectTeachingRefForLearningEntity();
        entity.setTeachingRefId(teachingRefId);
        // Result code "00" shows the content, "91" sends the user to log in again, and any other
        // code shows the server's message; a network error only shows a toast and leaves the
        // screen empty.
        Subscription subscription = learningApi.selectTeachingRefForLearning(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectTeachingRefForLearningBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast("哎呀！网络出了点问题");
                    }

                    @Override
                    public void onNext(SelectTeachingRefForLearningBean selectTeachingRefForLearningBean) {
                        handleResult(selectTeachingRefForLearningBean);
                    }

                    public void handleResult(SelectTeachingRefForLearningBean resultBean) {
                        if ("00".equals(resultBean.getResultCd())) {
                            showLearning(resultBean);
                        } else if ("91".equals(resultBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            ToastUtil.showShortToast(resultBean.getResultMsg());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    private void showLearning(final SelectTeachingRefForLearningBean bean) {
        learning = bean;
        learningStatus = bean.getLearningStatus();
        tlTitle.setTitle(bean.getTeachingRefName());
        // FragmentStatePagerAdapter builds a fresh fragment per position and passes it the
        // position and page count, which the fragment needs to hide its back button on the first
        // page and label the last page's forward button.
        vpTeachFile.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return TeachFileFragment.newInstance(teachingRefId, bean.getTeachingRefLearningId(), bean.getContentList().get(position), position, getCount());
            }

            @Override
            public int getCount() {
                return bean.getContentList().size();
            }
        });
        // Every page selection, whether from swiping, turn() or the resume dialog, saves with
        // action "1" and the new page number.
        vpTeachFile.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                save("1");
            }
        });
        // The server's page number is 1-based and the pager is 0-based, so "3" becomes index 2; a
        // null or non-numeric value throws NumberFormatException here.
        final int page = Integer.parseInt(bean.getCurrentPageNo()) - 1;
        // The resume dialog appears only when the saved page is past the first one; restarting
        // just dismisses it and stays on page 0, while the back button jumps to the saved page.
        if (page > 0) {
            final SelectTeachingRefForLearningDialog dialog = new SelectTeachingRefForLearningDialog(this);
            dialog.setOnRestartClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    vpTeachFile.setCurrentItem(page);
                }
            });
            dialog.show();
        }
    }

    /** 翻到上一页(-1)或下一页(1); 最后一页之后记为学完, 显示答题结果并离开 */
    public void turn(int step) {
        // Only the upper end is checked: with 5 pages, moving forward from index 4 gives 5, which
        // is not below 5 and falls through to finishing. The first page hides its back control, so
        // -1 is not reached from the UI.
        int position = vpTeachFile.getCurrentItem() + step;
        if (position < learning.getContentList().size()) {
            vpTeachFile.setCurrentItem(position);
            return;
        }
        // The status is set before saving so that this last save already reports the reference as
        // finished; the page number sent is that of the last page.
        learningStatus = "2";
        save("1");
        GetTeachingRefAllItemLearningInfoEntity entity = new GetTeachingRefAllItemLearningInfoEntity();
        entity.setTeachingRefLearningId(learning.getTeachingRefLearningId());
        // A question counts as correct when its rightAnswer string equals its itemAnswer, so an
        // unanswered question (null itemAnswer) counts as wrong; e.g. 3 equal pairs out of 4 items
        // toasts "3/4".
        Subscription subscription = learningApi.getTeachingRefAllItemLearningInfo(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetTeachingRefAllItemLearningInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast("哎呀！网络出了点问题");
                    }

                    @Override
                    public void onNext(GetTeachingRefAllItemLearningInfoBean getTeachingRefAllItemLearningInfoBean) {
                        handleResult(getTeachingRefAllItemLearningInfoBean);
                    }

                    public void handleResult(GetTeachingRefAllItemLearningInfoBean resultBean) {
                        if ("00".equals(resultBean.getResultCd())) {
                            int right = 0;
                            for (GetTeachingRefItemLearningInfoBean.ItemBean item : resultBean.getItemList()) {
                                right += item.getRightAnswer().equals(item.getItemAnswer()) ? 1 : 0;
                            }
                            ToastUtil.showShortToast("学习完成，答对 " + right + "/" + resultBean.getItemList().size() + " 题");
                            // The activity closes only on success; finishing pauses it, which
                            // triggers one more save with action "2".
                            finish();
                        } else if ("91".equals(resultBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            ToastUtil.showShortToast(resultBean.getResultMsg());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    protected void onPause() {
        // Runs whenever the activity goes into the background, not only when it finishes, and
        // saves before the framework's own pause handling.
        save("2");
        super.onPause();
    }

    /** actionFlg: 1 翻页, 2 离开; 不随页面取消, 离开时也能送达 */
    private void save(String actionFlg) {
        // Before the first successful load there is no learning record id to report against.
        if (learning == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        UpdateTeachingRefLearningEntity entity = new UpdateTeachingRefLearningEntity();
        entity.setTeachingRefId(teachingRefId);
        entity.setTeachingRefLearningId(learning.getTeachingRefLearningId());
        // Sent 1-based, the same form that showLearning reads back from currentPageNo.
        entity.setCurrentPageNo(String.valueOf(vpTeachFile.getCurrentItem() + 1));
        entity.setLearningSeconds((now - savedAt) / 1000);
        entity.setLearningStatus(learningStatus);
        entity.setActionFlg(actionFlg);
        // Moving the mark forward makes the next save count only time spent after this one.
        savedAt = now;
        // No result is observed on the main thread and both the reply and any error are ignored,
        // so a failed save is never retried.
        learningApi.updateTeachingRefLearning(entity)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<UpdateTeachingRefLearningBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UpdateTeachingRefLearningBean updateTeachingRefLearningBean) {

                    }
                });
    }
}
