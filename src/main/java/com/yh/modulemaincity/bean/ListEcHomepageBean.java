/*
 * Response for the homepage: one top-level url and a list of news items, each with an image, a
 * title, a content type, an id and two URLs of its own.
 */
package com.yh.modulemaincity.bean;

import java.util.List;

import com.yh.librarycommon.bean.ResultBean;

public class ListEcHomepageBean extends ResultBean {

    /**
     * A single url for the whole response, kept apart from the url and bannerUrl that each list
     * item carries.
     */
    private String url;
    private List<NewsVoListBean> newsVoList;

    public String getUrl() {
        return url;
    }

    public List<NewsVoListBean> getNewsVoList() {
        return newsVoList;
    }

    /**
     * Homepage list entry; compared with ListEcNewsVoBean's items, it has no topSerial, sender or
     * sendTime.
     */
    public static class NewsVoListBean {
        private String image;
        private String title;
        private String contentType;
        private String id;
        private String url;
        private String bannerUrl;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getContentType() {
            return contentType;
        }

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }
    }
}
