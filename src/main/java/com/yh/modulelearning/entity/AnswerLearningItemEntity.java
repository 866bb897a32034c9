/*
 * Mutable data holder for one answered item: five String identifiers plus the answer text, each
 * read and written through a plain getter and setter. No setter validates its input, so null and
 * empty values pass straight through, and every field starts as null.
 */
package com.yh.modulelearning.entity;

/**
 * Has only the implicit no-argument constructor, so instances are filled in through the setters.
 */
public class AnswerLearningItemEntity {

    /**
     * TeachingRefId
     */
    private String teachingRefId;

    /**
     * TeachingRefLearningId
     */
    private String teachingRefLearningId;

    /**
     * TeachingItemLinkId
     */
    private String teachingItemLinkId;

    /**
     * ItemId
     */
    private String itemId;

    /**
     * ItemAnswer
     */
    private String itemAnswer;

    /**
     * TeachingContentId
     */
    private String teachingContentId;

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

    public String getTeachingItemLinkId() {
        return teachingItemLinkId;
    }

    public void setTeachingItemLinkId(String teachingItemLinkId) {
        this.teachingItemLinkId = teachingItemLinkId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemAnswer() {
        return itemAnswer;
    }

    /**
     * Stored as given; no format is enforced on the answer here.
     */
    public void setItemAnswer(String itemAnswer) {
        this.itemAnswer = itemAnswer;
    }

    public String getTeachingContentId() {
        return teachingContentId;
    }

    public void setTeachingContentId(String teachingContentId) {
        this.teachingContentId = teachingContentId;
    }
}
