/*
 * Shows another user's dynamic posts in a vertical RecyclerView and toggles likes in place. A tap
 * on the like area changes the row's icon, count text and isSetZan flag at once, then sends the
 * matching like or unlike request. The screen does not wait for the server and is not reloaded
 * afterwards. A row tap opens the post's detail screen. The list is loaded in lazyLoad for the
 * host OtherInvitationActivity's userId, and like and unlike subscriptions are collected in
 * zanDisposables, which onDestroy clears.
 */
package com.ok100.okreader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.DongtaiDetailNewActivity;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.activity.OtherInvitationActivity;
import com.ok100.okreader.adapter.OtherDynamicAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UserDynamicListBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OtherInvitationFragment3 extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    OtherDynamicAdapter otherDynamicAdapter;
    /**
     * Holds the like and unlike subscriptions, added in onSubscribe. clear disposes them all but
     * keeps the container usable.
     */
    private final CompositeDisposable zanDisposables = new CompositeDisposable();

    @Override
    protected int getLayoutID() {
        // Uses the same layout as the article list, which supplies the recycleview and
        // imageivew_empty views used here.
        return R.layout.fragment_ohter_invitation2;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        otherDynamicAdapter = new OtherDynamicAdapter(getActivity());
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.setAdapter(otherDynamicAdapter);
        // Nested scrolling is turned off so the list does not dispatch nested scroll events to an
        // outer scrolling parent.
        recycleview.setNestedScrollingEnabled(false);
        otherDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserDynamicListBean.DataBeanX.ListBean listBean = (UserDynamicListBean.DataBeanX.ListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_gift:

                        break;
                    case R.id.ll_zan:
                        // Both views are looked up inside the clicked ll_zan container, so they
                        // belong to the tapped row.
                        ImageView zanIv = view.findViewById(R.id.iv_zan);
                        TextView tv_zan_number = view.findViewById(R.id.tv_zan_number);
                        // The displayed count is parsed back to an int; empty text or text that is
                        // not an integer, such as "abc", counts as 0.
                        String numberzhan = tv_zan_number.getText().toString();
                        int numberZan = 0;
                        if (!TextUtils.isEmpty(numberzhan)) {
                            try {
                                numberZan = Integer.parseInt(numberzhan);
                            } catch (Exception e) {
                                numberZan = 0;
                            }
                        }
                        // isSetZan is the row's liked state before this tap. If liked, the icon
                        // becomes zan_false and the count drops by one but never below zero (3
                        // becomes 2, 0 stays 0) before the unlike is sent. Otherwise the icon
                        // becomes zan_true and the count rises (0 becomes 1) before the like is
                        // sent.
                        if(listBean.isSetZan()){
                            zanIv.setImageResource(R.mipmap.zan_false);
                            if(numberZan>0){
                                numberZan--;
                                tv_zan_number.setText(""+numberZan);
                            }
                            httpDongtaiupZan("" + listBean.getId());
                        }else {
                            zanIv.setImageResource(R.mipmap.zan_true);
                            numberZan++;
                            tv_zan_number.setText(""+numberZan);
                            httpDongtaiAddZan("" + listBean.getId());
                        }
                        // The flag flips right after the request is sent, whatever the server
                        // later answers, so the next tap sends the opposite request.
                        listBean.setSetZan(!listBean.isSetZan());

                        // The zan_doudong animation is loaded and played on the icon for every
                        // tap, liked or not.
                        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.zan_doudong);
                        zanIv.startAnimation(operatingAnim);

                        break;
                }
            }
        });
        otherDynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes adapter.getData() directly; only the post id is passed on,
                // as a string under dongtaiId.
                UserDynamicListBean.DataBeanX.ListBean listBean = (UserDynamicListBean.DataBeanX.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), DongtaiDetailNewActivity.class);
                intent.putExtra("dongtaiId", "" + listBean.getId());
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

    @Override
    public void onDestroy() {
        zanDisposables.clear();
        super.onDestroy();
    }

    /**
     * Fetches the user's posts through MyFunction. Only errno 0 replaces the adapter data and
     * hides the empty placeholder, and errors are dropped without logging.
     */
    private void httpView(String userId) {
        RemoteRepository.getInstance().getApi().getUserDynamicList(userId)
                .map(new MyFunction<UserDynamicListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserDynamicListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(UserDynamicListBean bean) {
                        if(bean.getErrno()==0){
                            otherDynamicAdapter.setNewData(bean.getData().getList());
                            findViewById(R.id.imageivew_empty).setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }



    /**
     * 取消点赞
     */
    public void httpDongtaiupZan(String dynamicId) {
        // The body is a JSON object with one property, dynamicId, for example {"dynamicId":"5"};
        // httpDongtaiAddZan sends the same shape.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dynamicId", dynamicId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().dynamicUpZan(requestBody)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onDestroy dispose it if the fragment
                        // goes away before the answer arrives.
                        zanDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        // The row was already updated before this request, so success only toasts.
                        // On 604 or any other errno, the locally changed icon, count and flag stay
                        // as they are.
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

    /**
     * 点赞
     */
    public void httpDongtaiAddZan(String dynamicId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dynamicId", dynamicId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().dynamicAddZan(requestBody)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered like the unlike call, so onDestroy's clear also cancels a
                        // pending like.
                        zanDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        // There is no reload on success, since the tap handler has already shown
                        // the new count; 604 opens the login screen and any other errno shows
                        // errmsg.
                        if (bean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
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
