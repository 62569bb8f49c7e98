/*
 * Passes the long-pressed item's ViewHolder, its position and the pressed View to the listener.
 */
package com.ok100.okreader.pictureutil;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能：长按回调
 * <p>
 */
public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int Position, View view);
}
