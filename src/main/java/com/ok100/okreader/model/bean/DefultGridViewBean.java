/*
 * Holds a title and a detail string together with a click flag, all read and written through plain
 * accessors; click starts false and only setClick changes it.
 */
package com.ok100.okreader.model.bean;

public class DefultGridViewBean {

    private String detail;
    private String title;
    private boolean click;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

}
