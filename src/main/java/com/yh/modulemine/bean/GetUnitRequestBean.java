/*
 * Pairs a result code with a nested UnitRequestVoBean that carries a unit's name, status and two
 * photo strings. Both levels are plain holders with getters and setters and no checks, so any
 * field may be null until it is set.
 */
package com.yh.modulemine.bean;

public class GetUnitRequestBean {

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
     * Static nested class, so it can be created without an outer GetUnitRequestBean instance.
     * status is a free string, and no values are checked here.
     */
    public static class UnitRequestVoBean {

        private String unitName;
        private String status;
        private String photoLetter;
        private String photoLicence;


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
