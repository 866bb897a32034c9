/*
 * Holds a result code together with a nested value object that carries a status, two photo strings
 * and a unit name. Each field is read and written only through a plain getter and setter, with no
 * checks, defaults or copying.
 */
package com.yh.modulemaincity.bean;

public class GetUnitRequestBean {

    private String resultCd;

    public String getResultCd() {
        return resultCd;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }

    /**
     * Stays null until setUnitRequestVo is called, so callers must check it before reading the
     * nested fields.
     */
    private UnitRequestVoBean unitRequestVo;

    public UnitRequestVoBean getUnitRequestVo() {
        return unitRequestVo;
    }

    public void setUnitRequestVo(UnitRequestVoBean unitRequestVo) {
        this.unitRequestVo = unitRequestVo;
    }

    /**
     * Static, so it can be created without an outer instance; its four strings are independent of
     * each other.
     */
    public static class UnitRequestVoBean {

        private String status;
        private String photoLicence;
        private String photoLetter;
        private String unitName;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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
