/*
 * Shows a screen with a toolbar titled for account cancellation and a phone number view; tapping
 * that view opens the dialer prefilled with a fixed number instead of placing a call.
 */
package com.yh.modulemine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.extra.activity.BaseActivity;
import com.yh.modulemine.R;
import com.yh.modulemine.R2;

public class AccountCancellationActivity extends BaseActivity {

  @BindView(R2.id.tl_title) Toolbar tlTitle;

  @BindView(R2.id.tv_phone) TextView tvPhone;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_account_cancellation);
    // Binding has to follow setContentView so that tlTitle and tvPhone exist before the toolbar is
    // configured.
    ButterKnife.bind(this);
    tlTitle.setTitle("账号注销");
    setSupportActionBar(tlTitle);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @OnClick(R2.id.tv_phone) public void onTvPhoneClicked() {
    // ACTION_DIAL only fills in the number, so the user still has to start the call.
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02100000000"));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }
}
