/*
 * Shows one contest work full screen with its details, allows one vote per day, steps to the
 * previous or next work, opens a slide-up info panel and shares the work. onCreate reads the work
 * id, the vote-button flag and the navigation flag from the intent, restores the daily vote state
 * from permanent preferences, then calls loadActivityWork. That method fetches the work on an io
 * thread and fills the views on the main thread. Each successful load records the shown work's id,
 * neighbours, praise count and code, which the vote, navigation and share handlers use. The vote
 * state lives in two stored strings, "isType" and "mark", shared by every work shown here.
 */
package com.yh.modulemaincity.activity;

import rx.Subscriber;
import rx.Subscription;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.util.PreferencesUtils;
import com.yh.librarycommon.util.TimeUtil;
import com.yh.modulemaincity.R;
import com.yh.modulemaincity.api.MainCityApiService;
import com.yh.modulemaincity.bean.GetActivityWorkByIdBean;
import com.yh.modulemaincity.bean.UpdateActivityWorkPraiseCountBean;

import java.util.Calendar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 预览参赛作品页面
 */

@Route(path = "/main/PreviewWorkActivity")
public class PreviewWorkActivity extends BaseActivity {

    /**
     * Created once in onCreate from the shared HttpMethod instance; both network calls go through
     * it.
     */
    private MainCityApiService apiService;

    /**
     * Id of the work on screen; it starts as the intent extra and is replaced only after a load
     * succeeds, so vote and share follow the last successfully loaded work.
     */
    private String activityWorkId;
    private String activityId;
    /**
     * Neighbour ids from the last successful load; null means there is no work in that direction,
     * and the matching arrow is then hidden.
     */
    private String upperActivityWorkId;
    private String downActivityWorkId;
    //是否允许切换上一个/下一个作品
    private boolean selection;
    /**
     * Work code from the last load, shown on the ID line and put in the share text; null until a
     * load succeeds.
     */
    private String activityCode;
    /**
     * Praise count as the server returned it; after a successful vote the screen shows this value
     * plus one without reloading.
     */
    private String praiseCount;

