/*
 * Holds a comment type, the comment text and the id of the object it belongs to. Each is a string
 * stored as given.
 */
package com.yh.moduleresource.entity;

public class AddCommentInfoEntity {

    private String commentType;
    private String content;
    private String objectId;

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
