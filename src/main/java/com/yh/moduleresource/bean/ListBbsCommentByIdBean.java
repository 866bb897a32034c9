/*
 * Read-only result of a comment list lookup: a result code and a list of comments. Each comment
 * carries the author's image id and role name, a create time and the content. Only getters exist,
 * so unset fields read as null.
 */
package com.yh.moduleresource.bean;

import java.util.List;

public class ListBbsCommentByIdBean {

    private String resultCd;
    private List<CommentListBean> commentList;

    public String getResultCd() {
        return resultCd;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    /**
     * One comment row. It holds no comment id, so an entry cannot be matched back to a specific
     * comment by this type alone.
     */
    public static class CommentListBean {

        private String memberImageId;
        private String authorMemberRoleName;
        private String createTime;
        private String content;

        public String getMemberImageId() {
            return memberImageId;
        }

        public String getAuthorMemberRoleName() {
            return authorMemberRoleName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
