/*
 * Shows a user's posts as a paged list loaded from the remote API for the userId found in the
 * fragment arguments. lazyLoad requests page 1, the adapter's load-more callback advances the
 * shared page counter, and httpView either replaces or appends rows depending on that counter,
 * stepping it back when a later page fails. Tapping a row opens its detail screen, shows its first
 * image, expands or collapses its text, plays its audio or toggles a like; a like changes the row
 * at once and then sends the add or remove request. notifyAdapterItem re-fetches the page that
 * holds one row and refreshes that row in place.
 */
package com.ok100.okreader.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.DongtaiDetailNewActivity;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.adapter.UserHomeInfo2Adapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UserDynamicListBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.BigImageShowUtil;
import com.ok100.okreader.utils.MediaHelper;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.CustomLoadMoreViewNews;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserHomeInfoFragment2 extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    UserHomeInfo2Adapter userHomeInfo2Adapter;
    /**
     * Page size sent with every list request; notifyAdapterItem also relies on it to map a row
     * index back to the page that loaded it.
     */
    private int limit = 3;
    /**
     * 1-based page of the latest list request. Page 1 replaces the rows and higher pages append
     * them; httpView, loadMoreData and refultData all read or change it.
     */
    private int page = 1;
    /**
     * Set by lazyLoad from the arguments; refultData does nothing while it is empty.
     */
    String userId;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_user_home_info2;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        userHomeInfo2Adapter = new UserHomeInfo2Adapter(getActivity());
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.setAdapter(userHomeInfo2Adapter);
        // Turns off the list's own nested scrolling, so the enclosing scrollable parent handles
        // the scroll.
        recycleview.setNestedScrollingEnabled(false);
        userHomeInfo2Adapter.setEnableLoadMore(true);
        userHomeInfo2Adapter.setLoadMoreView(new CustomLoadMoreViewNews());
        userHomeInfo2Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull final BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The row's bean is read before the switch because every branch below uses it.
                UserDynamicListBean.DataBeanX.ListBean dataBean = (UserDynamicListBean.DataBeanX.ListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.imageview1:
                        ArrayList<String> imagelist = new ArrayList<>();
                        // Only the row's first picture is passed to the viewer, which opens at
                        // index 0.
                        imagelist.add(dataBean.getPicsFormat().getData().get(0).getUrl());
                        BigImageShowUtil.showImage(getActivity(), imagelist, 0);
                        break;
                    case R.id.tv_zhankai:

                        // The content TextView is looked up through the adapter by position,
                        // because the clicked view is the toggle label and not the text itself.
                        TextView textView = (TextView) userHomeInfo2Adapter.getViewByPosition(recycleview, position, R.id.tv_content);
                        TextView tvZhankai = (TextView) view.findViewById(R.id.tv_zhankai);
                        // The label's current text decides the direction: the first label text
                        // expands the body to 20 lines and swaps the label, and the other label
                        // text collapses it back to 3 lines.
                        if (tvZhankai.getText().toString().equals("展开")) {
                            tvZhankai.setText("收起");
                            textView.setMaxLines(20);
                        } else {
                            tvZhankai.setText("展开");
                            textView.setMaxLines(3);
                        }
                        break;
                    case R.id.ll_zan:
                        ImageView imageZan = (ImageView) view.findViewById(R.id.iv_zan);
                        TextView tvZan = (TextView) view.findViewById(R.id.tv_zan_number);
                        // The count is taken from the number the row shows; empty or unparsable
                        // text counts as 0.
                        int zan = 0;
                        String zanString = tvZan.getText().toString();
                        if (!TextUtils.isEmpty(zanString)) {
                            try {
                                zan = Integer.parseInt(zanString);
                            } catch (Exception e) {
                            }
                        }
                        // The row changes right away, before any reply. Example: "5" shown and not
                        // yet liked becomes "6" in pink and sends an add request; already liked
                        // with "0" keeps "0" but still sends the remove request.
                        if (dataBean.isSetZan()) {
                            imageZan.setImageResource(R.mipmap.icon_userinfo_zan);
                            if (zan > 0) {
                                zan = zan - 1;
                                tvZan.setText("" + zan);
                                tvZan.setTextColor(Color.parseColor("#999999"));
                            }
                            httpDongtaiupZan("" + dataBean.getId());
                        } else {
                            imageZan.setImageResource(R.mipmap.icon_userinfo_zan_true);
                            zan = zan + 1;
                            tvZan.setText("" + zan);
                            tvZan.setTextColor(Color.parseColor("#FF2C5B"));
                            httpDongtaiAddZan("" + dataBean.getId());
                        }
                        // The flag is flipped after the branch has been chosen, so the next tap on
                        // this row takes the opposite path.
                        dataBean.setSetZan(!dataBean.isSetZan());
                        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.zan_doudong);//加载动画资源文件
                        imageZan.startAnimation(shake); //给组件播放动画效果
                        break;
                    case R.id.ll_layout:

                        // Starts the row's recorder frame animation and hands that animation to
                        // MediaHelper together with the post's audio.
                        AnimationDrawable ivvoiceAnimation = (AnimationDrawable) ((ImageView) view.findViewById(R.id.id_recoder_anim)).getBackground();
                        ivvoiceAnimation.start();
                        MediaHelper.getInstance(getActivity()).broadcastMusic(dataBean.getDynamicAudio(), ivvoiceAnimation);

                        break;
                }
            }
        });
        userHomeInfo2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                UserDynamicListBean.DataBeanX.ListBean dataBean = userHomeInfo2Adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), DongtaiDetailNewActivity.class);
                intent.putExtra("dongtaiId", dataBean.getId() + "");
                // Started from the activity with request code 1002, so the result is delivered to
                // the activity's onActivityResult and not to this fragment.
                getActivity().startActivityForResult(intent, 1002);
            }
        });
        userHomeInfo2Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Log.e("userHomeInfo2Adapter", "userHomeInfo2Adapter");
                // Called by the adapter when the list scrolls to its end while load more is
                // enabled.
                loadMoreData();
            }
        }, recycleview);
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Reads userId from the arguments and loads page 1; nothing is requested when the
        // arguments or the id are missing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userId");
            if (!TextUtils.isEmpty(userId)) {
                httpView(userId);
            }
        }
    }

    /**
     * Reloads from page 1, which replaces the list; it does nothing until lazyLoad has stored a
     * userId.
     */
    public void refultData() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        page = 1;
        httpView(userId);
    }

    public void loadMoreData() {
        // The page advances before the request; httpView steps it back if that page fails, so the
        // next load-more retries the same page.
        page = page + 1;
        httpView(userId);
    }

    /**
     * Requests the page held in the page field (the parameter only supplies the user) and applies
     * the reply on the main thread.
     */
    public void httpView(String userId) {
        Single<UserDynamicListBean> call = RemoteRepository.getInstance().getApi().getUserDynamicList(userId, page, limit).map(new MyFunction<UserDynamicListBean>());
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<UserDynamicListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull UserDynamicListBean userDynamicListBean) {
                try {
                    if (userDynamicListBean.getErrno() == 0) {
                        if (page == 1) {
                            userHomeInfo2Adapter.setNewData(userDynamicListBean.getData().getList());
                        } else {
                            userHomeInfo2Adapter.addData(userDynamicListBean.getData().getList());
                        }

                        // The empty-state image is only ever hidden here, once a page returns
                        // rows; an empty page leaves it as it was.
                        if (userDynamicListBean.getData().getList().size() != 0) {
                            findViewById(R.id.imageivew_empty).setVisibility(View.GONE);
                        }
                        userHomeInfo2Adapter.loadMoreComplete();
                        // Example: with pages 4, loading page 4 calls loadMoreEnd and the adapter
                        // stops asking for more.
                        if (page >= userDynamicListBean.getData().getPages()) {
                            userHomeInfo2Adapter.loadMoreEnd();
                        }
                    } else if (page > 1) {
                        page = page - 1;
                        userHomeInfo2Adapter.loadMoreFail();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Request errors get the same rollback as a non-zero errno on a later page.
                if (page > 1) {
                    page = page - 1;
                    userHomeInfo2Adapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * Removes the like for the given id on the server, sending the JSON body {"dynamicId": id}.
     * errno 0 shows a toast, 604 opens the login screen and any other value shows the server's
     * errmsg.
     */
    public void httpDongtaiupZan(String dongtaiId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dynamicId", dongtaiId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Single<DefultBean> call = RemoteRepository.getInstance().getApi().dynamicUpZan(requestBody).map(new MyFunction<DefultBean>());
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DefultBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull DefultBean defultBean) {
                if (defultBean.getErrno() == 0) {
                    Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                } else if (defultBean.getErrno() == 604) {
                    Intent intent = new Intent(getActivity(), LoginAActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Failures are only logged; the row keeps the state set when it was tapped.
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Same request shape and reply handling as httpDongtaiupZan, but adds the like instead of
     * removing it.
     */
    public void httpDongtaiAddZan(String dongtaiId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dynamicId", dongtaiId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Single<DefultBean> call = RemoteRepository.getInstance().getApi().dynamicAddZan(requestBody).map(new MyFunction<DefultBean>());
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DefultBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull DefultBean defultBean) {
                if (defultBean.getErrno() == 0) {
                    Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                } else if (defultBean.getErrno() == 604) {
                    Intent intent = new Intent(getActivity(), LoginAActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Refreshes one row, found by comparing its id as a string; returns early if init has not yet
     * created the adapter.
     */
    public void notifyAdapterItem(String dongtaiId) {
        if (userHomeInfo2Adapter == null) {
            return;
        }
        List<UserDynamicListBean.DataBeanX.ListBean> dataBeanList = userHomeInfo2Adapter.getData();
        int position = -1;
        // The loop has no break, so if an id occurs twice the last matching row is used.
        for (int i = 0; i < dataBeanList.size(); i++) {
            String id = "" + dataBeanList.get(i).getId();
            if (id.equals(dongtaiId)) {
                position = i;
            }
        }
        if (position != -1) {
            // page on which the item was loaded
            int newPage = position / limit + 1;
            // Example: limit 3 and position 7 give 7 / 3 + 1 = 3, the page that holds rows 6 to 8;
            // this assumes the rows still line up with pages of limit items.
            httpNotifyItem(dongtaiId, newPage, position);
        }
    }

    /**
     * Fetches page newPage for the stored userId, finds the post by id within that page and writes
     * it into the adapter at the old position. If the post is not on that page, or the request
     * fails, the row stays unchanged.
     */
    public void httpNotifyItem(String dongtaiId, int newPage, int position) {
        Single<UserDynamicListBean> call = RemoteRepository.getInstance().getApi().getUserDynamicList(userId, newPage, limit).map(new MyFunction<UserDynamicListBean>());
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<UserDynamicListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull UserDynamicListBean userDynamicListBean) {
                try {
                    if (userDynamicListBean.getErrno() == 0) {
                        List<UserDynamicListBean.DataBeanX.ListBean> dataBeanList = userDynamicListBean.getData().getList();
                        int newPosition = -1;
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            String id = "" + dataBeanList.get(i).getId();
                            if (id.equals(dongtaiId)) {
                                newPosition = i;
                            }
                        }
                        if (newPosition != -1) {
                            UserDynamicListBean.DataBeanX.ListBean dataBean = dataBeanList.get(newPosition);
                            if (userHomeInfo2Adapter != null) {
                                // setData replaces the row at the original index with the freshly
                                // fetched bean.
                                userHomeInfo2Adapter.setData(position, dataBean);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });

    }
}
