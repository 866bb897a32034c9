/*
 * Mutable holder for a learning update: identifiers, current page, elapsed learning time, status
 * and an action flag, all set and read through plain accessors. Every field but learningSeconds is
 * a String, so the page number travels as text and an unset one is null. learningSeconds is a
 * primitive long that defaults to 0 rather than null.
 */
package com.yh.modulelearning.entity;

public class UpdateTeachingRefLearningEntity {

    /**
     * TeachingRefId
     */
    private String teachingRefId;

    /**
     * TeachingRefLearningId
     */
    private String teachingRefLearningId;

    /**
     * CurrentPageNo
     */
    private String currentPageNo;

    /**
     * LearningSeconds
     */
    private long learningSeconds;

    /**
     * LearningStatus
     */
    private String learningStatus;

    /**
     * ActionFlg
     */
    private String actionFlg;

    public String getTeachingRefId() {
        return teachingRefId;
    }

    public void setTeachingRefId(String teachingRefId) {
        this.teachingRefId = teachingRefId;
    }

    public String getTeachingRefLearningId() {
        return teachingRefLearningId;
    }

    public void setTeachingRefLearningId(String teachingRefLearningId) {
        this.teachingRefLearningId = teachingRefLearningId;
    }

    public String getCurrentPageNo() {
        return currentPageNo;
    }

    /**
     * Takes the page as text; no numeric check is made.
     */
    public void setCurrentPageNo(String currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public long getLearningSeconds() {
        return learningSeconds;
    }

    /**
     * Accepts any long, including negative values; no range is enforced here.
     */
    public void setLearningSeconds(long learningSeconds) {
        this.learningSeconds = learningSeconds;
    }

    public String getLearningStatus() {
        return learningStatus;
    }

    public void setLearningStatus(String learningStatus) {
        this.learningStatus = learningStatus;
    }

    public String getActionFlg() {
        return actionFlg;
    }

    public void setActionFlg(String actionFlg) {
        this.actionFlg = actionFlg;
    }
}
