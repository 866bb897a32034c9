/*
 * Upload response holder with a result code and one URL string.
 */
package com.yh.modulecertification.bean;

public class UploadFileLocalBean {

    private String resultCd;
    private String url;

    public String getResultCd() {
        return resultCd;
    }

    public String getUrl() {
        return url;
    }
}
