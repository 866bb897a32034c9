/*
 * Response to an image captcha request; it adds a single result string to the shared ResultBean
 * fields.
 */
package com.yh.modulelogin.bean;

import com.yh.librarycommon.bean.ResultBean;

/**
 * 图片验证码，result 为 Base64 编码的图片
 */
public class GetIdentifyCodeBean extends ResultBean {
    private String result;

    public String getResult() {
        return result;
    }
}
