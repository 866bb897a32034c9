/*
 * Response for one news item, made of a NewsVoBean with title, sender, time, read count and
 * content, plus a separate list of image URLs.
 */
package com.yh.modulemaincity.bean;

import java.util.List;

import com.yh.librarycommon.bean.ResultBean;

public class GetEcNewsVoBean extends ResultBean {

    private NewsVoBean newsVo;
    /**
     * Sits at the top level beside newsVo, not inside it, so a news item's images come from this
     * list alone.
     */
    private List<ImageListBean> imageList;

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
         * Read count held as text, so it must be parsed before any numeric use.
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

    public static class ImageListBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
