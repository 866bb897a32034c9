package com.yh.modulecertification.api;

import a.b_2;

import com.yh.extra.http.bean.LoginForMobileEcBean;
import com.yh.librarycommon.bean.ResultBean;
import com.yh.modulecertification.bean.UploadFileLocalBean;
import com.yh.modulecertification.entity.UpdateUnitRequestEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CertificationApi {

    @POST("loginForMobileEc.json")
    b_2<LoginForMobileEcBean> loginForMobile(@Query("userId") String mobile, @Query("password") String password, @Query("terminalType") String terminalType);

    @POST("uploadFileLocalForAttachment.json")
    b_2<UploadFileLocalBean> uploadLocalFile(@Body MultipartBody multipartBody);

    @POST("updateUnitRequest.json")
    b_2<ResultBean> updateUnitRequest(@Body UpdateUnitRequestEntity requestEntity);

}
