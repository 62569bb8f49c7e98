package com.ok100.okreader.utils;

import androidx.core.content.FileProvider;

/**
 * 创建类目的:高版本读取文件提供的权限
 */
public class MyFileProvider extends FileProvider {
}
