/*
 * Holds a result code and three counts, of comments, notices and posts, all as strings, each with
 * a plain getter and setter.
 */
package com.yh.modulemine.bean;

/**
 * 统计回复的各种数量
 */
public class CountNoticeECBean {

    private String resultCd;
    private String countComment;  //评论
    private String countSysNotice;  //通知
    /**
     * The counts are strings, so callers must parse them before doing arithmetic; any of them may
     * be null until set.
     */
    private String countBbs;  //发布


    public String getCountBbs() {
        return countBbs;
    }

    public void setCountBbs(String countBbs) {
        this.countBbs = countBbs;
    }

    public String getResultCd() {
        return resultCd;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }

    public String getCountComment() {
        return countComment;
    }

    public void setCountComment(String countComment) {
        this.countComment = countComment;
    }

    public String getCountSysNotice() {
        return countSysNotice;
    }

    public void setCountSysNotice(String countSysNotice) {
        this.countSysNotice = countSysNotice;
    }
}
