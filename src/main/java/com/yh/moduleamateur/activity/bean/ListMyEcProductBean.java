/*
 * Response holder for the user's own products: a result code and a list of items with id, status,
 * reason, collection count, update time, title, description and thumbnail, all strings.
 */
package com.yh.moduleamateur.activity.bean;

import java.util.List;

public class ListMyEcProductBean {

    private String resultCd;
    private List<EcProductListBean> ecProductList;

    public String getResultCd() {
        return resultCd;
    }

    public List<EcProductListBean> getEcProductList() {
        return ecProductList;
    }

    /**
     * Shares its simple name with ListEcProductBean.EcProductListBean but has different fields, so
     * refer to it through its outer class.
     */
    public static class EcProductListBean {

        private String id;
        private String status;
        private String reason;
        private String countCollect;
        /**
         * Kept as text; TimeUtil's formatters take a long, so this would need parsing first.
         */
        private String updateTime;
        private String title;
        private String description;
        private String thumbnail;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }

        public String getCountCollect() {
            return countCollect;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
