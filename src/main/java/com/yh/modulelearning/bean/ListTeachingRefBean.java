package com.yh.modulelearning.bean;

import com.yh.librarycommon.bean.ResultBean;

import java.util.List;

public class ListTeachingRefBean extends ResultBean {
    public List<TeachingRefBean> teachingRefList;

    public static class TeachingRefBean {
        public String teachingRefId;
        public String teachingRefName;

        @Override
        public String toString() {
            return teachingRefName;
        }
    }
}
