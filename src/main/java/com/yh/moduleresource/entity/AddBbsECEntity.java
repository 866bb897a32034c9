/*
 * Holds what a new post is made of: image entries, a title, the content, a bbs type, and the top
 * and elite values. Every value is a String or a list of strings, stored as given with no checks.
 */
package com.yh.moduleresource.entity;

import java.util.List;

public class AddBbsECEntity {

    private List<String> bbsImageInfoList;
    private String title;
    private String content;
    private String bbsType;
    private String top;
    private String elite;

    /**
     * Keeps the caller's list itself, so later additions to that list show here too.
     */
    public void setBbsImageInfoList(List<String> bbsImageInfoList) {
        this.bbsImageInfoList = bbsImageInfoList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setBbsType(String bbsType) {
        this.bbsType = bbsType;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setElite(String elite) {
        this.elite = elite;
    }
}
