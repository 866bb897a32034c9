/*
 * Fills a profile screen with four things: the member's head image and name, three counters, and
 * an enterprise status label. Each comes from its own MineApi request. The requests start in
 * onResume(), and the counts also start in onCreateView(). Each runs on the io scheduler, reports
 * on the main thread, and is added to the host BaseActivity's subscriptions. A handler changes
 * views only for resultCd "00". The enterprise label text also serves as state: its row's click
 * handler picks a route by comparing against it, and unitName carries the unit name from the same
 * response. Bound views and bus registration last from onCreateView() to onDestroyView().
 */
package com.yh.modulemine.fragment;

import rx.Subscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.otto.Subscribe;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.event.MineSelectedEvent;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.librarycommon.util.NetWorkUtils;
import com.yh.modulemine.R;
import com.yh.modulemine.R2;
import com.yh.modulemine.activity.MyCommentActivity;
import com.yh.modulemine.activity.MyReleaseActivity;
import com.yh.modulemine.activity.PersonalInformationActivity;
import com.yh.modulemine.activity.QrCodeActivity;
import com.yh.modulemine.activity.SettingActivity;
import com.yh.modulemine.api.MineApi;
import com.yh.modulemine.bean.CountNoticeECBean;
import com.yh.modulemine.bean.GetUnitRequestBean;
import com.yh.modulemine.bean.SelectMemberInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends Fragment {

    @BindView(R2.id.iv_setting)
    ImageView ivSetting;
    @BindView(R2.id.civ_head)
    CircleImageView civHead;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_personal_information)
    TextView tvPersonalInformation;
    @BindView(R2.id.rl_personal_information)
    RelativeLayout rlPersonalInformation;
    @BindView(R2.id.view_one)
    View viewOne;
    @BindView(R2.id.tv_enterprise_information)
    TextView tvEnterpriseInformation;
    @BindView(R2.id.tv_enterprise_right)
    ImageView tvEnterpriseRight;
    @BindView(R2.id.rl_enterprise_information)
    RelativeLayout rlEnterpriseInformation;
    @BindView(R2.id.cv_information)
    CardView cvInformation;
    @BindView(R2.id.tv_message_number)
    TextView tvMessageNumber;
    @BindView(R2.id.tv_message_right)
    ImageView tvMessageRight;
    @BindView(R2.id.rl_message_center)
    RelativeLayout rlMessageCenter;
    @BindView(R2.id.view_two)
    View viewTwo;
    @BindView(R2.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R2.id.tv_comment_right)
    ImageView tvCommentRight;
    @BindView(R2.id.rl_my_comment)
    RelativeLayout rlMyComment;
    @BindView(R2.id.view_three)
    View viewThree;
    @BindView(R2.id.tv_release_number)
    TextView tvReleaseNumber;
    @BindView(R2.id.tv_release_right)
    ImageView tvReleaseRight;
    @BindView(R2.id.rl_my_release)
    RelativeLayout rlMyRelease;
    @BindView(R2.id.cv_message)
    CardView cvMessage;
    @BindView(R2.id.cv_qr_code)
    CardView cvQrCode;

    Unbinder unbinder;
    /**
     * Created in onCreateView(). Every load method calls through it, so none of them may run
     * before the view is created.
     */
    private MineApi apiService;
    /**
     * Stays null until onCreateView(). onResume() depends on the fragment lifecycle calling that
     * method first.
     */
    private List<String> messageTypes;

    /**
     * Set by every "00" enterprise response before the label is updated. So when the label reads
     * "已认证", this holds that same response's unit name, which the click handler forwards.
     */
    public String unitName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container,false);
        // Binding must precede loadNoticeCounts because its callback writes to the bound text
        // views. The unbinder is released in onDestroyView().
        unbinder =  ButterKnife.bind(this,view);
        apiService = HttpMethod.getInstance(LCApplication.getContext()).create(MineApi.class);
        // The codes "21" and "22" are sent with every count request, both here and from onResume().
        messageTypes = new ArrayList<>();
        messageTypes.add("21");
        messageTypes.add("22");
        // The first count request starts as soon as the view exists, before the fragment is
        // resumed.
        loadNoticeCounts(messageTypes);
        // Paired with the unregister call in onDestroyView().
        EventBusManager.getInstance().register(this);
        return view;
    }

    /**
     * The request runs on the io scheduler and is delivered on the main thread, which is the only
     * place its handler may touch the text views.
     */
    private void loadNoticeCounts(List<String> messageTypes) {
        // Counts are written only when resultCd is "00". Since onError is empty, a failure or any
        // other code leaves the previous text in place. The subscription goes to the host's
        // subscriptions, and the cast requires getActivity() to return a BaseActivity.
        Subscription subscription = apiService
                .countNoticeEC(messageTypes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CountNoticeECBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CountNoticeECBean countNoticeECBean) {
                        handleNoticeCounts(countNoticeECBean);
                    }

                    public void handleNoticeCounts(CountNoticeECBean countNoticeECBean) {
                        // Example: a "00" response fills all three labels in one pass. Any other
                        // resultCd changes none of them.
                        if ("00".equals(countNoticeECBean.getResultCd())) {
                            tvMessageNumber.setText(countNoticeECBean.getCountSysNotice());
                            tvCommentNumber.setText(countNoticeECBean.getCountComment());
                            tvReleaseNumber.setText(countNoticeECBean.getCountBbs());
                        }
                    }
                });
        ((BaseActivity)getActivity()).subscriptions.add(subscription);
    }

    /**
     * Fetches the enterprise state with an empty Object body and maps its status to the text and
     * colour of tvEnterpriseInformation. Errors are ignored, and only resultCd "00" changes
     * anything.
     */
    private void loadEnterpriseStatus() {
        Subscription subscription = apiService
                .getUnitRequest(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetUnitRequestBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetUnitRequestBean getUnitRequestBean) {
                        handleEnterpriseStatus(getUnitRequestBean);
                    }

                    public void handleEnterpriseStatus(GetUnitRequestBean getUnitRequestBean) {
                        if ("00".equals(getUnitRequestBean.getResultCd())) {
                            // Stored before the status checks, so it updates even when the status
                            // matches none of the branches below.
                            unitName = getUnitRequestBean.getUnitRequestVo().getUnitName();
                            // A null status counts as not certified. Only null, "1", "2" and "3"
                            // change the label. Any other value keeps the previous text and
                            // colour, and onRlEnterpriseInformationClicked() acts on that previous
                            // text.
                            if (getUnitRequestBean.getUnitRequestVo().getStatus() == null) {
                                tvEnterpriseInformation.setText("未认证");
                                // getResources() requires the fragment to still be attached when
                                // the response arrives.
                                tvEnterpriseInformation.setTextColor(getResources().getColor(R.color.colorF11515));
                            } else if ("1".equals(getUnitRequestBean.getUnitRequestVo().getStatus())) {
                                tvEnterpriseInformation.setText("审核中");
                                tvEnterpriseInformation.setTextColor(getResources().getColor(R.color.color2B7DE1));
                            } else if ("2".equals(getUnitRequestBean.getUnitRequestVo().getStatus())) {
                                tvEnterpriseInformation.setText("未通过");
                                tvEnterpriseInformation.setTextColor(getResources().getColor(R.color.colorF11515));
                            } else if ("3".equals(getUnitRequestBean.getUnitRequestVo().getStatus())) {
                                tvEnterpriseInformation.setText("已认证");
                                tvEnterpriseInformation.setTextColor(getResources().getColor(R.color.color13D275));
                            }
                        }
                    }
                });
        ((BaseActivity)getActivity()).subscriptions.add(subscription);
    }

    /**
     * Reloads all three parts each time the fragment resumes. The requests are independent and may
     * complete in any order, because each writes a different set of views.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadMemberInfo();
        loadNoticeCounts(messageTypes);
        loadEnterpriseStatus();
    }

    /**
     * Without a network connection only a toast is shown and no request is made. The other two
     * loads in onResume() have no such check.
     */
    private void loadMemberInfo() {
        if (NetWorkUtils.haveNetworkConnection(LCApplication.getContext())) {
            Subscription subscription = apiService
                    .selectMemberInfo(new Object())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SelectMemberInfoBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(SelectMemberInfoBean selectMemberInfoBean) {
                            handleMemberInfo(selectMemberInfoBean);
                        }

                        public void handleMemberInfo(SelectMemberInfoBean selectMemberInfoBean) {
                            if ("00".equals(selectMemberInfoBean.getResultCd())) {
                                RequestOptions options = new RequestOptions();
                                options.placeholder(R.drawable.default_user_head)
                                        .dontAnimate();
                                // The placeholder shows until the image arrives, and dontAnimate()
                                // skips the load animation. The query suffix asks the image host
                                // for a resized copy (w_160). Glide is given the application
                                // context, so the load is not tied to this fragment's lifecycle.
                                Glide.with(LCApplication.getContext()).load(selectMemberInfoBean.getMemberInfo().getMemberImageId() + "?x-oss-process=image/resize,w_160")
                                        .apply(options)
                                        .into(civHead);
                                tvName.setText(selectMemberInfoBean.getMemberInfo().getMemberName());
                            } else if ("91".equals(selectMemberInfoBean.getResultCd())) {
                                ReLoginUtil.reLogin();
                            }
                        }
                    });
            ((BaseActivity)getActivity()).subscriptions.add(subscription);
        } else {
            ToastUtil.showShortToast("哎呀！网络出了点问题");
        }
    }

    /**
     * The head image and the personal-information row both open PersonalInformationActivity.
     */
    @OnClick(R2.id.civ_head)
    public void onCivHeadClicked() {
        startActivity(new Intent(getActivity(), PersonalInformationActivity.class));
    }

    @OnClick(R2.id.iv_setting)
    public void onIvSettingClicked() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R2.id.rl_personal_information)
    public void onRlPersonalInformationClicked() {
        startActivity(new Intent(getActivity(), PersonalInformationActivity.class));
    }

    /**
     * Picks the destination from the label text set by loadEnterpriseStatus(). "未认证" or "未通过"
     * opens the certification content route with the extra state="state". "已认证" opens the
     * enterprise information route with unitName. Any other text, such as "审核中", does nothing.
     */
    @OnClick(R2.id.rl_enterprise_information)
    public void onRlEnterpriseInformationClicked() {
        if ("未认证".equals(tvEnterpriseInformation.getText())) {
            ARouter.getInstance()
            .build("/certification/CertificationContentActivity")
            .withString("state", "state")
            .navigation();
        } else if ("未通过".equals(tvEnterpriseInformation.getText())) {
            ARouter.getInstance()
                    .build("/certification/CertificationContentActivity")
                    .withString("state", "state")
                    .navigation();
        } else if ("已认证".equals(tvEnterpriseInformation.getText())) {

            // 已认证
            ARouter
                .getInstance()
                .build("/certification/EnterpriseInformationActivity")
                .withString("unitName", unitName)
                .navigation();
        }
    }

    /**
     * Opened through ARouter by path rather than by class, unlike the activities opened by the
     * other rows.
     */
    @OnClick(R2.id.rl_message_center)
    public void onRlMessageCenterClicked() {
        ARouter
                .getInstance()
                .build("/message/MessageCenterActivity")
                .navigation();
    }

    @OnClick(R2.id.rl_my_comment)
    public void onRlMyCommentClicked() {
        startActivity(new Intent(getActivity(), MyCommentActivity.class));
    }

    @OnClick(R2.id.rl_my_release)
    public void onRlMyReleaseClicked() {
        startActivity(new Intent(getActivity(), MyReleaseActivity.class));
    }

    @OnClick(R2.id.cv_qr_code)
    public void onCvQrCodeClicked() {
        startActivity(new Intent(getActivity(), QrCodeActivity.class));
    }

    /**
     * Unregisters from the bus and then unbinds. After this, every bound view field is null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusManager.getInstance().unregister(this);
        unbinder.unbind();
    }

    /**
     * Otto delivers each MineSelectedEvent posted while this fragment is registered, between
     * onCreateView() and onDestroyView(). The handler body changes nothing on screen.
     */
    @Subscribe
    public void hasUnreadSysNotice(MineSelectedEvent event) {
    }

}
