/*
 * Response holder for a list of products: a result code and a list of summary items. Each item
 * holds an id, title, thumbnail, width, height, publisher image id, name, unit and collection
 * count, all as strings with getters only.
 */
package com.yh.moduleamateur.activity.bean;

import java.util.List;

public class ListEcProductBean {

    private String resultCd;
    private List<EcProductListBean> ecProductList;

    public String getResultCd() {
        return resultCd;
    }

    public List<EcProductListBean> getEcProductList() {
        return ecProductList;
    }

    /**
     * Static, so items can be created without an outer ListEcProductBean.
     */
    public static class EcProductListBean {

        private String id;
        private String title;
        private String thumbnail;
        /**
         * Width and height are strings. Turning them into numbers needs parsing, which throws on
         * null or non-numeric text.
         */
        private String width;
        private String height;
        private String memberImageId;
        private String memberName;
        private String unitName;
        private String countCollect;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public String getMemberImageId() {
            return memberImageId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getCountCollect() {
            return countCollect;
        }
    }
}
