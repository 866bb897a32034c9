/*
 * Wraps one String teachingGatherId with a plain getter and setter; the value is null until set.
 */
package com.yh.modulelearning.entity;

public class UpdateTeachingGatherCollectionEntity {

    /**
     * TeachingGatherId
     */
    private String teachingGatherId;

    public String getTeachingGatherId() {
        return teachingGatherId;
    }

    public void setTeachingGatherId(String teachingGatherId) {
        this.teachingGatherId = teachingGatherId;
    }
}
