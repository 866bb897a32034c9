/*
 * Holds the bbs id whose comments are wanted, plus the page number and page size, all as strings
 * with no checks.
 */
package com.yh.moduleresource.entity;

public class ListBbsCommentByIdEntity {

    private String bbsId;
    private String curPageNo;
    private String pageSize;

    public void setBbsId(String bbsId) {
        this.bbsId = bbsId;
    }

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
