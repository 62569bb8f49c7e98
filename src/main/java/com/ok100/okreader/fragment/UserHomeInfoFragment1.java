/*
 * Lists one user's posts in a vertical, paged list that loads three posts at a time. lazyLoad
 * reads the userId argument and loads page 1. The load-more footer calls loadMoreData, which
 * raises page before requesting, and refultData resets page to 1. Tapping the like control changes
 * the icon and count at once and then sends an add or cancel request; a successful add reloads
 * from page 1. notifyAdapterItem refreshes one post in place by working out which page holds it
 * and fetching just that page. The shared fields userId, page and limit drive every request.
 */
package com.ok100.okreader.fragment;

import android.content.Intent;
import android.graphics.Color;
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
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.activity.MyInvitationDetailNewActivity;
import com.ok100.okreader.activity.UserHomeInfoActivity;
import com.ok100.okreader.adapter.UserHomeInfo1Adapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UserArtListBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.BigImageShowUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.CustomLoadMoreViewNews;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The adapter, the page counter and userId live on this instance, so the list, footer and refresh
 * methods all act on the same paging state.
 */
public class UserHomeInfoFragment1 extends BaseFragment {
    /**
     * Starts empty and is set from the arguments in lazyLoad; refultData does nothing while it is
     * empty.
     */
    String userId="";
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    UserHomeInfo1Adapter userHomeInfo1Adapter;
    /**
     * The page size is used by both the list request and notifyAdapterItem's page arithmetic, so
     * the two stay consistent.
     */
    private int limit = 3;
    /**
     * The page number starts at 1 and is raised by loadMoreData, reset by refultData and stepped
     * back in onError.
     */
    private int page = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_user_home_info1;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        userHomeInfo1Adapter = new UserHomeInfo1Adapter(getActivity());
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.setAdapter(userHomeInfo1Adapter);
        // Nested scrolling is turned off for this RecyclerView.
        recycleview.setNestedScrollingEnabled(false);
        userHomeInfo1Adapter.setEnableLoadMore(true);

