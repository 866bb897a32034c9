/*
 * Holds the reply for one system notice's detail: a result code and message, beside a data object
 * that carries the notice's base record and a list of images. Each class is a plain holder of
 * private fields with one getter and one setter apiece, and the nesting follows data, then
 * sysNoticeBase and sysNoticeImageList. Nothing here checks or converts values, so every getter
 * returns whatever was last set, and null until then.
 */
package com.yh.modulemessage.bean;

import java.util.List;

public class SelectSysNoticeDetailBean {

    /**
     * Null until set, so callers must check it before reaching sysNoticeBase or the image list.
     */
    private DataBean data;
    /**
     * Kept as text alongside resultMsg; nothing in this class reads or compares it.
     */
    private String resultCd;
    private String resultMsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getResultCd() {
        return resultCd;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * Groups the notice's base record with its image list; either one may be null if it was never
     * set.
     */
    public static class DataBean {

        private SysNoticeBaseBean sysNoticeBase;
        /**
         * The element type is an open wildcard, so readers must cast each element themselves and
         * can add nothing but null through this type.
         */
        private List<?> sysNoticeImageList;

        public SysNoticeBaseBean getSysNoticeBase() {
            return sysNoticeBase;
        }

        public void setSysNoticeBase(SysNoticeBaseBean sysNoticeBase) {
            this.sysNoticeBase = sysNoticeBase;
        }

        public List<?> getSysNoticeImageList() {
            return sysNoticeImageList;
        }

        public void setSysNoticeImageList(List<?> sysNoticeImageList) {
            this.sysNoticeImageList = sysNoticeImageList;
        }

        /**
         * All fourteen fields are Strings, counts and ids included, so numeric use such as
         * comparing readCount with totalCount needs parsing first.
         */
        public static class SysNoticeBaseBean {

            /**
             * Kept as a raw string; the list adapter cuts the matching list-item field at its
             * first space to show only the date part.
             */
            private String createTime;
            private String noticeName;
            private String noticeContent;
            private String orgId;
            private String memberRoleId;
            private String totalCount;
            private String orgName;
            /**
             * In the list adapter, the value "0" in the matching list-item field is what makes the
             * read-status label visible.
             */
            private String readStatus;
            private String noticeType;
            private String sysNoticeId;
            private String sender;
            private String readCount;
            private String sysNoticeMemberId;
            /**
             * The list adapter maps the codes in the matching list-item field to icons, and
             * unknown codes fall back to the group icon.
             */
            private String contentType;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getNoticeName() {
                return noticeName;
            }

            public void setNoticeName(String noticeName) {
                this.noticeName = noticeName;
            }

            public String getNoticeContent() {
                return noticeContent;
            }

            public void setNoticeContent(String noticeContent) {
                this.noticeContent = noticeContent;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public String getMemberRoleId() {
                return memberRoleId;
            }

            public void setMemberRoleId(String memberRoleId) {
                this.memberRoleId = memberRoleId;
            }

            public String getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(String totalCount) {
                this.totalCount = totalCount;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(String readStatus) {
                this.readStatus = readStatus;
            }

            public String getNoticeType() {
                return noticeType;
            }

            public void setNoticeType(String noticeType) {
                this.noticeType = noticeType;
            }

            public String getSysNoticeId() {
                return sysNoticeId;
            }

            public void setSysNoticeId(String sysNoticeId) {
                this.sysNoticeId = sysNoticeId;
            }

            public String getSender() {
                return sender;
            }

            public void setSender(String sender) {
                this.sender = sender;
            }

            public String getReadCount() {
                return readCount;
            }

            public void setReadCount(String readCount) {
                this.readCount = readCount;
            }

            public String getSysNoticeMemberId() {
                return sysNoticeMemberId;
            }

            public void setSysNoticeMemberId(String sysNoticeMemberId) {
                this.sysNoticeMemberId = sysNoticeMemberId;
            }

            public String getContentType() {
                return contentType;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }
        }
    }
}
