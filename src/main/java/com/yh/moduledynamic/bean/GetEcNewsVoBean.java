/*
 * Response holder for one news item. It has a result code, a value object with title, sender, send
 * time, read count and content, and a separate list of image entries that each hold one URL, all
 * strings.
 */
package com.yh.moduledynamic.bean;

import java.util.List;

public class GetEcNewsVoBean {

    private String resultCd;
    private NewsVoBean newsVo;
    /**
     * The images sit beside newsVo rather than inside it, so they are read from the outer bean.
     */
    private List<ImageListBean> imageList;

    public String getResultCd() {
        return resultCd;
    }

    public NewsVoBean getNewsVo() {
        return newsVo;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public static class NewsVoBean {

        private String title;
        private String sender;
        private String sendTime;
        /**
         * The read count is text and needs parsing before any arithmetic.
         */
        private String readTimes;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getSender() {
            return sender;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getReadTimes() {
            return readTimes;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Static nested so entries need no outer instance.
     */
    public static class ImageListBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
