/*
 * Holds a single message string, null until setMessage is called.
 */
package com.ok100.okreader.bean;

public class WarningToastBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
