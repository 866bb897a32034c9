package com.yh.librarycommon.bean;

/**
 * Common response envelope with a result code and message. CheckApkUpdate treats code "00" as
 * success.
 */
public class ResultBean {

    private String resultCd;
    private String resultMsg;

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
