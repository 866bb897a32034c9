/*
 * The outer class has no members of its own; only the nested image entry holds data.
 */
package com.yh.moduleresource.bean;

public class SelectBbsDetailByBbsIdBean {

    public static class BbsImageBaseListBean {

        private String imageId;

        public String getImageId() {
            return imageId;
        }
    }
}
