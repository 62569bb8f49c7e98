/*
 * Opens the full-screen image viewer. It copies the given URLs into an ArrayList because the
 * intent extra requires that type, then passes them with the starting index under the keys "list"
 * and "position".
 */
package com.ok100.okreader.utils;

import android.app.Activity;
import android.content.Intent;

import com.ok100.okreader.activity.ImageShowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览
 */
public class BigImageShowUtil {
    public static void showImage(Activity activity, List<String> datas, int position) {
        Intent intent = new Intent(activity, ImageShowActivity.class);
        ArrayList<String> data = new ArrayList<>();
        data.addAll(datas);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("list", data);
        activity.startActivity(intent);
    }
}
