/*
 * Declares the Retrofit endpoints for product calls. Each method POSTs its argument as the request
 * body to the named .json path, relative to the base URL of the Retrofit instance that creates it.
 * It returns an RxJava Observable of the parsed response bean, and nothing is sent until that
 * Observable is subscribed.
 */
package com.yh.moduleamateur.activity.api;

import rx.Observable;

import com.yh.librarycommon.bean.ResultBean;
import com.yh.moduleamateur.activity.bean.CountRefreshableEcProductBean;
import com.yh.moduleamateur.activity.bean.GetEcProductBean;
import com.yh.moduleamateur.activity.bean.GetUnitRequestBean;
import com.yh.moduleamateur.activity.bean.ListEcProductBean;
import com.yh.moduleamateur.activity.bean.ListMyEcProductBean;
import com.yh.moduleamateur.activity.bean.UploadFileListLocalBean;
import com.yh.moduleamateur.activity.entity.AddEcProductEntity;
import com.yh.moduleamateur.activity.entity.CollectEcProductEntity;
import com.yh.moduleamateur.activity.entity.DeleteEcProductEntity;
import com.yh.moduleamateur.activity.entity.GetEcProductEntity;
import com.yh.moduleamateur.activity.entity.ListEcProductEntity;
import com.yh.moduleamateur.activity.entity.ListMyEcProductEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getUnitRequest, countRefreshableProduct and refreshProduct take a plain Object body, and
 * MyPostActivity passes a new Object() to the last two. uploadFileList sends a MultipartBody, so
 * the caller builds its parts.
 */
public interface EcProductApi {

    /**
     * 添加商品
     */
    @POST("addEcProduct.json")
    Observable<ResultBean> addProduct(@Body AddEcProductEntity addEcProductEntity);

    /**
     * 收藏商品
     */
    @POST("collectEcProduct.json")
    Observable<ResultBean> collectProduct(@Body CollectEcProductEntity collectEcProductEntity);

    /**
     * 删除商品
     */
    @POST("deleteEcProduct.json")
    Observable<ResultBean> deleteProduct(@Body DeleteEcProductEntity deleteEcProductEntity);

    /**
     * 获取商品详情
     */
    @POST("getEcProduct.json")
    Observable<GetEcProductBean> getProduct(@Body GetEcProductEntity getEcProductEntity);

    /**
     * 获取商品列表
     */
    @POST("listEcProduct.json")
    Observable<ListEcProductBean> listProduct(@Body ListEcProductEntity listEcProductEntity);

    /**
     * 获取我的商品列表
     */
    @POST("listMyEcProduct.json")
    Observable<ListMyEcProductBean> listMyProduct(@Body ListMyEcProductEntity listMyEcProductEntity);

    /**
     * 获取单位
     */
    @POST("getUnitRequest.json")
    Observable<GetUnitRequestBean> getUnitRequest(@Body Object object);

    /**
     * 本地上传文件
     */
    @POST("uploadFileListLocal.json")
    Observable<UploadFileListLocalBean> uploadFileList(@Body MultipartBody body);

    /**
     * 获得可以刷新的个数
     */
    @POST("countRefreshableEcProduct.json")
    Observable<CountRefreshableEcProductBean> countRefreshableProduct(@Body Object object);

    /**
     * 商品擦亮
     */
    @POST("refreshEcProduct.json")
    Observable<ResultBean> refreshProduct(@Body Object object);

}
