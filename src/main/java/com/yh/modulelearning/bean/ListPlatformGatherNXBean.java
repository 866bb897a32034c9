package com.yh.modulelearning.bean;

import java.util.List;

public class ListPlatformGatherNXBean {
    private String resultCd;
    private List<ListPlatformGatherBean> listPlatformGather;

    public String getResultCd() {
        return resultCd;
    }

    public List<ListPlatformGatherBean> getListPlatformGather() {
        return listPlatformGather;
    }

    public static class ListPlatformGatherBean {
        public String teachingGatherId;
        public String teachingGatherName;
        public String gatherImageUrl;
    }
}
