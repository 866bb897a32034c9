/*
 * Write-only request object for a product. It holds id, status, title, description, an image list,
 * a thumbnail and its width and height, all strings except the list, set through setters with no
 * getters.
 */
package com.yh.moduleamateur.activity.entity;

import java.util.List;

public class AddEcProductEntity {

    private String id;
    private String status;
    private String title;
    private String description;
    private List<String> ecProductImageList;
    private String thumbnail;
    private String width;
    private String height;

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in this object.
     */
    public void setEcProductImageList(List<String> ecProductImageList) {
        this.ecProductImageList = ecProductImageList;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Width and height are strings, so callers convert numeric sizes before setting them.
     */
    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
