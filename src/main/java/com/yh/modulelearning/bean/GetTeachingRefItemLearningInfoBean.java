package com.yh.modulelearning.bean;

import com.yh.librarycommon.bean.ResultBean;

import java.util.List;

public class GetTeachingRefItemLearningInfoBean extends ResultBean {
    public List<ItemBean> itemList;

    public static class ItemBean {
        public String teachingItemLinkId;
        public String itemId;
        public String itemTitle;
        /** 选项依次为 A、B、C… */
        public List<String> optionList;
        public String itemAnswer;
        public String rightAnswer;
    }
}
