/*
 * Carries a single String teachingRefId through a getter and setter; it stays null until set.
 */
package com.yh.modulelearning.entity;

public class SelectTeachingRefForLearningEntity {

    /**
     * TeachingRefId
     */
    private String teachingRefId;

    public String getTeachingRefId() {
        return teachingRefId;
    }

    public void setTeachingRefId(String teachingRefId) {
        this.teachingRefId = teachingRefId;
    }
}
