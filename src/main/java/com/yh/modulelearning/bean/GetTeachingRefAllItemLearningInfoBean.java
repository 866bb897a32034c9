/*
 * Reply listing every question of one learning record, reusing ItemBean; the activity counts
 * correct answers from it when the learner finishes.
 */
package com.yh.modulelearning.bean;

import com.yh.librarycommon.bean.ResultBean;

import java.util.List;

public class GetTeachingRefAllItemLearningInfoBean extends ResultBean {
    private List<GetTeachingRefItemLearningInfoBean.ItemBean> itemList;

    public List<GetTeachingRefItemLearningInfoBean.ItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<GetTeachingRefItemLearningInfoBean.ItemBean> itemList) {
        this.itemList = itemList;
    }
}