        CustomLoadMoreViewNews customLoadMoreViewNews = new CustomLoadMoreViewNews();
        // The adapter draws its load-more footer with CustomLoadMoreViewNews instead of its
        // default footer.
        userHomeInfo1Adapter.setLoadMoreView(customLoadMoreViewNews);
        userHomeInfo1Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserArtListBean.DataBeanX.ListBean item = (UserArtListBean.DataBeanX.ListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_zan:
                        // view is the clicked ll_zan container, so the icon and count are looked
                        // up inside that one row.
                        ImageView iv_zan = (ImageView) view.findViewById(R.id.iv_zan);
                        TextView tv_zan_number = (TextView) view.findViewById(R.id.tv_zan_number);
                        // An empty count or text that is not a number leaves zanNum at 0. For
                        // example, "12" gives 12 and "abc" gives 0.
                        String zanString= tv_zan_number.getText().toString();
                        int zanNum=0;
                        if(!TextUtils.isEmpty(zanString)){
                            try {
                                zanNum = Integer.parseInt(zanString);
                            } catch (Exception e) {
                            }
                        }else {
                            zanNum=0;
                        }
                        // A liked post is being unliked: the count drops by one but never below 0,
                        // for example "5" becomes "4". At "0" the text and colour stay as they
                        // are, though the icon and request still change.
                        if (item.isSetZan()) {
                            iv_zan.setImageResource(R.mipmap.icon_userinfo_zan);
                            if(zanNum>0){
                                zanNum=zanNum-1;
                                tv_zan_number.setText(""+zanNum);
                                tv_zan_number.setTextColor(Color.parseColor("#999999"));
                            }
                            httpArtupZan(""+item.getId());
                        } else {
                            // A post that is not yet liked gets the red icon and colour, and its
                            // count rises by one, for example "4" becomes "5".
                            iv_zan.setImageResource(R.mipmap.icon_userinfo_zan_true);
                            zanNum=zanNum+1;
                            tv_zan_number.setText(""+zanNum);
                            tv_zan_number.setTextColor(Color.parseColor("#FF2C5B"));
                            httpArtaddZan(""+item.getId());
                        }
                        // The local flag flips whatever the server replies, so the next tap sends
                        // the opposite request.
                        item.setSetZan(!item.isSetZan());
                        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zan_doudong);
                        iv_zan.startAnimation(loadAnimation);
                        break;
                    case R.id.imageview:
                        ArrayList<String> urlStrs = new ArrayList<>();
                        // Only the first picture's URL is passed, and the viewer opens at index 0.
                        urlStrs.add(item.getPicsFormat().getData().get(0).getUrl());
                        BigImageShowUtil.showImage(getActivity(),urlStrs,0);
                        break;
                    default:
                        break;
                }
            }
        });
        userHomeInfo1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserArtListBean.DataBeanX.ListBean listBean=userHomeInfo1Adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), MyInvitationDetailNewActivity.class);
                intent.putExtra("pictype",listBean.getArtPicType());
                // The post id is passed as a String, and the detail screen is started from the
                // activity with request code 1002. Android therefore delivers the result to the
                // activity's onActivityResult, not to this fragment's.
                intent.putExtra("artId",""+listBean.getId());
                getActivity().startActivityForResult(intent, 1002);
            }
        });
        // The listener is bound to recycleview, so the adapter asks for more when the user scrolls
        // to the footer.
        userHomeInfo1Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Log.e("userHomeInfo2Adapter", "userHomeInfo1Adapter");
                loadMoreData();
            }

        }, recycleview);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        Bundle arguments = getArguments();
        // Nothing is fetched when there are no arguments or userId is empty; the list then stays
        // empty.
        if(arguments!=null){
            userId=arguments.getString("userId");
            if(!TextUtils.isEmpty(userId)){
                httpView(userId);
            }
        }
    }
    /**
     * Resets to page 1, and httpView then replaces the adapter data and reopens load-more.
     */
    public void refultData(){
        if(TextUtils.isEmpty(userId)){
            return;
        }
        page=1;
        httpView(userId);
    }
    public void loadMoreData() {
        // The page is raised before the request, so httpView asks for the next page. If the
        // request fails, onError steps the page back.
        page = page + 1;
        httpView(userId);
    }
    /**
     * The response handler reads the shared page field, not the page that was requested. This
     * works because page changes only before a request starts or when one fails.
     */
    private void httpView(String userId){
        RemoteRepository.getInstance().getApi().userArtList(userId,page, limit)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserArtListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserArtListBean value) {
                        try {
                            if (value.getErrno() == 0) {
                                // Page 1 replaces the list, which serves first loads and
                                // refultData; any other page is appended.
                                if (page == 1) {
                                    userHomeInfo1Adapter.setNewData(value.getData().getList());
                                } else {
                                    userHomeInfo1Adapter.addData(value.getData().getList());
                                }
                                // The empty-state image is only hidden here; nothing in this class
                                // shows it again.
                                if (value.getData().getList().size() != 0) {
                                    findViewById(R.id.imageivew_empty).setVisibility(View.GONE);
                                }
                                userHomeInfo1Adapter.loadMoreComplete();
                                // The footer stops loading once page reaches the server's page
                                // count. For example, 10 posts at 3 per page give 4 pages, so
                                // loading ends after page 4.
                                if (page>= value.getData().getPages()) {
                                    userHomeInfo1Adapter.loadMoreEnd();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Steps back to the page that failed and marks the load as failed, so the
                        // footer's next attempt asks for that page again.
                        if(userHomeInfo1Adapter!=null){
                            // The guard keeps page from dropping below 1.
                            if(page>1){
                                page=page-1;
                            }
                            userHomeInfo1Adapter.loadMoreFail();
                        }
                    }
                });    }
    //点赞帖子
    public void httpArtaddZan(String artId) {
        JsonObject jsonObject = new JsonObject();
        // The body is {"artId": id}, with the id as a string.
        jsonObject.addProperty("artId", artId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().artaddZan(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean value) {
                        // A response can arrive after the fragment has left its activity; it is
                        // then ignored, because the toast and Intent need a Context.
                        if (getActivity() == null) {
                            return;
                        }
                        if (value.getErrno() == 0) {
                            Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                            // After a successful like, the list reloads from page 1, which
                            // replaces the posts shown and resets paging.
                            refultData();
                        }else if(value.getErrno() == 604){
                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), value.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //取消点赞
    public void httpArtupZan(String artId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("artId", artId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().artupZan(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean value) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (value.getErrno() == 0) {
                            // Unlike an add, a successful cancel only shows a toast and does not
                            // reload the list.
                            Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                        } else if(value.getErrno() == 604){
                            Intent intent = new Intent(getActivity(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), value.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });}

    public void setBlackTitleShow(boolean isShow){
        // The cast assumes the host is UserHomeInfoActivity; when the fragment is detached the
        // call does nothing.
        UserHomeInfoActivity userHomeInfoActivity = (UserHomeInfoActivity) getActivity();
        if(userHomeInfoActivity!=null){
            userHomeInfoActivity.setTitleBgShow(isShow);
        }
    }

    public void notifyAdapterItem(String dongtaiId) {
        if(userHomeInfo1Adapter==null){
            return;
        }
        List<UserArtListBean.DataBeanX.ListBean> userArtListBeanList = userHomeInfo1Adapter.getData();
        int adapterItemCout=-1;
        // The loop does not stop at a match, so if an id appears twice the last index wins.
        for (int i = 0; i < userArtListBeanList.size(); i++) {
            UserArtListBean.DataBeanX.ListBean dataBeanX = userArtListBeanList.get(i);
            if(("" + dataBeanX.getId()).equals(dongtaiId)){
                adapterItemCout=i;
            }
        }
        if(adapterItemCout!=-1){
            // The index maps to its page with limit 3. For example, index 7 gives 7/3+1 = page 3,
            // which holds indices 6 to 8.
            int page = adapterItemCout/limit+1;
            httpNotifyItem(dongtaiId,page,adapterItemCout);
        }
    }
    /**
     * The page is passed in, and the shared page field is never touched, so a single-item refresh
     * does not disturb load-more paging.
     */
    public void httpNotifyItem(String dongtaiId,int page,int itemLoaction){
        RemoteRepository.getInstance().getApi().userArtList(userId,page, limit)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserArtListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserArtListBean value) {
                        try {
                            if (value.getErrno() == 0) {
                                List<UserArtListBean.DataBeanX.ListBean> list = value.getData().getList();
                                int adapterItemCout=-1;
                                for (int i = 0; i < list.size(); i++) {
                                    UserArtListBean.DataBeanX.ListBean dataBeanX = list.get(i);
                                    if(("" + dataBeanX.getId()).equals(dongtaiId)){
                                        adapterItemCout=i;
                                    }
                                }
                                // If the post is no longer on that page on the server, nothing
                                // changes. Otherwise the fresh copy replaces the entry at
                                // itemLoaction.
                                if(adapterItemCout!=-1){
                                    UserArtListBean.DataBeanX.ListBean listBean1 = list.get(adapterItemCout);
                                    if(userHomeInfo1Adapter!=null){
                                        userHomeInfo1Adapter.setData(itemLoaction,listBean1);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Failures are ignored, and the row keeps its old data.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }




}
