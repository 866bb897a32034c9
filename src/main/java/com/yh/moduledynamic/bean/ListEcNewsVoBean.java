/*
 * Response holder for a list of news items: a result code and a list of entries. Each entry holds
 * an id, title, image, top serial, sender, send time, content type, URL and banner URL, all as
 * strings with getters only.
 */
package com.yh.moduledynamic.bean;

import java.util.List;

public class ListEcNewsVoBean {

    private String resultCd;
    private List<NewsVoListBean> newsVoList;

    public String getResultCd() {
        return resultCd;
    }

    public List<NewsVoListBean> getNewsVoList() {
        return newsVoList;
    }

    /**
     * Static nested so entries need no outer instance.
     */
    public static class NewsVoListBean {

        private String id;
        private String title;
        private String image;
        /**
         * Kept as a string, so ordering by it compares text unless it is parsed first; "10" sorts
         * before "9".
         */
        private String topSerial;
        private String sender;
        private String sendTime;
        /**
         * Content type is text, so checks against it are string comparisons.
         */
        private String contentType;
        private String url;
        private String bannerUrl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getTopSerial() {
            return topSerial;
        }

        public String getSender() {
            return sender;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getContentType() {
            return contentType;
        }

        public String getUrl() {
            return url;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }
    }
}
