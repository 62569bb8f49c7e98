/*
 * Shows a pull-to-refresh list of scripts fetched with getScriptList and the argument "1". init
 * loads it once, and every pull-down loads it again through the same httpdata method. Loading more
 * at the bottom is switched off, so the rows come from a single request rather than accumulated
 * pages. Each reply replaces the adapter's rows and ends the pull animation.
 */
package com.ok100.okreader.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ok100.okreader.R;
import com.ok100.okreader.adapter.MainPlayListMainAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.bean.ScriptListBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PlayListFragment extends BaseFragment {
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MainPlayListMainAdapter mainPlayListMainAdapter;
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_main_play;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainPlayListMainAdapter=new MainPlayListMainAdapter(getActivity());
        recycleview.setAdapter(mainPlayListMainAdapter);
        // Both load-more switches are off, so reaching the end of the list sends no request.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                httpdata();
            }
        });
        // The first load starts here without any pull gesture, yet its callbacks still call
        // finishRefresh.
        httpdata();
    }

    /**
     * Sends the request on the io scheduler and handles the reply on the main thread, where both
     * the adapter and the refresh layout are touched.
     */
    private void httpdata(){
        RemoteRepository.getInstance().getApi().getScriptList("1")
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ScriptListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ScriptListBean scriptListBean) {

                        // errno 0 shows the returned scripts and any other errno replaces them
                        // with an empty list. In both cases the pull ends as successful, because
                        // the request itself came back.
                        if(scriptListBean.getErrno()==0){
                            List<ScriptListBean.DataBeanX.ListBean> list=scriptListBean.getData().getList();
                            mainPlayListMainAdapter.setNewData(list);
                        }else{
                            List<ScriptListBean.DataBeanX.ListBean> list=new ArrayList<>();
                            mainPlayListMainAdapter.setNewData(list);
                        }
                        refreshLayout.finishRefresh(true);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged and end the pull, and the list keeps its previous contents.
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                        refreshLayout.finishRefresh(false);
                    }
                });
    }
}
