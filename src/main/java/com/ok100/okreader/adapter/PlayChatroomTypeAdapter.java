/*
 * Renders each label group as a title over a nested three-column grid of
 * PlayChatroomChooseTypeAdapter chips and records one chosen label per group. hashMap maps the
 * group's row position, as a string, to its chosen label. setNewData and myNotifyDataSetChanged
 * seed each group with its first option, and a chip tap overwrites that entry. serviceLabel
 * separately keeps the chosen label of a group whose isServer is 1, so callers read both after the
 * user picks.
 */
package com.ok100.okreader.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.CheduiLableBean;

import java.util.HashMap;
import java.util.List;

public class PlayChatroomTypeAdapter extends BaseQuickAdapter<CheduiLableBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    private int clickPosition = 0;

    /**
     * Keys are row positions written as strings ("0", "1", ...). This class only overwrites
     * entries and never removes them, so keys past the end of a shorter new list keep their old
     * labels.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    String serviceLabel = "";

    public String getServiceLabel() {
        return serviceLabel;
    }

    public void setServiceLabel(String serviceLabel) {
        this.serviceLabel = serviceLabel;
    }

    public HashMap<String, String> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }


    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }


    public PlayChatroomTypeAdapter(Context mContext) {
        super(R.layout.play_chatroom_type_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CheduiLableBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // A fresh child adapter is made on every bind, so its highlight is restored from the
        // label held in hashMap for this row.
        PlayChatroomChooseTypeAdapter playChatroomChooseTypeAdapter = new PlayChatroomChooseTypeAdapter(mContext);

        RecyclerView recyclerView = helper.getView(R.id.recycleview);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));

        playChatroomChooseTypeAdapter.setNewData(item.getSysDictDetailList());

        // With no entry, or with a label that is not among this group's options, the child keeps
        // its default index 0 and the first chip is highlighted.
        String chosenLabel = hashMap.get(helper.getLayoutPosition() + "");
        if (chosenLabel != null && item.getSysDictDetailList() != null) {
            for (int i = 0; i < item.getSysDictDetailList().size(); i++) {
                if (chosenLabel.equals(item.getSysDictDetailList().get(i).getLabel())) {
                    playChatroomChooseTypeAdapter.setClickPosition(i);
                    break;
                }
            }
        }

        recyclerView.setAdapter(playChatroomChooseTypeAdapter);
        playChatroomChooseTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole child grid is redrawn so that the previous chip loses its highlight
                // and the tapped one gains it.
                playChatroomChooseTypeAdapter.setClickPosition(position);
                playChatroomChooseTypeAdapter.notifyDataSetChanged();

                String label = playChatroomChooseTypeAdapter.getData().get(position).getLabel();
                String detailId = playChatroomChooseTypeAdapter.getData().get(position).getDetailId() + "";

                // The row position is read at tap time, using the same string-key scheme as
                // setNewData.
                hashMap.put(helper.getLayoutPosition() + "", label);

                // getClickPosition now equals the tapped position, so this stores the tapped
                // label. If several groups have isServer 1, the last one tapped wins.
                if (item.getIsServer() == 1) {
                    serviceLabel = item.getSysDictDetailList().get(playChatroomChooseTypeAdapter.getClickPosition()).getLabel();
                }


            }
        });

    }

    @Override
    public void setNewData(@Nullable List<CheduiLableBean.DataBean.ListBean> data) {

        // Any exception, such as null data or a group whose option list is null or empty, stops
        // the seeding at that group. Later groups then get no default, but super.setNewData still
        // runs with the data.
        try {
            for (int i = 0; i < data.size(); i++) {
                String label = data.get(i).getSysDictDetailList().get(0).getLabel();
                String detailId = data.get(i).getSysDictDetailList().get(0).getDetailId() + "";

                hashMap.put(i + "", label);


                // With several isServer groups, the last one in list order sets serviceLabel.
                if (data.get(i).getIsServer() == 1) {
                    serviceLabel = data.get(i).getSysDictDetailList().get(0).getLabel();
                }

            }
        } catch (Exception e) {

        }


        super.setNewData(data);
    }


    /**
     * Resets every row's choice to its first option, then rebinds. A row with an empty or null
     * option list is skipped.
     */
    public void myNotifyDataSetChanged() {

        List<CheduiLableBean.DataBean.ListBean> data = getData();

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getSysDictDetailList() == null || data.get(i).getSysDictDetailList().isEmpty()) {
                continue;
            }
            String label = data.get(i).getSysDictDetailList().get(0).getLabel();
            String detailId = data.get(i).getSysDictDetailList().get(0).getDetailId() + "";

            hashMap.put(i + "", label);

            if (data.get(i).getIsServer() == 1) {
                serviceLabel = data.get(i).getSysDictDetailList().get(0).getLabel();
            }

        }

        notifyDataSetChanged();


    }


}
