/*
 * Declares an empty class with no fields or methods.
 */
package com.ok100.okreader.bean;

public class MessageDefultBean {
}
