/*
 * Sets up the share screen: it sets the activity_qr_code layout, binds the toolbar, gives it a
 * title and installs it as the action bar with an up button.
 */
package com.yh.modulemine.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.extra.activity.BaseActivity;
import com.yh.modulemine.R;
import com.yh.modulemine.R2;

/**
 * 二维码分享页面
 */

public class QrCodeActivity extends BaseActivity {
    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        // Binding must happen before the tlTitle calls below, which need the field to be set.
        ButterKnife.bind(this);
        tlTitle.setTitle("分享");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }



}
