/*
 * A form for company certification. On create it loads any earlier request to fill in the unit
 * name and the two document URLs. Two labels open child screens with request codes 1 and 2, and
 * onActivityResult stores the path and URL each one returns. Four fields hold the state this flow
 * shares: the two paths and the two URLs. showUploads turns the URLs into label text, and submit
 * checks the inputs in order before sending them. Both requests treat result code 00 as success
 * and 91 as a cue to log in again.
 */
package com.yh.modulecertification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.ThrowableUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bean.ResultBean;
import com.yh.modulecertification.R;
import com.yh.modulecertification.api.CertificationApi;
import com.yh.modulecertification.bean.GetUnitRequestBean;
import com.yh.modulecertification.entity.UpdateUnitRequestEntity;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

@Route(path = "/certification/CertificationContentActivity")
public class CertificationContentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate before the first request; submit relies on it being set.
     */
    private CertificationApi api;
    private EditText etUnitName, etLegalRepresentative;
    private TextView tvLicense, tvLetter;
    /**
     * A null URL means not uploaded, both for the labels and for submit. The paths only pass back
     * and forth between this screen and the child screens.
     */
    private String licensePath, licenseUrl, letterPath, letterUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_content);
        Toolbar tlTitle = findViewById(R.id.tl_title);
        tlTitle.setTitle("企业认证");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        etUnitName = findViewById(R.id.et_unit_name);
        etLegalRepresentative = findViewById(R.id.et_legal_representative);
        tvLicense = findViewById(R.id.tv_business_license);
        tvLetter = findViewById(R.id.tv_business_letter);
        tvLicense.setOnClickListener(this);
        tvLetter.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        // Must be assigned before the fetch below runs and before any submit click.
        api = HttpMethod.getInstance(this).create(CertificationApi.class);
        // The request runs on the io scheduler and its results arrive on the main thread, where
        // the views can be changed.
        subscriptions.add(api.getUnitRequest(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetUnitRequestBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The snackbar is anchored on tvLicense, and the form stays editable.
                        ThrowableUtil.showSnackBar(e, tvLicense);
                    }

                    @Override
                    public void onNext(GetUnitRequestBean bean) {
                        // Only code 00 with a value object fills the form. The legal
                        // representative is not filled in from the response, so the user types it
                        // again.
                        if ("00".equals(bean.getResultCd()) && bean.getUnitRequestVo() != null) {
                            etUnitName.setText(bean.getUnitRequestVo().getUnitName());
                            // Filled-in URLs count as uploaded, so submit can pass without picking
                            // the files again; the local paths stay null.
                            licenseUrl = bean.getUnitRequestVo().getPhotoLicence();
                            letterUrl = bean.getUnitRequestVo().getPhotoLetter();
                            showUploads();
                        } else if ("91".equals(bean.getResultCd())) {
                            // Code 91 starts the relogin flow; any other code is ignored without a
                            // message.
                            ReLoginUtil.reLogin();
                        }
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        if (v == tvLicense) {
            // The child screen gets the current path and URL; request code 1 routes its answer to
            // the license fields.
            startActivityForResult(new Intent(this, BusinessLicenseActivity.class)
                    .putExtra("imgPath", licensePath).putExtra("licensePhoto", licenseUrl), 1);
        } else if (v == tvLetter) {
            // The path is sent under letterPath, but onActivityResult reads the returned path
            // under imgPath for both request codes.
            startActivityForResult(new Intent(this, BusinessLetterActivity.class)
                    .putExtra("letterPath", letterPath).putExtra("licenseLetter", letterUrl), 2);
        } else {
            // The submit button is the only other view registered with this listener.
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the stored values unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1) {
            // Both values are overwritten, so a result without licensePhoto sets the URL back to
            // null and the label back to not uploaded.
            licensePath = data.getStringExtra("imgPath");
            licenseUrl = data.getStringExtra("licensePhoto");
        } else if (requestCode == 2) {
            letterPath = data.getStringExtra("imgPath");
            letterUrl = data.getStringExtra("licenseLetter");
        }
        showUploads();
    }

    private void showUploads() {
        // Only null counts as missing; an empty string is labelled as uploaded.
        tvLicense.setText(licenseUrl == null ? "营业执照：未上传" : "营业执照：已上传");
        tvLetter.setText(letterUrl == null ? "企业公函：未上传" : "企业公函：已上传");
    }

    private void submit() {
        // Trimmed, so text of only spaces counts as empty.
        String unitName = etUnitName.getText().toString().trim();
        String legalRepresentative = etLegalRepresentative.getText().toString().trim();
        // Checks run in order and stop at the first failure, showing one toast: unit name, legal
        // representative, license URL, then letter URL.
        if (unitName.isEmpty()) {
            ToastUtil.showShortToast("请输入企业名称");
        } else if (legalRepresentative.isEmpty()) {
            ToastUtil.showShortToast("请输入法定代表人");
        } else if (licenseUrl == null) {
            ToastUtil.showShortToast("请上传营业执照");
        } else if (letterUrl == null) {
            ToastUtil.showShortToast("请上传企业公函");
        } else {
            UpdateUnitRequestEntity entity = new UpdateUnitRequestEntity();
            entity.setUnitName(unitName);
            entity.setLegalRepresentative(legalRepresentative);
            entity.setPhotoLicence(licenseUrl);
            entity.setPhotoLetter(letterUrl);
            // Sends the trimmed text and the two stored URLs; the local paths are not sent.
            subscriptions.add(api.updateUnitRequest(entity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ResultBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ThrowableUtil.showSnackBar(e, tvLicense);
                        }

                        @Override
                        public void onNext(ResultBean result) {
                            // Success closes the screen. Code 91 starts relogin, and any other
                            // code shows the server's message and leaves the form open.
                            if ("00".equals(result.getResultCd())) {
                                ToastUtil.showShortToast("提交成功，请等待审核");
                                finish();
                            } else if ("91".equals(result.getResultCd())) {
                                ReLoginUtil.reLogin();
                            } else {
                                ToastUtil.showShortToast(result.getResultMsg());
                            }
                        }
                    }));
        }
    }
}
