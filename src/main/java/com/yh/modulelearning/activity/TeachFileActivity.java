package com.yh.modulelearning.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ToastUtil;
import com.yh.modulelearning.R;
import com.yh.modulelearning.api.LearningApi;
import com.yh.modulelearning.bean.GetTeachingRefItemLearningInfoBean;
import com.yh.modulelearning.bean.SelectTeachingRefForLearningBean;
import com.yh.modulelearning.dialog.SelectTeachingRefForLearningDialog;
import com.yh.modulelearning.entity.GetTeachingRefAllItemLearningInfoEntity;
import com.yh.modulelearning.entity.SelectTeachingRefForLearningEntity;
import com.yh.modulelearning.entity.UpdateTeachingRefLearningEntity;
import com.yh.modulelearning.fragment.TeachFileFragment;

import rx.schedulers.Schedulers;

import static com.yh.modulelearning.api.LearningCall.call;

/**
 * 教辅学习页面: 每页一个 TeachFileFragment, 翻页和离开时保存进度
 */
@Route(path = "/learning/TeachFileActivity")
public class TeachFileActivity extends BaseActivity {
    private LearningApi learningApi;
    private String teachingRefId;
    private SelectTeachingRefForLearningBean learning;
    private ViewPager vpTeachFile;
    private long savedAt = SystemClock.elapsedRealtime();
    /** 1 学习中, 2 已学完 */
    private String learningStatus = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_file);
        final Toolbar tlTitle = findViewById(R.id.tl_title);
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        vpTeachFile = findViewById(R.id.vp_teach_file);
        teachingRefId = getIntent().getStringExtra("teachingRefId");
        learningApi = HttpMethod.getInstance(this).create(LearningApi.class);

        SelectTeachingRefForLearningEntity entity = new SelectTeachingRefForLearningEntity();
        entity.setTeachingRefId(teachingRefId);
        call(this, learningApi.selectTeachingRefForLearning(entity), bean -> {
            learning = bean;
            tlTitle.setTitle(bean.teachingRefName);
            vpTeachFile.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return TeachFileFragment.newInstance(teachingRefId, bean.teachingRefLearningId, bean.contentList.get(position), position, getCount());
                }

                @Override
                public int getCount() {
                    return bean.contentList.size();
                }
            });
            vpTeachFile.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    save("1");
                }
            });
            final int page = Integer.parseInt(bean.currentPageNo) - 1;
            if (page > 0) {
                final SelectTeachingRefForLearningDialog dialog = new SelectTeachingRefForLearningDialog(this);
                dialog.setOnRestartClickListener(v -> dialog.dismiss());
                dialog.setOnBackClickListener(v -> {
                    dialog.dismiss();
                    vpTeachFile.setCurrentItem(page);
                });
                dialog.show();
            }
        });
    }

    /** 翻到上一页(-1)或下一页(1); 最后一页之后记为学完, 显示答题结果并离开 */
    public void turn(int step) {
        int position = vpTeachFile.getCurrentItem() + step;
        if (position < learning.contentList.size()) {
            vpTeachFile.setCurrentItem(position);
            return;
        }
        learningStatus = "2";
        save("1");
        GetTeachingRefAllItemLearningInfoEntity entity = new GetTeachingRefAllItemLearningInfoEntity();
        entity.setTeachingRefLearningId(learning.teachingRefLearningId);
        call(this, learningApi.getTeachingRefAllItemLearningInfo(entity), bean -> {
            int right = 0;
            for (GetTeachingRefItemLearningInfoBean.ItemBean item : bean.itemList) {
                right += item.rightAnswer.equals(item.itemAnswer) ? 1 : 0;
            }
            ToastUtil.showShortToast("学习完成，答对 " + right + "/" + bean.itemList.size() + " 题");
            finish();
        });
    }

    @Override
    protected void onPause() {
        save("2");
        super.onPause();
    }

    /** actionFlg: 1 翻页, 2 离开; 不随页面取消, 离开时也能送达 */
    private void save(String actionFlg) {
        if (learning == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        UpdateTeachingRefLearningEntity entity = new UpdateTeachingRefLearningEntity();
        entity.setTeachingRefId(teachingRefId);
        entity.setTeachingRefLearningId(learning.teachingRefLearningId);
        entity.setCurrentPageNo(String.valueOf(vpTeachFile.getCurrentItem() + 1));
        entity.setLearningSeconds((now - savedAt) / 1000);
        entity.setLearningStatus(learningStatus);
        entity.setActionFlg(actionFlg);
        savedAt = now;
        learningApi.updateTeachingRefLearning(entity).subscribeOn(Schedulers.io()).subscribe(bean -> {
        }, e -> {
        });
    }
}
