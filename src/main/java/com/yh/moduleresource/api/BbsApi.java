/*
 * Retrofit service for the forum endpoints. Each method POSTs its argument as the request body to
 * a path relative to the client's base URL and returns an RxJava 1 Observable that emits the
 * parsed response. No request is sent until the Observable is subscribed to. The publish screen
 * uses only uploadFileListLocal and addBbsEC.
 */
package com.yh.moduleresource.api;

import rx.Observable;

import com.yh.librarycommon.bean.ResultBean;
import com.yh.moduleresource.bean.GetBbsDetailByIdBean;
import com.yh.moduleresource.bean.ListBbsBean;
import com.yh.moduleresource.bean.ListBbsCommentByIdBean;
import com.yh.moduleresource.bean.UploadFileListLocalBean;
import com.yh.moduleresource.entity.AddAppraiseEntity;
import com.yh.moduleresource.entity.AddBbsECEntity;
import com.yh.moduleresource.entity.AddCommentInfoEntity;
import com.yh.moduleresource.entity.GetBbsDetailByIdEntity;
import com.yh.moduleresource.entity.ListBbsCommentByIdEntity;
import com.yh.moduleresource.entity.ListBbsEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BbsApi {
    /**
     * Takes a ready-built multipart body, so the caller chooses the form fields and file parts.
     */
    @POST("uploadFileListLocal.json")
    Observable<UploadFileListLocalBean> uploadFileListLocal(@Body MultipartBody multipartBody);

    @POST("addBbsEC.json")
    Observable<ResultBean> addBbsEC(@Body AddBbsECEntity addBbsECEntity);

    @POST("listBbs.json")
    Observable<ListBbsBean> listBbs(@Body ListBbsEntity listBbsEntity);

    @POST("getBbsDetailById.json")
    Observable<GetBbsDetailByIdBean> getBbsDetailById(@Body GetBbsDetailByIdEntity getBbsDetailByIdEntity);

    @POST("listBbsCommentById.json")
    Observable<ListBbsCommentByIdBean> listBbsCommentById(@Body ListBbsCommentByIdEntity listBbsCommentByIdEntity);

    @POST("addAppraise.json")
    Observable<ResultBean> addAppraise(@Body AddAppraiseEntity addAppraiseEntity);

    @POST("addCommentInfo.json")
    Observable<ResultBean> addCommentInfo(@Body AddCommentInfoEntity addCommentInfoEntity);
}
