package com.yh.modulelogin.api;

import rx.Observable;

import com.yh.librarycommon.bean.ResultBean;
import com.yh.modulelogin.bean.GetIdentifyCodeBean;
import com.yh.extra.http.bean.LoginForMobileEcBean;
import com.yh.modulelogin.entity.SendMsgCodeForAppEntity;
import com.yh.modulelogin.entity.SendVerCodeForAppEntity;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * <p>
 * 用户api
 */

public interface UserApi {

    /**
     * 获取短信验证码
     */
    @POST("sendMsgCodeForApp.json")
    Observable<ResultBean> sendMsgCode(@Body SendMsgCodeForAppEntity sendMsgCodeForAppEntity);

    /**
     * 获取短信验证码
     */
    @POST("sendVerCodeForApp.json")
    Observable<ResultBean> sendVerCode(@Body SendVerCodeForAppEntity sendVerCodeForAppEntity);

    /**
     * 获取图片验证码
     */
    @POST("getIdentifyCode.json")
    Observable<GetIdentifyCodeBean> getIdentifyCode(@Body Object obj);

    /**
     * 验证手机号是否注册
     */
    @FormUrlEncoded
    @POST("checkLoginPhone.json")
    Observable<ResultBean> checkLoginPhone(@Field("username") String username);

    /**
     * 客户端登录
     */
    @POST("loginForMobileEc.json")
    Observable<LoginForMobileEcBean> loginForMobileEc(@Query("userId") String username,
                                               @Query("password") String password,
                                               @Query("terminalType") String terminalType);


    /**
     * 手机号重置密码
     */
    @POST("resetMemberByPhoneForApp.json")
    Observable<ResultBean> resetMemberByPhone(@Query("registerMemberType") String registerMemberType,
                                       @Query("username") String username,
                                       @Query("msgCaptcha") String msgCaptcha,
                                       @Query("newpassword") String newpassword);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("registerMemberForApp.json")
    Observable<ResultBean> registerMember(@Field("username") String username,
                                   @Field("msgCaptcha") String msgCaptcha,
                                   @Field("password") String password,
                                   @Field("fullname") String fullname,
                                   @Field("memberRoleType") String memberRoleType,
                                   @Field("terminalType") String terminalType);

}
