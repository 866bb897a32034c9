/*
 * Holds a list of string codes in bbsTypeList; the getter and setter pass the reference through
 * unchanged.
 */
package com.yh.modulemine.entity;

import java.util.List;

public class CountNoticeECEntity {

    private List<String> bbsTypeList;

    public List<String> getBbsTypeList() {
        return bbsTypeList;
    }

    public void setBbsTypeList(List<String> bbsTypeList) {
        this.bbsTypeList = bbsTypeList;
    }
}
