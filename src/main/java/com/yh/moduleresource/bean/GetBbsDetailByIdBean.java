/*
 * Read-only result of a bbs detail lookup, made of a result code, one detail object and a list of
 * image entries. Only getters exist, and nothing here gives a field a value, so each getter
 * returns null until the fields are filled from outside. The two nested types hold the post's text
 * fields and one image id per entry.
 */
package com.yh.moduleresource.bean;

import java.util.List;

public class GetBbsDetailByIdBean {

    private String resultCd;
    private BbsDetailBean bbsDetail;
    /**
     * The getter returns this list itself, not a copy, so callers must handle a null list as well
     * as an empty one.
     */
    private List<BbsImageBaseListBean> bbsImageBaseList;

    public String getResultCd() {
        return resultCd;
    }

    public BbsDetailBean getBbsDetail() {
        return bbsDetail;
    }

    public List<BbsImageBaseListBean> getBbsImageBaseList() {
        return bbsImageBaseList;
    }

    public static class BbsDetailBean {

        private String title;
        private String memberName;
        private String createTime;
        private String content;
        /**
         * The comment and positive counts are strings, so any arithmetic on them needs parsing
         * first, and parsing fails on null or non-digit text.
         */
        private String commentCount;
        private String positiveCount;
        private String appraiseViewType;

        public String getTitle() {
            return title;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getPositiveCount() {
            return positiveCount;
        }

        public String getAppraiseViewType() {
            return appraiseViewType;
        }
    }

    /**
     * A separate type from ListBbsBean's nested image type, even though both hold just an imageId.
     */
    public static class BbsImageBaseListBean {

        private String imageId;

        public String getImageId() {
            return imageId;
        }
    }
}
