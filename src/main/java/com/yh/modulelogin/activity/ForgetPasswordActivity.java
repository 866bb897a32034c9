/*
 * Runs the forgot-password screen: it loads a Base64 picture captcha, sends an SMS code once the
 * phone and picture code pass local checks, and submits the SMS code and new password to reset the
 * account. Sending the SMS code is a chain of calls: onTvGetCodesClicked validates the inputs,
 * checkPhoneRegistered asks the server about the phone, and only a "10" answer leads to
 * sendVerCode. A successful send locks the send button for 60 seconds and stores the lock's end
 * time in preferences under "endTime", so onCreate can resume the countdown if the screen is
 * reopened. Every request is built on userApi, returns its result on the main thread and goes into
 * the inherited subscriptions collection.
 */
package com.yh.modulelogin.activity;

import rx.Subscriber;
import rx.Subscription;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.SnackBarUtil;
import com.yh.extra.util.ThrowableUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bean.ResultBean;
import com.yh.librarycommon.util.NetWorkUtils;
import com.yh.librarycommon.util.PreferencesUtils;
import com.yh.librarycommon.util.TimeUtil;
import com.yh.modulelogin.R;
import com.yh.modulelogin.R2;
import com.yh.modulelogin.api.UserApi;
import com.yh.modulelogin.bean.GetIdentifyCodeBean;
import com.yh.modulelogin.entity.SendVerCodeForAppEntity;

import java.util.regex.Pattern;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.afollestad.materialdialogs.AlertDialogWrapper;

/**
 * <p>
 * 忘记密码界面
 */
