/*
 * Lets a RecyclerView's rows be reordered by vertical drag through an ItemTouchHelper, forwarding
 * each step to the adapter.
 */
package com.ok100.player.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表拖动排序: 长按行由调用方 startDrag, 上下拖动交给 adapter 的 onItemMove; 不支持滑动删除。
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    public interface ItemTouchHelperAdapter {
        void onItemMove(int fromPosition, int toPosition);

        void onItemDismiss(int position);
    }

    private final ItemTouchHelperAdapter adapter;

    public ItemDragHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag flags are UP|DOWN and swipe flags are 0, so rows move only vertically and a swipe
        // never starts.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper that the move happened, so it goes on tracking from
        // the new position; the adapter must have moved the item by then.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // False, so a plain long press starts no drag; the caller has to call startDrag on the
        // helper.
        return false;
    }
}
