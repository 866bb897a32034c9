/*
 * Reply that opens a teaching reference for learning. It holds the name shown as the title, the
 * learning record id used by every later request, and the saved page and status. Its content list
 * becomes the pager's pages.
 */
package com.yh.modulelearning.bean;

import com.yh.librarycommon.bean.ResultBean;

import java.io.Serializable;
import java.util.List;

public class SelectTeachingRefForLearningBean extends ResultBean {
    private String teachingRefName;
    /**
     * Handed to every page fragment and sent with each save and each answer.
     */
    private String teachingRefLearningId;
    /**
     * 1-based page number as a string; the activity parses it, so "1" means the first page and
     * triggers no resume dialog.
     */
    private String currentPageNo;
    /** 1 学习中, 2 已学完 */
    private String learningStatus;
    /**
     * One pager page per element, so its size is the page count.
     */
    private List<ContentBean> contentList;

    public String getTeachingRefName() {
        return teachingRefName;
    }

    public void setTeachingRefName(String teachingRefName) {
        this.teachingRefName = teachingRefName;
    }

    public String getTeachingRefLearningId() {
        return teachingRefLearningId;
    }

    public void setTeachingRefLearningId(String teachingRefLearningId) {
        this.teachingRefLearningId = teachingRefLearningId;
    }

    public String getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(String currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public String getLearningStatus() {
        return learningStatus;
    }

    public void setLearningStatus(String learningStatus) {
        this.learningStatus = learningStatus;
    }

    public List<ContentBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentBean> contentList) {
        this.contentList = contentList;
    }

    /**
     * Serializable so a page can travel in a fragment's argument Bundle through putSerializable.
     */
    public static class ContentBean implements Serializable {
        private String teachingContentId;
        /** 1 图片, 2 文字, 3 视频 */
        private String contentType;
        /**
         * Read for image and video pages; text pages read contentText instead.
         */
        private String contentUrl;
        private String contentText;

        public String getTeachingContentId() {
            return teachingContentId;
        }

        public void setTeachingContentId(String teachingContentId) {
            this.teachingContentId = teachingContentId;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getContentText() {
            return contentText;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }
    }
}
