/*
 * Request body naming a news item by type and id, set through setters only.
 */
package com.yh.modulemaincity.entity;

public class GetEcNewsVoEntity {

    private String type;
    private String id;

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }
}