    /**
     * Copy of the stored "isType": "1" means a vote may be sent, "2" means a vote succeeded on the
     * day kept in voteMark, and any other value, such as a missing key, is treated as never voted.
     */
    private String voteType;
    // The year times 1000 plus the day of the year, e.g. 2024032 for 1 February 2024.
    private int voteDay;
    /**
     * Stored day of the last vote-state write, in the same number format as voteDay, kept as a
     * string.
     */
    private String voteMark;

    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_next_page)
    ImageView ivNextPage;
    @BindView(R.id.iv_previous_page)
    ImageView ivPreviousPage;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_poll)
    TextView tvPoll;
    @BindView(R.id.ll_vote)
    LinearLayout llVote;
    @BindView(R.id.ll_no_info)
    LinearLayout llNoInfo;
    @BindView(R.id.tv_no_info)
    TextView tvNoInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_works_id)
    TextView tvWorksId;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.ll_works)
    LinearLayout llWorks;
    //"0" 显示投票按钮，"1" 隐藏投票按钮
    private String result;
    @BindView(R.id.tv_submission_time)
    TextView tvSubmissionTime;
    @BindView(R.id.tv_share)
    TextView tvShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_work);
        // Must follow setContentView, because the bound views are looked up in the layout just set
        // and are used right below.
        ButterKnife.bind(this);

        apiService = HttpMethod.getInstance(LCApplication.getContext()).create(MainCityApiService.class);
        this.activityWorkId = getIntent().getStringExtra("activityWorkId");
        this.activityId = getIntent().getStringExtra("activityId");
        this.result = getIntent().getStringExtra("result");
        // Defaults to true when the caller passes no flag, so navigation stays on unless it is
        // switched off explicitly.
        this.selection = getIntent().getBooleanExtra("selection",true);
        //判断本地是否有缓存
        this.voteType = PreferencesUtils.getPermanentString(this, "isType");
        this.voteMark = PreferencesUtils.getPermanentString(this, "mark");
        if(!selection){
            ivPreviousPage.setVisibility(View.GONE);
            ivNextPage.setVisibility(View.GONE);
        }
        // A result other than "0" or "1", including null, leaves the vote button as the layout
        // defines it.
        if ("0".equals(result)) {
            llVote.setVisibility(View.VISIBLE);
        } else if ("1".equals(result)) {
            llVote.setVisibility(View.GONE);
        }
        // Three cases: with no stored type, "1" is stored with today; with a stored type from an
        // earlier day, voting is re-enabled and the type reset to "1" while the mark is left
        // unchanged; with a stored type from today, the type keeps its meaning. Example: after a
        // vote stored "2" and "2025100", opening on day 2025101 takes the second case and voting
        // is open again.
        if (!"1".equals(voteType) && !"2".equals(voteType)) {
            voteDay = Calendar.getInstance().get(Calendar.YEAR) * 1000 + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            PreferencesUtils.putPermanentString(this, "isType", "1");
            PreferencesUtils.putPermanentString(this, "mark", voteDay + "");
        } else {
            voteDay = Calendar.getInstance().get(Calendar.YEAR) * 1000 + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            if (!(voteDay + "").equals(voteMark)) {
                llVote.setSelected(false);
                llVote.setEnabled(true);
                PreferencesUtils.putPermanentString(this, "isType", "1");
            } else {
                // Same day: "1" leaves voting open, while "2" shows the thanks state and disables
                // the button so no second vote is sent today.
                if (voteType.equals("1")) {
                    llVote.setSelected(false);
                    llVote.setEnabled(true);
                } else if (voteType.equals("2")) {
                    tvText.setText("感谢支持");
                    tvText.setTextColor(getResources().getColor(R.color.white));
                    tvPoll.setTextColor(getResources().getColor(R.color.white));
                    llVote.setSelected(true);
                    llVote.setEnabled(false);
                }
            }
        }
        // The first fetch uses the id from the intent; later fetches come from the arrow buttons.
        loadActivityWork(activityWorkId, activityId);
    }

    /**
     * Requests a work by id within the given activity and handles the reply in onNext on the main
     * thread. Code "00" fills the screen and "91" asks the user to log in again. Any other code or
     * an error leaves the screen unchanged.
     */
    private void loadActivityWork(final String id, final String activityId) {
        Subscription subscription = apiService.getActivityWorkById(id, activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetActivityWorkByIdBean>() {
                    @Override
                    public void onCompleted() { }
                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onNext(GetActivityWorkByIdBean getActivityWorkByIdBean) {
                        if ("00".equals(getActivityWorkByIdBean.getResultCd())) {
                            //投票和分享针对当前显示的作品
                            activityWorkId = id;
                            upperActivityWorkId = getActivityWorkByIdBean.getUpperActivityWorkId();
                            downActivityWorkId = getActivityWorkByIdBean.getDownActivityWorkId();
                            praiseCount = getActivityWorkByIdBean.getWork().getPraiseCount();
                            activityCode = getActivityWorkByIdBean.getWork().getActivityCode();
                            // Arrow visibility follows the neighbours only when navigation is
                            // allowed; otherwise both arrows stay hidden whatever the server
                            // returns.
                            if(selection){
                                if (upperActivityWorkId == null) {
                                    ivPreviousPage.setVisibility(View.GONE);
                                } else {
                                    ivPreviousPage.setVisibility(View.VISIBLE);
                                }
                                if (downActivityWorkId == null) {
                                    ivNextPage.setVisibility(View.GONE);
                                } else {
                                    ivNextPage.setVisibility(View.VISIBLE);
                                }
                            }else{
                                ivPreviousPage.setVisibility(View.GONE);
                                ivNextPage.setVisibility(View.GONE);
                            }
                            RequestOptions requestOptions = new RequestOptions();
                            // Only the first entry of the image list is displayed.
                            Glide.with(LCApplication.getContext())
                                    .load(getActivityWorkByIdBean.getWork().getImageIdList().get(0).getImageId())
                                    .apply(requestOptions)
                                    .into(photoView);
                            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                                @Override
                                public void onPhotoTap(View view, float x, float y) {

                                }

                                public void onOutsidePhotoTap() {

                                }
                            });
                            tvPoll.setText(getActivityWorkByIdBean.getWork().getPraiseCount());
                            tvTitle.setText(getActivityWorkByIdBean.getWork().getWorkName());
                            tvDescribe.setText(getActivityWorkByIdBean.getWork().getExplain());
                            tvWorksId.setText("ID：" + activityCode);
                            tvUnit.setText("单位：" + getActivityWorkByIdBean.getWork().getUnitName());
                            tvAuthor.setText("作者：" + getActivityWorkByIdBean.getWork().getMemberName());
                            // The submit time arrives as a decimal string and is parsed to a long
                            // before formatting; a non-numeric value makes Long.parseLong throw
                            // NumberFormatException.
                            tvSubmissionTime.setText("时间：" + TimeUtil.getShortTime(Long.parseLong(getActivityWorkByIdBean.getWork().getSubmitTime())));
                        } else if ("91".equals(getActivityWorkByIdBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        // Kept in the subscriptions collection inherited from BaseActivity.
        subscriptions.add(subscription);
    }

    /**
     * Sends one vote for the given work. On "00" it shows the thanks state, sets the count locally
     * and stores "2" with today's day. An error or any other code shows a failure toast and enables
     * the vote button again.
     */
    private void praiseWork(String id) {
        Subscription subscription = apiService.updateActivityWorkPraiseCount(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateActivityWorkPraiseCountBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Re-enabled because the click handler disabled the button before sending,
                        // so the user can retry.
                        llVote.setEnabled(true);
                        ToastUtil.showShortToast("投票失败");
                    }

                    @Override
                    public void onNext(UpdateActivityWorkPraiseCountBean updateActivityWorkPraiseCountBean) {
                        if ("00".equals(updateActivityWorkPraiseCountBean.getResultCd())) {
                            llVote.setSelected(true);
                            tvText.setTextColor(getResources().getColor(R.color.white));
                            tvPoll.setTextColor(getResources().getColor(R.color.white));
                            tvText.setText("感谢支持");
                            // Computed from the count of the last load, not from the vote reply:
                            // with praiseCount "12" the label becomes "13".
                            tvPoll.setText(Integer.parseInt(praiseCount) + 1 + "");
                            Toast.makeText(PreviewWorkActivity.this, "投票成功", Toast.LENGTH_SHORT).show();
                            //进行本地化存储
                            Calendar c = Calendar.getInstance();
                            voteDay = c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
                            // Writing "2" with today's day makes onLlVoteClicked and the next
                            // onCreate refuse further votes until the day changes.
                            PreferencesUtils.putPermanentString(PreviewWorkActivity.this, "isType", "2");
                            PreferencesUtils.putPermanentString(PreviewWorkActivity.this, "mark", voteDay + "");
                        } else {
                            llVote.setEnabled(true);
                            ToastUtil.showShortToast("投票失败");
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @OnClick(R.id.iv_cancel)
    public void onIvCancelClicked() {
        finish();
    }

    @OnClick(R.id.iv_previous_page)
    public void onIvPreviousPageClicked() {
        // After a load, this arrow is shown only when the neighbour id is non-null; loading it
        // replaces every field filled on screen.
        loadActivityWork(upperActivityWorkId, activityId);
    }

    @OnClick(R.id.iv_next_page)
    public void onIvNextPageClicked() {
        loadActivityWork(downActivityWorkId, activityId);
    }

    @OnClick(R.id.ll_vote)
    public void onLlVoteClicked() {
        // Re-reads the stored type instead of the field, because a successful vote on this screen
        // updates only the preference. When the type is "2", a tap does nothing.
        voteType = PreferencesUtils.getPermanentString(this, "isType");
        if ("1".equals(voteType)) {
            praiseWork(activityWorkId);
            // Disabled right after subscribing; the reply arrives on the main thread after this
            // handler returns, so an error or a non-"00" code re-enables the button, while success
            // leaves it disabled.
            llVote.setEnabled(false);
        }
    }

    /**
     * Having a click listener makes the panel consume taps, so touches on it do not reach the
     * views underneath.
     */
    @OnClick(R.id.ll_no_info)
    public void onLlNoInfoClicked() {
        //点击其他地方无反应
    }

    @OnClick(R.id.tv_no_info)
    public void onTvNoInfoClicked() {
        // Slides the panel up from one of its own heights below its place to its place over 500
        // ms, and hides the other controls so only the panel remains.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        llNoInfo.startAnimation(animation);
        tvNoInfo.setVisibility(View.GONE);
        ivCancel.setVisibility(View.GONE);
        llVote.setVisibility(View.GONE);
        ivNextPage.setVisibility(View.GONE);
        ivPreviousPage.setVisibility(View.GONE);
        llNoInfo.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_close)
    public void onIvCloseClicked() {
        // Reverse slide, from its place down by one of its own heights. The panel is hidden at
        // once and the controls are restored by the same rules as in onCreate and after a load,
        // except that an unknown result shows the vote button here.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(500);
        llNoInfo.startAnimation(animation);
        llNoInfo.setVisibility(View.GONE);
        ivCancel.setVisibility(View.VISIBLE);
        if ("0".equals(result)) {
            llVote.setVisibility(View.VISIBLE);
        } else if ("1".equals(result)) {
            llVote.setVisibility(View.GONE);
        } else {
            llVote.setVisibility(View.VISIBLE);
        }
        tvNoInfo.setVisibility(View.VISIBLE);
        if(selection){
            if (upperActivityWorkId == null) {
                ivPreviousPage.setVisibility(View.GONE);
            } else {
                ivPreviousPage.setVisibility(View.VISIBLE);
            }
            if (downActivityWorkId == null) {
                ivNextPage.setVisibility(View.GONE);
            } else {
                ivNextPage.setVisibility(View.VISIBLE);
            }
        }else{
            ivPreviousPage.setVisibility(View.GONE);
            ivNextPage.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_share)
    public void onTvShareClicked() {
        // Text and link use activityCode and activityWorkId from the last successful load. The
        // link is the vote_share_url string followed by the work id, so id 15 gives that URL
        // ending in 15.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("【摄影比赛】企业家眼中的青禾");
        oks.setText("我参加青禾产业园的摄影比赛，快来帮我投票，作品ID："+activityCode);
        // The shared picture is a fixed drawable, not the work's own image.
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.photo_contest);
        oks.setImageData(mBitmap);
        oks.setUrl(getString(R.string.vote_share_url)+activityWorkId);


        oks.show(this);
    }
}
