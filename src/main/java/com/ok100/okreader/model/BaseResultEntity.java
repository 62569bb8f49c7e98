/*
 * Declares errno, errmsg and code as implicitly static final String constants.
 */
package com.ok100.okreader.model;

//公共基础类
public interface BaseResultEntity<T> {
    String errno = "";
    String errmsg = "";
    String code = "";
}
