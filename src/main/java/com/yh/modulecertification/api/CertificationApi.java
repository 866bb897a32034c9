package com.yh.modulecertification.api;

import rx.Observable;

import com.yh.extra.http.bean.LoginForMobileEcBean;
import com.yh.librarycommon.bean.ResultBean;
import com.yh.modulecertification.bean.GetUnitRequestBean;
import com.yh.modulecertification.bean.UploadFileLocalBean;
import com.yh.modulecertification.entity.UpdateUnitRequestEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CertificationApi {

    @POST("loginForMobileEc.json")
    Observable<LoginForMobileEcBean> loginForMobile(@Query("userId") String mobile, @Query("password") String password, @Query("terminalType") String terminalType);

    @POST("uploadFileLocalForAttachment.json")
    Observable<UploadFileLocalBean> uploadLocalFile(@Body MultipartBody multipartBody);

    @POST("getUnitRequest.json")
    Observable<GetUnitRequestBean> getUnitRequest(@Body Object entity);

    @POST("updateUnitRequest.json")
    Observable<ResultBean> updateUnitRequest(@Body UpdateUnitRequestEntity requestEntity);

}
