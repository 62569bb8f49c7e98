/*
 * Response bean with one public ok flag, false until set.
 */
package com.ok100.okreader.bean;

public class BaseBean {
    public boolean ok;
}
