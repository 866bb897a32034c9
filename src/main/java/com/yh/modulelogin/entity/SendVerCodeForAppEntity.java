/*
 * Request body with the same three fields as SendMsgCodeForAppEntity: username, terminal type and
 * image captcha text, all set through setters only.
 */
package com.yh.modulelogin.entity;

public class SendVerCodeForAppEntity {
    private String username;
    private String terminalType;
    private String imgCaptcha;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setImgCaptcha(String imgCaptcha) {
        this.imgCaptcha = imgCaptcha;
    }
}
