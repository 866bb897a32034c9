/*
 * Write-only holder for a single string id, set through its only setter.
 */
package com.yh.moduleamateur.activity.entity;

public class CollectEcProductEntity {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
