/*
 * Holds an appraise flag, an appraise type and the bbs id they apply to. All three are strings
 * stored as given, with no getters.
 */
package com.yh.moduleresource.entity;

public class AddAppraiseEntity {

    private String appraiseFlag;
    private String appraiseType;
    private String bbsId;

    public void setAppraiseFlag(String appraiseFlag) {
        this.appraiseFlag = appraiseFlag;
    }

    public void setAppraiseType(String appraiseType) {
        this.appraiseType = appraiseType;
    }

    public void setBbsId(String bbsId) {
        this.bbsId = bbsId;
    }
}
