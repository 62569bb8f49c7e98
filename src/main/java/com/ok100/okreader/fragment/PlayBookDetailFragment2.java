/*
 * Shows the role list for the script that the host PlayBookDetailActivity is showing, fetched with
 * the host's scriptId. init casts and keeps the host and sets up the list. lazyLoad and
 * refulseList then send the same selectRoles request, so both rely on init having run and on the
 * host's scriptId being set at that moment.
 */
package com.ok100.okreader.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ok100.okreader.R;
import com.ok100.okreader.activity.PlayBookDetailActivity;
import com.ok100.okreader.adapter.RoleListAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.model.bean.my.SelectRolesBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PlayBookDetailFragment2 extends BaseFragment {

    @BindView(R.id.recycleview_role)
    RecyclerView recycleviewRole;

    RoleListAdapter roleListAdapter;
    PlayBookDetailActivity playBookDetailActivity;

    private List<String> mTitleDataList = new ArrayList<>();
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_play_book_detali2;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Fails with ClassCastException if the fragment is attached to any other activity, and the
        // later calls that read playBookDetailActivity need this assignment to have happened.
        playBookDetailActivity=(PlayBookDetailActivity) getActivity();
        roleListAdapter =new RoleListAdapter(getActivity());
        recycleviewRole.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleviewRole.setAdapter(roleListAdapter);
        // With nested scrolling off, the list does not scroll on its own and scrolling is left to
        // whatever contains it.
        recycleviewRole.setNestedScrollingEnabled(false);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        String bookcid=playBookDetailActivity.bookcid;
        String bookid=playBookDetailActivity.bookid;
        httpSelectChapters(playBookDetailActivity.scriptId);
    }
    /**
     * Lets the host reload the roles on demand using its current scriptId; it sends the same
     * request as lazyLoad.
     */
    public void refulseList(){
        String bookcid=playBookDetailActivity.bookcid;
        String bookid=playBookDetailActivity.bookid;
        httpSelectChapters(playBookDetailActivity.scriptId);
    }
    /**
     * Fetches roles, with the reply delivered on the main thread because of observeOn. errno 0
     * hands the returned list to the adapter, and any other errno hands it a new empty list so
     * that stale roles disappear. onError only logs, so the earlier roles stay on screen.
     */
    private void httpSelectChapters(String scriptId){
        RemoteRepository.getInstance().getApi().selectRoles(scriptId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SelectRolesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SelectRolesBean value) {
                        if(value.getErrno()==0){
                            List<SelectRolesBean.DataBeanX.ListBean> listData=value.getData().getList();
                            roleListAdapter.setNewData(listData);
                        }else {
                            List<SelectRolesBean.DataBeanX.ListBean> listData=new ArrayList<>();
                            roleListAdapter.setNewData(listData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }
}
