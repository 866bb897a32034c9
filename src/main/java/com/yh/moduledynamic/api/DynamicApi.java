/*
 * Declares three POST calls for economic-city news and unit requests, each sending its argument as
 * the JSON body and returning an RxJava Observable of the parsed reply.
 */
package com.yh.moduledynamic.api;

import rx.Observable;

import com.yh.moduledynamic.bean.GetEcNewsVoBean;
import com.yh.moduledynamic.bean.GetUnitRequestBean;
import com.yh.moduledynamic.bean.ListEcNewsVoBean;
import com.yh.moduledynamic.entity.GetEcNewsVoEntity;
import com.yh.moduledynamic.entity.ListEcNewsVoEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @desciption：经济城动态接口
 */
public interface DynamicApi {
    @POST("listEcNewsVo.json")
    Observable<ListEcNewsVoBean> listEcNews(@Body ListEcNewsVoEntity entity);

    @POST("getEcNewsVo.json")
    Observable<GetEcNewsVoBean> fetchEcNews(@Body GetEcNewsVoEntity entity);

    /**
     * Unlike the other two calls, the body is typed as Object, so any value can be sent.
     */
    @POST("getUnitRequest.json")
    Observable<GetUnitRequestBean> fetchUnitRequest(@Body Object entity);
}
