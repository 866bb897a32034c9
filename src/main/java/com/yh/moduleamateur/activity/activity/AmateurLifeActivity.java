/*
 * Inflates activity_amateur_life and binds the toolbar through ButterKnife. It then titles the
 * toolbar and installs it as the action bar with the up arrow shown.
 */
package com.yh.moduleamateur.activity.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.extra.activity.BaseActivity;
import com.yh.moduleamateur.R;
import com.yh.moduleamateur.R2;

/**
 * 业余生活
 */
public class AmateurLifeActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amateur_life);
        // Binding has to come before the toolbar calls below, because the field stays null until
        // it runs.
        ButterKnife.bind(this);
        toolbar.setTitle("业余生活");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
