/*
 * Shows the user agreement text under a toolbar with an up arrow, and lets the text view scroll
 * its own content.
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
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity {

    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.tv_agreement)
    TextView tvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.bind(this);
        tlTitle.setTitle("用户协议");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // ScrollingMovementMethod makes the TextView scroll its text by touch.
        tvAgreement.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
