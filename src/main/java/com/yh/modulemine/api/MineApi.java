package com.yh.modulemine.api;

import a.b_2;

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

public interface MineApi {
  @POST("deleteBbsInfo.json") b_2<ResultBean> deleteBbsInfo(@Body DeleteBbsInfoEntity entity);

  @POST("deleteByCommentId.json") b_2<ResultBean> deleteByCommentId(
      @Body DeleteByCommentIdEntity entity);

  @POST("listMyBbs.json") b_2<ListMyBbsBean> listMyBbs(@Body ListMyBbsEntity entity);

  @POST("listMyComment.json") b_2<ListMyCommentBean> listMyComment(@Body ListMyCommentEntity entity);

  @POST("sendChangeMsgCodeForApp.json") b_2<ResultBean> sendChangeMsgCodeForApp(@Body SendChangeMsgCodeForAppEntity entity);

  /**
   * Posts to updateMemberInfo.json, whose path differs from the method name.
   */
  @POST("updateMemberInfo.json") b_2<ResultBean> updateMemberInfoForPerson(@Body UpdateMemberInfoForPersonEntity entity);

  @POST("updateMemberInfoForPersonImg.json") b_2<ResultBean> updateMemberInfoForPersonImg(
      @Body UpdateMemberInfoForPersonImgEntity entity);

  @POST("updatePasswordForPerson.json") b_2<ResultBean> updatePasswordForPerson(@Body UpdatePasswordForPersonEntity entity);

  @POST("getUnitRequest.json") b_2<GetUnitRequestBean> getUnitRequest(@Body Object jsonObject);

  @FormUrlEncoded @POST("checkPassword.json") b_2<ResultBean> checkPassword(
      @Field("oldpassword") String s);

  @FormUrlEncoded @POST("updateLoginPhone.json") b_2<ResultBean> updateLoginPhone(
      @Field("oldpassword") String oldpassword, @Field("loginPhone") String loginPhone,
      @Field("msgCaptcha") String msgCaptcha);

  /**
   * Retrofit repeats a list field once per element, so ["21","22"] is sent as
   * bbsTypeList=21&bbsTypeList=22.
   */
  @FormUrlEncoded @POST("countNoticeEC.json") b_2<CountNoticeECBean> countNoticeEC(
      @Field("bbsTypeList") List<String> bbsTypeList);

  /**
   * The multipart body is sent as-is, so the caller builds the parts and the boundary content
   * type.
   */
  @POST("uploadFileLocal.json") b_2<UploadFileLocalBean> uploadFileLocal(@Body MultipartBody file);

  @POST("selectMemberInfo.json") b_2<SelectMemberInfoBean> selectMemberInfo(@Body Object body);

  @FormUrlEncoded @POST("checkLoginPhone.json") b_2<ResultBean> checkLoginPhone(
      @Field("username") String s);

  /**
   * An absolute URL replaces the base URL, so this one call goes to a different host.
   */
  @POST("https://www.sample-host.example/cas-server/logout") b_2<LogoutBean> logout(
      @Body Object jsonObject);
}
