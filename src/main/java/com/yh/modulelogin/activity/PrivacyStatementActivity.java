/*
 * Shows the privacy policy text in a scrollable TextView, under a toolbar titled "隐私政策" that has
 * an up button.
 */
package com.yh.modulelogin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.extra.activity.BaseActivity;
import com.yh.modulelogin.R;
import com.yh.modulelogin.R2;

/**
 * 隐私声明
 */
public class PrivacyStatementActivity extends BaseActivity {

    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.tv_agreement)
    TextView tvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_statement);
        // Binding has to come before any use of tlTitle or tvAgreement, because both stay null
        // until this call fills them.
        ButterKnife.bind(this);
        tlTitle.setTitle("隐私政策");
        // The toolbar must be set as the support action bar first, because otherwise
        // getSupportActionBar on the next line has no bar to return.
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Lets the TextView scroll its own content, so a long agreement can be read without a
        // surrounding ScrollView.
        tvAgreement.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
