/*
 * Shows a certification prompt titled 认证. When its button is tapped, it routes to the
 * certification content screen, passing along the id received in the launching intent.
 */
package com.yh.modulemaincity.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.extra.activity.BaseActivity;
import com.yh.modulemaincity.R;
import com.yh.modulemaincity.R2;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The ARouter path lets other modules open this screen by string without referencing the class.
 */
@Route(path = "/main/AuthenticationActivity")
public class AuthenticationActivity extends BaseActivity {

    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.tv_authentication)
    TextView tvAuthentication;
    private String certificationId; // 认证id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);

        tlTitle.setTitle("认证");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 获取认证id
        certificationId = getIntent().getStringExtra("id");

    }

    /**
     * Sends state "authentication" with the stored id; if the intent carried no "id" extra, the id
     * sent is null.
     */
    @OnClick(R2.id.tv_authentication)
    public void onTvAuthenticationClicked() {

        // 跳转到认证内容页面
        ARouter.getInstance().build("/certification/CertificationContentActivity")
                .withString("state","authentication")
                .withString("id", certificationId)
                .navigation();

    }
}
