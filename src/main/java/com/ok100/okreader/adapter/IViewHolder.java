/*
 * Contract for holders that create an item view, bind a typed item by position and handle clicks.
 */
package com.ok100.okreader.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface IViewHolder<T> {

    View createItemView(ViewGroup parent);

    void initView();

    void onBind(T data, int position);

    void onClick();

}
