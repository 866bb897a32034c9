/*
 * Carries one bbsId string, stored and returned as given without checks.
 */
package com.yh.modulemine.entity;

public class DeleteBbsInfoEntity {

    private String bbsId;

    public String getBbsId() {
        return bbsId;
    }

    public void setBbsId(String bbsId) {
        this.bbsId = bbsId;
    }
}
