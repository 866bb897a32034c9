/*
 * Declares the certification endpoints as Retrofit calls that return RxJava Observables. The
 * activities here obtain it through HttpMethod and call uploadLocalFile with a multipart form.
 * Login sends form-encoded fields, and the unit request calls send their argument as the request
 * body.
 */
package com.yh.modulecertification.api;

import rx.Observable;

import com.yh.extra.http.bean.LoginForMobileEcBean;
import com.yh.librarycommon.bean.ResultBean;
import com.yh.modulecertification.bean.GetUnitRequestBean;
import com.yh.modulecertification.bean.UploadFileLocalBean;
import com.yh.modulecertification.entity.UpdateUnitRequestEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CertificationApi {

    @FormUrlEncoded
    @POST("loginForMobileEc.json")
    Observable<LoginForMobileEcBean> loginForMobile(@Field("userId") String mobile, @Field("password") String password, @Field("terminalType") String terminalType);

    /**
     * The multipart body is sent whole as the request body, so its parts and boundary come from
     * the caller's MultipartBody.Builder.
     */
    @POST("uploadFileLocalForAttachment.json")
    Observable<UploadFileLocalBean> uploadLocalFile(@Body MultipartBody multipartBody);

    /**
     * Declared with Object, so any value is serialized as the body by Retrofit's configured
     * converter.
     */
    @POST("getUnitRequest.json")
    Observable<GetUnitRequestBean> getUnitRequest(@Body Object entity);

    @POST("updateUnitRequest.json")
    Observable<ResultBean> updateUnitRequest(@Body UpdateUnitRequestEntity requestEntity);

}
