/*
 * Shows another user's articles in a vertical RecyclerView. A row tap opens the article's detail
 * screen, and the like area posts a like. The list is loaded in lazyLoad rather than init, using
 * the host OtherInvitationActivity's userId, and a successful like loads it again so the counts
 * come from the server. Requests run on the io scheduler, and their results are handled on the
 * main thread.
 */
package com.ok100.okreader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.activity.MyInvitationDetailNewActivity;
import com.ok100.okreader.activity.OtherInvitationActivity;
import com.ok100.okreader.adapter.OtherInvitationAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UserArtListBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OtherInvitationFragment2 extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Created in init; its rows are UserArtListBean.DataBeanX.ListBean, cast back from
     * adapter.getData() in both click listeners.
     */
    OtherInvitationAdapter otherInvitationAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_ohter_invitation2;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {

        otherInvitationAdapter = new OtherInvitationAdapter(getActivity());
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.setAdapter(otherInvitationAdapter);
        // Nested scrolling is turned off so the list does not dispatch nested scroll events to an
        // outer scrolling parent.
        recycleview.setNestedScrollingEnabled(false);

        otherInvitationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes adapter.getData() directly to find the clicked article.
                UserArtListBean.DataBeanX.ListBean listBean = (UserArtListBean.DataBeanX.ListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_gift:

                        break;
                    case R.id.ll_zan:
                        // The article id is turned into a string and sent as artId.
                        httpArtaddZan("" + listBean.getId());
                        break;
                }
            }
        });
        // A tap anywhere on a row, outside the child views handled above, opens the detail screen.
        otherInvitationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserArtListBean.DataBeanX.ListBean listBean = (UserArtListBean.DataBeanX.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), MyInvitationDetailNewActivity.class);
                // The detail screen receives the article's picture type under pictype and its id,
                // as a string, under artId.
                intent.putExtra("pictype",listBean.getArtPicType());
                intent.putExtra("artId", "" + listBean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        OtherInvitationActivity activity = (OtherInvitationActivity) getActivity();
        httpView(activity.userId);
    }

    /**
     * Fetches the user's articles through MyFunction. Only errno 0 replaces the adapter data and
     * hides the empty placeholder. Errors are dropped without logging, so the placeholder stays
     * visible.
     */
    private void httpView(String userId) {
        RemoteRepository.getInstance().getApi().userArtList(userId)
                .map(new MyFunction<UserArtListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserArtListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserArtListBean bean) {
                        if(bean.getErrno()==0){
                            // setNewData replaces the list wholesale, so the reload after a like
                            // shows updated counts without duplicate rows.
                            otherInvitationAdapter.setNewData(bean.getData().getList());
                            findViewById(R.id.imageivew_empty).setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 点赞文章
     */
    public void httpArtaddZan(String artId) {
        // The body is a JSON object with one property, artId, sent as UTF-8 application/json, for
        // example {"artId":"7"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("artId", artId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().artaddZan(requestBody)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        // errno 0 toasts and reloads the list, 604 opens the login screen, and any
                        // other errno shows the server's errmsg.
                        if (bean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                            OtherInvitationActivity activity = (OtherInvitationActivity) getActivity();
                            httpView(activity.userId);
                        } else if (bean.getErrno() == 604) {
                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * 取消点赞文章
     */
    public void httpArtupZan(String artId) {
        // Uses the same body shape as httpArtaddZan but calls artupZan; on success it only toasts
        // and does not reload the list.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("artId", artId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().artupZan(requestBody)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        // As with liking, 604 sends the user to the login screen and any other
                        // non-zero errno shows the server message.
                        if (bean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                        } else if (bean.getErrno() == 604) {
                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

}
