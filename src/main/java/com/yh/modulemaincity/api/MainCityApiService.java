/*
 * Declares the Retrofit endpoints of the main-city module, each a POST to a relative .json path
 * resolved against the Retrofit instance's base URL. Each returns an RxJava Observable that issues
 * the call when subscribed. @Body parameters are serialized by that instance's converter, while
 * @FormUrlEncoded methods send their @Field arguments as form fields. getActivityWorkById is
 * overloaded: both forms hit the same path, and the one-argument form omits activityId from the
 * form. The shown callers choose scheduling themselves with subscribeOn and observeOn.
 */
package com.yh.modulemaincity.api;

import rx.Observable;

import com.yh.modulemaincity.bean.GetActivityWorkByIdBean;
import com.yh.modulemaincity.bean.GetEcNewsVoBean;
import com.yh.modulemaincity.bean.GetUnitRequestBean;
import com.yh.modulemaincity.bean.ListEcHomepageBean;
import com.yh.modulemaincity.bean.ListEcNewsVoBean;
import com.yh.modulemaincity.bean.SelectMemberInfoBean;
import com.yh.modulemaincity.bean.SubmitWorkForNxCityBean;
import com.yh.modulemaincity.bean.UpdateActivityWorkPraiseCountBean;
import com.yh.modulemaincity.bean.UploadFileListLocalBean;
import com.yh.modulemaincity.entity.GetEcNewsVoEntity;
import com.yh.modulemaincity.entity.ListEcNewsVoEntity;
import com.yh.modulemaincity.entity.SubmitWorkForNxCityEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * MainCity的ApiService
 */
public interface MainCityApiService {

    // 首页 获取首页接口
    @POST("listEcHomepage.json")
    Observable<ListEcHomepageBean> listEcHomepage(@Body Object object);

    // 获取公告分页信息接口
    @POST("listEcNewsVo.json")
    Observable<ListEcNewsVoBean> listEcNewsVo(@Body ListEcNewsVoEntity listEcNewsVoEntity);

    // 获取公告详细信息
    @POST("getEcNewsVo.json")
    Observable<GetEcNewsVoBean> getEcNewsVo(@Body GetEcNewsVoEntity getEcNewsVoEntity);

    /**
     * Takes an arbitrary object as the body, so the request body is whatever the converter makes
     * of the instance passed in; the bean type describes only the reply.
     */
    @POST("getUnitRequest.json")
    Observable<GetUnitRequestBean> getUnitRequest(@Body Object object);

    // 获取活动作品详情
    @FormUrlEncoded
    @POST("getActivityWorkById.json")
    Observable<GetActivityWorkByIdBean> getActivityWorkById(@Field("activityWorkId") String activityWorkId, @Field("activityId") String activityId);

    // 获取活动作品详情
    @FormUrlEncoded
    @POST("getActivityWorkById.json")
    Observable<GetActivityWorkByIdBean> getActivityWorkById(@Field("activityWorkId") String activityWorkId);

    // 上传文件列表
    @POST("uploadFileListLocal.json")
    Observable<UploadFileListLocalBean> uploadFileListLocal(@Body MultipartBody multipartRequestBody);

    // 提交内容
    @POST("submitWorkForNxCity.json")
    Observable<SubmitWorkForNxCityBean> submitWorkForNxCity(@Body SubmitWorkForNxCityEntity submitWorkForNxCityEntity);

    // 更新点赞状态
    @FormUrlEncoded
    @POST("updateActivityWorkPraiseCount.json")
    Observable<UpdateActivityWorkPraiseCountBean> updateActivityWorkPraiseCount(@Field("activityWorkId") String activityWorkId);

    // 获取人员信息
    @POST("selectMemberInfo.json")
    Observable<SelectMemberInfoBean> selectMemberInfo(@Body Object object);


}
