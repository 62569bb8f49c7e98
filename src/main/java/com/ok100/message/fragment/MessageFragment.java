/*
 * Shows the user's chat partners in a vertical list, fetched from the remote messageUserList call,
 * and lets the user open a conversation or delete one. The list reloads through httpInfo when the
 * fragment becomes visible, when it resumes, when getFriendList is called while visible, and after
 * a successful delete. A tap on a row starts MessageActivity with that partner's id, name and
 * image. A long press vibrates and opens a delete dialog whose confirm button passes the row's
 * friendId to httpDelete. The back arrow is made visible only when a host set IvBackClickListener
 * before init ran.
 */
package com.ok100.message.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ok100.message.MessageActivity;
import com.ok100.message.adapter.UserListAdapter;
import com.ok100.message.bean.UserListBean;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.DeleteChatMessageDialog;
import com.ok100.okreader.model.bean.my.DefultNoResultBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.ZhendongUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageFragment extends BaseFragment {
    /**
     * Created in init and reused for every reload; each setNewData call replaces its whole list.
     */
    UserListAdapter adapter;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Must be set before init runs for the back arrow to be made visible.
     */
    private IvBackClickListener ivBackClickListener;

    /**
     * Forwards back-arrow taps to the host listener and relies on that listener having been set,
     * which is also the condition that shows the arrow in init.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {

            ivBackClickListener.onClick();
        }
    }

    public void setIvBackClickListener(IvBackClickListener ivBackClickListener) {
        this.ivBackClickListener = ivBackClickListener;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Visibility is decided once here, so a listener set after init does not reveal the arrow.
        if (ivBackClickListener != null) {

            iv_back.setVisibility(View.VISIBLE);
        }
        adapter = new UserListAdapter(getContext());
        recycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycleview.setAdapter(adapter);
        View emptyV = View.inflate(getActivity(), R.layout.empty_view_zidingyi, null);
        ImageView imageView = (ImageView) emptyV.findViewById(R.id.imageview);
        // The empty view shows while the adapter holds no rows, including after a failed response
        // replaces the list with an empty one.
        adapter.setEmptyView(emptyV);
        // The adapter reports the tapped position, which is looked up in the adapter's current
        // data at tap time, so it reads whatever list the last reload set.
        adapter.setListener(new UserListAdapter.ItemListener() {
            @Override
            public void click(int item) {
                jumpToMessageActivity(((UserListAdapter) adapter).getData().get(item));
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Gives haptic feedback on the long press before the dialog opens.
                ZhendongUtils.onLongClick(getActivity());
                DeleteChatMessageDialog deleteChatMessageDialog = new DeleteChatMessageDialog(getActivity());
                // Only the delete action is offered, and bottonCopy below does nothing.
                deleteChatMessageDialog.setShowCopy(false);
                deleteChatMessageDialog.setPhotoChooseDialogListener(new DeleteChatMessageDialog.DeleteChatMessageDialogListener() {
                    @Override
                    public void bottonDelete() {
                        // Reads the row when the button is pressed, using the position captured at
                        // the long press, not the row as it was when the dialog opened.
                        UserListBean.DataBean.ListBean userListBean = ((UserListAdapter) baseQuickAdapter).getData().get(i);
                        httpDelete(userListBean.getFriendId());
                        deleteChatMessageDialog.dismiss();
                    }

                    @Override
                    public void bottonCopy() {

                    }
                });

                ((BaseMVPActivity) getActivity()).showDialogStateLoss(deleteChatMessageDialog, "deleteChatMessageDialog");
                // Reports the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * Fetches the partner list and replaces the adapter data: with the server list on errno 0, and
     * with an empty list on any other errno, so a rejected request shows the empty view. On a
     * network or parse error it only logs, and the previous rows stay in place.
     */
    private void httpInfo() {
        // map(t -> t) passes each value through unchanged. subscribeOn and observeOn run the
        // request on the io scheduler and deliver the result on the main thread, where the adapter
        // can be updated.
        RemoteRepository.getInstance().getApi().messageUserList()        //调用网路请求
                .map(t -> t)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserListBean value) {
                        String errmsg = value.getErrmsg();

                        if (value.getErrno() == 0) {
                            adapter.setNewData(value.getData().getList());
                        } else {
                            ArrayList<UserListBean.DataBean.ListBean> listBeans = new ArrayList<>();
                            adapter.setNewData(listBeans);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Passes the partner's friendId, receiver name and receiver image under the keys userId, title
     * and iamge, which the receiving activity must read by the same names; request code 1 tags the
     * result.
     */
    private void jumpToMessageActivity(UserListBean.DataBean.ListBean bean) {
        Intent intent = new Intent(getContext(), MessageActivity.class);
        intent.putExtra("userId", bean.getFriendId());
        intent.putExtra("title", bean.getReceiverName());
        intent.putExtra("iamge", bean.getReceiverImage());
        startActivityForResult(intent, 1);
    }

    /**
     * Together with onResume this triggers a reload, so one appearance of the fragment can send
     * two requests.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        httpInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        httpInfo();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_main_message;
    }

    /**
     * Public refresh hook for hosts; it does nothing while isVisible is false.
     */
    public void getFriendList() {
        if (isVisible) {
            httpInfo();
        }
    }

    /**
     * Sends {"friendId": id} as a UTF-8 JSON body. The server's errmsg is toasted whatever the
     * errno; only errno 0 reloads the list and, when the host is BookMainActivity, calls its
     * httpIsRead. Request errors are ignored.
     */
    private void httpDelete(String friendId) {
        JsonObject json = new JsonObject();
        json.addProperty("friendId", friendId);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json.toString());
        RemoteRepository.getInstance().getApi().deletedByFriendId(body)        //调用网路请求
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultNoResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultNoResultBean value) {
                        // The fragment may have been detached by the time the response arrives,
                        // and without an activity there is no context for the toast.
                        if (getActivity() == null) {
                            return;
                        }
                        String errmsg = value.getErrmsg();
                        Toast.makeText(getActivity(), errmsg, Toast.LENGTH_SHORT).show();
                        if (value.getErrno() == 0) {
                            httpInfo();
                            FragmentActivity activity = getActivity();
                            if(activity instanceof BookMainActivity){
                                ((BookMainActivity)activity).httpIsRead();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Callback a host supplies to handle the back arrow.
     */
    public interface IvBackClickListener {
        void onClick();
    }
}
