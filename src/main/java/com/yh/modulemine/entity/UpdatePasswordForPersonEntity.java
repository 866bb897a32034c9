/*
 * Holds one password string, stored as given, with no getter.
 */
package com.yh.modulemine.entity;

public class UpdatePasswordForPersonEntity {

    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
