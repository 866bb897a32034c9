/*
 * Pairs a member id with the id of a member image. Both are strings stored as given, and there are
 * no getters.
 */
package com.yh.modulemine.entity;

public class UpdateMemberInfoForPersonImgEntity {

    private String memberId;
    private String memberImageId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberImageId(String memberImageId) {
        this.memberImageId = memberImageId;
    }
}
