/*
 * Request parameters for listing teaching gathers page by page, all held as strings. The fields
 * have setters only, and nothing in this class reads them back.
 */
package com.yh.modulelearning.entity;

public class ListPlatformGatherNXEntity {
    private String curPageNo;
    private String pageSize;
    private String type;
    private String categoryId;

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
