/*
 * Holds the page number, the page size and one bbs type, as strings stored by plain setters.
 */
package com.yh.moduleresource.entity;

public class ListBbsEntity {

    private String curPageNo;
    private String pageSize;
    private String bbsType;

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setBbsType(String bbsType) {
        this.bbsType = bbsType;
    }
}
