/*
 * Declares the three notice endpoints as Retrofit POST calls on relative paths. Each call sends
 * its entity as the request body and returns an rx Observable of the response bean; the activity
 * subscribes on the io scheduler and observes on the main thread.
 */
package com.yh.modulemessage.api;

import rx.Observable;

import com.yh.librarycommon.bean.ResultBean;
import com.yh.modulemessage.bean.SelectSysNoticeDetailBean;
import com.yh.modulemessage.bean.SelectSysNoticeListBean;
import com.yh.modulemessage.entity.DeleteSysNoticeMemberEntity;
import com.yh.modulemessage.entity.SelectSysNoticeDetailEntity;
import com.yh.modulemessage.entity.SelectSysNoticeListEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageApi {
    /**
     * <p>
     * 查询系统通知列表
     */
    @POST("selectSysNoticeList.json")
    Observable<SelectSysNoticeListBean> selectSysNoticeList(@Body SelectSysNoticeListEntity entity);

    /**
     * <p>
     * 查询系统通知详情
     */
    @POST("selectSysNoticeDetail.json")
    Observable<SelectSysNoticeDetailBean> selectSysNoticeDetail(@Body SelectSysNoticeDetailEntity entity);

    /**
     * <p>
     * 用于删除用户已收到的系统通知信息。
     */
    @POST("deleteSysNoticeMember.json")
    Observable<ResultBean> deleteSysNoticeMember(@Body DeleteSysNoticeMemberEntity entity);
}
