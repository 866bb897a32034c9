/*
 * Checks the server for a newer build of the installed app and offers it to the user. updateApk
 * posts an empty form to the newest-APK endpoint on an IO thread and handles the reply on the main
 * thread. The reply's versionCode is compared with the installed one, and offer shows a dialog
 * whose confirm button opens the download url in a viewer. In manual mode the constructor starts
 * the check at once and reports failures and "already latest" by toast. In automatic mode the
 * caller must call updateApk, and only a newer version is shown.
 */
package com.cpro.moduleupdateapk.updateapk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bean.ResultBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckApkUpdate {

    interface UpdateApi {
        @FormUrlEncoded
        @POST("getNewestApk.json")
        Observable<NewestApkBean> getNewestApk(@FieldMap Map<String, String> fields);
    }

    static class NewestApkBean extends ResultBean {
        int versionCode;
        String versionName;
        String url;
        String description;
    }

    private final Context context;
    /**
     * When true, failures and "no update" stay silent; a newer version still opens the dialog.
     */
    private final boolean automatic;

    public CheckApkUpdate(Context context, boolean automatic) {
        this.context = context;
        this.automatic = automatic;
        // A manual check runs straight away; an automatic instance does nothing until updateApk is
        // called.
        if (!automatic) {
            updateApk();
        }
    }

    public void updateApk() {
        HttpMethod.getInstance(context).create(UpdateApi.class)
                .getNewestApk(new HashMap<String, String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewestApkBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached from a real network error and also from onNext with a null
                        // Throwable, so e must not be dereferenced here.
                        if (!automatic) {
                            ToastUtil.showShortToast("检查更新失败");
                        }
                    }

                    @Override
                    public void onNext(NewestApkBean bean) {
                        // Any result code other than "00", including null, counts as a failed
                        // check.
                        if (!"00".equals(bean.getResultCd())) {
                            onError(null);
                        } else if (bean.versionCode > installedVersionCode()) {
                            offer(bean);
                        } else if (!automatic) {
                            ToastUtil.showShortToast("已是最新版本");
                        }
                    }
                });
    }

    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package name is always installed, so this wrap only turns the checked
            // exception into an unchecked one.
            throw new RuntimeException(e);
        }
    }

    private void offer(final NewestApkBean bean) {
        // Skips the dialog when the hosting Activity is closing, so it is not attached to a window
        // that is being torn down.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + bean.versionName)
                .setMessage(bean.description)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands the raw url to whatever app handles ACTION_VIEW, usually a browser
                        // that downloads the APK.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.url)));
                    }
                })
                .show();
    }
}
