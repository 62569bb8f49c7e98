/*
 * Empty class: it declares no fields, methods or constructors.
 */
package com.ok100.okpay.bean;

public class CashBean {
}
