/*
 * Reply for one page of teaching gathers, feeding CurriculumTableAdapter. It does not extend
 * ResultBean and has a result code but no message.
 */
package com.yh.modulelearning.bean;

import java.util.List;

public class ListPlatformGatherNXBean {
    private String resultCd;
    /**
     * One page of rows, which CurriculumTableAdapter copies in through setData or addData.
     */
    private List<ListPlatformGatherBean> listPlatformGather;

    public String getResultCd() {
        return resultCd;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }

    public List<ListPlatformGatherBean> getListPlatformGather() {
        return listPlatformGather;
    }

    public void setListPlatformGather(List<ListPlatformGatherBean> listPlatformGather) {
        this.listPlatformGather = listPlatformGather;
    }

    /**
     * One gather row: its id is kept on the view holder, and its name and image URL are displayed.
     */
    public static class ListPlatformGatherBean {
        private String teachingGatherId;
        private String teachingGatherName;
        private String gatherImageUrl;

        public String getTeachingGatherId() {
            return teachingGatherId;
        }

        public void setTeachingGatherId(String teachingGatherId) {
            this.teachingGatherId = teachingGatherId;
        }

        public String getTeachingGatherName() {
            return teachingGatherName;
        }

        public void setTeachingGatherName(String teachingGatherName) {
            this.teachingGatherName = teachingGatherName;
        }

        public String getGatherImageUrl() {
            return gatherImageUrl;
        }

        public void setGatherImageUrl(String gatherImageUrl) {
            this.gatherImageUrl = gatherImageUrl;
        }
    }
}
