/*
 * Drives the login screen. On creation it either resumes a stored session by routing to the main
 * screen, or reveals the login form and, on a first launch, a privacy-policy dialog the user must
 * accept or leave by. Tapping login, or pressing Done on the password keyboard, validates both
 * inputs and sends Base64-encoded credentials through the Rx login call. On a successful reply it
 * stores the user's profile in preferences, updates a capped history of typed accounts, and routes
 * to the main screen. Typing a username or tapping the arrow filters that history into a dropdown
 * that fills both fields. An app-update check runs when the camera and storage permissions are
 * held or granted, and again on every restart.
 */
package com.yh.modulelogin.activity;

import rx.Subscriber;
import rx.Subscription;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.yh.extra.AppManager;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.bean.ULoginListBean;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.jpush.JPushUtil;
import com.yh.extra.util.CookieUtil;
import com.yh.extra.util.NoDoubleClickUtils;
import com.yh.extra.util.ThrowableUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.extra.util.UserInfoUtil;
import com.yh.librarycommon.util.PreferencesUtils;
import com.yh.librarycommon.util.ReflectUtils;
import com.yh.modulelogin.R;
import com.yh.modulelogin.R2;
import com.yh.modulelogin.api.UserApi;
import com.yh.extra.http.bean.LoginForMobileEcBean;
import com.yh.modulelogin.dialog.PrivacyPolicyDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.adapter.rxjava.HttpException;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Registered under this route so other modules can open the screen through ARouter by path.
 */
