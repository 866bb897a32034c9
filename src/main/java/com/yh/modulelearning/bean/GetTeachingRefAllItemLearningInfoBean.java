package com.yh.modulelearning.bean;

import com.yh.librarycommon.bean.ResultBean;

import java.util.List;

public class GetTeachingRefAllItemLearningInfoBean extends ResultBean {
    public List<GetTeachingRefItemLearningInfoBean.ItemBean> itemList;
}
