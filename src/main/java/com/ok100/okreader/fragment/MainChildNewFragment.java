/*
 * Shows the selected position's home-page sections in one RecyclerView, handing the whole section
 * list to MainChildFragmentAdapter instead of inflating views per section. init reads the position
 * from the arguments, attaches the adapter, enables pull-to-refresh only, subscribes to
 * download-message toasts through the host activity, posts a RecommendBookEvent and starts the
 * first request. httpView fetches the list on the io scheduler and swaps it into the adapter on
 * the main thread.
 */
package com.ok100.okreader.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ok100.okreader.R;
import com.ok100.okreader.RxBus;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.adapter.MainChildFragmentAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.event.DownloadMessage;
import com.ok100.okreader.event.RecommendBookEvent;
import com.ok100.okreader.model.bean.my.GetMainList;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainChildNewFragment extends BaseFragment {
    /**
     * Created in init before the first request, because onSuccess writes the results into it.
     */
    MainChildFragmentAdapter mainChildFragmentAdapter;
    private List<String> mTitleDataList = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Sent to the API as its string form, for example 1 becomes "1".
     */
    private int selectPosition = 0;

    /**
     * A no-argument constructor lets the fragment be created without a position, in which case
     * selectPosition keeps its default of 0 (type "0"); one re-created by the framework reads its
     * position back from the arguments in init.
     */
    public MainChildNewFragment() {

    }

    /**
     * The position is also kept in the arguments, so a fragment re-created by the framework reads it
     * back in init.
     */
    public MainChildNewFragment(int selectPosition) {
        this.selectPosition = selectPosition;
        Bundle bundle = new Bundle();
        bundle.putInt("selectPosition", selectPosition);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_child_new;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Arguments override the field, so a re-created instance keeps its position.
        if (getArguments() != null) {
            selectPosition = getArguments().getInt("selectPosition");
        }

        // The host must be a BookMainActivity or this cast throws.
        BookMainActivity activity = (BookMainActivity) getActivity();

        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainChildFragmentAdapter = new MainChildFragmentAdapter(getActivity());
        recycleview.setAdapter(mainChildFragmentAdapter);

        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                httpView("" + selectPosition);
            }
        });

        // The toast subscription belongs to the activity's disposables, so it lasts as long as the
        // activity keeps it.
        activity.addDisposable(RxBus.getInstance()
                .toObservable(DownloadMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    ToastUtils.show(message.message);
                }));

        RxBus.getInstance().post(new RecommendBookEvent("male"));
        httpView("" + selectPosition);


    }

    /**
     * Unlike the hand-built version, the current items are not cleared first; they stay on screen
     * until a successful response replaces them.
     */
    private void httpView(String type) {
        RemoteRepository.getInstance().getApi().getList(type).map(new MyFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<GetMainList>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(GetMainList value) {
                refreshLayout.finishRefresh(true);
                // For a null data or a null list, the spinner stops and the adapter keeps the
                // items it already has.
                if (value.getData() == null || value.getData().getList() == null) {
                    return;
                }
                // setNewData replaces every item with the new section list rather than appending
                // to it.
                mainChildFragmentAdapter.setNewData(value.getData().getList());
            }

            @Override
            public void onError(Throwable e) {
                // On failure the spinner stops with a failure result and the old items remain.
                refreshLayout.finishRefresh(false);
            }
        });
    }
}
