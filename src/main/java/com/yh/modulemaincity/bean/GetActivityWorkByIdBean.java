/*
 * Response for one activity work, holding the work's details in a nested WorkBean next to two
 * further work ids. The work carries its images as a list of ImageIdListBean wrappers. Every
 * value, counts and times included, arrives as a String.
 */
package com.yh.modulemaincity.bean;

import java.util.List;

import com.yh.librarycommon.bean.ResultBean;

public class GetActivityWorkByIdBean extends ResultBean {

    /**
     * Two work ids returned beside the work itself; either may be null if the response leaves it
     * out.
     */
    private String upperActivityWorkId;
    private String downActivityWorkId;
    private WorkBean work;

    public String getUpperActivityWorkId() {
        return upperActivityWorkId;
    }

    public String getDownActivityWorkId() {
        return downActivityWorkId;
    }

    public WorkBean getWork() {
        return work;
    }

    /**
     * Details of a single submitted work: its name, its explanation, its check status with a
     * reason, its praise count, and who submitted it and when.
     */
    public static class WorkBean {
        private List<ImageIdListBean> imageIdList;
        private String checkStatus;
        private String workName;
        private String explain;
        private String reason;
        /**
         * A String rather than a number, so a caller has to parse it before doing any arithmetic.
         */
        private String praiseCount;
        private String activityCode;
        private String unitName;
        private String memberName;
        private String submitTime;

        public List<ImageIdListBean> getImageIdList() {
            return imageIdList;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getWorkName() {
            return workName;
        }

        public String getExplain() {
            return explain;
        }

        public String getReason() {
            return reason;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        public String getActivityCode() {
            return activityCode;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getSubmitTime() {
            return submitTime;
        }
    }

    /**
     * Wraps each image id in its own object, whereas SubmitWorkForNxCityEntity sends the image ids
     * as plain strings.
     */
    public static class ImageIdListBean {
        private String imageId;

        public String getImageId() {
            return imageId;
        }
    }
}
