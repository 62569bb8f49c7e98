/*
 * Lets the user search chat rooms by text and open one. Each non-empty edit of the input field,
 * and each pull-to-refresh, posts the current text as a JSON body and, on errno 0, replaces the
 * list adapter's rows with the returned rooms; other errno values show the server message. Tapping
 * a row hands that row's home id to GotoChatRoomUtls. A separate chain, httpCreatToken then
 * httpHomeInfo, asks for a room token, then loads the room's info, opens the activity matching the
 * room category and closes this screen. Network calls run on the io scheduler and deliver results
 * on the main thread, where the views are touched.
 */
package com.ok100.okreader.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.SearchChatRoomListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.HomeCreatToken;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.bean.my.SearchChatroomListBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.GotoChatRoomUtls;
import com.ok100.okreader.utils.MyFunction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The bookshelf presenter and view contract are bound through the base class, but every contract
 * callback here is empty; the screen's data comes from direct RemoteRepository calls instead.
 */
public class SearchChatroomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Created in initWidget; each successful search replaces its whole data list, and gotoHome
     * reads rows back from it by position.
     */
    private SearchChatRoomListAdapter searchChatRoomListAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getContentId() {
        return R.layout.activity_search_chatroom;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(SearchChatroomActivity.this, true);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        searchChatRoomListAdapter = new SearchChatRoomListAdapter(this);
        recycleview.setAdapter(searchChatRoomListAdapter);
        searchChatRoomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                gotoHome(adapter, position);
            }
        });

        // Load-more is turned off in both forms, so pull-to-refresh is the only list gesture that
        // sends a request.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Uses the field's current text with no empty check, so pulling on an empty field
                // sends {"search":""}, unlike the text watcher below.
                httpSearchHomeList(edittext.getText().toString());
            }
        });

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field sends no request, so the previous results stay listed; every
                // other change, one per character typed, sends a fresh search.
                if (!TextUtils.isEmpty(s.toString())) {
                    httpSearchHomeList(s.toString());
                }
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edittext.setFocusable(true);//设置输入框可聚集
        edittext.setFocusableInTouchMode(true);//设置触摸聚焦
        edittext.requestFocus();//请求焦点
    }

    /**
     * Builds the body from the text, e.g. "abc" becomes {"search":"abc"}, posts it with a UTF-8
     * JSON media type, and passes the response through MyFunction before onSuccess runs on the
     * main thread.
     */
    private void httpSearchHomeList(String txt) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("search", txt);
        String strEntity = jsonObject.toString();
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        RemoteRepository.getInstance()
                .getApi()
                .searchHomeList(requestbody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SearchChatroomListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SearchChatroomListBean searchChatRoomBean) {

                        try {
                            String msg = searchChatRoomBean.getErrmsg();//错误信息
                            int errno = searchChatRoomBean.getErrno();

                            // Only errno 0 replaces the rows; any other value keeps the current
                            // rows and shows errmsg as a toast.
                            if (errno == 0) {
                                List<SearchChatroomListBean.DataBean> list = searchChatRoomBean.getData();
                                searchChatRoomListAdapter.setNewData(list);

                                searchChatRoomListAdapter.notifyDataSetChanged();

                            } else {
                                Toast.makeText(SearchChatroomActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }

                            // Reached after either errno branch; an exception above jumps to the
                            // empty catch and skips this call.
                            refreshLayout.finishRefresh(true);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or mapping failure ends the refresh in the failed state; the
                        // list keeps its previous rows.
                        refreshLayout.finishRefresh(false);
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    /**
     * Posts {"homeId": id}, e.g. 42 gives {"homeId":42}. errno 0 continues into httpHomeInfo with
     * the id as a string, errno 400 shows the removed-from-room message, and any other errno shows
     * the server's message; failures are only logged.
     */
    private void httpCreatToken(int homeid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeid);
        String strEntity = jsonObject.toString();
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        RemoteRepository.getInstance()
                .getApi()
                .creatToken(requestbody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeCreatToken>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(HomeCreatToken homeCreatToken) {
                        if (homeCreatToken.getErrno() == 0) {
                            httpHomeInfo("" + homeid);
                        } else if (homeCreatToken.getErrno() == 400) {
                            Toast.makeText(SearchChatroomActivity.this, "您已被移出房间", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SearchChatroomActivity.this, homeCreatToken.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Returns at once for an empty id. On errno 0 it checks the float-window rule below, then
     * opens the room; a nonzero errno shows the server message and keeps this screen open.
     */
    private void httpHomeInfo(String homeId) {
        if (TextUtils.isEmpty(homeId)) {
            return;
        }
        RemoteRepository.getInstance()
                .getApi()
                .getHomeInfoNew(homeId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(HomeInfoBean homeInfoBean) {
                        if (homeInfoBean.getErrno() == 0) {
                            // The try covers only the float check, so if that check throws it is
                            // skipped and the room still opens.
                            try {
                                // a hosting user cannot switch rooms while the float window is showing
                                if (EasyFloat.appFloatIsShow()
                                        && (FloatUtils.homeType.equals("3") || FloatUtils.homeType.equals("5"))) {
                                    Toast.makeText(SearchChatroomActivity.this, "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } catch (Exception e) {
                            }
                            // The current RTC channel is left before either room activity starts;
                            // category "3" picks PlayChatRoomActivity and every other value picks
                            // YuleChatRoomActivity, both given the id under "homeId".
                            String homeCate = homeInfoBean.getData().getAppUserHome().getHomeCate();
                            ((App) App.getContext()).getRtcManager().leavelRtcChannel();
                            if (homeCate.equals("3")) {
                                Intent intent = new Intent(SearchChatroomActivity.this, PlayChatRoomActivity.class);
                                intent.putExtra("homeId", "" + homeId);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(SearchChatroomActivity.this, YuleChatRoomActivity.class);
                                intent.putExtra("homeId", "" + homeId);
                                startActivity(intent);
                            }
                            // The float window is dismissed after the new room is started, and
                            // this screen finishes so back navigation skips the search.
                            EasyFloat.dismissAppFloat();
                            finish();
                        } else {
                            Toast.makeText(SearchChatroomActivity.this, homeInfoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * These contract callbacks stay empty; nothing on this screen uses the bookshelf presenter's
     * results.
     */
    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void showErrorTip(String error) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void finishUpdate() {

    }

    /**
     * Casts the tapped row to DataBean, so the adapter must hold only search results; the home id
     * is turned into a string, e.g. 42 becomes "42", before GotoChatRoomUtls opens the room.
     */
    private void gotoHome(BaseQuickAdapter adapter, int position) {
        SearchChatroomListBean.DataBean info;
        info = (SearchChatroomListBean.DataBean) adapter.getData().get(position);
        GotoChatRoomUtls.getInstance().gotoNewRoom(SearchChatroomActivity.this,info.getHomeId()+"");

    }

    /**
     * Opens CharRoomAudActivity with the id as a string extra under "homeId", the same key the
     * room activities above receive.
     */
    public void onClickJoin(int homeId){
        Intent intent = new Intent(this, CharRoomAudActivity.class);
        intent.putExtra("homeId", ""+homeId);
        startActivity(intent);
    }
}
