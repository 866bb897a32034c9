/*
 * Read-only result of a bbs list request: a result code plus one BbsListBean per post. Each entry
 * carries the author's image id and name, the create time, the top and elite values, the title and
 * content, two counts as strings, and its own list of image ids. Only getters are declared, and no
 * field gets a value in this code, so any of them may be null.
 */
package com.yh.moduleresource.bean;

import java.util.List;

public class ListBbsBean {

    private String resultCd;
    private List<BbsListBean> bbsList;

    public String getResultCd() {
        return resultCd;
    }

    public List<BbsListBean> getBbsList() {
        return bbsList;
    }

    public static class BbsListBean {

        private String bbsId;
        private String memberImageId;
        private String memberName;
        private String createTime;
        /**
         * top and elite are plain strings. Nothing here limits them to particular values, so
         * callers compare them as text.
         */
        private String top;
        private String elite;
        private String title;
        private String content;
        /**
         * commentCount and positiveCount are strings, not numbers, and must be parsed before any
         * counting.
         */
        private String commentCount;
        private String positiveCount;
        /**
         * Each post has its own image list, returned without copying. It may be null or empty.
         */
        private List<BbsImageBaseListBean> bbsImageBaseList;

        public String getBbsId() {
            return bbsId;
        }

        public String getMemberImageId() {
            return memberImageId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTop() {
            return top;
        }

        public String getElite() {
            return elite;
        }

        public String getTitle() {
            return title;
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

        public List<BbsImageBaseListBean> getBbsImageBaseList() {
            return bbsImageBaseList;
        }

        /**
         * Declared inside BbsListBean, so it is a different class from
         * GetBbsDetailByIdBean.BbsImageBaseListBean, even though both hold one imageId.
         */
        public static class BbsImageBaseListBean {

            private String imageId;

            public String getImageId() {
                return imageId;
            }
        }
    }
}
