/*
 * Holds a username and a terminal type as strings. Each setter stores its argument as given, and
 * there are no getters.
 */
package com.yh.modulemine.entity;

public class SendChangeMsgCodeForAppEntity {

    private String username;
    private String terminalType;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
