/*
 * Shows the gifts one user has received in a three-column grid and lets the viewer send that user
 * a gift. init reads the wall owner's id back from the arguments, sets up the adapter and makes
 * the first load through httpListAllGift. The send button on a cell opens a gift dialog. The
 * chosen gift triggers a token fetch, then a post to either the message-gift or the bag-gift
 * endpoint, depending on the dialog's chosen item. A successful send reloads the grid, while a
 * rejected one shows the server message and opens the pay-list dialog.
 */
package com.ok100.okpay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ok100.message.MessageGiftDefalDialog;
import com.ok100.message.bean.MessageBagBeanSend;
import com.ok100.message.bean.MessageBeanSend;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.adapter.LiwuqiangAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.dialog.ChoosePayListDialog;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.LiwuqiangBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.view.BaseDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiwuqaingAFragment extends BaseFragment {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Created in init, so it exists only once the view has been set up; the list and send
     * callbacks write into it later.
     */
    LiwuqiangAdapter liwuqiangAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recycleview;
    /**
     * Wall owner: sent as userId when listing, sent as fuid when sending, and passed as the
     * recipient to both dialogs.
     */
    String userId;
    String isMyself;
    /**
     * Used when the framework re-creates the fragment; userId and isMyself then come only from the
     * saved arguments in init, and stay null if none were set.
     */
    public LiwuqaingAFragment() {
    }

    /**
     * uid is the wall owner and goes into every request, as userId or fuid. Any non-empty isMyself
     * hides the send button, whatever its text. Both are also kept in the arguments, so a fragment
     * re-created by the framework reads them back in init.
     */
    public LiwuqaingAFragment(String uid, String isMyself) {
        this.userId = uid;
        this.isMyself = isMyself;
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("isMyself", isMyself);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_liwuqiang1;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        // The arguments are read even when the two-argument constructor ran, because after
        // re-creation they are the only copy of these values that survives.
        if (getArguments() != null) {
            userId = getArguments().getString("uid");
            isMyself = getArguments().getString("isMyself");
        }
        liwuqiangAdapter = new LiwuqiangAdapter(getContext());
        //是自己别显示赠送按钮
        if (!TextUtils.isEmpty(isMyself)) {
            liwuqiangAdapter.setVisibleSend(false);
        }
        // Three cells per row, scrolling vertically.
        recycleview.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        recycleview.setAdapter(liwuqiangAdapter);
        // Only the tv_send child is handled, and position is ignored: every gift goes to the wall
        // owner, whichever cell was tapped.
        liwuqiangAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_send:
                        showPayDialog(userId);
                        break;
                }
            }
        });
        // This is the only load on entry; later loads happen only after a successful send.
        this.httpListAllGift();
    }

    /**
     * 获取礼物墙
     */
    public void httpListAllGift() {
        // Builds a body with the single key userId; for userId "42" it is {"userId":"42"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());
        // The request runs on the io scheduler and its result arrives on the main thread, which is
        // what lets onSuccess touch the adapter directly.
        RemoteRepository.getInstance()
                .getApi()
                .listAllGift(requestBody)
                .map(new MyFunction<LiwuqiangBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<LiwuqiangBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(LiwuqiangBean info) {
                        // errno 0 replaces the grid with the returned list, 604 opens
                        // LoginAActivity, and any other value shows the server's errmsg as a
                        // toast.
                        if (info.getErrno() == 0) {
                            liwuqiangAdapter.setNewData(info.getData());
                            liwuqiangAdapter.notifyDataSetChanged();
                        } else if (info.getErrno() == 604) {
                            Intent intent = new Intent(getContext(), LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(info.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the grid keeps what it showed before;
                        // String.valueOf turns a null message into "null" so Log.e always gets a
                        // string.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }

                });
    }

    /**
     * Opens the gift dialog addressed to toUid; the choice comes back through sendGift, which
     * closes the dialog before anything is sent.
     */
    public void showPayDialog(String toUid) {
        //支付对话框
        MessageGiftDefalDialog payDialog = new MessageGiftDefalDialog(getContext(), toUid);
        // Lets the viewer dismiss the dialog without choosing a gift.
        payDialog.setCancelable(true);
        payDialog.setOnOffDialogListener(new MessageGiftDefalDialog.PayDialogListener() {
            @Override
            public void paySuccess() {
            }

            @Override
            public void payFile() {
            }


            @Override
            public void sendGift(String giftId, int num, String gifUrl, String gifContent, int chooseItem) {
                payDialog.dismiss();
                sendPeerMessage2(4, giftId, num, gifUrl, gifContent, chooseItem);
            }
        });

        // The tag only names the dialog within the child fragment manager.
        showDialogStateLoss(payDialog, "gotoGetshowEndlDialog");
    }

    /**
     * 发送消息
     */
    private void sendPeerMessage2(final int type, String giftid, int num, String gifurl, String gifcontent, int chooseItem) {

        // Fetches a token first and posts the gift only from its success callback, so when the
        // token fetch fails this code sends nothing.
        new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                //发送消息
                if (chooseItem == 1) {//消息礼物
                    httpMessageGift(type, giftid, num, gifurl, gifcontent);
                } else {
                    httpBagMessageGift(type, giftid, num, gifurl, gifcontent);
                }

            }

            @Override
            public void fail() {
            }
        }).httpGetToken();
    }

    /**
     * 消息礼物
     */
    private void httpMessageGift(final int type, String giftid, int num, String gifurl, String gifcontent) {
        // Body for a message gift: giftId "7" with userId "42" and num 3 gives
        // {"giftId":"7","fuid":"42","num":3}, with num as a JSON number. The recipient is always
        // the wall owner held in userId.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("giftId", giftid);
        jsonObject.addProperty("fuid", userId);
        jsonObject.addProperty("num", num);
        String string = jsonObject.toString();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , string);
        // Same threading as the list request, so both callbacks run on the main thread.
        RemoteRepository.getInstance()
                .getApi()
                .messageGiftSend(requestBody)
                .map(new MyFunction<MessageBeanSend>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageBeanSend>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(MessageBeanSend bean) {
                        // On success the wall is reloaded so the new gift appears. On any non-zero
                        // errno the message is shown and the pay-list dialog opens for the wall
                        // owner.
                        if (bean.getErrno() == 0) {
                            httpListAllGift();
                            ToastUtils.show("赠送成功");

                        } else {
                            ToastUtils.show(bean.getErrmsg());
                            showGiftDialog(userId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are only logged; no dialog or reload follows.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * 背包礼物
     */
    private void httpBagMessageGift(final int type, String giftid, int num, String gifurl, String gifcontent) {
        // Same body as httpMessageGift; only the endpoint and the response type differ.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("giftId", giftid);
        jsonObject.addProperty("fuid", userId);
        jsonObject.addProperty("num", num);
        String string = jsonObject.toString();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , string);
        RemoteRepository.getInstance()
                .getApi()
                .sendMessageByBagGift(requestBody)
                .map(new MyFunction<MessageBagBeanSend>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageBagBeanSend>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(MessageBagBeanSend bean) {
                        // Handled exactly like the message-gift response: a reload on success, and
                        // otherwise the message plus the pay-list dialog.
                        if (bean.getErrno() == 0) {
                            httpListAllGift();
                            ToastUtils.show("赠送成功");
                        } else {
                            ToastUtils.show(bean.getErrmsg());
                            showGiftDialog(userId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }

                });
    }

    /**
     * Opens the pay-list dialog for uid; the listener dismisses it on paySuccess and leaves it
     * open on payFail.
     */
    public void showGiftDialog(String uid) {
        ChoosePayListDialog payDialog = new ChoosePayListDialog(getContext(), uid);
        payDialog.setPayStateListener(new ChoosePayListDialog.PayStateListener() {
            @Override
            public void paySuccess() {
                payDialog.dismiss();
            }

            @Override
            public void payFail() {
            }
        });
        showDialogStateLoss(payDialog, "choosePayListDialog");
    }

    /**
     * Adds the dialog through the child fragment manager with commitAllowingStateLoss, so showing
     * it after the state is saved doesn't throw, though the dialog can be lost on restore. The
     * isAdded check skips an instance that is already attached, and in that case the begun
     * transaction is never committed.
     */
    public void showDialogStateLoss(final BaseDialog dialog, String tag) {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        if (!dialog.isAdded()) {
            beginTransaction.add(dialog, tag);
            beginTransaction.commitAllowingStateLoss();
        }
    }
}
