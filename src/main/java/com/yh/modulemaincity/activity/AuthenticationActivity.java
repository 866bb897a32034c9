package com.yh.modulemaincity.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.extra.activity.BaseActivity;
import com.yh.modulemaincity.AppResources;

/**
 * Shows an authentication entry; tapping it opens the certification content page through ARouter
 * with state "authentication".
 */
public class AuthenticationActivity extends BaseActivity {

    @BindView(AppResources.Id.tl_title)
    Toolbar tlTitle;
    @BindView(AppResources.Id.tv_authentication)
    TextView tvAuthentication;
    private String certificationId; // 认证id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.activity_authentication);
        ButterKnife.a(this);

        tlTitle.setTitle("认证");
        setSupportActionBar(tlTitle);
        getSupportActionBar().a(true);

        // 获取认证id
        certificationId = getIntent().getStringExtra("id");

    }

    /**
     * certificationId is forwarded as read in onCreate, null when the "id" extra was absent. Each
     * tap routes again; there is no repeat-click check here.
     */
    @OnClick(AppResources.Id.tv_authentication)
    public void onTvAuthenticationClicked() {

        // 跳转到认证内容页面
        com.alibaba.android.arouter.e.a_2.a().a("/certification/CertificationContentActivity")
                .a("state","authentication")
                .a("id", certificationId)
                .j();

    }
}
