/*
 * Carries a result code and one nested UnitRequestVoBean of four strings: a status, two photo
 * fields and a unit name. Every accessor reads or writes its field directly, with no checks,
 * defaults or copies, so each field stays null until it is set.
 */
package com.yh.moduledynamic.bean;

public class GetUnitRequestBean {
    /**
     * Kept as a string, so a code such as "00" keeps its leading zeros.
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
     * Static, so it can be built and filled without an outer instance before it is passed to
     * setUnitRequestVo.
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
