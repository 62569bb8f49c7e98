/*
 * Displays a reorderable list of file entries with name, formatted time and author, backed by a
 * list it mutates in place. ItemDragHelperCallback calls onItemMove and onItemDismiss during
 * gestures, and the adapter swaps or removes entries and then notifies the RecyclerView. Row and
 * handle gestures go to an OnItemOnclikListener, and click handlers exist only if it was set
 * before binding. Two booleans shape each bind: editable picks the drag handle or the delete
 * image, and flag resets the shadow and divider.
 */
package com.ok100.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ok100.okreader.R;
import com.ok100.player.Listener.OnItemOnclikListener;
import com.ok100.player.bean.SongListInfo;
import com.ok100.player.callback.ItemDragHelperCallback;
import com.ok100.player.utils.MusicUtils;

import java.util.Collections;
import java.util.List;

public class RecycleAdapter extends RecyclerView.Adapter<MyViewHolder> implements ItemDragHelperCallback.ItemTouchHelperAdapter {
    List<SongListInfo.DataBeanX.ListBean> mData;
    LayoutInflater mInflater;
    Context context;
    public OnItemOnclikListener mOnClikListener;
    /**
     * Set by setEditable or by a long press on any row; when true, rows show drag handles in place
     * of delete images.
     */
    boolean editable = false;

    /**
     * When true, binding clears the drag shadow and shows the divider. changeAllImg changes it
     * without refreshing any row.
     */
    Boolean flag;

    int type;

    public RecycleAdapter(List<SongListInfo.DataBeanX.ListBean> mData, Context context) {
        this.mData = mData;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        flag = true;
    }

    public void setEditable(boolean bol) {
        editable = bol;
        notifyDataSetChanged();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moving one step at a time shifts every entry between the two positions by one and keeps
        // their relative order. For example, moving 0 to 3 swaps (0,1), (1,2), (2,3): the old item
        // 0 ends at 3, and items 1 to 3 each move up one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        mOnClikListener.OnItemChangeOver();
    }

    @Override
    public void onItemDismiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void setmData(List<SongListInfo.DataBeanX.ListBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    public void deletesmData(int Postion) {
        // Only a selected entry is reported, and the report comes before removal, while the list
        // still holds the entry at that position.
        if (mData.get(Postion).getSelected()) {
            mOnClikListener.OnItemDelete(Postion);
        }
        mData.remove(Postion);

    }

    public void SetOnClikListener(OnItemOnclikListener onclikListener) {
        this.mOnClikListener = onclikListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.player_list_adapter, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_item.setText(mData.get(position).getFileName());
        holder.tv_time.setText(MusicUtils.formatTime(mData.get(position).getFileTime()));
        holder.tv_author.setText(mData.get(position).getFileAuthor());

        // Handlers exist only when a listener is set. The row click reads the current position;
        // the others capture the bind-time position, which goes out of date after moves or
        // removals until the row is bound again.
        if (mOnClikListener != null) {
            holder.item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning false leaves the long press unconsumed. Setting editable and
                    // refreshing every row switches all rows to show their drag handles.
                    mOnClikListener.OnAllLongClik();
                    editable = true;
                    notifyDataSetChanged();
                    return false;
                }
            });
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int current = holder.getAdapterPosition();
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mOnClikListener.OnItemClik(view, current);
                }
            });
            holder.drager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClikListener.OnItemClik(view, position);
                }
            });
            holder.img_delete_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deletesmData(position);
                }
            });
            holder.drager.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press. The row keeps its shadow and hidden
                    // divider until a bind with flag true resets them.
                    holder.shadow.setShowShadow(true);
                    mOnClikListener.OnItemLongClik(holder, view, position);
                    holder.line.setVisibility(View.GONE);
                    return true;
                }
            });
            holder.img_delete_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClikListener.OnItemClik(view, position);
                }
            });
        }
        if (flag) {
            holder.shadow.setShowShadow(false);
            holder.line.setVisibility(View.VISIBLE);
        }
        // Exactly one of the drag handle and the delete image is visible in each row.
        if (editable) {
            holder.drager.setVisibility(View.VISIBLE);
            holder.img_delete_item.setVisibility(View.GONE);
        } else {
            holder.img_delete_item.setVisibility(View.VISIBLE);
            holder.drager.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void changeAllImg(Boolean mFlag) {
        flag = mFlag;
    }


}
