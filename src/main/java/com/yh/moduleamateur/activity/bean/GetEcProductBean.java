/*
 * Response holder for a single product. It has a result code and one nested value object with the
 * publisher's image id, name and unit, the title and description, a list of image strings, a
 * collection count and a collected marker, all strings with getters only.
 */
package com.yh.moduleamateur.activity.bean;

import java.util.List;

public class GetEcProductBean {

    private String resultCd;
    /**
     * Has no setter, so it stays null unless something writes the field directly, such as
     * reflection.
     */
    private EcProductVoBean ecProductVo;

    public String getResultCd() {
        return resultCd;
    }

    public EcProductVoBean getEcProductVo() {
        return ecProductVo;
    }

    /**
     * Static, so instances need no enclosing GetEcProductBean.
     */
    public static class EcProductVoBean {

        private String memberImageId;
        private String memberName;
        private String unitName;
        private String title;
        private String description;
        /**
         * Each image entry is a bare string, not an object with its own fields.
         */
        private List<String> ecProductImageVoList;
        private String countCollect;
        private String colleted;

        public String getMemberImageId() {
            return memberImageId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getEcProductImageVoList() {
            return ecProductImageVoList;
        }

        public String getCountCollect() {
            return countCollect;
        }

        public String getColleted() {
            return colleted;
        }
    }
}
