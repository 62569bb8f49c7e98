/*
 * Shows songs as rows with name, singer and formatted duration, plus a status area picked from
 * each song's upsate value. A taps on the first status image is forwarded, with the row's adapter
 * position, to the ItemOnClickListener given through setListener.
 */
package com.ok100.player.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.player.bean.Song;
import com.ok100.player.utils.MusicUtils;

public class PlayerListLocalAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {
    /**
     * The value is only stored and returned by the accessors; convert never reads it.
     */
    private int state = 0;
    private Context mContext;

    public PlayerListLocalAdapter(Context context) {
        super(R.layout.song_item);
        mContext = context;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, Song item) {
        helper.setText(R.id.item_song_name, item.getSong());
        helper.setText(R.id.item_song_singer, item.getSinger());
        helper.setText(R.id.item_song_duration, MusicUtils.formatTime(item.getDuration()));

        View imageView = helper.getView(R.id.item_song_image);
        View imageView1 = helper.getView(R.id.item_song_image1);

        TextView progressText = helper.getView(R.id.tv_progress);
        // All three status views are hidden first because a recycled row keeps the visibility from
        // its previous song; exactly one of them is then shown below.
        imageView.setVisibility(View.GONE);
        imageView1.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);

        // For example, upsate -1 shows item_song_image, 100 shows item_song_image1, and 42 shows
        // the text "42%".
        int upsate = item.getUpsate();
        if (upsate < 0) {
            imageView.setVisibility(View.VISIBLE);
        } else if (upsate > 99) {
            imageView1.setVisibility(View.VISIBLE);
        } else {
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(upsate + "%");
        }

        helper.setOnClickListener(R.id.item_song_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so it
                // follows moves made since binding.
                listener.onClick(helper.getAdapterPosition());
            }
        });
    }

    private PlayerListLocalAdapter.ItemOnClickListener listener;

    public PlayerListLocalAdapter.ItemOnClickListener getListener() {
        return listener;
    }

    public void setListener(PlayerListLocalAdapter.ItemOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the row whose item_song_image was tapped.
     */
    public interface ItemOnClickListener {
        void onClick(int position);
    }
}
