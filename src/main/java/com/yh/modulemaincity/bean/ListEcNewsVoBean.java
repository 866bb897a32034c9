/*
 * Response for a list of news items, each with an image, title, sender, send time, id, content
 * type, url and bannerUrl, plus a topSerial value.
 */
package com.yh.modulemaincity.bean;

import java.util.List;

import com.yh.librarycommon.bean.ResultBean;

public class ListEcNewsVoBean extends ResultBean {

    /**
     * Null when the response lacks the field, so callers should check it before iterating.
     */
    private List<NewsVoListBean> newsVoList;

    public List<NewsVoListBean> getNewsVoList() {
        return newsVoList;
    }

    /**
     * News list entry; it has the fields of ListEcHomepageBean's item plus topSerial, sender and
     * sendTime.
     */
    public static class NewsVoListBean {
        private String image;
        private String title;
        /**
         * Held as a String like every other field here; no ordering is applied to it in this
         * class.
         */
        private String topSerial;
        private String sender;
        private String sendTime;
        private String id;
        private String contentType;
        private String url;
        private String bannerUrl;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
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

        public String getId() {
            return id;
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
