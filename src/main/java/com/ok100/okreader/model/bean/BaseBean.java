/*
 * Holds one public boolean flag, ok, which reads false until assigned.
 */
package com.ok100.okreader.model.bean;

//公共基础类
public class BaseBean {
    public boolean ok;
}
