/*
 * Declares an empty bean with no fields, accessors or behavior.
 */
package com.ok100.okreader.model.bean.my;

public class PayChongzhiBean {
}
