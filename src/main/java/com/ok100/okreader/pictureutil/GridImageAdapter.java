/*
 * Shows a list of LocalMedia as cells built in code, each an image with a delete icon in its
 * top-end corner, plus one trailing add cell while the list is shorter than selectMax. Taps on the
 * add cell go to onAddPicClickListener, taps and long presses on photos to the item listeners, and
 * the delete icon removes the photo, notifies the grid and then reports the old index. The adapter
 * works on the caller's list object, so both share one list and outside changes show only after a
 * notify.
 */
package com.ok100.okreader.pictureutil;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked photos of a new post, ending with an add cell (TYPE_CAMERA) while fewer
 * than the maximum are picked. Each photo has a delete button in its corner.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Photo count at which the add cell disappears; 9 until setSelectMax changes it, and a change
     * shows only after the grid rebinds.
     */
    private int selectMax = 9;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();

        /**
         * A photo was removed with its delete button.
         */
        void onDeleteItem(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.mContext = context;
        this.mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * The adapter shows this list itself, so later changes to it show after a notify.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    /**
     * Ignores an out-of-range position and sends no notify, so the caller must refresh the grid;
     * delete is the variant that notifies.
     */
    public void remove(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    /**
     * Removes the photo at position and updates the grid.
     */
    public void delete(int position) {
        // Rejects NO_POSITION and any index at or past the end of the list, which includes the add
        // cell's index.
        if (position != RecyclerView.NO_POSITION && position < list.size()) {
            list.remove(position);
            notifyItemRemoved(position);
            // Cells from the removed index onward are rebound so their holders pick up their
            // shifted positions.
            notifyItemRangeChanged(position, list.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public void setItemLongClickListener(OnItemLongClickListener l) {
        this.mItemLongClickListener = l;
    }

    @Override
    public int getItemCount() {
        // With 3 photos and a maximum of 9 this gives 4 cells, the last being the add cell; with 9
        // photos it gives 9 and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Index list.size() exists only when getItemCount added the extra cell, so a full list
        // never yields TYPE_CAMERA.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Height is a third of the list's width, so a 1080-pixel-wide list gives 360-pixel cells;
        // before the list is measured its width is 0 and the height falls back to wrap content.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout cell = new FrameLayout(mContext);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // Converts 4 dp to pixels; at density 3.0 each side gets 12 pixels.
        int pad = (int) (4 * mContext.getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView delete = new ImageView(mContext);
        delete.setImageResource(android.R.drawable.ic_delete);
        cell.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.END));
        return new ViewHolder(cell, image, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Holders are recycled between the two cell types, so this branch resets the delete icon
        // and long-press listener a photo cell may have set.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(android.R.drawable.ic_input_add);
            // INVISIBLE hides the icon and stops it taking clicks while keeping its space in the
            // layout.
            holder.mDel.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        LocalMedia media = list.get(position);
        // A cropped, uncompressed photo shows its crop path; any compressed one shows its compress
        // path, even if also cropped; otherwise the original path. With isCut and isCompressed
        // both true, the compress path is used.
        String path = media.isCut() && !media.isCompressed() ? media.getCutPath()
                : media.isCompressed() ? media.getCompressPath() : media.getPath();
        // Falls back to the original path when the chosen one is null or empty.
        if (TextUtils.isEmpty(path)) {
            path = media.getPath();
        }
        Glide.with(holder.itemView.getContext()).load(path).centerCrop().into(holder.mImg);
        holder.mDel.setVisibility(View.VISIBLE);
        holder.mDel.setOnClickListener(v -> {
            // The live adapter position is read at click time, because earlier deletions shift
            // indices after this cell was bound.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, list.size());
                if (mOnAddPicClickListener != null) {
                    // The listener hears the index only after the photo is gone, so reading the
                    // list at that index now gives the next photo.
                    mOnAddPicClickListener.onDeleteItem(index);
                }
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // The position may be NO_POSITION while the cell is being removed; the listener
                // receives it unchanged.
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mItemLongClickListener != null) {
                mItemLongClickListener.onItemLongClick(holder, holder.getAdapterPosition(), v);
            }
            // Returning true consumes the long press even with no listener set, so no plain click
            // follows it.
            return true;
        });
    }

    /**
     * Keeps direct references to the two ImageViews made in onCreateViewHolder, so binding needs
     * no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mDel;

        ViewHolder(View view, ImageView img, ImageView del) {
            super(view);
            mImg = img;
            mDel = del;
        }
    }
}
