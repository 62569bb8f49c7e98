/*
 * Declares an empty utility class with no fields or methods.
 */
package com.ok100.okreader.utils;

public class WxPayUtils {

}
