/*
 * Holds only the bbs id to look up, stored as given.
 */
package com.yh.moduleresource.entity;

public class GetBbsDetailByIdEntity {

    private String bbsId;

    public void setBbsId(String bbsId) {
        this.bbsId = bbsId;
    }
}
