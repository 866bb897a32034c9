/*
 * Paging request holding page number, page size and status as strings. Page number and status have
 * getters; page size is write-only.
 */
package com.yh.moduleamateur.activity.entity;

public class ListMyEcProductEntity {

    private String curPageNo;
    private String pageSize;
    private String status;

    public String getCurPageNo() {
        return curPageNo;
    }

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
