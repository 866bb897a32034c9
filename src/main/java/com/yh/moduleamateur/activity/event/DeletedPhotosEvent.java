/*
 * Carries the original list positions of photos deleted in AddBBSPhotoViewActivity, posted when
 * that screen closes.
 */
package com.yh.moduleamateur.activity.event;

import java.util.List;

public class DeletedPhotosEvent {

    private List<Integer> deletedIndices;

    public List<Integer> getDeletedIndices() {
        return deletedIndices;
    }

    public void setDeletedIndices(List<Integer> deletedIndices) {
        this.deletedIndices = deletedIndices;
    }
}
