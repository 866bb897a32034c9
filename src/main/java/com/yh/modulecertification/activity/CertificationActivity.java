/*
 * Logs a user in from a username and password passed in the Intent, then either opens the
 * enterprise certification content screen or skips to the main screen. Both buttons Base64-encode
 * the credentials and send the same loginForMobile request on the IO scheduler, and handle the
 * reply on the main thread. An accepted reply writes the login data to preferences, updates a
 * permanent list of at most five saved logins, posts the login id to JPushUtil.handler, and then
 * navigates. A rejected reply shows the server message as a toast, and a request error shows a
 * snackbar. Each subscription is added to the inherited subscriptions collection.
 */
package com.yh.modulecertification.activity;

import rx.Subscriber;
import rx.Subscription;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.bean.ULoginListBean;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.http.bean.LoginForMobileEcBean;
import com.yh.extra.jpush.JPushUtil;
import com.yh.extra.util.ThrowableUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.util.PreferencesUtils;
import com.yh.modulecertification.R;
import com.yh.modulecertification.R2;
import com.yh.modulecertification.api.CertificationApi;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The router path other modules use to open this screen through ARouter.
 */
@Route(path = "/certification/CertificationActivity")
public class CertificationActivity extends BaseActivity {
    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.tv_certification_enterprise)
    TextView tvCertificationEnterprise;
    @BindView(R2.id.tv_skip)
    TextView tvSkip;
    /**
     * Created once in onCreate and shared by both login paths.
     */
    private CertificationApi api;
    /**
     * Read from the Intent extras "username" and "password". Both must be non-null before either
     * button is clicked, because the click handlers call getBytes on them.
     */
    private String username, password;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        // Must follow setContentView so the generated binding can find the views. Until then
        // tlTitle, tvCertificationEnterprise and tvSkip are null.
        ButterKnife.bind(this);
        tlTitle.setTitle("认证");
        setSupportActionBar(tlTitle);
        // getSupportActionBar() returns the toolbar's action bar only because setSupportActionBar
        // ran first. Swapping the two lines would dereference null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        api = HttpMethod.getInstance(LCApplication.getContext()).create(CertificationApi.class);
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
    }

    @OnClick(R2.id.tv_certification_enterprise)
    public void onTvCertificationEnterpriseClicked() {
        // Base64.DEFAULT appends a newline, so "ab" is sent as "YWI=\n". The encoded pair goes to
        // the server, while the raw pair is passed along for the saved-login list.
        loginAndOpenCertification(Base64.encodeToString(username.getBytes(),Base64.DEFAULT),
                Base64.encodeToString(password.getBytes(),Base64.DEFAULT),
                username, password);
    }

    @OnClick(R2.id.tv_skip)
    public void onTvSkipClicked() {
        // Same encoding as the certification button; only the screen opened after an accepted
        // login differs.
        loginAndOpenMain(Base64.encodeToString(username.getBytes(),Base64.DEFAULT),
                Base64.encodeToString(password.getBytes(),Base64.DEFAULT),
                username, password);
    }

    /**
     * utelephone and upassword are the Base64 forms sent in the request. username and password are
     * the raw values written to the saved-login list. LOGINID later stores the encoded utelephone,
     * not the raw name.
     */
    private void loginAndOpenMain(final String utelephone, final String upassword, final String username, final String password) {
        // The third argument is always the fixed string "24". The network call runs on the IO
        // scheduler, and the reply is observed on the main thread because the handlers touch the
        // window, views and navigation.
        Subscription subscription = api.loginForMobile(utelephone,
                upassword,
                "24")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginForMobileEcBean>() {
                    @Override
                    public void onNext(LoginForMobileEcBean loginForMobileEcBean) {
                        handleLogin(loginForMobileEcBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every outcome, including this error path, clears FLAG_FULLSCREEN before
                        // giving feedback or navigating.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        // The snackbar is anchored to tvSkip, the button that started this path.
                        ThrowableUtil.showSnackBar(e, tvSkip);
                    }

                    // Left empty; all the work happens in onNext, which runs once per reply.
                    @Override
                    public void onCompleted() {

                    }

                    // Accepts only when the result code is "00", login info is present and the
                    // current member role is "1". The null check short-circuits before
                    // getCurrentMemberRole is called.
                    public void handleLogin(LoginForMobileEcBean loginForMobileEcBean) {
                        if ("00".equals(loginForMobileEcBean.getResultCd()) && loginForMobileEcBean.getLoginInfo() != null
                                && "1".equals(loginForMobileEcBean.getLoginInfo().getCurrentMemberRole())) {
                           PreferencesUtils.putString(LCApplication.getContext(), "USERINFO", new Gson().toJson(loginForMobileEcBean.getLoginInfo()));  //用户的信息
                            PreferencesUtils.putString(LCApplication.getContext(), "LoginForMobileMSABean", new Gson().toJson(loginForMobileEcBean));  //用于存储用户数据
                            PreferencesUtils.putString(LCApplication.getContext(), "USERIMG", loginForMobileEcBean.getLoginInfo().getMemberImageUrl());  //用户的照片存储
                            PreferencesUtils.putString(LCApplication.getContext(), "NOWROLE", loginForMobileEcBean.getLoginInfo().getCurrentMemberRole());// 当前用户的角色
                            PreferencesUtils.putString(LCApplication.getContext(), "USERNAME", loginForMobileEcBean.getLoginInfo().getMemberName());
                            PreferencesUtils.putString(LCApplication.getContext(), "LOGINID", utelephone);
                            // Writes null under PASSWORD on every accepted login, so the plain
                            // PASSWORD key is always replaced by null.
                            PreferencesUtils.putString(LCApplication.getContext(), "PASSWORD", null);//不保存密码，清除旧版本保存的密码
                            //存储
                            if (username != null) {
                                String uname = PreferencesUtils.getPermanentString(LCApplication.getContext(), "UUSERNAME");
                                boolean isSaved = false;//用来判断本地保存的用户名是否存在输入的变量
                                if (uname != null) {
                                    ULoginListBean uLoginListBean = new Gson().fromJson(uname, ULoginListBean.class);//解析Json
                                    List<ULoginListBean.ULoginBean> uLoginListBeanList = uLoginListBean.getuLoginBeanList();
                                    ULoginListBean.ULoginBean uLoginBean2 = null;
                                    // Compares by exact, case-sensitive username. If the list
                                    // holds duplicates, uLoginBean2 ends as the last match, and
                                    // only that entry is removed below.
                                    for (ULoginListBean.ULoginBean uLoginBean : uLoginListBeanList) {
                                        if (uLoginBean.getuUserName().equals(username)) {
                                            isSaved = true;
                                            uLoginBean2 = uLoginBean;
                                        }
                                    }
                                    // An existing user is removed and appended again with the
                                    // current password, which moves them to the end: [a,b,c] after
                                    // logging in as b becomes [a,c,b].
                                    if (isSaved) {//判断是否存在List中
                                        if (uLoginBean2 != null && uLoginListBeanList.contains(uLoginBean2)) {
                                            uLoginListBeanList.remove(uLoginBean2);//删除指定的
                                        }
                                        ULoginListBean.ULoginBean uLoginBean = new ULoginListBean.ULoginBean();
                                        uLoginBean.setuUserName(username);
                                        uLoginBean.setuPassword(password);
                                        // Once five or more entries remain, the fifth slot is
                                        // overwritten instead of appended, so the list never grows
                                        // past its size. After a removal, a full list of five
                                        // drops to four, so the add branch runs.
                                        if (uLoginListBeanList.size() >= 5) {//达到5个记录
                                            uLoginListBeanList.set(4, uLoginBean);//直接替换了第五条记录
                                        } else {//小于5条记录
                                            uLoginListBeanList.add(uLoginBean);//直接添加记录
                                        }
                                    } else {//默认不存在增加
                                        ULoginListBean.ULoginBean uLoginBean = new ULoginListBean.ULoginBean();
                                        uLoginBean.setuUserName(username);
                                        uLoginBean.setuPassword(password);
                                        // A new user joining a full list replaces the fifth entry:
                                        // [a,b,c,d,e] plus f becomes [a,b,c,d,f].
                                        if (uLoginListBeanList.size() >= 5) {//达到5个记录
                                            uLoginListBeanList.set(4, uLoginBean);//直接替换了第五条记录
                                        } else {//小于5条记录
                                            uLoginListBeanList.add(uLoginBean);//直接添加记录
                                        }
                                    }
                                    // Serializes and writes back the whole list object, not only
                                    // the changed entry.
                                    PreferencesUtils.putPermanentString(LCApplication.getContext(), "UUSERNAME", new Gson().toJson(uLoginListBean));//添加到本地
                                } else {//如果不存在
                                    // The first saved login starts a fresh one-entry list.
                                    ULoginListBean uLoginListBean = new ULoginListBean();
                                    List<ULoginListBean.ULoginBean> uLoginListBeanList = new ArrayList<>();
                                    ULoginListBean.ULoginBean uLoginBean = new ULoginListBean.ULoginBean();
                                    uLoginBean.setuUserName(username);
                                    uLoginBean.setuPassword(password);
                                    uLoginListBeanList.add(uLoginBean);
                                    uLoginListBean.setuLoginBeanList(uLoginListBeanList);
                                    PreferencesUtils.putPermanentString(LCApplication.getContext(), "UUSERNAME", new Gson().toJson(uLoginListBean));//添加到本地
                                }
                            }
                            // Posts message code 1001, with the server's login id as the message
                            // object, to the shared JPushUtil.handler.
                            JPushUtil.handler.sendMessage(JPushUtil.handler.obtainMessage(1001,
                                    loginForMobileEcBean.getLoginInfo().getLoginId()));
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            // Navigates to the main screen through ARouter without finishing this
                            // activity.
                            ARouter.getInstance().build("/main/MainActivity").navigation();
                        } else {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            ToastUtil.showShortToast(loginForMobileEcBean.getResultMsg());
                        }
                    }
                });
        // Kept in the inherited subscriptions collection rather than a local variable, so the base
        // activity holds every pending login request.
        subscriptions.add(subscription);
    }

    /**
     * Repeats loginAndOpenMain step for step. It differs only in the snackbar anchor and in
     * starting CertificationContentActivity with an explicit Intent on an accepted login.
     */
    private void loginAndOpenCertification(final String utelephone, final String upassword, final String username, final String password) {
        Subscription subscription = api.loginForMobile(utelephone,
                upassword,
                "24")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginForMobileEcBean>() {
                    @Override
                    public void onNext(LoginForMobileEcBean loginForMobileEcBean) {
                        handleLogin(loginForMobileEcBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        // Anchored to tvCertificationEnterprise, the button that started this
                        // path.
                        ThrowableUtil.showSnackBar(e, tvCertificationEnterprise);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleLogin(LoginForMobileEcBean loginForMobileEcBean) {
                        // Same three-part acceptance test as the main-screen path.
                        if ("00".equals(loginForMobileEcBean.getResultCd()) && loginForMobileEcBean.getLoginInfo() != null
                                && "1".equals(loginForMobileEcBean.getLoginInfo().getCurrentMemberRole())) {
                            PreferencesUtils.putString(LCApplication.getContext(), "USERINFO", new Gson().toJson(loginForMobileEcBean.getLoginInfo()));  //用户的信息
                            PreferencesUtils.putString(LCApplication.getContext(), "LoginForMobileMSABean", new Gson().toJson(loginForMobileEcBean));  //用于存储用户数据
                            PreferencesUtils.putString(LCApplication.getContext(), "USERIMG", loginForMobileEcBean.getLoginInfo().getMemberImageUrl());  //用户的照片存储
                            PreferencesUtils.putString(LCApplication.getContext(), "NOWROLE", loginForMobileEcBean.getLoginInfo().getCurrentMemberRole());// 当前用户的角色
                            PreferencesUtils.putString(LCApplication.getContext(), "USERNAME", loginForMobileEcBean.getLoginInfo().getMemberName());
                            PreferencesUtils.putString(LCApplication.getContext(), "LOGINID", utelephone);
                            PreferencesUtils.putString(LCApplication.getContext(), "PASSWORD", null);//不保存密码，清除旧版本保存的密码
                            //存储
                            if (username != null) {
                                String uname = PreferencesUtils.getPermanentString(LCApplication.getContext(), "UUSERNAME");
                                boolean isSaved = false;//用来判断本地保存的用户名是否存在输入的变量
                                if (uname != null) {
                                    ULoginListBean uLoginListBean = new Gson().fromJson(uname, ULoginListBean.class);//解析Json
                                    List<ULoginListBean.ULoginBean> uLoginListBeanList = uLoginListBean.getuLoginBeanList();
                                    ULoginListBean.ULoginBean uLoginBean2 = null;
                                    // Last match wins, exactly as in the main-screen path.
                                    for (ULoginListBean.ULoginBean uLoginBean : uLoginListBeanList) {
                                        if (uLoginBean.getuUserName().equals(username)) {
                                            isSaved = true;
                                            uLoginBean2 = uLoginBean;
                                        }
                                    }
                                    if (isSaved) {//判断是否存在List中
                                        if (uLoginBean2 != null && uLoginListBeanList.contains(uLoginBean2)) {
                                            uLoginListBeanList.remove(uLoginBean2);//删除指定的
                                        }
                                        ULoginListBean.ULoginBean uLoginBean = new ULoginListBean.ULoginBean();
                                        uLoginBean.setuUserName(username);
                                        uLoginBean.setuPassword(password);
                                        // The cap of five works as in the main-screen path: the
                                        // fifth slot is overwritten once five or more entries
                                        // remain.
                                        if (uLoginListBeanList.size() >=5) {//达到5个记录
                                            uLoginListBeanList.set(4, uLoginBean);//直接替换了第五条记录
                                        } else {//小于5条记录
                                            uLoginListBeanList.add(uLoginBean);//直接添加记录
                                        }
                                    } else {//默认不存在增加
                                        ULoginListBean.ULoginBean uLoginBean = new ULoginListBean.ULoginBean();
                                        uLoginBean.setuUserName(username);
                                        uLoginBean.setuPassword(password);
                                        if (uLoginListBeanList.size() >= 5) {//达到5个记录
                                            uLoginListBeanList.set(4, uLoginBean);//直接替换了第五条记录
                                        } else {//小于5条记录
                                            uLoginListBeanList.add(uLoginBean);//直接添加记录
                                        }
                                    }
                                    // Writes the updated list back under the same permanent key.
                                    PreferencesUtils.putPermanentString(LCApplication.getContext(), "UUSERNAME", new Gson().toJson(uLoginListBean));//添加到本地
                                } else {//如果不存在
                                    ULoginListBean uLoginListBean = new ULoginListBean();
                                    List<ULoginListBean.ULoginBean> uLoginListBeanList = new ArrayList<>();
                                    ULoginListBean.ULoginBean uLoginBean = new ULoginListBean.ULoginBean();
                                    uLoginBean.setuUserName(username);
                                    uLoginBean.setuPassword(password);
                                    uLoginListBeanList.add(uLoginBean);
                                    uLoginListBean.setuLoginBeanList(uLoginListBeanList);
                                    PreferencesUtils.putPermanentString(LCApplication.getContext(), "UUSERNAME", new Gson().toJson(uLoginListBean));//添加到本地
                                }
                            }
                            JPushUtil.handler.sendMessage(JPushUtil.handler.obtainMessage(1001,
                                    loginForMobileEcBean.getLoginInfo().getLoginId()));
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            // Starts the certification content screen on top of this one, so Back
                            // returns here.
                            startActivity(new Intent(CertificationActivity.this, CertificationContentActivity.class));
                        } else {
                            // A rejected reply stays on this screen and shows the server's result
                            // message.
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            ToastUtil.showShortToast(loginForMobileEcBean.getResultMsg());
                        }
                    }
                });
        // Added to the same inherited subscriptions collection as the main-screen request.
        subscriptions.add(subscription);
    }
}
