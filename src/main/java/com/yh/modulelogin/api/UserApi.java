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
    @FormUrlEncoded
    @POST("loginForMobileEc.json")
    Observable<LoginForMobileEcBean> loginForMobileEc(@Field("userId") String username,
                                               @Field("password") String password,
                                               @Field("terminalType") String terminalType);


    /**
     * 手机号重置密码
     */
    @FormUrlEncoded
    @POST("resetMemberByPhoneForApp.json")
    Observable<ResultBean> resetMemberByPhone(@Field("registerMemberType") String registerMemberType,
                                       @Field("username") String username,
                                       @Field("msgCaptcha") String msgCaptcha,
                                       @Field("newpassword") String newpassword);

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
