/*
 * Shows a three-column grid of the gifts returned for the user id passed in the launching Intent,
 * and lets the viewer send a gift to that user. initWidget reads the extras, wires the adapter and
 * loads the grid through httpListAllGift. Tapping an item's send button opens the gift dialog. Its
 * sendGift callback gets a token through HttpGetTokenUtil and then posts to one of two send
 * endpoints, chosen by chooseItem. A successful send reloads the grid, while a rejected one shows
 * the server message and opens the pay-list dialog; the userId field feeds every request and
 * dialog.
 */
package com.ok100.okreader.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ok100.message.MessageGiftDefalDialog;
import com.ok100.message.bean.MessageBagBeanSend;
import com.ok100.message.bean.MessageBeanSend;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.LiwuqiangAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.ChoosePayListDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.LiwuqiangBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiwuqiangActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recycleview;

    /**
     * Target user id from the "userId" extra, or null when the extra is absent; it is the key of
     * the list request and the "fuid" of both send requests.
     */
    String userId;

    LiwuqiangAdapter liwuqiangAdapter;

    @Override
    protected int getContentId() {
        return R.layout.activity_liwuqiang;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);

        userId = getIntent().getStringExtra("userId");
        // isMyself is only tested for emptiness: any non-empty value hides the send buttons, while
        // null or "" keeps them visible.
        String isMyself =  getIntent().getStringExtra("isMyself");

        liwuqiangAdapter = new LiwuqiangAdapter(this);
        if(!TextUtils.isEmpty(isMyself))
            liwuqiangAdapter.setVisibleSend(false);
        // Three columns, scrolling vertically.
        recycleview.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        recycleview.setAdapter(liwuqiangAdapter);
        // Only clicks on the tv_send child react, and position is ignored, so the dialog always
        // opens for the target user rather than for the tapped gift.
        liwuqiangAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_send) {
                    showPayDialog(userId);
                }
            }
        });

        // Called after the adapter is attached, so the response has a grid to fill.
        httpListAllGift();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    /**
     * Posts {"userId": userId} as JSON, with the call on the io scheduler and the result delivered
     * on the main thread, where the adapter may be touched.
     */
    public void httpListAllGift() {
        JsonObject json = new JsonObject();
        json.addProperty("userId", userId);

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        json.toString());

        RemoteRepository.getInstance().getApi().listAllGift(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<LiwuqiangBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(LiwuqiangBean data) {

                        // errno 0 replaces the adapter data with the returned list; 604 opens
                        // LoginAActivity without finishing this screen; any other code shows
                        // errmsg as a toast.
                        if (data.getErrno() == 0) {
                            liwuqiangAdapter.setNewData(data.getData());
                            liwuqiangAdapter.notifyDataSetChanged();

                        } else if (data.getErrno() == 604) {
                            Intent intent = new Intent(LiwuqiangActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(LiwuqiangActivity.this, data.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and mapping failures are only logged under the "eeeee" tag, so
                        // the grid keeps whatever it showed before.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * The parameter shadows the field, though the caller here passes the field itself. The dialog
     * can be cancelled and is shown with showDialogStateLoss under the tag
     * "gotoGetshowEndlDialog".
     */
    public void showPayDialog(String userId) {
        final MessageGiftDefalDialog messageGiftDefalDialog = new MessageGiftDefalDialog(this, userId);
        messageGiftDefalDialog.setCancelable(true);
        messageGiftDefalDialog.setOnOffDialogListener(new MessageGiftDefalDialog.PayDialogListener() {
            @Override
            public void payFile() {

            }

            @Override
            public void paySuccess() {

            }

            @Override
            public void sendGift(String giftid, int num, String gifurl, String gifcontent, int chooseItem) {
                // Dismissed before the send starts, so a rejected send re-prompts through
                // showGiftDialog rather than this dialog.
                messageGiftDefalDialog.dismiss();
                sendPeerMessage2(4, giftid, num, gifurl, gifcontent, chooseItem);
            }

        });
        showDialogStateLoss(messageGiftDefalDialog, "gotoGetshowEndlDialog");
    }

    /**
     * The gift is sent only from the token success callback, after the token request returns.
     * chooseItem 1 sends through messageGiftSend; any other value, such as 0 or 2, sends through
     * sendMessageByBagGift.
     */
    private void sendPeerMessage2(final int type, final String giftid, final int num, final String gifurl, final String gifcontent, final int chooseItem) {
        HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                if (chooseItem == 1) {
                    httpMessageGift(type, giftid, num, gifurl, gifcontent);
                } else {
                    httpBagMessageGift(type, giftid, num, gifurl, gifcontent);
                }
            }

            @Override
            public void fail() {

            }
        });
        httpGetTokenUtil.httpGetToken();
    }

    /**
     * Builds {"giftId", "fuid", "num"}, with fuid taken from the userId field. For example, giftid
     * "7" and num 3 give {"giftId":"7","fuid":<userId>,"num":3}.
     */
    private void httpMessageGift(int type, String giftid, int num, String gifurl, String gifcontent) {
        JsonObject json = new JsonObject();
        json.addProperty("giftId", giftid);
        json.addProperty("fuid", userId);
        json.addProperty("num", num);

        String str = json.toString();

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        str);

        RemoteRepository.getInstance().getApi().messageGiftSend(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageBeanSend>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MessageBeanSend messageBean) {
                        // On errno 0 the grid is reloaded from the server and a success toast
                        // ("赠送成功") shows. Any non-zero errno, 604 included, shows errmsg and opens
                        // the pay-list dialog.
                        if (messageBean.getErrno() == 0) {

                            httpListAllGift();

                            Toast.makeText(LiwuqiangActivity.this, "赠送成功", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(LiwuqiangActivity.this, messageBean.getErrmsg(), Toast.LENGTH_SHORT).show();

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
     * Same body and result handling as httpMessageGift, but posted to sendMessageByBagGift and
     * parsed as MessageBagBeanSend.
     */
    private void httpBagMessageGift(int type, String giftid, int num, String gifurl, String gifcontent) {
        JsonObject json = new JsonObject();
        json.addProperty("giftId", giftid);
        json.addProperty("fuid", userId);
        json.addProperty("num", num);

        String str = json.toString();

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        str);

        RemoteRepository.getInstance().getApi().sendMessageByBagGift(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageBagBeanSend>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MessageBagBeanSend messageBean) {
                        if (messageBean.getErrno() == 0) {

                            httpListAllGift();

                            Toast.makeText(LiwuqiangActivity.this, "赠送成功", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(LiwuqiangActivity.this, messageBean.getErrmsg(), Toast.LENGTH_SHORT).show();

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
     * Opens the pay-list dialog for the given user under the tag "choosePayListDialog". It is
     * dismissed only on paySuccess; payFail leaves it open.
     */
    public void showGiftDialog(String userId) {
        final ChoosePayListDialog choosePayListDialog = new ChoosePayListDialog(this, userId);
        choosePayListDialog.setPayStateListener(new ChoosePayListDialog.PayStateListener() {
            @Override
            public void paySuccess() {
                choosePayListDialog.dismiss();
            }

            @Override
            public void payFail() {

            }
        });
        showDialogStateLoss(choosePayListDialog, "choosePayListDialog");
    }

    /**
     * The BookShelfContract.View callbacks have empty bodies here, so presenter results change
     * nothing on this screen.
     */
    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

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

    @Override
    public void showErrorTip(String msg) {

    }
}
