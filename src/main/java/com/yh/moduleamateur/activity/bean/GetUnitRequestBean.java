/*
 * Plain data holder pairing a result code with a nested object of unit details: two photo strings,
 * a status and a unit name. All fields start null and are read and written only through the
 * getters and setters, with no checks or conversion.
 */
package com.yh.moduleamateur.activity.bean;

public class GetUnitRequestBean {

    private UnitRequestVoBean unitRequestVo;
    private String resultCd;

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
     * Static nested class, so instances need no outer object; the outer bean refers to one through
     * unitRequestVo, which stays null until set.
     */
    public static class UnitRequestVoBean {

        private String photoLetter;
        private String photoLicence;
        private String status;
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
