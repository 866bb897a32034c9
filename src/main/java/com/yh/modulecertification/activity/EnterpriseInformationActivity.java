/*
 * A read-only screen that sets a titled toolbar with an up arrow and shows the unit name passed in
 * the unitName intent extra. If the extra is missing, getStringExtra returns null and the TextView
 * shows empty text.
 */
package com.yh.modulecertification.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.extra.activity.BaseActivity;
import com.yh.modulecertification.R;

@Route(path = "/certification/EnterpriseInformationActivity")
public class EnterpriseInformationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_information);
        Toolbar tlTitle = findViewById(R.id.tl_title);
        tlTitle.setTitle("企业信息");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tv_unit_name)).setText(getIntent().getStringExtra("unitName"));
    }
}
