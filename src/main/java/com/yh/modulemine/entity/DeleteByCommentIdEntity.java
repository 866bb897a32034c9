/*
 * Holds a comment id and an object id. Each setter stores its value as given, with no checks, and
 * there are no getters.
 */
package com.yh.modulemine.entity;

public class DeleteByCommentIdEntity {

    private String commentId;
    private String objectId;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
