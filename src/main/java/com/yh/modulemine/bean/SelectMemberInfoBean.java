/*
 * Member profile response for the mine module: id, image id, clan id, login phone, name, sex,
 * nation, education and birthday. Every field is a String, so a caller must parse birthday or map
 * sex codes itself.
 */
package com.yh.modulemine.bean;

import com.yh.librarycommon.bean.ResultBean;

public class SelectMemberInfoBean extends ResultBean {

    private MemberInfoBean memberInfo;

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    /**
     * Profile fields as the server returns them; any field missing from the response stays null.
     */
    public static class MemberInfoBean {
        private String memberId;
        private String memberImageId;
        private String clanId;
        private String loginPhone;
        private String memberName;
        private String sex;
        private String memberNation;
        private String education;
        private String birthday;

        public String getMemberId() {
            return memberId;
        }

        public String getMemberImageId() {
            return memberImageId;
        }

        public String getClanId() {
            return clanId;
        }

        public String getLoginPhone() {
            return loginPhone;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getSex() {
            return sex;
        }

        public String getMemberNation() {
            return memberNation;
        }

        public String getEducation() {
            return education;
        }

        public String getBirthday() {
            return birthday;
        }
    }
}
