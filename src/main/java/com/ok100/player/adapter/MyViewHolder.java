/*
 * Caches the child views of one player-list row so the adapter can set text, visibility and click
 * handlers on each bind without searching the view tree. The fields are package-private and the
 * adapter in this package reads them directly.
 */
package com.ok100.player.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ok100.okreader.R;
import com.ok100.player.view.shape.ShadowLayout;

class MyViewHolder extends RecyclerView.ViewHolder {
    ConstraintLayout item;
    FrameLayout drager;
    ShadowLayout shadow;
    TextView tv_item;
    TextView tv_author;
    TextView tv_time;
    ImageView img_delete_item;
    View line;

    public MyViewHolder(View itemView) {
        super(itemView);
        item = itemView.findViewById(R.id.item);
        drager = itemView.findViewById(R.id.drager);
        shadow = itemView.findViewById(R.id.shadow);
        line = itemView.findViewById(R.id.line);
        // The field names do not match the layout ids: the file-name view comes from tv_file_name
        // and the author view from auther.
        tv_item = itemView.findViewById(R.id.tv_file_name);
        tv_author = itemView.findViewById(R.id.auther);
        tv_time = itemView.findViewById(R.id.time);
        img_delete_item = itemView.findViewById(R.id.iv_delete);
        drager = itemView.findViewById(R.id.drager);
    }
}
