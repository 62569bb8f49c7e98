/*
 * Shows the applicant list vertically and reports the tapped applicant to the listener through
 * showContent. The list must be given through setLianmaiCommitPeopleList before init. init passes
 * it straight to the adapter, and the click handler reads the same list by position.
 */
package com.ok100.oder.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ok100.oder.adapter.OderListAdapter;
import com.ok100.okpay.fragment.BaseFragment;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.ApplyGetMicsBean;

import java.util.ArrayList;

public class OderListFragment extends BaseFragment {


    @BindView(R.id.recycle_view)
    RecyclerView recycleview;


    OderListAdapter oderListAdapter;
    FragmentListner listener;
    ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList;

    public void setLianmaiCommitPeopleList(ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList) {
        this.lianmaiCommitPeopleList = lianmaiCommitPeopleList;
    }

    /**
     * The only constructor; the listener is fixed at creation and may be null, in which case taps
     * are ignored.
     */
    public OderListFragment(FragmentListner listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_oder_list;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {

        oderListAdapter = new OderListAdapter(getContext());
        recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleview.setAdapter(oderListAdapter);
        oderListAdapter.setNewData(lianmaiCommitPeopleList);

        oderListAdapter.setListener(new OderListAdapter.ItemListener() {
            @Override
            public void click(int position) {
                if (listener != null) {
                    listener.showContent(lianmaiCommitPeopleList.get(position));
                }
            }
        });


    }

    @OnClick(R.id.recycle_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recycle_view:

                break;
        }
    }


    public interface FragmentListner {
        void showContent(ApplyGetMicsBean.DataBean.ListBean bean);
    }

}
