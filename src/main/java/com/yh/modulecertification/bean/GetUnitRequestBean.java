/*
 * Holds a unit-certification detail reply: a result code plus one nested record with an id, a unit
 * name and two photo fields, all plain strings set and read through getters and setters.
 */
package com.yh.modulecertification.bean;

/**
 * @desciption：认证单位详情响应
 */
public class GetUnitRequestBean {

    /**
     * Kept as a string, so any code check by a caller must compare text, not numbers.
     */
    private String resultCd;
    private UnitRequestVoBean unitRequestVo;

    public String getResultCd() {
        return resultCd;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }

    public UnitRequestVoBean getUnitRequestVo() {
        return unitRequestVo;
    }

    public void setUnitRequestVo(UnitRequestVoBean unitRequestVo) {
        this.unitRequestVo = unitRequestVo;
    }

    /**
     * Nested so it can be filled as the inner object of the reply; its fields are never checked,
     * and any of them may stay null.
     */
    public static class UnitRequestVoBean {

        private String id;
        private String photoLicence;
        private String photoLetter;
        private String unitName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhotoLicence() {
            return photoLicence;
        }

        public void setPhotoLicence(String photoLicence) {
            this.photoLicence = photoLicence;
        }

        public String getPhotoLetter() {
            return photoLetter;
        }

        public void setPhotoLetter(String photoLetter) {
            this.photoLetter = photoLetter;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
