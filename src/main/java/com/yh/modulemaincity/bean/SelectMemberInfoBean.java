/*
 * Member info response that exposes only clanId, whereas the same-named class in the mine module
 * reads many more member fields.
 */
package com.yh.modulemaincity.bean;

import com.yh.librarycommon.bean.ResultBean;

public class SelectMemberInfoBean extends ResultBean {

    private MemberInfoBean memberInfo;

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public static class MemberInfoBean {
        private String clanId;

        public String getClanId() {
            return clanId;
        }
    }
}
