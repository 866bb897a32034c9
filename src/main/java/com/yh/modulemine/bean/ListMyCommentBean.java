/*
 * Response listing the user's comments; each holds its own commentId along with a title, content,
 * status, creation time and bbsId.
 */
package com.yh.modulemine.bean;

import java.util.List;

import com.yh.librarycommon.bean.ResultBean;

public class ListMyCommentBean extends ResultBean {

    private List<CommentVoListBean> commentVoList;

    public List<CommentVoListBean> getCommentVoList() {
        return commentVoList;
    }

    public static class CommentVoListBean {
        private String createTime;
        private String status;
        private String content;
        private String title;
        private String commentId;
        /**
         * Holds a bbsId, the same id field that ListMyBbsBean entries carry.
         */
        private String bbsId;

        public String getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getBbsId() {
            return bbsId;
        }
    }
}
