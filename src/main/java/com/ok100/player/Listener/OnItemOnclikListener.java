/*
 * Callback contract for item clicks, item long clicks, a whole-list long click and deletes by
 * position. OnItemChangeOver is the only member with a default, and that default is empty.
 */
package com.ok100.player.Listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemOnclikListener {
    public void OnItemClik(View view, int opsition);
    public void OnItemLongClik(RecyclerView.ViewHolder holder, View viewItem, int opsition);
    default void OnItemChangeOver() {}
    public void OnAllLongClik();
    public void OnItemDelete(int opsition);
}
