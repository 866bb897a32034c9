package com.yh.modulelearning.bean;

import java.util.List;

public class ListGatherCategoryBean {
    private String resultCd;
    private List<GatherCategoryListBean> gatherCategoryList;

    public String getResultCd() {
        return resultCd;
    }

    public List<GatherCategoryListBean> getGatherCategoryList() {
        return gatherCategoryList;
    }

    public static class GatherCategoryListBean {
        public String categoryId;
        public String categoryName;
    }
}
