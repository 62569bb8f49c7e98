/*
 * Loads the users an order can go to for the bean's homeId, leaves out the applicant, and lists
 * the rest. Tapping a row writes that user's name, id and avatar into the shared bean as the
 * recipient and passes the bean to the listener. setUserBean must run before init, because the
 * request reads the bean's homeId at once. The request's Disposable is kept so onDestroyView can
 * cancel it.
 */
package com.ok100.oder.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ok100.oder.OderUserBean;
import com.ok100.oder.OderUserList;
import com.ok100.oder.adapter.OderUserListAdapter;
import com.ok100.okpay.fragment.BaseFragment;
import com.ok100.okreader.R;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OderUserListFragment extends BaseFragment {


    @BindView(R.id.recycle_view)
    RecyclerView recycleview;

    OderUserListAdapter oderListAdapter;
    /**
     * The last response, kept even when errno is nonzero; the click guard uses it only to know
     * that a response arrived.
     */
    private OderUserList oderUserList;

    OderUserBean userBean;
    /**
     * The filtered rows the adapter shows. Clicks index into this list, and positions match
     * because this same list is passed to setNewData.
     */
    List<OderUserList.DataBean.ListBean> lists = new ArrayList<>();

    private Disposable userListDisposable;

    FragmentListner listener;

    public OderUserListFragment(FragmentListner listener) {
        this.listener = listener;
    }

    public void setUserBean(OderUserBean userBean) {
        this.userBean = userBean;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_oder_user_list;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {

        // Started before the adapter exists. Results come back through the main-thread scheduler
        // after init returns, and by then oderListAdapter is set.
        httpGetUserList();

        oderListAdapter = new OderUserListAdapter(getContext());
        recycleview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycleview.setAdapter(oderListAdapter);

        oderListAdapter.setListener(new OderUserListAdapter.ItemListener() {
            @Override
            public void click(int position) {
                // Ignores taps when there is no listener or until a response has arrived.
                if (listener != null && oderUserList != null) {

                    if (userBean == null) {
                        userBean = new OderUserBean();
                    }

                    userBean.setName(lists.get(position).getUserName());
                    // toUserId is the field OderContentFragment checks to decide whether a
                    // recipient has been chosen.
                    userBean.setToUserId(lists.get(position).getUserId());
                    userBean.setUrl(lists.get(position).getUserLogo());

                    listener.showContent(userBean);
                }
            }
        });
    }

    private void httpGetUserList() {

        RemoteRepository.getInstance().getApi()
                .getOderUserList(userBean.getHomeId())
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<OderUserList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        userListDisposable = d;
                    }

                    @Override
                    public void onSuccess(OderUserList data) {

                        String errmsg = data.getErrmsg();
                        oderUserList = data;

                        if (data.getErrno() == 0) {

                            // Cleared first so that a repeated load does not duplicate rows.
                            lists.clear();

                            for (OderUserList.DataBean.ListBean bean : data.getData().getList()) {
                                // Drops the entry matching the bean's getUserId, so the applicant
                                // never appears as a candidate recipient.
                                if (bean.getUserId() != userBean.getGetUserId()) {
                                    lists.add(bean);
                                }
                            }

                            oderListAdapter.setNewData(lists);
                        } else {
                            Toast.makeText(getContext(), errmsg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("okhttp", String.valueOf(e.getMessage()));
                    }
                });
    }


    @Override
    public void onDestroyView() {
        // Disposing cancels a pending request, so its callbacks do not touch the adapter or show a
        // toast after the view is gone.
        if (userListDisposable != null) {
            userListDisposable.dispose();
            userListDisposable = null;
        }
        super.onDestroyView();
    }

    public interface FragmentListner {
        void showContent(OderUserBean bean);
    }

}
