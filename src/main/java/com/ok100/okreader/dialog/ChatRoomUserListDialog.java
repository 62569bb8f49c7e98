/*
 * Shows a dialog that lists chat-room users fetched from the remote API and passes a chosen user
 * to the caller. Both fetch methods return without a request while userIdList is empty, so ids
 * must be set with setUserIdList before init for the first load to happen; ids set later are used
 * only by later searches. init wires the views, loads the unfiltered list, and re-fetches on every
 * text change: the unfiltered query when the box is empty, otherwise a query filtered by name. Row
 * taps and send-gift taps copy the row's name, id and logo into one shared OderUserBean and hand
 * it to a listener.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ok100.oder.OderUserBean;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.ChatRoomUserListAdapter;
import com.ok100.okreader.bean.HomeUserByUserIdBean;
import com.ok100.okreader.bean.HomeUserByUserPostBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.LoginUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.BaseDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressLint("ValidFragment")
public class ChatRoomUserListDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    /**
     * Backing list for the adapter. Each successful fetch clears it and refills it, so it holds
     * only the latest response.
     */
    List<HomeUserByUserIdBean.DataBean.ListBean> lists = new ArrayList<>();
    /**
     * User ids sent in every request body. An empty list makes both fetch methods return without a
     * request.
     */
    List<Integer> userIdList = new ArrayList<>();

    public List<Integer> getUserIdList() {
        return userIdList;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes the caller makes to
     * that list are seen by later fetches.
     */
    public void setUserIdList(List<Integer> userIdList) {
        this.userIdList = userIdList;
    }

    private String homeid;
    /**
     * Receives the user when the send-gift button on a row is tapped.
     */
    public ChatRoomUserLongClickListListener chatRoomUserLongClickListListener;
    /**
     * Receives the user when a whole row is tapped. Its null check also gates the send-gift path.
     */
    public ChatRoomUserClickListListener chatRoomUserClickListListener;
    ChatRoomUserListAdapter oderListAdapter;
    RecyclerView recycleview;
    EditText edittext;
    LinearLayout ll_all;
    RelativeLayout rl_all;

    public ChatRoomUserListDialog(Context context, String homeid) {
        this.context = context;
        this.homeid = homeid;
    }

    public ChatRoomUserClickListListener getChatRoomUserClickListListener() {
        return chatRoomUserClickListListener;
    }

    public void setChatRoomUserClickListListener(ChatRoomUserClickListListener chatRoomUserClickListListener) {
        this.chatRoomUserClickListListener = chatRoomUserClickListListener;
    }

    public ChatRoomUserLongClickListListener getChatRoomUserLongClickListListener() {
        return chatRoomUserLongClickListListener;
    }

    public void setChatRoomUserLongClickListListener(ChatRoomUserLongClickListListener chatRoomUserLongClickListListener) {
        this.chatRoomUserLongClickListListener = chatRoomUserLongClickListListener;
    }

    /**
     * Returns false to BaseDialog. Closing is instead handled by the rl_all click in onClick.
     */
    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.chat_room_user_list_dialog;
    }

    @Override
    public void onClick(View v) {
        // The search icon hides the keyboard and runs a name-filtered fetch, but only for
        // non-empty text. ll_all is registered but has no case here, so a tap on the panel does
        // nothing and does not close the dialog.
        switch (v.getId()) {
            case R.id.iv_search:
                hideKeyboard(v);
                String s = edittext.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                httpGetHomeUserByUserIdAndName(s);
                //搜索
                break;
            case R.id.rl_all:
                dismiss();
                break;
        }

    }

    /**
     * One bean is reused for every selection. If the caller never set one, it is created on the
     * first tap. Each tap overwrites its name, id and logo, so listeners receive the same instance
     * every time.
     */
    OderUserBean userBean;

    public void setUserBean(OderUserBean userBean) {
        this.userBean = userBean;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        recycleview = view.findViewById(R.id.recycleview);
        edittext = view.findViewById(R.id.edittext);
        rl_all = view.findViewById(R.id.rl_all);
        ll_all = view.findViewById(R.id.ll_all);
        edittext = view.findViewById(R.id.edittext);

        rl_all.setOnClickListener(this);
        ll_all.setOnClickListener(this);
        // When the box gains focus and LoginUtils.checkLogin returns false, the dialog closes. Any
        // exception from the check is swallowed.
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        if (!LoginUtils.checkLogin(getActivity()))
                            dismiss();
                    }
                } catch (Exception e) {

                }
            }
        });

        oderListAdapter = new ChatRoomUserListAdapter(getContext());
        // Visitor mode in the adapter is the inverse of the login state, read once when the dialog
        // is built.
        boolean loginState = LoginUtils.isLogin();
        //设置游客状态
        oderListAdapter.setYouke(!loginState);
        recycleview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycleview.setAdapter(oderListAdapter);

        oderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (chatRoomUserClickListListener != null) {
                        // A failed login check ends the tap without calling the listener. Any
                        // exception in this block, such as a bad position, is swallowed by the
                        // catch.
                        if (!LoginUtils.checkLogin(getActivity()))
                            return;
                        if (userBean == null)
                            userBean = new OderUserBean();
                        HomeUserByUserIdBean.DataBean.ListBean listBean = oderListAdapter.getData().get(position);
                        // Rows whose getUserMobileIsValidated value is "0" are not passed on. A
                        // null value throws inside equals and is swallowed by the catch below.
                        String name = listBean.getUserMobileIsValidated();
                        if (name.equals("0"))
                            return;
                        userBean.setName(listBean.getUserName());
                        userBean.setToUserId(listBean.getId());
                        userBean.setUrl(listBean.getUserLogo());
                        chatRoomUserClickListListener.clickListener(userBean);
                    }
                } catch (Exception e) {

                }
            }
        });
        oderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_send_gift:
                        try {
                            // Unlike a row tap, this path makes no getUserMobileIsValidated check,
                            // so any row can reach chatRoomUserLongClickListListener once the
                            // login check passes.
                            if (chatRoomUserClickListListener != null) {
                                if (!LoginUtils.checkLogin(getActivity()))
                                    return;
                                if (userBean == null)
                                    userBean = new OderUserBean();
                                HomeUserByUserIdBean.DataBean.ListBean listBean = oderListAdapter.getData().get(position);
                                userBean.setName(listBean.getUserName());
                                userBean.setToUserId(listBean.getId());
                                userBean.setUrl(listBean.getUserLogo());
                                chatRoomUserLongClickListListener.longClickListener(userBean);
                            }
                        } catch (Exception e) {

                        }
                        break;
                }

            }
        });

        // Every edit fires a request, with no debounce. Clearing the box restores the unfiltered
        // list, and any other text filters by name, so typing three characters sends three
        // requests.
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s))
                    httpGetHomeUserByUserId();
                else
                    httpGetHomeUserByUserIdAndName(s.toString());

            }
        });
        // Initial load. It does nothing if userIdList is still empty at this point.
        httpGetHomeUserByUserId();
    }

    public interface SendGiftClickListener {
        void onClick(String toUserId, String userIcon, String giftId, String giftPrice);
    }

    public interface ChatRoomUserClickListListener {
        void clickListener(OderUserBean userBean);
    }

    public interface ChatRoomUserLongClickListListener {
        void longClickListener(OderUserBean userBean);
    }

    /**
     * Hides the soft keyboard using the view's application window token. The isActive check skips
     * the call when no input method is active.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Posts the id list as JSON and, on errno 0, replaces the shown rows with the response. A
     * nonzero errno leaves the current rows in place, and errors are only logged.
     */
    private void httpGetHomeUserByUserId() {
        if (userIdList.size() == 0)
            return;
        HomeUserByUserPostBean josnbean = new HomeUserByUserPostBean();
        josnbean.setUserId(userIdList);
        Gson gson = new Gson();
        String strJson = gson.toJson(josnbean);
        JsonObject objectS = new JsonObject();
        objectS.addProperty("idBean", objectS.toString());
        // The request body is the Gson form of the post bean, sent as UTF-8 JSON.
        RequestBody bodyIndex = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strJson.toString());
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // adapter is touched only on the UI thread.
        RemoteRepository.getInstance().getApi()
                .getHomeUserByUserId(bodyIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeUserByUserIdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeUserByUserIdBean data) {
                        if (data.getErrno() == 0) {
                            lists.clear();
                            lists.addAll(data.getData().getList());
                            oderListAdapter.setNewData(lists);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * Same as the unfiltered fetch, but it adds the name to the body and maps the response through
     * MyFunction.
     */
    private void httpGetHomeUserByUserIdAndName(String name) {
        if (userIdList.size() == 0) return;
        HomeUserByUserPostBean josnbean = new HomeUserByUserPostBean();
        josnbean.setUserId(userIdList);
        josnbean.setUserName(name);
        Gson gson = new Gson();
        String strJson = gson.toJson(josnbean);
        JsonObject objectS = new JsonObject();
        objectS.addProperty("idBean", objectS.toString());
        RequestBody bodyIndex = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strJson.toString());
        RemoteRepository.getInstance().getApi()
                .getHomeUserByUserIdAndName(bodyIndex)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeUserByUserIdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeUserByUserIdBean data) {
                        // Unlike the unfiltered fetch, a nonzero errno here empties both lists and
                        // the grid, so a search with no match shows no rows.
                        if (data.getErrno() == 0) {
                            lists.clear();
                            lists.addAll(data.getData().getList());
                            oderListAdapter.setNewData(lists);
                        } else {
                            List<HomeUserByUserIdBean.DataBean.ListBean> temp = new ArrayList<>();
                            lists.clear();
                            lists.addAll(temp);
                            oderListAdapter.setNewData(temp);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }
                });
    }

    public interface FragmentListner {
        void showContent(OderUserBean userBean);

    }

}
