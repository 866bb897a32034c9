/*
 * Holds the member id and the personal details a member can change: name, sex, nation, education
 * and birthday. Every field is a String and is stored by its setter as given, with no validation.
 * A field that is never set stays null.
 */
package com.yh.modulemine.entity;

public class UpdateMemberInfoForPersonEntity {

    private String memberId;
    private String memberName;
    private String sex;
    private String memberNation;
    private String education;
    /**
     * The birthday is a plain String, so its format is whatever the caller passes in.
     */
    private String birthday;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setMemberNation(String memberNation) {
        this.memberNation = memberNation;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
