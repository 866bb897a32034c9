/*
 * Holds paging input and a list of bbs types. The page number and page size are kept as strings,
 * and the setters store each value without checks. The list reference itself is kept, so later
 * changes the caller makes to that list show here too.
 */
package com.yh.modulemine.entity;

import java.util.List;

public class ListMyBbsEntity {

    private String curPageNo;
    private String pageSize;
    private List<String> bbsTypeList;

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setBbsTypeList(List<String> bbsTypeList) {
        this.bbsTypeList = bbsTypeList;
    }
}
