/*
 * Response for the system notice list; each DataBean holds a notice's name, content, creation
 * time, read status, id, content type and notice type.
 */
package com.yh.modulemessage.bean;

import java.util.List;

import com.yh.librarycommon.bean.ResultBean;

public class SelectSysNoticeListBean extends ResultBean {

    /**
     * Null when the response lacks the list, so a caller has to check it before use.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String noticeName;
        private String noticeContent;
        private String createTime;
        /**
         * Read status comes as a String, and this class does not interpret it.
         */
        private String readStatus;
        private String sysNoticeId;
        private String contentType;
        private String noticeType;

        public String getNoticeName() {
            return noticeName;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReadStatus() {
            return readStatus;
        }

        public String getSysNoticeId() {
            return sysNoticeId;
        }

        public String getContentType() {
            return contentType;
        }

        public String getNoticeType() {
            return noticeType;
        }
    }
}
