/*
 * Reply for the category list. Unlike the other replies it does not extend ResultBean, so it
 * carries a result code but no message.
 */
package com.yh.modulelearning.bean;

import java.util.List;

public class ListGatherCategoryBean {
    private String resultCd;
    private List<GatherCategoryListBean> gatherCategoryList;

    public String getResultCd() {
        return resultCd;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }

    public List<GatherCategoryListBean> getGatherCategoryList() {
        return gatherCategoryList;
    }

    public void setGatherCategoryList(List<GatherCategoryListBean> gatherCategoryList) {
        this.gatherCategoryList = gatherCategoryList;
    }

    /**
     * One category; CourseClassificationAdapter shows its name and keeps both fields on the row's
     * holder.
     */
    public static class GatherCategoryListBean {
        private String categoryId;
        private String categoryName;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
