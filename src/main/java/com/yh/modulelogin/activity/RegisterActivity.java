/*
 * Runs a phone-number sign-up screen that shows an image captcha, checks whether the number is
 * already registered, requests an SMS code, and then submits the form. Tapping the get-code button
 * validates the mobile and captcha input, then calls checkPhoneRegistered, which calls
 * requestSmsCode when the result code is "00". A successful send starts a 60 s cooldown and stores
 * its end time under "registerEndTime", so onCreate can resume the cooldown on a later visit. The
 * register button submits only while the agreement checkbox keeps it selected. Each network call
 * runs on the io scheduler, delivers on the main thread, and adds its Subscription to the
 * inherited subscriptions collection.
 */
package com.yh.modulelogin.activity;

import rx.Subscriber;
import rx.Subscription;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.yh.modulelogin.entity.SendMsgCodeForAppEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.et_register_mobile)
    EditText etRegisterMobile;
    @BindView(R2.id.et_register_codes)
    EditText etRegisterCodes;
    @BindView(R2.id.til_codes)
    TextInputLayout tilCodes;
    @BindView(R2.id.tv_register_get_codes)
    TextView tvRegisterGetCodes;
    @BindView(R2.id.rl_codes)
    LinearLayout rlCodes;
    @BindView(R2.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R2.id.til_register_password)
    TextInputLayout tilRegisterPassword;
    @BindView(R2.id.et_register_repassword)
    EditText etRegisterRepassword;
    @BindView(R2.id.til_register_repassword)
    TextInputLayout tilRegisterRepassword;
    @BindView(R2.id.et_register_username)
    EditText etRegisterUsername;
    @BindView(R2.id.tv_register)
    TextView tvRegister;
    @BindView(R2.id.et_picture_codes)
    EditText etPictureCodes;
    @BindView(R2.id.til_picture_codes)
    TextInputLayout tilPictureCodes;
    @BindView(R2.id.iv_picture_codes)
    ImageView ivPictureCodes;
    @BindView(R2.id.rl_picture_codes)
    LinearLayout rlPictureCodes;
    @BindView(R2.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R2.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R2.id.tv_privacy_statement)
    TextView tvPrivacyStatement;

    /**
     * Retrofit-style proxy built in onCreate; every request method below calls through it, so it
     * must exist before loadCaptcha first runs.
     */
    private UserApi userApi;
    /**
     * Filled from the form by submitRegistration; handleRegisterResult reads this field, not the
     * register parameter, when it navigates.
     */
    private String mobile;
    private String codes;
    /**
     * Also read by handleRegisterResult and passed on to the certification route.
     */
    private String password;
    private String repassword;
    private String username;
    /**
     * Passed unchanged to registerMember as the register type.
     */
    private String registerType = "1";
    /**
     * Wall-clock end of the SMS cooldown, set to now + 60000 ms when a code is sent and persisted
     * to preferences.
     */
    private long codeEndTime;
    /**
     * End time read back from preferences in onCreate; a value later than now means a cooldown
     * from an earlier visit is still running.
     */
    private long savedCodeEndTime;
    /**
     * The timer rebuilt in onCreate for a cooldown left running; cancelled in onDestroy.
     */
    private CountDownTimer savedCodeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        tlTitle.setTitle("注册");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Created before the loadCaptcha call further down, because loadCaptcha uses it.
        userApi = HttpMethod.getInstance(LCApplication.getContext())
                .create(UserApi.class);

        //获取保存的结束时间
        savedCodeEndTime = PreferencesUtils.getLong(this, "registerEndTime");
        // Resumes a cooldown left running. For example, a stored end of 100000 with now at 70000
        // gives a 30000 ms timer, and the label counts down by one second per tick.
        if (savedCodeEndTime > TimeUtil.getCurrentTimeInLong()) {
            tvRegisterGetCodes.setEnabled(false);
            // Alpha 100 of 255 dims the disabled button; onFinish sets 250 to make it near-opaque
            // again.
            tvRegisterGetCodes.getBackground().setAlpha(100);
            savedCodeTimer = new CountDownTimer(savedCodeEndTime - TimeUtil.getCurrentTimeInLong(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvRegisterGetCodes.setText(millisUntilFinished / 1000 + "秒");
                }

                @Override
                public void onFinish() {
                    tvRegisterGetCodes.setEnabled(true);
                    tvRegisterGetCodes.getBackground().setAlpha(250);
                    tvRegisterGetCodes.setText("发送验证码");
                    // After the cooldown a fresh captcha is loaded, so the next code request uses
                    // a new image.
                    loadCaptcha();
                }
            }.start();
        } else if ("-1".equals(savedCodeEndTime)) {
            PreferencesUtils.clearPreferences(LCApplication.getContext());
        }
        // Runs on every creation, including when a cooldown was restored above.
        loadCaptcha();//加载图片验证码

        //设置用户协议 隐私权协议显示方式
        tvUserAgreement.setText(Html.fromHtml("我同意" + "<font color='" + getResources().getColor(R.color.colorBlue) + "'>" + "《用户协议》" + "</font>"));
        tvPrivacyStatement.setText(Html.fromHtml("和" + "<font color='" + getResources().getColor(R.color.colorBlue) + "'>" + "《隐私政策》" + "</font>"));

        //选择同意“用户协议与隐私政策”
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The selected state of tvRegister is the only gate onTvRegisterClicked checks, so
                // this checkbox decides whether a tap on register submits.
                if (b) {
                    tvRegister.setSelected(true);
                } else {
                    tvRegister.setSelected(false);
                }
            }
        });
    }

    /**
     * Fixed 60000 ms cooldown with 1 s ticks. It is started only from handleSendCodeResult after
     * the server accepts an SMS request, and onFinish restores the button and reloads the captcha.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvRegisterGetCodes.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tvRegisterGetCodes.setEnabled(true);
            tvRegisterGetCodes.getBackground().setAlpha(250);
            tvRegisterGetCodes.setText("发送验证码");
            loadCaptcha();
        }
    };


    /**
     * 获取验证码
     */
    @OnClick(R2.id.tv_register_get_codes)
    public void onTvRegisterGetCodesClicked() {
        // The network check comes before any field validation, so offline taps only show the snack
        // bar.
        if (NetWorkUtils.haveNetworkConnection(LCApplication.getContext())) {
            // Clears errors from an earlier tap so that only the field failing now shows one.
            etPictureCodes.setError(null);
            etRegisterMobile.setError(null);
            // Checks run in order (mobile empty, mobile format, captcha empty, captcha length 4),
            // and the first failure stops the chain. For example, "1381234567" has only 10 digits
            // and fails the format step.
            if (TextUtils.isEmpty(etRegisterMobile.getText().toString())) {
                etRegisterMobile.setError("此项不可为空");
                etRegisterMobile.requestFocus();
            } else if (!isValidPhone(etRegisterMobile.getText().toString())) {
                etRegisterMobile.setError("手机号格式不正确!");
                etRegisterMobile.requestFocus();
            } else if (TextUtils.isEmpty(etPictureCodes.getText().toString())) {
                etPictureCodes.setError("此项不可为空");
                etPictureCodes.requestFocus();
            } else if (!isValidCode(etPictureCodes.getText().toString())) {
                etPictureCodes.setError("动态码格式不正确!");
                etPictureCodes.requestFocus();
            } else {
                // The server is contacted only when all four checks pass.
                checkPhoneRegistered(etRegisterMobile.getText().toString());
            }
        } else {
            SnackBarUtil.show(tvRegister, "网络未连接！", R.color.colorWarning);
        }
    }

    /**
     * 点击获取图片验证码
     */
    @OnClick(R2.id.iv_picture_codes)
    public void onIvPictureCodesClicked() {
        loadCaptcha();//加载图片验证码
    }

    /**
     * 点击阅读“用户协议”
     */
    @OnClick(R2.id.tv_user_agreement)
    public void onTvUserAgreementClicked() {
        startActivity(new Intent(RegisterActivity.this, UserAgreementActivity.class));
    }

    /**
     * 点击阅读“隐私协议”
     */
    @OnClick(R2.id.tv_privacy_statement)
    public void onTvPrivacyStatementClicked() {
        startActivity(new Intent(RegisterActivity.this, PrivacyStatementActivity.class));
    }

    /**
     * 点击注册
     */
    @OnClick(R2.id.tv_register)
    public void onTvRegisterClicked() {
        // isSelected is true only while cbAgree is checked, because of the listener set in
        // onCreate.
        if (tvRegister.isSelected()) {
            if (NetWorkUtils.haveNetworkConnection(LCApplication.getContext())) {
                submitRegistration();
            } else {
                SnackBarUtil.show(tvRegister, "网络未连接！", R.color.colorWarning);
            }
        } else {
            ToastUtil.showShortToast("请先阅读并同意《***协议》");
        }

    }

    /**
     * 验证手机号
     *
     * @param phone 手机号码
     * @return true 合法 false不合法
     */
    private boolean isValidPhone(String phone) {
        // Accepts exactly 11 digits starting with 1. "13812345678" passes, while "23812345678" and
        // "1381234567" fail. The pattern is compiled on each call.
        Pattern p = Pattern.compile("^[1][0-9]{10}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * 获取图片验证码
     */
    private void loadCaptcha() {
        // Sends an empty Object body. The image arrives on the main thread and is drawn by
        // showCaptchaImage; errors only show a snack bar.
        Subscription subscription = userApi.getIdentifyCode(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetIdentifyCodeBean>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   ThrowableUtil.showSnackBar(e, tvRegister);
                               }

                               @Override
                               public void onNext(GetIdentifyCodeBean getIdentifyCodeBean) {
                                   showCaptchaImage(getIdentifyCodeBean);
                               }
                           }
                );
        subscriptions.add(subscription);
    }

    /**
     * show Captcha Image
     */
    private void showCaptchaImage(GetIdentifyCodeBean bean) {
        byte[] bitmapArray;
        // The result string holds Base64 image bytes. BitmapFactory returns null if they cannot be
        // decoded, and then the image view is cleared.
        bitmapArray = Base64.decode(bean.getResult(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        ivPictureCodes.setImageBitmap(bitmap);
    }


    /**
     * 检查手机号码是否已经注册
     *
     * @param phone 手机号
     */
    private void checkPhoneRegistered(String phone) {
        // Result code "00" means the number is free and the flow moves on to the SMS request; any
        // other code is treated as already registered.
        Subscription subscription = userApi.checkLoginPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   ThrowableUtil.showSnackBar(e, tvRegister);
                                   // Re-enables the get-code button if the check request fails.
                                   tvRegisterGetCodes.setEnabled(true);
                               }

                               @Override
                               public void onNext(ResultBean resultBean) {
                                   handleMobileCheck(resultBean);
                               }

                               /**
                                * 处理手机号查重结果
                                * @param resultBean bean
                                */
                               private void handleMobileCheck(ResultBean resultBean) {
                                   if ("00".equals(resultBean.getResultCd())) {
                                       // The phone captured from the parameter becomes the
                                       // entity's username, together with the captcha text as
                                       // currently typed.
                                       requestSmsCode(buildSendCodeEntity(phone));
                                   } else {
                                       etRegisterMobile.setError("这个手机号已经注册过了");
                                       etRegisterMobile.requestFocus();
                                   }
                               }
                           }
                );
        subscriptions.add(subscription);
    }

    /**
     * 创建发送验证码实体类
     *
     * @param phone 手机号
     * @return 发送验证码实体类
     */
    private SendMsgCodeForAppEntity buildSendCodeEntity(String phone) {
        SendMsgCodeForAppEntity entity = new SendMsgCodeForAppEntity();
        // Uses the mobile number as the username.
        entity.setUsername(phone);
        // The same terminal type "24" that register sends.
        entity.setTerminalType("24");
        // Reads the captcha field at send time, not when validation ran.
        entity.setImgCaptcha(etPictureCodes.getText().toString());
        return entity;
    }

    /**
     * 请求短信验证码
     *
     * @param entity sendMsgCodeForAppEntity
     */
    private void requestSmsCode(SendMsgCodeForAppEntity entity) {
        // Starts the cooldown only when the server answers "00". Network errors leave the button
        // enabled and only show a snack bar.
        Subscription subscription = userApi.sendMsgCode(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   ThrowableUtil.showSnackBar(e, tvRegister);
                               }

                               @Override
                               public void onNext(ResultBean resultBean) {
                                   handleSendCodeResult(resultBean);
                               }

                               private void handleSendCodeResult(ResultBean resultBean) {
                                   // On success the button is disabled, the timer starts, and the
                                   // end time is stored. For example, at now = 1000000 the stored
                                   // value is 1060000. Any other code shows the server message,
                                   // and the button stays usable.
                                   if ("00".equals(resultBean.getResultCd())) {
                                       tvRegisterGetCodes.setEnabled(false);
                                       tvRegisterGetCodes.getBackground().setAlpha(100);
                                       countDownTimer.start();
                                       codeEndTime = TimeUtil.getCurrentTimeInLong() + 60000;
                                       PreferencesUtils.putLong(LCApplication.getContext(), "registerEndTime", codeEndTime);
                                   } else {
                                       ToastUtil.showLongToast(resultBean.getResultMsg());
                                   }
                               }
                           }
                );
        subscriptions.add(subscription);
    }

    /**
     * 提交注册
     */
    private void submitRegistration() {
        // Unlike the get-code handler, every group is checked, so all failing fields show errors
        // at once. focusView keeps the last failure, so focus goes to the lowest failing field in
        // the order mobile, code, password, username. For example, an empty mobile and an empty
        // username both get errors, and username gets focus.
        View focusView = null;
        boolean cancel = false;
        etRegisterMobile.setError(null);
        etRegisterCodes.setError(null);
        etRegisterPassword.setError(null);
        etRegisterRepassword.setError(null);
        etRegisterUsername.setError(null);
        // Password errors are shown on the TextInputLayouts, while the other fields show errors on
        // their EditTexts, so both kinds are cleared here.
        tilRegisterPassword.setError(null);
        tilRegisterRepassword.setError(null);
        mobile = etRegisterMobile.getText().toString();
        codes = etRegisterCodes.getText().toString();
        password = etRegisterPassword.getText().toString();
        repassword = etRegisterRepassword.getText().toString();
        username = etRegisterUsername.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            etRegisterMobile.setError("此项不可为空！");
            focusView = etRegisterMobile;
            cancel = true;
        } else if (!isValidPhone(mobile)) {
            etRegisterMobile.setError("手机号格式不正确！");
            focusView = etRegisterMobile;
            cancel = true;
        }
        if (TextUtils.isEmpty(codes)) {
            etRegisterCodes.setError("此项不可为空！");
            focusView = etRegisterCodes;
            cancel = true;
        } else if (!isValidCode(codes)) {
            etRegisterCodes.setError("验证码为四位数字！");
            focusView = etRegisterCodes;
            cancel = true;
        }
        // Checks the password length first, then the repeat length, then equality, and only the
        // first failure of the three is shown. "abc123" has six characters and passes the length
        // check.
        if (!isValidPassword(password)) {
            tilRegisterPassword.setError("密码长度太短！");
            focusView = etRegisterPassword;
            cancel = true;
        } else if (!isValidPassword(repassword)) {
            tilRegisterRepassword.setError("密码长度太短！");
            focusView = etRegisterRepassword;
            cancel = true;
        } else if (!password.equals(repassword)) {
            tilRegisterRepassword.setError("两次密码不一致！");
            focusView = etRegisterRepassword;
            cancel = true;
        }
        if (TextUtils.isEmpty(username)) {
            etRegisterUsername.setError("此项不可为空！");
            focusView = etRegisterUsername;
            cancel = true;
        }
        if (cancel) {
            if (focusView != null) focusView.requestFocus();
        } else {
            // Reached only when every check above passed.
            register(mobile, codes, password, username, registerType);
        }

    }

    /**
     * 验证动态码
     *
     * @param code 验证码
     * @return true合法 false 不合法
     */
    private boolean isValidCode(String code) {
        // Exactly four characters of any kind, so "12a4" passes and "123" fails.
        return code.length() == 4;
    }

    /**
     * 验证密码
     *
     * @param password 密码
     * @return true 合法false不合法
     */
    private boolean isValidPassword(String password) {
        // More than five characters means at least six, so "abcdef" passes and "abcde" fails.
        return password.length() > 5;
    }


    /**
     * 注册
     *
     * @param mobile       phone
     * @param codes        code
     * @param password     password
     * @param username     username
     * @param registerType registerType
     */
    private void register(String mobile, String codes, String password, String username, String registerType) {
        // Blocks repeat taps while the request is in flight. onError and handleRegisterResult make
        // the button clickable again.
        tvRegister.setClickable(false);
        // The last argument "24" is the same terminal type used in buildSendCodeEntity.
        Subscription subscription = userApi.registerMember(
                mobile, codes, password, username, registerType, "24")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   ThrowableUtil.showSnackBar(e, tvRegister);
                                   tvRegister.setClickable(true);
                               }

                               @Override
                               public void onNext(ResultBean resultBean) {
                                   handleRegisterResult(resultBean);
                               }

                               private void handleRegisterResult(ResultBean resultBean) {
                                   tvRegister.setClickable(true);
                                   if ("00".equals(resultBean.getResultCd())) {
                                       // On "00" the app routes to the certification screen,
                                       // passing the mobile as username and the password from the
                                       // activity fields set in submitRegistration.
                                       ARouter.getInstance().build("/certification/CertificationActivity")
                                               .withString("username", RegisterActivity.this.mobile)
                                               .withString("password", RegisterActivity.this.password)
                                               .navigation();
                                   } else {
                                       SnackBarUtil.show(tvRegister, resultBean.getResultMsg(), R.color.colorWarning);
                                   }
                               }
                           }
                );
        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 60 s timer and a restored one so their callbacks do not touch views after
        // destroy. The stored end time still lets the next visit resume the cooldown.
        countDownTimer.cancel();
        // Null when onCreate found no running cooldown.
        if (savedCodeTimer != null) {
            savedCodeTimer.cancel();
        }
    }
}
