/*
 * Lets the user change the account's bound phone number in two stages: first send a verification
 * code to the new number, then submit the password, the new number and the code. Tapping the code
 * button checks the number's format locally and asks the server through checkLoginPhone whether
 * the number may be used. Only on success does it start a 60-second countdown and request the code
 * with sendChangeMsgCodeForApp. Tapping submit validates all three fields, then runs checkPassword
 * and, on success, updateLoginPhone, and finishes the activity when that succeeds. Every request
 * subscribes on the io scheduler, delivers on the main thread and is added to the inherited
 * subscriptions; a result code of "91" in any response calls ReLoginUtil.reLogin().
 */
package com.yh.modulemine.activity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.SnackBarUtil;
import com.yh.extra.util.ThrowableUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bean.ResultBean;
import com.yh.modulemine.R;
import com.yh.modulemine.R2;
import com.yh.modulemine.api.MineApi;
import com.yh.modulemine.entity.SendChangeMsgCodeForAppEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUpdateActivity extends BaseActivity {
    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.et_password)
    EditText etPassword;
    @BindView(R2.id.et_new_mobile)
    EditText etNewMobile;
    @BindView(R2.id.et_codes)
    EditText etCodes;
    @BindView(R2.id.tv_get_codes)
    TextView tvGetCodes;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    /**
     * Assigned in onCreate; all four request methods below depend on it.
     */
    private MineApi apiService;

    /**
     * Runs for 60 seconds and ticks once per second; the same timer object is restarted each time
     * a code is requested.
     */
    CountDownTimer codeCountDownTimer = new CountDownTimer(60000, 1000) {

        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59500 ms left displays as "59秒".
            tvGetCodes.setText(millisUntilFinished / 1000 + "秒");
        }

        public void onFinish() {
            // Reverses the disabled state and the alpha of 100 set in checkPhoneAndSendCode, so
            // the user can request another code.
            tvGetCodes.setEnabled(true);
            tvGetCodes.getBackground().setAlpha(250);
            tvGetCodes.setText("发送验证码");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_update);
        ButterKnife.bind(this);

        tlTitle.setTitle("修改绑定手机");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        apiService=HttpMethod.getInstance(LCApplication.getContext()).create(MineApi.class);
        
    }

    @OnClick(R2.id.tv_get_codes)
    public void onTvGetCodesClicked() {
        // Reset errors.
        etNewMobile.setError(null);

        // Only the number's format is checked here; the password and code fields are not needed to
        // request a code.
        String phone = etNewMobile.getText().toString();
        boolean cancel = false;
        View focusView = null;

        if (!isPhoneValid(phone)) {
            etNewMobile.setError("手机号格式不正确!");
            focusView = etNewMobile;
            cancel = true;
        }


        if (cancel) {
            // There was an error; don't send the code and focus the field
            // with the error.
            focusView.requestFocus();
        } else {
            checkPhoneAndSendCode(etNewMobile.getText().toString());
        }
    }

    @OnClick(R2.id.tv_submit)
    public void onTvSubmitClicked() {
        submitForm();
    }



    private boolean isPhoneValid(String phone) {
        // Matches exactly 11 digits starting with 1. For example, "10000000000" passes, while
        // "1000000000" (10 digits), "20000000000" and the empty string fail.
        Pattern p = Pattern.compile("^[1][0-9]{10}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }


    private void checkPhoneAndSendCode(final String phone){
        // The code is sent by a second request, issued only from this request's success branch, so
        // a number the server rejects never gets a code.
        Subscription subscription =
                apiService.checkLoginPhone(phone)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResultBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                                ThrowableUtil.showSnackBar(e, tvSubmit);

                            }

                            @Override
                            public void onNext(ResultBean body) {
                                handleResult(body);
                            }

                            public void handleResult(ResultBean body) {
                                if ("00".equals(body.getResultCd())) {
                                    // The button is disabled and dimmed and the countdown starts
                                    // before the send request goes out, so the button stays locked
                                    // for the full 60 seconds whatever that request returns.
                                    tvGetCodes.setEnabled(false);
                                    tvGetCodes.getBackground().setAlpha(100);
                                    codeCountDownTimer.start();

                                    SendChangeMsgCodeForAppEntity sendChangeMsgCodeForAppEntity=new SendChangeMsgCodeForAppEntity();
                                    sendChangeMsgCodeForAppEntity.setUsername(phone);
                                    // The new number is sent as the username, together with a
                                    // fixed terminal type.
                                    sendChangeMsgCodeForAppEntity.setTerminalType("24");
                                    sendChangeCode(sendChangeMsgCodeForAppEntity);


                                } else if ("91".equals(body.getResultCd())) {
                                    ReLoginUtil.reLogin();
                                } else {
                                    // Any result code other than "00" or "91" is shown as this
                                    // fixed message, whatever the server said.
                                    etNewMobile.setError("这个手机号已经注册过了");
                                    etNewMobile.requestFocus();

                                }
                            }
                        });
        subscriptions.add(subscription);

    }

    private void sendChangeCode(SendChangeMsgCodeForAppEntity sendChangeMsgCodeForAppEntity){
        Subscription subscription =
                apiService.sendChangeMsgCodeForApp(sendChangeMsgCodeForAppEntity)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResultBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ThrowableUtil.showSnackBar(e, tvSubmit);
                            }

                            @Override
                            public void onNext(ResultBean body) {
                                handleResult(body);
                            }

                            public void handleResult(ResultBean body) {
                                if ("00".equals(body.getResultCd())) {

                                } else if ("91".equals(body.getResultCd())) {
                                    ReLoginUtil.reLogin();
                                } else {
                                    // Unlike checkPhoneAndSendCode, a failure here shows the
                                    // server's own result message.
                                    SnackBarUtil.show(tvSubmit,  body.getResultMsg(),
                                            R.color.colorAccent);
                                    }
                            }
                        });
        subscriptions.add(subscription);

    }


    private void submitForm() {
        // Reset errors.
        etPassword.setError(null);
        etNewMobile.setError(null);
        etCodes.setError(null);

        // Store values at the time of the submit attempt.
       String  password = etPassword.getText().toString();
       String phone = etNewMobile.getText().toString();
       String codes = etCodes.getText().toString();
        boolean cancel = false;
        View focusView = null;
        // All three fields are checked even after one fails, so every invalid field shows its
        // error at the same time. focusView ends on the last failing field, in the order phone,
        // code, password.
        if (TextUtils.isEmpty(phone)) {
                etNewMobile.setError("此项不可为空！");
            focusView = etNewMobile;
                cancel = true;

        } else if (!isPhoneValid(phone)) {
            etNewMobile.setError("手机号格式不正确！");
            focusView = etNewMobile;
            cancel = true;
        }

        // Only the length is checked: any code of exactly four characters passes.
        if (TextUtils.isEmpty(codes)) {
            etCodes.setError("此项不可为空！");
            focusView = etCodes;
            cancel = true;

        } else if (!isCodeValid(codes)) {
            etCodes.setError("验证码为四位数字！");
            focusView = etCodes;
            cancel = true;
        }



        // Check for a valid password.

        if (!isPasswordValid(password)) {
            etPassword.setError("密码长度太短！");
            focusView = etPassword;
            cancel = true;

        }

        // Example: with an empty phone and a five-character password, both fields show errors and
        // focus goes to etPassword, the last field checked.
        if (cancel) {
            // There was an error; don't submit and focus the last
            // form field with an error.
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            // The phone change itself is requested only from the success branch of this password
            // check.
            verifyPassword(password,phone,codes);
        }
    }
    private boolean isCodeValid(String code) {
        return code.length() == 4;
    }

    private boolean isPasswordValid(String password) {
        // Requires at least six characters: a length of 6 passes and a length of 5 fails. An empty
        // password also gets the too-short message.
        return password.length() > 5 ;
    }


    /**
     * The parameters are final so that the subscriber can pass all three values on to changePhone
     * once the password is accepted.
     */
    private void verifyPassword(final String password,final String phone,final String codes){
                Subscription subscription =
                        apiService.checkPassword(password)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResultBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                                ThrowableUtil.showSnackBar(e, tvSubmit);

                            }

                            @Override
                            public void onNext(ResultBean body) {
                                handleResult(body);
                            }

                            public void handleResult(ResultBean body) {
                                if ("00".equals(body.getResultCd())) {
                                 changePhone(password,phone,codes);
                                } else if ("91".equals(body.getResultCd())) {
                                    ReLoginUtil.reLogin();
                                } else {
                                    // Any result code other than "00" or "91" is reported as a
                                    // wrong password.
                                    ToastUtil.showShortToast("密码错误");

                                }
                            }
                        });
        subscriptions.add(subscription);

            }

    private void changePhone(final String password,final String phone,final String codes){
        Subscription subscription =
                apiService.updateLoginPhone(password,phone,codes)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResultBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                                ThrowableUtil.showSnackBar(e, tvSubmit);

                            }

                            @Override
                            public void onNext(ResultBean body) {
                                handleResult(body);
                            }

                            public void handleResult(ResultBean body) {
                                if ("00".equals(body.getResultCd())) {
                                    ToastUtil.showShortToast("修改成功");
                                    // The screen closes only after the server confirms the change;
                                    // on failure the form stays open and the server's message is
                                    // shown.
                                    finish();
                                } else if ("91".equals(body.getResultCd())) {
                                    ReLoginUtil.reLogin();
                                } else {
                                  ToastUtil.showShortToast(body.getResultMsg());

                                }
                            }
                        });
        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that onTick and onFinish no longer touch tvGetCodes after the
        // activity is destroyed.
        codeCountDownTimer.cancel();
    }
}
