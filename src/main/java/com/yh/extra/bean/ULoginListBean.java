/*
 * Holds the list of saved login entries, each with a user name and a password. The password field
 * is left out when the object is serialized.
 */
package com.yh.extra.bean;

import java.util.List;

public class ULoginListBean {

    /**
     * May be null until it is set or filled from stored data.
     */
    private List<ULoginBean> uLoginBeanList;

    public List<ULoginBean> getuLoginBeanList() {
        return uLoginBeanList;
    }

    public void setuLoginBeanList(List<ULoginBean> uLoginBeanList) {
        this.uLoginBeanList = uLoginBeanList;
    }

    public static class ULoginBean {

        private String uUserName;
        // transient: the saved login list keeps names only, never a password
        private transient String uPassword;

        public String getuUserName() {
            return uUserName;
        }

        public void setuUserName(String uUserName) {
            this.uUserName = uUserName;
        }

        public String getuPassword() {
            return uPassword;
        }

        public void setuPassword(String uPassword) {
            this.uPassword = uPassword;
        }
    }
}
