/*
 * Both checks return true only when state equals "0" and both flags are false. state must be
 * non-null, because equals is called on it.
 */
package com.ok100.okreader.utils;

/**
 * 创建类目的:用户权限判断工具类
 */
public class PermissionCheckUtils {
    public static boolean checkBimai(String state, boolean isProhibiteds, boolean isBtv) {
        return state.equals("0") && !isProhibiteds && !isBtv;
    }

    public static boolean checkJinyan(String state, boolean isProhibiteds, boolean isBtv) {
        return state.equals("0") && !isProhibiteds && !isBtv;
    }
}
