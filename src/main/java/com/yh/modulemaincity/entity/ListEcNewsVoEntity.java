/*
 * Paged request for a news list, giving type, page number and page size, all held as strings.
 */
package com.yh.modulemaincity.entity;

public class ListEcNewsVoEntity {

    private String type;
    private String curPageNo;
    private String pageSize;

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The only getter here, so a caller can read back the current page number, for example to
     * build the next page's request.
     */
    public String getCurPageNo() {
        return curPageNo;
    }

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
