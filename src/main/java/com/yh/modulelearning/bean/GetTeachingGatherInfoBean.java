/*
 * Reply describing one teaching gather: its name, image URL, introduction text and a collection
 * flag. It also carries the result fields inherited from ResultBean. The flag is kept as a string
 * exactly as received.
 */
package com.yh.modulelearning.bean;

import com.yh.librarycommon.bean.ResultBean;

public class GetTeachingGatherInfoBean extends ResultBean {
    private String teachingGatherName;
    private String gatherImageUrl;
    private String introduction;
    private String collectionFlg;

    public String getTeachingGatherName() {
        return teachingGatherName;
    }

    public void setTeachingGatherName(String teachingGatherName) {
        this.teachingGatherName = teachingGatherName;
    }

    public String getGatherImageUrl() {
        return gatherImageUrl;
    }

    public void setGatherImageUrl(String gatherImageUrl) {
        this.gatherImageUrl = gatherImageUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCollectionFlg() {
        return collectionFlg;
    }

    public void setCollectionFlg(String collectionFlg) {
        this.collectionFlg = collectionFlg;
    }
}
