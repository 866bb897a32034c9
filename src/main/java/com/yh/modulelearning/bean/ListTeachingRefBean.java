/*
 * Reply listing teaching references by id and name, with result fields inherited from ResultBean.
 */
package com.yh.modulelearning.bean;

import com.yh.librarycommon.bean.ResultBean;

import java.util.List;

public class ListTeachingRefBean extends ResultBean {
    private List<TeachingRefBean> teachingRefList;

    public List<TeachingRefBean> getTeachingRefList() {
        return teachingRefList;
    }

    public void setTeachingRefList(List<TeachingRefBean> teachingRefList) {
        this.teachingRefList = teachingRefList;
    }

    public static class TeachingRefBean {
        private String teachingRefId;
        private String teachingRefName;

        public String getTeachingRefId() {
            return teachingRefId;
        }

        public void setTeachingRefId(String teachingRefId) {
            this.teachingRefId = teachingRefId;
        }

        public String getTeachingRefName() {
            return teachingRefName;
        }

        public void setTeachingRefName(String teachingRefName) {
            this.teachingRefName = teachingRefName;
        }

        /**
         * Returns just the name, so anything that renders list items through toString shows the
         * reference's name; a null name gives null.
         */
        @Override
        public String toString() {
            return teachingRefName;
        }
    }
}
