/*
 * Paged request for system notices, filtered by content type, with page number and page size held
 * as strings.
 */
package com.yh.modulemessage.entity;

public class SelectSysNoticeListEntity {

    private String contentType;
    private String curPageNo;
    private String pageSize;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
