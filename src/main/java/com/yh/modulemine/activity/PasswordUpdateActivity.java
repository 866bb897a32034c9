/*
 * Lets the signed-in user change their password in two network steps. submitForm first checks the
 * three fields locally. If all pass, verifyPassword sends the old password to checkPassword, and
 * only on result code "00" does updatePassword send the new one. Code "91" from either call starts
 * a re-login, and each request's subscription is added to the inherited subscriptions collection.
 */
package com.yh.modulemine.activity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.ThrowableUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bean.ResultBean;
import com.yh.modulemine.R;
import com.yh.modulemine.api.MineApi;
import com.yh.modulemine.entity.UpdatePasswordForPersonEntity;

/**
 * 修改密码：先用 checkPassword 校验原密码，再提交新密码
 */
public class PasswordUpdateActivity extends BaseActivity {

    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;
    private TextView tvSubmit;
    /**
     * API client built once in onCreate and used by both network calls.
     */
    private MineApi apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_update);
        Toolbar tlTitle = (Toolbar) findViewById(R.id.tl_title);
        etOldPassword = (EditText) findViewById(R.id.et_old_password);
        etNewPassword = (EditText) findViewById(R.id.et_new_password);
        etConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tlTitle.setTitle("修改密码");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        apiService = HttpMethod.getInstance(LCApplication.getContext()).create(MineApi.class);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
    }

    /**
     * Runs every check without stopping early, so each invalid field shows its own error. The
     * field whose error was set last takes focus, and the network step starts only when no check
     * failed.
     */
    private void submitForm() {
        // Errors left from an earlier attempt are cleared first, so only the current input's
        // problems show.
        etOldPassword.setError(null);
        etNewPassword.setError(null);
        etConfirmPassword.setError(null);
        String oldPassword = etOldPassword.getText().toString();
        String password = etNewPassword.getText().toString();
        String confirm = etConfirmPassword.getText().toString();
        View focusView = null;
        if (TextUtils.isEmpty(oldPassword)) {
            etOldPassword.setError("此项不可为空！");
            focusView = etOldPassword;
        }
        // A length of 5 or less fails, so the minimum is 6: "abcde" is rejected and "abcdef"
        // passes.
        if (password.length() <= 5) {
            etNewPassword.setError("密码长度太短！");
            focusView = etNewPassword;
        }
        // The match check sits in the else branch, so a short confirmation reports only its
        // length, and a mismatch is reported only once it has 6 or more characters.
        if (confirm.length() <= 5) {
            etConfirmPassword.setError("密码长度太短！");
            focusView = etConfirmPassword;
        } else if (!confirm.equals(password)) {
            etConfirmPassword.setError("两次密码不一致！");
            focusView = etConfirmPassword;
        }
        // Because the checks run in order, focus goes to the confirmation field before the
        // new-password field, and to that before the old-password field.
        if (focusView != null) {
            focusView.requestFocus();
        } else {
            verifyPassword(oldPassword, password);
        }
    }

    /**
     * Asks the server to check the old password, doing the call on the io scheduler and handling
     * the result on the main thread. password is final so the anonymous subscriber can hand it to
     * updatePassword.
     */
    private void verifyPassword(String oldPassword, final String password) {
        Subscription subscription = apiService.checkPassword(oldPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures show a snackbar anchored to the submit button,
                        // and the form stays open.
                        ThrowableUtil.showSnackBar(e, tvSubmit);
                    }

                    @Override
                    public void onNext(ResultBean body) {
                        // "00" means the old password was accepted, so the update request follows;
                        // any code other than "00" or "91" is shown as a wrong old password.
                        if ("00".equals(body.getResultCd())) {
                            updatePassword(password);
                        } else if ("91".equals(body.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            ToastUtil.showShortToast("原密码错误");
                        }
                    }
                });
        // Kept in the inherited subscriptions collection together with the one from
        // updatePassword.
        subscriptions.add(subscription);
    }

    /**
     * Sends only the new password; the old one was checked by the earlier checkPassword call and
     * is not part of this request.
     */
    private void updatePassword(String password) {
        UpdatePasswordForPersonEntity entity = new UpdatePasswordForPersonEntity();
        entity.setPassword(password);
        Subscription subscription = apiService.updatePasswordForPerson(entity)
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
                        // On success the user sees a toast and the screen closes. Codes other than
                        // "00" and "91" show the server's own resultMsg.
                        if ("00".equals(body.getResultCd())) {
                            ToastUtil.showShortToast("修改成功");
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
}
