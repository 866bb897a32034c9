/*
 * Holds one String, teachingRefLearningId, behind a plain getter and setter; it is null until set.
 */
package com.yh.modulelearning.entity;

public class GetTeachingRefAllItemLearningInfoEntity {

    /**
     * TeachingRefLearningId
     */
    private String teachingRefLearningId;

    public String getTeachingRefLearningId() {
        return teachingRefLearningId;
    }

    public void setTeachingRefLearningId(String teachingRefLearningId) {
        this.teachingRefLearningId = teachingRefLearningId;
    }

}
