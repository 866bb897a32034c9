package com.yh.modulelearning.bean;

import com.yh.librarycommon.bean.ResultBean;

import java.io.Serializable;
import java.util.List;

public class SelectTeachingRefForLearningBean extends ResultBean {
    public String teachingRefName;
    public String teachingRefLearningId;
    public String currentPageNo;
    public List<ContentBean> contentList;

    public static class ContentBean implements Serializable {
        public String teachingContentId;
        /** 1 图片, 2 文字, 3 视频 */
        public String contentType;
        public String contentUrl;
        public String contentText;
    }
}