public class ForgetPasswordActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields, and ForgetPasswordActivity_ViewBinding
     * writes them directly, so they stay non-private and must not be used before bind runs.
     */
    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.et_photo)
    EditText etPhoto;
    @BindView(R2.id.til_photo)
    TextInputLayout tilPhoto;
    @BindView(R2.id.et_codes)
    EditText etCodes;
    @BindView(R2.id.til_codes)
    TextInputLayout tilCodes;
    @BindView(R2.id.tv_get_codes)
    TextView tvGetCodes;
    @BindView(R2.id.rl_codes)
    LinearLayout rlCodes;
    @BindView(R2.id.et_password)
    EditText etPassword;
    @BindView(R2.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R2.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R2.id.til_confirm_password)
    TextInputLayout tilConfirmPassword;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.et_picture_codes)
    EditText etPictureCodes;
    @BindView(R2.id.til_picture_codes)
    TextInputLayout tilPictureCodes;
    @BindView(R2.id.iv_picture_codes)
    ImageView ivPictureCodes;
    @BindView(R2.id.rl_picture_codes)
    LinearLayout rlPictureCodes;
    /**
     * Created in onCreate; every request method in this class (picture code, phone check, SMS
     * send, reset) calls through it.
     */
    private UserApi userApi;

    /**
     * Absolute time in milliseconds at which the current resend lock ends: now plus 60000 after a
     * successful send, persisted under "endTime".
     */
    private long countDownEndTime;
    /**
     * End time read back from preferences at startup; a value later than now means an earlier lock
     * is still running.
     */
    private long savedEndTime;
    /**
     * Non-null only when onCreate resumed a stored lock; onDestroy cancels it together with
     * countDownTimer.
     */
    private CountDownTimer savedTimer;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Binding has to come before initToolbar, which reads tlTitle.
        ButterKnife.bind(this);
        initToolbar();
        userApi = HttpMethod.getInstance(LCApplication.getContext()).create(UserApi.class);
        savedEndTime = PreferencesUtils.getLong(this, "endTime");
        // Resumes a stored lock for only the time left: with a stored end 45000 ms from now, the
        // timer runs 45000 ms and its first tick shows about "44秒", because the milliseconds are
        // integer-divided by 1000.
        if (savedEndTime> TimeUtil.getCurrentTimeInLong()){
            tvGetCodes.setEnabled(false);
            // Alpha 100 dims the disabled button; onFinish sets it back to 250 when the lock ends.
            tvGetCodes.getBackground().setAlpha(100);
            savedTimer = new CountDownTimer(savedEndTime - TimeUtil.getCurrentTimeInLong(), 1000) {
                public void onTick(long millisUntilFinished) {
                    tvGetCodes.setText(millisUntilFinished / 1000 + "秒");
                }

                public void onFinish() {
                    tvGetCodes.setEnabled(true);
                    tvGetCodes.getBackground().setAlpha(250);
                    tvGetCodes.setText("发送验证码");
                    // A new picture code is fetched when the lock ends, so the next send uses a
                    // fresh captcha.
                    loadPictureCode();
                }
            }.start();
        }else if ("-1".equals(savedEndTime)){
            PreferencesUtils.clearPreferences(LCApplication.getContext());
        }
        // A picture code is requested on every start, whether or not a lock was restored.
        loadPictureCode();
    }

    private void initToolbar() {
        tlTitle.setTitle("忘记密码");
        // The toolbar has to be set as the action bar before the next line reads
        // getSupportActionBar.
        setSupportActionBar(tlTitle);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * 获取短信验证码
     */
    @OnClick(R2.id.tv_get_codes)
    public void onTvGetCodesClicked() {
        // Old errors are cleared first. The checks then run in order (phone empty, phone format,
        // picture code empty, picture code length), and only the first failure is shown and
        // focused.
        if (NetWorkUtils.haveNetworkConnection(LCApplication.getContext())) {
            etPhoto.setError(null);
            etPictureCodes.setError(null);
            if (TextUtils.isEmpty(etPhoto.getText().toString())) {
                etPhoto.setError("此项不可为空");
                etPhoto.requestFocus();
            } else if (!isValidPhone(etPhoto.getText().toString())) {
                etPhoto.setError("手机号格式不正确!");
                etPhoto.requestFocus();
            } else if (TextUtils.isEmpty(etPictureCodes.getText().toString())) {
                etPictureCodes.setError("此项不可为空");
                etPictureCodes.requestFocus();
            } else if (!isValidCode(etPictureCodes.getText().toString())) {
                etPictureCodes.setError("动态码格式不正确!");
                etPictureCodes.requestFocus();
            } else {
                // Reached only when all four checks pass; the server check that follows decides
                // whether an SMS is sent.
                checkPhoneRegistered(etPhoto.getText().toString());

            }
        } else {
            SnackBarUtil.show(tvSubmit, "网络未连接！", R.color.colorWarning);
        }


    }

    /**
     * 刷新图片验证码
     */
    @OnClick(R2.id.iv_picture_codes)
    public void onIvPictureCodesClicked() {
        loadPictureCode();
    }

    /**
     * 提交重置密码
     */
    @OnClick(R2.id.tv_submit)
    public void onTvSubmitClicked() {
        if (NetWorkUtils.haveNetworkConnection(LCApplication.getContext())) {
            // Field validation happens inside submitReset; this method only gates it on
            // connectivity.
            submitReset();
        } else {
            SnackBarUtil.show(tvSubmit, "网络未连接！", R.color.colorWarning);
        }

    }

    private boolean isValidPhone(final String phone) {
        // Requires "1" followed by exactly ten digits: "13800000000" passes, while "1380000000"
        // (ten digits) and "23800000000" fail.
        Pattern pattern = Pattern.compile("^[1][0-9]{10}$");
        return pattern.matcher(phone).matches();
    }

    /**
     * 加载验证码
     */
    private void loadPictureCode() {

        // Sends an empty object as the body. Results are observed on the main thread because the
        // callback sets the ImageView.
        Subscription subscription = userApi.getIdentifyCode(new Object()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetIdentifyCodeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ThrowableUtil.showSnackBar(e, tvSubmit);
            }

            @Override
            public void onNext(GetIdentifyCodeBean getIdentifyCodeBean) {
                showPictureCode(getIdentifyCodeBean);
            }

            private void showPictureCode(GetIdentifyCodeBean codeBean) {
                byte[] bitmapArray;
                // The result field holds the image as Base64 text; the decoded bytes go straight
                // to BitmapFactory.
                bitmapArray = Base64.decode(codeBean.getResult(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                ivPictureCodes.setImageBitmap(bitmap);
            }
        });
        // Kept in the subscriptions collection inherited from BaseActivity, like every request in
        // this class.
        subscriptions.add(subscription);
    }

    /**
     * 检查手机号是否被注册
     */
    private void checkPhoneRegistered(final String phone) {
        Subscription subscription = userApi.checkLoginPhone(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ThrowableUtil.showSnackBar(e, tvSubmit);
            }

            @Override
            public void onNext(ResultBean resultBean) {
                handleCheckPhone(resultBean);
            }

            private void handleCheckPhone(ResultBean resultBean) {
                if ("10".equals(resultBean.getResultCd())) {//说明返回了注册信息，即手机号以被注册
                    // The entity takes the phone captured at click time but reads the picture code
                    // from its field now, when the server answers.
                    sendVerCode(buildVerCodeEntity(phone));
                } else {
                    // Any result code other than "10" is shown as the phone field's error, and no
                    // SMS request is made.
                    etPhoto.setError("该手机号未注册");
                    etPhoto.requestFocus();
                }
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * 构建获取动态码实体对象
     */
    private SendVerCodeForAppEntity buildVerCodeEntity(String phone) {
        SendVerCodeForAppEntity sendVerCodeForAppEntity = new SendVerCodeForAppEntity();
        sendVerCodeForAppEntity.setUsername(phone);
        // The fixed "24" goes out as the terminal type; submitReset sends the same literal as the
        // member type.
        sendVerCodeForAppEntity.setTerminalType("24");
        sendVerCodeForAppEntity.setImgCaptcha(etPictureCodes.getText().toString());
        return sendVerCodeForAppEntity;
    }

    /**
     * 获取短信验证码
     */
    private void sendVerCode(SendVerCodeForAppEntity sendVerCodeForAppEntity) {
        Subscription subscription = userApi.sendVerCode(sendVerCodeForAppEntity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ThrowableUtil.showSnackBar(e, tvSubmit);
            }

            @Override
            public void onNext(ResultBean resultBean) {
                handleSendVerCode(resultBean);
            }

            private void handleSendVerCode(ResultBean resultBean) {
                if ("00".equals(resultBean.getResultCd())) {//表示发送成功
                    tvGetCodes.setEnabled(false);
                    tvGetCodes.getBackground().setAlpha(100);
                    // The end time is 60000 ms ahead to match countDownTimer's length; saving it
                    // lets onCreate resume the lock after the screen is recreated.
                    countDownTimer.start();
                    countDownEndTime = TimeUtil.getCurrentTimeInLong() + 60000;
                    PreferencesUtils.putLong(LCApplication.getContext(), "endTime", countDownEndTime);
                } else {
                    // On any other code the server's message is toasted and the button stays
                    // enabled for another try.
                    ToastUtil.showShortToast(resultBean.getResultMsg());
                }
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * 提交重置密码
     */
    private void submitReset() {
        // Unlike onTvGetCodesClicked, all three groups (phone, SMS code, passwords) are checked
        // and each failure shows its error. focusView is overwritten each time, so focus lands on
        // the last failing field: an empty phone plus a five-character password marks both and
        // focuses etPassword.
        View focusView = null;
        boolean cancel = false;
        etPhoto.setError(null);
        etCodes.setError(null);
        etPassword.setError(null);
        etConfirmPassword.setError(null);
        // Password errors go on the TextInputLayouts, while phone and code errors go on the
        // EditTexts themselves.
        tilPassword.setError(null);
        tilConfirmPassword.setError(null);

        final String phone = etPhoto.getText().toString();
        final String code = etCodes.getText().toString();
        final String password = etPassword.getText().toString();
        final String confirmPassword = etConfirmPassword.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            etPhoto.setError("此项不可为空！");
            focusView = etPhoto;
            cancel = true;
        } else if (!isValidPhone(phone)) {
            etPhoto.setError("手机号格式不正确！");
            focusView = etPhoto;
            cancel = true;
        }
        if (TextUtils.isEmpty(code)) {
            etCodes.setError("此项不可为空！");
            focusView = etCodes;
            cancel = true;
        } else if (!isValidCode(code)) {
            etCodes.setError("验证码为四位数字！");
            focusView = etCodes;
            cancel = true;
        }
        // Within the password group only the first failure is reported: new password length, then
        // confirmation length, then whether the two match.
        if (!isPasswordLongEnough(password)) {
            tilPassword.setError("密码长度太短！");
            focusView = etPassword;
            cancel = true;
        } else if (!isPasswordLongEnough(confirmPassword)) {
            tilConfirmPassword.setError("密码长度太短！");
            focusView = etConfirmPassword;
            cancel = true;
        } else if (!password.equals(confirmPassword)) {
            tilConfirmPassword.setError("两次密码不一致！");
            focusView = etConfirmPassword;
            cancel = true;
        }

        if (cancel) {
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            // confirmPassword is sent as the new password; by this point it equals password.
            resetPassword("24", phone, code, confirmPassword);
        }
    }

    private boolean isValidCode(String code) {
        // Only the length is checked, so any four characters pass ("ab12" does). The same test
        // serves both the picture code and the SMS code.
        return code.length() == 4;
    }

    private boolean isPasswordLongEnough(String password) {
        // Strictly more than five means at least six characters: "12345" fails and "123456"
        // passes.
        return password.length() > 5;
    }

    /**
     * 重置密码
     */
    private void resetPassword(String memberType, String phone, String code, String confirmPassword) {
        Subscription subscription = userApi.resetMemberByPhone(memberType, phone, code, confirmPassword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ThrowableUtil.showSnackBar(e, tvSubmit);
            }

            @Override
            public void onNext(ResultBean resultBean) {
                handleReset(resultBean);
            }

            private void handleReset(ResultBean resultBean) {
                if ("00".equals(resultBean.getResultCd())) {
                    // After a successful reset, the dialog's button closes this screen with
                    // finish.
                    new AlertDialogWrapper.Builder(ForgetPasswordActivity.this)
                            .setMessage("密码修改成功")
                            .setPositiveButton("立即去登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .show();
                } else {
                    // On failure the server's message is shown and the form stays filled for
                    // another try.
                    SnackBarUtil.show(tvSubmit, resultBean.getResultMsg(), R.color.colorWarning);
                }
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Built when the activity is constructed: a 60000 ms lock that ticks every second. The other
     * timer path (savedTimer) has the same onTick and onFinish behaviour.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            tvGetCodes.setText(millisUntilFinished / 1000 + "秒");
        }

        public void onFinish() {
            tvGetCodes.setEnabled(true);
            tvGetCodes.getBackground().setAlpha(250);
            tvGetCodes.setText("发送验证码");
            loadPictureCode();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so no tick or finish callback updates views or starts a
        // request after the screen is destroyed.
        countDownTimer.cancel();
        if (savedTimer != null) {
            savedTimer.cancel();
        }
    }
}
