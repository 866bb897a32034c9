/*
 * Adds a url to the fields inherited from ResultBean; it can only be read, through getUrl.
 */
package com.yh.modulemine.bean;

import com.yh.librarycommon.bean.ResultBean;

public class UploadFileLocalBean extends ResultBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
