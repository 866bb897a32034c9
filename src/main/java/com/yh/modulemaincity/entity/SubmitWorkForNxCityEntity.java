/*
 * Request body for submitting a work to an activity: its name, explanation, image ids and
 * thumbnail, set through setters only.
 */
package com.yh.modulemaincity.entity;

import java.util.List;

public class SubmitWorkForNxCityEntity {

    private String activityId;
    private String workName;
    private String explain;
    /**
     * Image ids sent as plain strings, unlike the response's ImageIdListBean wrappers.
     */
    private List<String> imageIdList;
    private String thumbnail;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setImageIdList(List<String> imageIdList) {
        this.imageIdList = imageIdList;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
