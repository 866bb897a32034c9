/*
 * Declares the HTTP endpoints of the mine module as a Retrofit interface. Each method returns an
 * RxJava Observable, and no request is sent until that Observable is subscribed. Most calls POST a
 * serialized body object to a relative .json path, a few POST url-encoded form fields, and logout
 * takes its whole URL at call time.
 */
package com.yh.modulemine.api;

import rx.Observable;

import com.yh.librarycommon.bean.ResultBean;
import com.yh.modulemine.bean.CountNoticeECBean;
import com.yh.modulemine.bean.GetUnitRequestBean;
import com.yh.modulemine.bean.ListMyBbsBean;
import com.yh.modulemine.bean.ListMyCommentBean;
import com.yh.modulemine.bean.LogoutBean;
import com.yh.modulemine.bean.SelectMemberInfoBean;
import com.yh.modulemine.bean.UploadFileLocalBean;
import com.yh.modulemine.entity.DeleteBbsInfoEntity;
import com.yh.modulemine.entity.DeleteByCommentIdEntity;
import com.yh.modulemine.entity.ListMyBbsEntity;
import com.yh.modulemine.entity.ListMyCommentEntity;
import com.yh.modulemine.entity.SendChangeMsgCodeForAppEntity;
import com.yh.modulemine.entity.UpdateMemberInfoForPersonEntity;
import com.yh.modulemine.entity.UpdateMemberInfoForPersonImgEntity;
import com.yh.modulemine.entity.UpdatePasswordForPersonEntity;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MineApi {
  @POST("deleteBbsInfo.json") Observable<ResultBean> deleteBbsInfo(@Body DeleteBbsInfoEntity entity);

  @POST("deleteByCommentId.json") Observable<ResultBean> deleteByCommentId(
      @Body DeleteByCommentIdEntity entity);

  /**
   * MyReleaseActivity calls this for each page of its list; the entity carries the page number,
   * page size and type list as strings.
   */
  @POST("listMyBbs.json") Observable<ListMyBbsBean> listMyBbs(@Body ListMyBbsEntity entity);

  /**
   * MyCommentActivity's paging requests come through here with the same page fields.
   */
  @POST("listMyComment.json") Observable<ListMyCommentBean> listMyComment(@Body ListMyCommentEntity entity);

  @POST("sendChangeMsgCodeForApp.json") Observable<ResultBean> sendChangeMsgCodeForApp(@Body SendChangeMsgCodeForAppEntity entity);

  @POST("updateMemberInfo.json") Observable<ResultBean> updateMemberInfoForPerson(@Body UpdateMemberInfoForPersonEntity entity);

  @POST("updateMemberInfoForPersonImg.json") Observable<ResultBean> updateMemberInfoForPersonImg(
      @Body UpdateMemberInfoForPersonImgEntity entity);

  @POST("updatePasswordForPerson.json") Observable<ResultBean> updatePasswordForPerson(@Body UpdatePasswordForPersonEntity entity);

  /**
   * The parameter is typed as Object, so any value the converter can serialize may be sent as the
   * request body.
   */
  @POST("getUnitRequest.json") Observable<GetUnitRequestBean> getUnitRequest(@Body Object jsonObject);

  @FormUrlEncoded @POST("checkPassword.json") Observable<ResultBean> checkPassword(
      @Field("oldpassword") String oldpassword);

  @FormUrlEncoded @POST("updateLoginPhone.json") Observable<ResultBean> updateLoginPhone(
      @Field("oldpassword") String oldpassword, @Field("loginPhone") String loginPhone,
      @Field("msgCaptcha") String msgCaptcha);

  /**
   * A List field is sent as one bbsTypeList pair per element, for example
   * bbsTypeList=21&bbsTypeList=22.
   */
  @FormUrlEncoded @POST("countNoticeEC.json") Observable<CountNoticeECBean> countNoticeEC(
      @Field("bbsTypeList") List<String> bbsTypeList);

  /**
   * The multipart body is sent as the caller built it, and its content type carries its own
   * boundary.
   */
  @POST("uploadFileLocal.json") Observable<UploadFileLocalBean> uploadFileLocal(@Body MultipartBody file);

  @POST("selectMemberInfo.json") Observable<SelectMemberInfoBean> selectMemberInfo(@Body Object body);

  @FormUrlEncoded @POST("checkLoginPhone.json") Observable<ResultBean> checkLoginPhone(
      @Field("username") String username);

  /**
   * The logout service's absolute URL (setting logout_url) replaces the base URL.
   */
  @POST Observable<LogoutBean> logout(@Url String url,
      @Body Object jsonObject);
}
