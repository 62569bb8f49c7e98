/*
 * Shows the chapter list of the book that the host PlayBookDetailActivity is displaying, fetched
 * with the host's bookcid. init casts and keeps the host and sets up the adapter. lazyLoad and
 * refulseList then send the same selectChapterList request, so they depend on init having run and
 * read whatever bookcid the host holds at call time. Each reply replaces the adapter's rows
 * wholesale with setNewData.
 */
package com.ok100.okreader.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.PlayBookDetailActivity;
import com.ok100.okreader.adapter.JvbenListAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.model.bean.my.SelectChapterBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PlayBookDetailFragment3 extends BaseFragment {
    @BindView(R.id.recycleview_jvben)
    RecyclerView recycleviewJvben;

    JvbenListAdapter jvbenListAdapter;

    @BindView(R.id.scroll)
    NestedScrollView scroll;
    PlayBookDetailActivity playBookDetailActivity ;
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_play_book_detali3;
    }
    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Fails with ClassCastException if the fragment is attached to any other activity.
        playBookDetailActivity=(PlayBookDetailActivity) getActivity();
        jvbenListAdapter=new JvbenListAdapter(getActivity());
        recycleviewJvben.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleviewJvben.setAdapter(jvbenListAdapter);
        // Turning off nested scrolling leaves scrolling to the NestedScrollView bound as scroll,
        // so the list lays out inside it rather than scrolling separately.
        recycleviewJvben.setNestedScrollingEnabled(false);

        jvbenListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        String bookcid=playBookDetailActivity.bookcid;
        String bookid=playBookDetailActivity.bookid;
        httpSelectChapters(bookcid);
    }
    /**
     * Reload hook for the host, identical to lazyLoad, so calling it after the host changes
     * bookcid loads that book's chapters.
     */
    public void refulseList(){
        String bookcid=playBookDetailActivity.bookcid;
        String bookid=playBookDetailActivity.bookid;
        httpSelectChapters(bookcid);
    }
    /**
     * Sends the request on the io scheduler and handles the result on the main thread, where the
     * adapter can be updated. errno 0 shows the returned chapters and any other errno shows a
     * fresh empty list. onError only logs, leaving the previous chapters on screen.
     */
    private void httpSelectChapters(String bookcid){
        RemoteRepository.getInstance().getApi().selectChapterList(bookcid)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SelectChapterBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SelectChapterBean value) {
                        if(value.getErrno()==0){
                            List<SelectChapterBean.DataBean.ListBean> listData=value.getData().getList();
                            jvbenListAdapter.setNewData(listData);
                        }else {
                            List<SelectChapterBean.DataBean.ListBean> listData=new ArrayList<>();
                            jvbenListAdapter.setNewData(listData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }
}
