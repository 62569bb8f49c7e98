/*
 * Single-method callback, so it can also be supplied as a lambda.
 */
package com.ok100.okreader.utils;

/**
 * 滑动到底部监听接口
 */
public interface OnBottomListener {
    void onBottom();
}
