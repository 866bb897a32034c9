package com.yh.modulelearning.bean;

import com.yh.librarycommon.bean.ResultBean;

public class GetTeachingGatherInfoBean extends ResultBean {
    public String teachingGatherName;
    public String gatherImageUrl;
    public String introduction;
    public String collectionFlg;
}
