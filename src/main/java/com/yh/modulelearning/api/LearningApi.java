/*
 * Declares the learning module's server calls as a Retrofit interface; both activities here get an
 * implementation through HttpMethod's create. Each method sends a POST to a path relative to the
 * client's base URL and returns an RxJava Observable that emits the parsed response bean, and
 * nothing is sent until that Observable is subscribed. Three calls send form-encoded fields, and
 * the other seven send one entity object as the request body, serialized by the client's
 * converter.
 */
package com.yh.modulelearning.api;

import rx.Observable;

import com.yh.librarycommon.bean.ResultBean;
import com.yh.modulelearning.bean.AnswerLearningItemBean;
import com.yh.modulelearning.bean.GetTeachingGatherInfoBean;
import com.yh.modulelearning.bean.GetTeachingRefAllItemLearningInfoBean;
import com.yh.modulelearning.bean.GetTeachingRefItemLearningInfoBean;
import com.yh.modulelearning.bean.ListGatherCategoryBean;
import com.yh.modulelearning.bean.ListPlatformGatherNXBean;
import com.yh.modulelearning.bean.ListTeachingRefBean;
import com.yh.modulelearning.bean.SelectTeachingRefForLearningBean;
import com.yh.modulelearning.bean.UpdateTeachingRefLearningBean;
import com.yh.modulelearning.entity.AnswerLearningItemEntity;
import com.yh.modulelearning.entity.GetTeachingRefAllItemLearningInfoEntity;
import com.yh.modulelearning.entity.GetTeachingRefItemLearningInfoEntity;
import com.yh.modulelearning.entity.ListPlatformGatherNXEntity;
import com.yh.modulelearning.entity.SelectTeachingRefForLearningEntity;
import com.yh.modulelearning.entity.UpdateTeachingGatherCollectionEntity;
import com.yh.modulelearning.entity.UpdateTeachingRefLearningEntity;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LearningApi {

    /**
     * 根据课程类型查询课程类目
     */
    @FormUrlEncoded
    @POST("listGatherCategory.json")
    Observable<ListGatherCategoryBean> listGatherCategory(
            @Field("platformTypeId") String platformTypeId
    );

    /**
     * 功能：查询平台教辅列表
     */
    @FormUrlEncoded
    @POST("listPlatformTeachingRef.json")
    Observable<ListTeachingRefBean> listPlatformTeachingRef(
            @Field("teachingGatherId") String teachingGatherId,
            @Field("sendType") String sendType
            );

    /**
     * 功能：获取教辅集合信息
     */
    @FormUrlEncoded
    @POST("getTeachingGatherInfo.json")
    Observable<GetTeachingGatherInfoBean> getTeachingGatherInfo(
            @Field("teachingGatherId") String teachingGatherId
    );

    /**
     * 功能：分页显示平台学习资源和平台教辅
     */
    @POST("listPlatformGatherNX.json")
    Observable<ListPlatformGatherNXBean> listPlatformGatherNX(
            @Body ListPlatformGatherNXEntity entity
    );

    /**
     * 功能：查询教辅详情
     */
    @POST("selectTeachingRefForLearning.json")
    Observable<SelectTeachingRefForLearningBean> selectTeachingRefForLearning(
            @Body SelectTeachingRefForLearningEntity entity
    );

    /**
     * 功能：更新教辅学习信息
     */
    @POST("updateTeachingRefLearning.json")
    Observable<UpdateTeachingRefLearningBean> updateTeachingRefLearning(
            @Body UpdateTeachingRefLearningEntity entity
    );

    /**
     * 功能：取得教辅所有题目的信息
     */
    @POST("getTeachingRefAllItemLearningInfo.json")
    Observable<GetTeachingRefAllItemLearningInfoBean> getTeachingRefAllItemLearningInfo(
            @Body GetTeachingRefAllItemLearningInfoEntity entity
    );

    /**
     * 功能：获得教辅题目的详细信息(学习)
     */
    @POST("getTeachingRefItemLearningInfo.json")
    Observable<GetTeachingRefItemLearningInfoBean> getTeachingRefItemLearningInfo(
            @Body GetTeachingRefItemLearningInfoEntity entity
    );

    /**
     * 功能：保存教辅题目的用户答案
     */
    @POST("answerLearningItem.json")
    Observable<AnswerLearningItemBean> answerLearningItem(
            @Body AnswerLearningItemEntity entity
    );

    /**
     * 功能：更新教辅集合收藏
     */
    @POST("updateTeachingGatherCollection.json")
    Observable<ResultBean> updateTeachingGatherCollection(
            @Body UpdateTeachingGatherCollectionEntity entity
    );
}
