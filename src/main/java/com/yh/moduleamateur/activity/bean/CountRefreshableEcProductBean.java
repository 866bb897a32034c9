/*
 * Response holder with a result code and a count, both kept as strings.
 */
package com.yh.moduleamateur.activity.bean;

public class CountRefreshableEcProductBean {

    private String resultCd;
    private String count;

    public String getResultCd() {
        return resultCd;
    }

    public String getCount() {
        return count;
    }
}
