/*
 * Carries only a result code string, set and read without any checks.
 */
package com.yh.modulemaincity.bean;

/**
 * 点赞Bean
 */

public class UpdateActivityWorkPraiseCountBean {
    private String resultCd;

    public String getResultCd() {
        return resultCd;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }
}
