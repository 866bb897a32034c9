package com.yh.extra.http.bean;

import com.yh.librarycommon.bean.ResultBean;

/**
 * Login response: the common result code and message plus a nested LoginInfo with the member's
 * role, id, image and name. Neither class has setters, so the values can only come from
 * deserialization.
 */
public class LoginForMobileEcBean extends ResultBean {

    /**
     * Null when the response carried no loginInfo object, for example on a failed login.
     */
    private LoginInfo loginInfo;

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public static class LoginInfo {

        private String currentMemberRole;
        private String currentMemberRoleId;
        private String loginId;
        private String memberImageUrl;
        private String memberName;

        public String getCurrentMemberRole() {
            return currentMemberRole;
        }

        public String getCurrentMemberRoleId() {
            return currentMemberRoleId;
        }

        public String getLoginId() {
            return loginId;
        }

        public String getMemberImageUrl() {
            return memberImageUrl;
        }

        public String getMemberName() {
            return memberName;
        }
    }
}
