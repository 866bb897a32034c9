/*
 * Response listing the user's posts; each holds a title, creation time, status, content and bbsId,
 * all as strings.
 */
package com.yh.modulemine.bean;

import java.util.List;

import com.yh.librarycommon.bean.ResultBean;

public class ListMyBbsBean extends ResultBean {

    private List<BbsListBean> bbsList;

    public List<BbsListBean> getBbsList() {
        return bbsList;
    }

    public static class BbsListBean {
        private String title;
        private String createTime;
        /**
         * Status comes as a raw String, and this class does not map it to any meaning.
         */
        private String status;
        private String content;
        private String bbsId;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }

        public String getBbsId() {
            return bbsId;
        }
    }
}
