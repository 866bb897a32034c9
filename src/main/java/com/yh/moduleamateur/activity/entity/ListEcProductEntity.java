/*
 * Paging request with page number, page size and search text as strings. Only the page number has
 * a getter; the other two are write-only.
 */
package com.yh.moduleamateur.activity.entity;

public class ListEcProductEntity {

    private String curPageNo;
    private String pageSize;
    private String searchText;

    public String getCurPageNo() {
        return curPageNo;
    }

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
