package com.yh.modulelearning.api;

import com.yh.extra.activity.BaseActivity;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bean.ResultBean;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LearningCall {

    /** "00" 交给 onSuccess, "91" 重新登录, 其他提示 resultMsg */
    public static <T extends ResultBean> void call(BaseActivity activity, Observable<T> observable, final Action1<T> onSuccess) {
        activity.subscriptions.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast("哎呀！网络出了点问题");
                    }

                    @Override
                    public void onNext(T bean) {
                        if ("00".equals(bean.getResultCd())) {
                            onSuccess.call(bean);
                        } else if ("91".equals(bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            ToastUtil.showShortToast(bean.getResultMsg());
                        }
                    }
                }));
    }
}