@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R2.id.et_login_username)
    EditText etLoginUsername;
    @BindView(R2.id.til_login_username)
    TextInputLayout tilLoginUsername;
    @BindView(R2.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R2.id.til_login_password)
    TextInputLayout tilLoginPassword;
    @BindView(R2.id.tv_login)
    TextView tvLogin;
    @BindView(R2.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R2.id.tv_register)
    TextView tvRegister;
    @BindView(R2.id.iv_maintain)
    ImageView ivMaintain;
    @BindView(R2.id.cl_splash)
    ConstraintLayout clSplash;
    @BindView(R2.id.ll_login)
    LinearLayout llLogin;
    @BindView(R2.id.iv_show_popupwindow)
    ImageView ivShowPopupwindow;
    private ListView historyListView;
    private PopupWindow historyPopupWindow;
    /**
     * Account history parsed from the permanent UUSERNAME preference in onCreate. It is null when
     * nothing was ever saved, which turns the dropdown off. It is not reloaded after a login, so
     * accounts saved while this activity lives appear only once it is recreated.
     */
    private List<ULoginListBean.ULoginBean> savedLogins;
    /**
     * Retrofit service built in onCreate; it must exist before any login request is made.
     */
    private UserApi loginService;
    private PrivacyPolicyDialog privacyDialog;
    /**
     * Guards setupListeners so the watcher and editor listener are attached only on the first
     * focus gain. Without it, each regain would add another watcher, and every keystroke would
     * build the dropdown several times.
     */
    private boolean listenersSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        loginService = HttpMethod.getInstance(LCApplication.getContext()).create(UserApi.class);
        //动态申请权限
        checkPermissions();
        //读取保存的登录账号记录
        String uUserName = PreferencesUtils.getPermanentString(LCApplication.getContext(), "UUSERNAME");
        // Null means no account was ever saved. The same null is also one of the two conditions
        // for the first-launch privacy dialog below.
        if (uUserName!=null){
            savedLogins = new Gson().fromJson(uUserName, ULoginListBean.class).getuLoginBeanList();
        }
        // 判断该手机是否已登录 ,获取本地存储用户信息
        if (UserInfoUtil.haveUserInfo()
                && !TextUtils.isEmpty(PreferencesUtils.getString(this, "LOGINID"))
                && !TextUtils.isEmpty(CookieUtil.getJsessionValue())) {
            // 沿用保存的会话，不保存密码；会话过期时服务器返回91，回到登录界面
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Reached only when stored user info, a non-empty LOGINID and a session cookie all
            // exist. The form and splash visibility are not changed in this branch, and the
            // activity is not finished.
            ARouter.getInstance().build("/main/MainActivity").navigation();
        } else {
            //用户未登录则显示登录界面并退出全屏
            llLogin.setVisibility(View.VISIBLE);
            // Hiding the splash here, in onError and in the failed-login branch leaves the form as
            // the visible layer whenever the user must act.
            clSplash.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //第一次打开程序后，显示隐私政策dialog，
            if (uUserName == null && !PreferencesUtils.getPrivacyPolicyBoolean(LCApplication.getContext(), "isPrivacyPolicy")) {
                // Shown only when there is no saved account history and the agreement flag is
                // unset. An existing history skips the dialog even if the flag was never stored.
                showPrivacyPolicyDialog();
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user has to pick a button. Disagree closes this
     * activity; agree stores the flag that keeps the dialog away on later launches.
     */
    private void showPrivacyPolicyDialog() {
        privacyDialog = new PrivacyPolicyDialog(this);
        privacyDialog.setupClickableText();
        privacyDialog.setCancelable(false);
        privacyDialog.setDisagreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyDialog.dismiss();
                // Nothing is recorded on this path, so the dialog appears again on the next
                // launch.
                finish();
            }
        });
        privacyDialog.setAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意后，记录隐私政策同意，隐私政策dialog保持第一次打开程序时显示，以后打开程序不再显示
                PreferencesUtils.putPrivacyPolicyBoolean(LCApplication.getContext(), "isPrivacyPolicy", true);
                privacyDialog.dismiss();
            }
        });
        privacyDialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the update check every time the activity comes back from the stopped state.
        // Unlike the onCreate path, this one does not look at permissions.
        checkAppUpdate();
    }

    /**
     * The update check starts at once only when both permissions are already held. Otherwise the
     * request goes out with code 100 and the check waits for onPermissionsGranted.
     */
    private void checkPermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            checkAppUpdate();
        } else {
            EasyPermissions.requestPermissions(this, "请允许调用相机，和写入SD卡权限",
                    100, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call this activity's onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @SuppressWarnings("unused")
    @OnClick(R2.id.tv_login)
    public void onTvLoginClicked() {
        if (!NoDoubleClickUtils.isIntervalClick())
            attemptLogin();
    }
    @SuppressWarnings("unused")
    @OnClick(R2.id.tv_forget_password)
    public void onTvForgetPasswordClicked() {
        if (!NoDoubleClickUtils.isIntervalClick()){
            Intent intent1 = new Intent(this, ForgetPasswordActivity.class);
            startActivity(intent1);
        }
    }
    @SuppressWarnings("unused")
    @OnClick(R2.id.tv_register)
    public void onTvRegisterClicked() {
        if (!NoDoubleClickUtils.isIntervalClick()) {
            Intent intent2 = new Intent(this, RegisterActivity.class);
            startActivity(intent2);
        }
    }

    /**
     * Clears old errors, checks the password and then the username, and starts the request only
     * when both pass. Because the username check runs second, its field takes focus when both
     * fail. For example, empty username and empty password show both errors and focus the username
     * field.
     */
    private void attemptLogin() {
        etLoginUsername.setError(null);
        etLoginPassword.setError(null);
        String username = etLoginUsername.getText().toString();
        String password = etLoginPassword.getText().toString();
        boolean cancel = false;
        View focusView = null;
        //校验密码的有效性
        if (TextUtils.isEmpty(password)) {
            tilLoginPassword.setError("此项不可为空！");
            focusView = etLoginPassword;
            cancel = true;
        } else if (!isPasswordValid(password)) {
            tilLoginPassword.setError("密码长度太短！");
            focusView = etLoginPassword;
            cancel = true;
        }else{
            tilLoginPassword.setError("");
        }
        //校验用户名是否合理
        if (TextUtils.isEmpty(username)) {
            tilLoginUsername.setError("此项不可为空！");
            focusView = etLoginUsername;
            cancel = true;
        }else {
            tilLoginUsername.setError("");
        }
        if (cancel) {
            // focusView is never null here, because every branch that sets cancel also sets
            // focusView.
            focusView.requestFocus();
        } else {
            // The server gets Base64 forms of both values, and the raw ones travel along for the
            // history. With Base64.DEFAULT the encoder ends its output with a newline, so that
            // character is part of each sent value and of the stored LOGINID.
            loginRequest(Base64.encodeToString(username.getBytes(), Base64.DEFAULT),
                    Base64.encodeToString(password.getBytes(), Base64.DEFAULT),
                    username, password);
        }
    }

    // TODO 密码合理性校验建议使用正则表达式
    private boolean isPasswordValid(String password) {
        // Only the length is checked: six or more characters pass. So "abcde" is rejected and
        // "abcdef" is accepted.
        return password.length() > 5;
    }

    @SuppressWarnings("unchecked")
    private void loginRequest(final String loginID, final String password, final String username, final String uPassword) {
        // The call runs on the IO scheduler and its results arrive on the main thread, so the
        // callbacks can touch views. loginID and password carry the encoded values; username and
        // uPassword are the raw inputs used for the history.
        Subscription netcall = loginService
                .loginForMobileEc(loginID, password, "24")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginForMobileEcBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 404 shows the maintenance image. Other HTTP status codes show no
                        // message, while non-HTTP failures go to a snackbar anchored on the login
                        // button.
                        if (e instanceof HttpException) {
                            //服务器维护中时显示维护提示
                            HttpException error = (HttpException) e;
                            if (error.code() == 404) {
                                ivMaintain.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ThrowableUtil.showSnackBar(e, tvLogin);
                        }
                        // Whatever the failure, the form is shown again so the user can retry.
                        llLogin.setVisibility(View.VISIBLE);
                        clSplash.setVisibility(View.GONE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }

                    @Override
                    public void onNext(LoginForMobileEcBean loginForMobileEcBean) {
                        handleLoginResult(loginForMobileEcBean);
                    }

                    // Success needs all three: result code "00", a login info block, and current
                    // role "1". A "00" reply with any other role falls into the else branch and
                    // toasts the server's result message.
                    public void handleLoginResult(LoginForMobileEcBean loginForMobileEcBean) {
                        if ("00".equals(loginForMobileEcBean.getResultCd())
                                && loginForMobileEcBean.getLoginInfo() != null
                                && "1".equals(loginForMobileEcBean.getLoginInfo().getCurrentMemberRole())) {
                            // 保存用户信息
                            PreferencesUtils.putString(LCApplication.getContext(), "USERINFO", new Gson().toJson(loginForMobileEcBean.getLoginInfo()));
                            PreferencesUtils.putString(LCApplication.getContext(), "LoginForMobileMSABean", new Gson().toJson(loginForMobileEcBean));
                            PreferencesUtils.putString(LCApplication.getContext(), "USERIMG", loginForMobileEcBean.getLoginInfo().getMemberImageUrl());
                            PreferencesUtils.putString(LCApplication.getContext(), "NOWROLE", loginForMobileEcBean.getLoginInfo().getCurrentMemberRole());
                            PreferencesUtils.putString(LCApplication.getContext(), "USERNAME", loginForMobileEcBean.getLoginInfo().getMemberName());
                            // The Base64 form is stored, and onCreate later tests it for
                            // non-emptiness when deciding whether a session can be resumed.
                            PreferencesUtils.putString(LCApplication.getContext(), "LOGINID", loginID);
                            PreferencesUtils.putString(LCApplication.getContext(), "PASSWORD", null);//不保存密码，清除旧版本保存的密码
                            PreferencesUtils.putString(LCApplication.getContext(), "currentMemberRoleId", loginForMobileEcBean.getLoginInfo().getCurrentMemberRoleId());
                            // On the only call path, from attemptLogin, username comes from
                            // toString and is never null, so the history is updated on every
                            // successful login.
                            if (username != null) {//手动登录时记录账号
                                String uUserName = PreferencesUtils.getPermanentString(LCApplication.getContext(), "UUSERNAME");
                                // Entries are appended at the end, so the list runs from oldest to
                                // newest and the dropdown reverses it for display.
                                if (uUserName != null) {
                                    ULoginListBean uLoginListBean = new Gson().fromJson(uUserName,ULoginListBean.class);
                                    List<ULoginListBean.ULoginBean> loginBeans = uLoginListBean.getuLoginBeanList();
                                    boolean isSame = false;
                                    ULoginListBean.ULoginBean beanToDelete = null;
                                    // Scans the whole list; if a name appears more than once, only
                                    // the last match is removed below.
                                    for (ULoginListBean.ULoginBean loginBean : loginBeans) {
                                        //如果UUSERNAME里面存在这个帐号,添加记录在最前端
                                        if (loginBean.getuUserName().equals(username)) {
                                            isSame = true;
                                            beanToDelete = loginBean;
                                        }
                                    }
                                    if (isSame) {
                                        // Removing the old entry and appending a fresh one moves
                                        // that account to the newest position. For example, with
                                        // [a, b, c] and a login as a, the list becomes [b, c, a],
                                        // with the password updated to the one just typed.
                                        if (beanToDelete!=null&&loginBeans.contains(beanToDelete)) {
                                                loginBeans.remove(beanToDelete);
                                        }
                                        ULoginListBean.ULoginBean currentLoginBean = new ULoginListBean.ULoginBean();
                                        currentLoginBean.setuUserName(username);
                                        currentLoginBean.setuPassword(uPassword);
                                        // With a stored list of at most five, the removal just
                                        // above leaves at most four, so the append branch is taken
                                        // here.
                                        if (loginBeans.size() >= 5) {
                                            //覆盖最后一次登陆
                                            loginBeans.set(4, currentLoginBean);
                                        } else {
                                            loginBeans.add(currentLoginBean);
                                        }
                                    } else {
                                        ULoginListBean.ULoginBean currentLoginBean = new ULoginListBean.ULoginBean();
                                        currentLoginBean.setuUserName(username);
                                        currentLoginBean.setuPassword(uPassword);
                                        // For a new account when five are stored, the newest entry
                                        // at index 4 is replaced. So [a, b, c, d, e] plus f gives
                                        // [a, b, c, d, f], and the list stays at five.
                                        if (loginBeans.size() >= 5) {
                                            //覆盖最后一次登陆
                                            loginBeans.set(4, currentLoginBean);
                                        } else {
                                            loginBeans.add(currentLoginBean);
                                        }
                                    }
                                    // loginBeans came from uLoginListBean and was changed in
                                    // place, so serialising the wrapper writes the updated list.
                                    PreferencesUtils.putPermanentString(LCApplication.getContext(), "UUSERNAME", new Gson().toJson(uLoginListBean));
                                } else {
                                    // First account ever saved: a fresh wrapper holding a
                                    // one-entry list.
                                    ULoginListBean uLoginListBean = new ULoginListBean();
                                    List<ULoginListBean.ULoginBean> loginBeans = new ArrayList<>();
                                    ULoginListBean.ULoginBean currentLoginBean = new ULoginListBean.ULoginBean();
                                    currentLoginBean.setuUserName(username);
                                    currentLoginBean.setuPassword(uPassword);
                                    loginBeans.add(currentLoginBean);
                                    uLoginListBean.setuLoginBeanList(loginBeans);
                                    PreferencesUtils.putPermanentString(LCApplication.getContext(), "UUSERNAME", new Gson().toJson(uLoginListBean));
                                }
                            }
                            // 上传JPush信息
                            JPushUtil.handler.sendMessage(JPushUtil.handler.obtainMessage(1001,
                                    loginForMobileEcBean.getLoginInfo().getLoginId()));
                            // The login id has just gone to the JPush handler as message 1001.
                            // This activity is not finished before the route to the main screen
                            // starts.
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            // 发送页面跳转
                            ARouter.getInstance().build("/main/MainActivity").navigation();
                        } else {
                            llLogin.setVisibility(View.VISIBLE);
                            clSplash.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            // The toast shows whatever message the server sent, including for a
                            // "00" reply whose role is not "1".
                            ToastUtil.showShortToast(loginForMobileEcBean.getResultMsg());
                        }
                    }
                });
        // Added to the inherited subscriptions collection, next to any other calls this activity
        // holds.
        subscriptions.add(netcall);
    }

    //重写物理按键返回键将返回键转为home键，而不是返回上一页，点home键的时候执行exit方法。
    @Override
    public void onBackPressed() {
        //完美退出
        Intent backHome = new Intent(Intent.ACTION_MAIN);
        // The launcher's home screen is started first, and then AppManager.exitApp runs.
        backHome.addCategory(Intent.CATEGORY_HOME);
        backHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backHome);
        AppManager.getInstance().exitApp();
    }

    /**
     * Called once from onWindowFocusChanged. Every change in the username field reruns the history
     * filter with the full current text. Done on the password keyboard calls attemptLogin
     * directly, without the interval check the login button applies.
     */
    private void setupListeners() {
        etLoginUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showHistoryDropdown(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R2.id.iv_show_popupwindow)
    public void onIvShowPopupwindowClicked() {
        // An empty filter matches every saved name, because contains("") is true and no name
        // equals "", so the arrow lists the whole history.
        showHistoryDropdown("");
    }

    /**
     * Keeps the saved names that contain s but are not equal to it, reverses them so the newest
     * comes first, and shows them in a popup under the username field. For example, history
     * [alice, bob, alice2] with s "al" gives [alice2, alice], while s "alice" gives only [alice2].
     * Nothing is shown when there is no history or no match.
     */
    private void showHistoryDropdown(String s) {
        if (savedLogins != null ) {
            List<String> loginUserName = new ArrayList<>();
            List<ULoginListBean.ULoginBean> loginBeans = new ArrayList<>();
            for (ULoginListBean.ULoginBean loginBean : savedLogins) {
                if (loginBean.getuUserName().contains(s) &&!loginBean.getuUserName().equals(s)) {
                    loginUserName.add(loginBean.getuUserName());
                    loginBeans.add(loginBean);
                }
            }
            // The password field is cleared whenever there are suggestions, so typing part of a
            // name drops any password filled in earlier.
            if (!loginBeans.isEmpty()) {
                // Both lists are reversed together so that a clicked position indexes the matching
                // bean.
                Collections.reverse(loginBeans);
                Collections.reverse(loginUserName);
                etLoginPassword.setText("");
                ArrayAdapter<String> historyAdapter = new ArrayAdapter<>(this,
                        R.layout.simple_dropdown_item_1line, loginUserName);
                historyListView = new ListView(this);
                historyListView.setAdapter(historyAdapter);
                historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // setText re-runs the text watcher synchronously, so the filter runs again
                        // on the chosen name before the dismiss below.
                        etLoginUsername.setText(loginBeans.get(position).getuUserName());
                        etLoginUsername.setSelection(etLoginUsername.getText().length());
                        // Fills in the password exactly as it was saved at login.
                        etLoginPassword.setText(loginBeans.get(position).getuPassword());
                        historyPopupWindow.dismiss();
                    }
                });
                int etInputWidth = etLoginUsername.getWidth();
                // 创建popupwindow,这里的etInputWidth是EditView的宽度,这里用于使得下拉列表与上面的EditView等宽
                historyPopupWindow = new PopupWindow(historyListView, etInputWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                //点击外部消失
                historyPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_bg));
                historyPopupWindow.setOutsideTouchable(true);
                //不抢占焦点，输入框可继续输入
                historyPopupWindow.setFocusable(false);
                // 依附于EditText之下
                historyPopupWindow.showAsDropDown(etLoginUsername, 0, 0);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Any result with at least one granted permission lands here and starts the update check.
        // A full denial leaves the check to the next restart.
        checkAppUpdate();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    //窗口获得焦点时设置输入监听
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag makes this a one-time step, even though focus can change many times.
        if (hasFocus && !listenersSet) {
            listenersSet = true;
            setupListeners();
        }
    }

    /**
     * 检查更新
     */
    private void checkAppUpdate() {
        // Loads the update checker by class name through reflection, builds it with this activity
        // and true, and calls updateApk. This module holds no direct reference to that class.
        ReflectUtils.reflect("com.cpro.moduleupdateapk.updateapk.CheckApkUpdate")
                .newInstance(this, true)
                .method("updateApk");
    }
}
