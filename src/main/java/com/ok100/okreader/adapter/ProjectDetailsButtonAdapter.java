/*
 * Shows one page of a paged grid of item buttons, each with a title, icon, price and badge count,
 * from a list of string maps shared by all pages. curIndex and pageSize choose the slice, and
 * page-local position p reads list index curIndex*pageSize+p. Highlighting depends on isclick and
 * chooseItem, which callers set before rebinding. Clicks pass the page-local position and that
 * row's map to the registered listener.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ok100.okreader.R;

import java.util.List;
import java.util.Map;

public class ProjectDetailsButtonAdapter extends RecyclerView.Adapter<ProjectDetailsButtonAdapter.MyViewHolder> {
    private static final String TAG = "ProjectDetailsButtonAda";
    private Context mContext;
    /**
     * Rows are read by the keys title, msgCount, type, bag, money, money1 and icon.
     */
    private List<Map<String, String>> mDatas;
    //当前页
    private int curIndex;
    //每页条数
    private int pageSize;


    private  boolean   isclick=false;

    /**
     * Compared against the page-local position, not the index in mDatas.
     */
    private int chooseItem=0;

    public int getChooseItem() {
        return chooseItem;
    }

    public void setChooseItem(int chooseItem) {
        this.chooseItem = chooseItem;
    }

    public boolean isIsclick() {
        return isclick;
    }

    public void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }

    /*自定义接口*/
    private OnClickListener mOnClickListener;

    public ProjectDetailsButtonAdapter(Context mContext, List<Map<String, String>> mDatas, int curIndex, int pageSize) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_head_button_project_details, null));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //当前位置
        if(isclick) {
            // Only the chosen cell gets the selected shape while isclick is true. Every other case
            // clears to transparent, which resets recycled holders.
            if (chooseItem == position) {
                holder.rl_all_bg.setBackgroundResource(R.drawable.shape_line_gift_select_bg);
            } else {
                holder.rl_all_bg.setBackgroundColor(Color.parseColor("#00000000"));
            }
        }else {
            holder.rl_all_bg.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // Example: curIndex 2, pageSize 8, position 3 reads mDatas index 19.
        int trueFlg = curIndex * pageSize + position;
        final Map<String, String> map = mDatas.get(trueFlg);
        holder.tv_title_button.setText(map.get("title"));

        // The badge is hidden when the count is missing, empty or exactly "0".
        if (TextUtils.isEmpty(map.get("msgCount")) || map.get("msgCount").equals("0")) {
            holder.tv_msgCount_head.setVisibility(View.GONE);
        }else {
            holder.tv_msgCount_head.setVisibility(View.VISIBLE);
            holder.tv_msgCount_head.setText(map.get("msgCount"));
        }

        String type = map.get("type");
        // A non-empty bag switches to the bag pricing layout. In that branch type must be present,
        // since type.equals is called on it.
        if (Boolean.valueOf(!TextUtils.isEmpty(map.get("bag")))) {

            // Types 10 and 4 show only a count such as "x 3" with no diamond. Type 2 shows the
            // diamond with money. Any other type shows money1 beside the diamond plus "x money" in
            // the second field.
            if (type.equals("10")||type.equals("4")){
                holder.iv_zuanshi.setVisibility(View.GONE);
                holder.tv_one_money1.setVisibility(View.GONE);
                holder.tv_one_money.setText("x "+map.get("money"));
            }else if(type.equals("2")) {
                holder.tv_one_money1.setVisibility(View.GONE);
                holder.iv_zuanshi.setVisibility(View.VISIBLE);
                holder.tv_one_money.setText(map.get("money"));
            }else  {
                holder.tv_one_money1.setVisibility(View.VISIBLE);
                holder.iv_zuanshi.setVisibility(View.VISIBLE);
                holder.tv_one_money.setText(map.get("money1"));
                holder.tv_one_money1.setText("x "+map.get("money"));
            }


        } else {
            // Without bag, the row always shows a plain diamond price from money.
            holder.tv_one_money1.setVisibility(View.GONE);
            holder.iv_zuanshi.setVisibility(View.VISIBLE);
            holder.tv_one_money.setText(map.get("money"));
        }

        //icon
        mContext.getApplicationInfo();
        Glide.with(holder.iv_icon_button.getContext())
                .load(map.get("icon"))
                .into(holder.iv_icon_button);

        // The listener is replaced on every bind and captures that bind's position and map.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    mOnClickListener.OnClick(holder.mView, position, map);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A full page unless this is the last page. Example with 20 items and pageSize 8: pages 0
        // and 1 give 8, and page 2 gives 20−16=4. With exactly 16 items, page 1 gives 16−8=8.
        return mDatas.size() > (curIndex + 1) * pageSize ? pageSize : mDatas.size() - curIndex * pageSize;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_icon_button;
        private TextView tv_title_button;
        private ImageView iv_zuanshi;
        private TextView tv_msgCount_head;
        private TextView tv_one_money;
        private TextView tv_one_money1;
        private View mView;
        private RelativeLayout rl_all_bg;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_icon_button = itemView.findViewById(R.id.iv_icon_button);
            tv_title_button = itemView.findViewById(R.id.tv_title_button);
            iv_zuanshi = itemView.findViewById(R.id.iv_zuanshi);
            tv_msgCount_head = itemView.findViewById(R.id.tv_msgCount_head);
            tv_one_money = itemView.findViewById(R.id.tv_one_money);
            tv_one_money1 = itemView.findViewById(R.id.tv_one_money1);
            rl_all_bg = itemView.findViewById(R.id.rl_all_bg);
            this.mView = itemView;
        }
    }

    public interface OnClickListener {
        public void OnClick(View view, int position, Map<String, String> map);
    }

    /**
     * Returns the whole shared list, not just this page's slice.
     */
    public List<Map<String, String>> getDatas() {
        return mDatas;
    }
}
