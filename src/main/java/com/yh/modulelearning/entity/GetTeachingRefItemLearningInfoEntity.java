/*
 * Holds two String identifiers, teachingRefLearningId and teachingContentId, each with a getter
 * and setter that store the value unchanged; both are null until set, and nothing checks that they
 * are set together.
 */
package com.yh.modulelearning.entity;

public class GetTeachingRefItemLearningInfoEntity {

    /**
     * TeachingRefLearningId
     */
    private String teachingRefLearningId;

    /**
     * TeachingContentId
     */
    private String teachingContentId;

    public String getTeachingContentId() {
        return teachingContentId;
    }

    public void setTeachingContentId(String teachingContentId) {
        this.teachingContentId = teachingContentId;
    }

    public String getTeachingRefLearningId() {
        return teachingRefLearningId;
    }

    public void setTeachingRefLearningId(String teachingRefLearningId) {
        this.teachingRefLearningId = teachingRefLearningId;
    }
}
