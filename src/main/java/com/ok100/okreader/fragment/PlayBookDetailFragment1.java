/*
 * Shows a script's list of entries fetched from the server, and opens a separate screen for more
 * recordings of one entry. The fragment reads bookcid, bookid and tvChapter directly from its host
 * PlayBookDetailActivity, which init casts and stores. It therefore works only inside that
 * activity, and lazyLoad and refulseList depend on init having run first. Both of those call
 * httpScriptShow, which fills the shared listData on the main thread. httpScriptShowMore appends
 * extra recordings to one existing row of that same list.
 */
package com.ok100.okreader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.PeiYinMoreActivity;
import com.ok100.okreader.activity.PlayBookDetailActivity;
import com.ok100.okreader.adapter.YanyixiuListAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.model.bean.my.ScriptShowBean;
import com.ok100.okreader.model.bean.my.ScriptShowMoreBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PlayBookDetailFragment1 extends BaseFragment {
    @BindView(R.id.ll_yanyixiu)
    LinearLayout llYanyixiu;

    YanyixiuListAdapter yanyixiuListAdapter;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    private List<String> mTitleDataList = new ArrayList<>();

    PlayBookDetailActivity playBookDetailActivity;

    /**
     * Rows given to yanyixiuListAdapter in init; the request callbacks edit this same list with
     * clear and addAll and then notify the adapter, instead of handing it a new list.
     */
    List<ScriptShowBean.DataBeanX.ListBean> listData=new ArrayList<>();
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_play_book_detali1;
    }
    @Override
    protected void init(Bundle savedInstanceState, View view) {
        playBookDetailActivity=(PlayBookDetailActivity) getActivity();
        yanyixiuListAdapter = new YanyixiuListAdapter(getActivity());
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));

        recycleview.setAdapter(yanyixiuListAdapter);
        recycleview.setNestedScrollingEnabled(false);
        // Handing over listData before any request finishes makes the list start out empty.
        yanyixiuListAdapter.setNewData(listData);
        yanyixiuListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        yanyixiuListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the ll_get_more_music child reacts, and the row at position must be a
                // ScriptShowBean ListBean for the cast below. The extras carry the host's book
                // ids, the row position as paiyinPosition, the row id as text, and the chapter
                // text currently shown in the host's tvChapter.
                if (view.getId() == R.id.ll_get_more_music) {
                    String bookcid=playBookDetailActivity.bookcid;
                    String bookid=playBookDetailActivity.bookid;
                    ScriptShowBean.DataBeanX.ListBean listBean=(ScriptShowBean.DataBeanX.ListBean)adapter.getData().get(position);
                    Intent intent=new Intent(getActivity(),PeiYinMoreActivity.class);
                    intent.putExtra("bookcid",bookcid);
                    intent.putExtra("bookid",bookid);
                    intent.putExtra("paiyinPosition",position);
                    intent.putExtra("ListId",listBean.getId()+"");
                    intent.putExtra("tvChapter",((PlayBookDetailActivity)getActivity()).tvChapter.getText().toString());
                    startActivity(intent);
                }


            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        String bookcid=playBookDetailActivity.bookcid;
        String bookid=playBookDetailActivity.bookid;
        httpScriptShow(bookcid);
    }
    /**
     * Public entry point for the host to reload the list; it sends the same request as lazyLoad,
     * using whatever bookcid the host holds at call time.
     */
    public void refulseList(){
        String bookcid=playBookDetailActivity.bookcid;
        String bookid=playBookDetailActivity.bookid;
        httpScriptShow(bookcid);

    }
    /**
     * Runs the request on the io scheduler and delivers the result on the main thread, where the
     * adapter can be updated. errno 0 replaces every row with the returned list and any other
     * errno empties the list. A failed request only logs, so the rows shown before stay on screen.
     */
    private void httpScriptShow(String bookcid){
        RemoteRepository.getInstance().getApi().scriptShow(bookcid)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ScriptShowBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ScriptShowBean value) {
                        if(value.getErrno()==0){
                            listData.clear();
                            listData.addAll(value.getData().getList());
                            yanyixiuListAdapter.notifyDataSetChanged();
                        }else {
                            listData.clear();
                            yanyixiuListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Copies playTime, userPic, playSource and userId from each returned entry into a new plays
     * bean, appends it to the plays of listData at poistion, then redraws the whole list. poistion
     * must index an existing row when the reply arrives, or get throws IndexOutOfBoundsException;
     * for example, after a refresh that emptied the list, every position fails. A non-zero errno
     * shows the server's errmsg in a short toast.
     */
    private void httpScriptShowMore(int poistion,String bookid){
        RemoteRepository.getInstance().getApi().scriptShowMore(bookid)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ScriptShowMoreBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ScriptShowMoreBean value) {
                        if(value.getErrno()==0){
                            List<ScriptShowMoreBean.DataBean.ListBean> moreScripBeans=value.getData().getList();
                            for(int i=0;i<moreScripBeans.size();i++){
                                ScriptShowBean.DataBeanX.ListBean.AppScriptPlaysBean appScriptPlaysBean=new ScriptShowBean.DataBeanX.ListBean.AppScriptPlaysBean();
                                appScriptPlaysBean.setPlayTime(moreScripBeans.get(i).getPlayTime());
                                appScriptPlaysBean.setUserPic(moreScripBeans.get(i).getUserPic());
                                appScriptPlaysBean.setPlaySource(moreScripBeans.get(i).getPlaySource());
                                appScriptPlaysBean.setUserId(moreScripBeans.get(i).getUserId());
                                listData.get(poistion).getAppScriptPlays().add(appScriptPlaysBean);
                            }
                            yanyixiuListAdapter.notifyDataSetChanged();
                        }else {
                            Toast.makeText(getActivity(),value.getErrmsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }
}
