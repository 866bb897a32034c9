/*
 * Builds the settings screen. On creation it binds its views, sets up the toolbar with an up
 * arrow, creates the MineApi client, and shows the installed version name and the current cache
 * size. Each row's click handler opens another screen, shows a confirmation dialog, opens the
 * dialer, or hands off to an update checker loaded by class name. Logout clears stored preferences
 * and the push tags and alias, sends the logout request through the inherited subscriptions list,
 * and routes to the login screen without waiting for a reply.
 */
package com.yh.modulemine.activity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.CacheUtil;
import com.yh.librarycommon.util.PreferencesUtils;
import com.yh.librarycommon.util.ReflectUtils;
import com.yh.modulemine.R;
import com.yh.modulemine.R2;
import com.yh.modulemine.api.MineApi;
import com.yh.modulemine.bean.LogoutBean;

public class SettingActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call
     * and again after unbind.
     */
    @BindView(R2.id.tl_title)Toolbar tlTitle;
    @BindView(R2.id.tv_cache_size)TextView tvCacheSize;
    @BindView(R2.id.tv_app_version_code)TextView tvAppVersionCode;
    @BindView(R2.id.tv_logout)TextView tvLogout;
    @BindView(R2.id.ll_clear_cache)LinearLayout llClearCache;
    @BindView(R2.id.ll_update_app)LinearLayout llUpdateApp;
    @BindView(R2.id.ll_update_password)LinearLayout llUpdatePassword;
    @BindView(R2.id.ll_update_phone)LinearLayout llUpdatePhone;
    @BindView(R2.id.ll_account_cancellation)LinearLayout llAccountCancellation;
    @BindView(R2.id.ll_contact)LinearLayout llContact;

    /**
     * Set in onCreate, and the logout handler relies on it being set before any click.
     */
    private MineApi api;

    /**
     * Stays null if the package lookup throws, and then no version text is set.
     */
    private PackageInfo packageInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because binding looks the views up in the inflated layout,
        // and must come before tlTitle is used below.
        ButterKnife.bind(this);
        tlTitle.setTitle("设置");
        setSupportActionBar(tlTitle);
        // Relies on setSupportActionBar having just installed the toolbar, so that
        // getSupportActionBar returns its action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        api = HttpMethod.getInstance(this).create(MineApi.class);
        try {
            PackageManager pm = getPackageManager();
            // The lookup targets this app's own package. If it still throws, the stack trace is
            // printed and packageInfo stays null.
            packageInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            tvAppVersionCode.setText("当前版本："+packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Read once at creation, and refreshed only after the clear-cache dialog deletes the
        // cache.
        tvCacheSize.setText("缓存大小："+ CacheUtil.getCacheSize());

    }


    @OnClick(R2.id.ll_clear_cache)
    public void onLlClearCacheClicked() {
        // The dialog message reads the size again, so it shows the value at click time rather than
        // the one shown since onCreate.
        new AlertDialogWrapper.Builder(this)
        .setIcon(R.drawable.icon_warning)
        .setCancelable(true)
        .setTitle("清除缓存")
        .setMessage("当前缓存大小："+ CacheUtil.getCacheSize())
        .setPositiveButton("确定清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes first and then reads the size again, so the row shows what remains after
                // deletion.
                CacheUtil.deleteCache();
                tvCacheSize.setText("缓存大小："+ CacheUtil.getCacheSize());
            }
        })
        .setNegativeButton("暂不清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
        .show();
    }

    /**
     * 检测软件是否更新
     */
    @OnClick(R2.id.ll_update_app)
    public void onLlUpdateAppClicked() {
        checkAppUpdate();
    }

    /**
     * This row and the next two start their screens with an explicit intent and pass no extras.
     */
    @OnClick(R2.id.ll_update_password)
    public void onLlUpdatePasswordClicked() {
        startActivity(new Intent(this,PasswordUpdateActivity.class));
    }

    @OnClick(R2.id.ll_update_phone)
    public void onLlUpdatePhoneClicked() {
        startActivity(new Intent(this,PhoneUpdateActivity.class));
    }

    @OnClick(R2.id.ll_account_cancellation)
    public void onLlAccountCancellationClicked() {
        startActivity(new Intent(this, AccountCancellationActivity.class));
    }

    @OnClick(R2.id.tv_logout)
    public void onTvLogoutClicked() {
        new AlertDialogWrapper.Builder(this)
        .setMessage("确定退出登录么?")
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Local state is cleared before the request is sent. The teachFileNoRemind key is
                // removed through the permanent-preferences call on its own, and then the general
                // preferences are cleared.
                dialogInterface.dismiss();
                PreferencesUtils.clearParmanentPreferencesByKey(LCApplication.getContext(),
                        "teachFileNoRemind");
                PreferencesUtils.clearPreferences(LCApplication.getContext());
                //清空推送信息
                JPushInterface.cleanTags(LCApplication.getContext(), 1);
                //删除别名
                JPushInterface.deleteAlias(LCApplication.getContext(), 1);
                //退出调接口
                Subscription subscription = api.logout(getString(R.string.logout_url), new Object())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LogoutBean>() {
                    @Override
                    public void onNext(LogoutBean logoutBean) {
                        onLogoutResult(logoutBean);
                    }

                    public void onLogoutResult(LogoutBean logoutBean) {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
                // Holding the subscription in the inherited list ties it to this activity.
                // Navigation follows at once, without waiting for a reply.
                subscriptions.add(subscription);
                // Routes to the login screen by path. This activity does not call finish here.
                ARouter.getInstance().build("/login/LoginActivity")
                        .navigation();
            }
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        })
        .show();
    }

    @OnClick(R2.id.ll_contact)
    public void onLlContactClicked() {
        //用intent启动拨打电话
        String number = "02100000000";
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 检测软件是否更新
     */
    private void checkAppUpdate() {
        // Looking the update checker up by class name lets this module compile without that class.
        // Only its constructor runs, because the returned instance is discarded.
        ReflectUtils.reflect("com.cpro.moduleupdateapk.updateapk.CheckApkUpdate")
                .newInstance(this, false);
    }
}
