package com.ok100.okreader.model.bean;

/**
 * app 通用列表 用来返回 是否选中 状态
 */
public class DefultListBean {

    /**
     * title : 爱情
     * ischeck : true
     */

    public String title;
    /**
     * Starts false, so a new entry is unchecked until it is set.
     */
    public boolean ischeck;

}
