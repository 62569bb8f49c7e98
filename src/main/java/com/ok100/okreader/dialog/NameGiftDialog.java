/*
 * Shows an editable naming text for a gift set, prefilled with the current naming, and sends it to
 * the server. The send button calls httpSelectChapters. It first fetches a token through
 * HttpGetTokenUtil, then posts an AddGiftNameSetBean as JSON. The isCancel flag is shared between
 * the submit path and onDestroy. If the dialog is destroyed while isCancel is still true,
 * httpSelectChapters1 posts the original naming again and ignores the reply. addLayoutListener
 * scrolls the root view so the background stays visible above the soft keyboard.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lzf.easyfloat.utils.DisplayUtils;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.AddGiftNameSetBean;
import com.ok100.okreader.model.bean.my.DefultBean;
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

@SuppressLint("ValidFragment")
public class NameGiftDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Screen width in pixels, read once when the dialog object is created; init derives the
     * background height from it.
     */
    private int sWith = DisplayUtils.INSTANCE.getScreenWidth(App.getContext());
    View parentBackground;
    /**
     * Starts true, turns false once a submit begins, and returns to true when the submit fails;
     * onDestroy reads it to decide whether to resend the original naming.
     */
    boolean isCancel=true;
    long []userAttireIds;
    String homeid,ranksID,naming;

    /**
     * naming does two jobs: it prefills the edit box, and it is the fallback value that
     * httpSelectChapters1 sends on destroy.
     */
    public NameGiftDialog(Context context, String homeid, String ranksID, long []userAttireIds, String naming) {
        mContext = context;
        this.homeid=homeid;
        this.ranksID=ranksID;
        this.userAttireIds=userAttireIds;
        this.naming=naming;
    }


    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
         parentBackground = rootView.findViewById(R.id.parent_bg);
        rootView.findViewById(R.id.iv_close).setOnClickListener(view->{
            dismiss();
        });
        // Background height is 80% of the screen width, e.g. 1080 * 8 / 10 = 864 px.
        parentBackground.getLayoutParams().height = sWith * 8 / 10;
        EditText et=rootView. findViewById(R.id.edit_send);
        // A null naming makes naming.length() throw; the catch swallows it, and the keyboard
        // layout listener inside the same try is then never installed.
        try{
            et.setText(naming);
            et.setSelection(naming.length());
        addLayoutListener(rootView,parentBackground);}catch ( Exception  e){}
        rootView.findViewById(R.id.bt_b).setOnClickListener(view->{
            String gms=String.valueOf(et.getText());
            // Empty input only shows a toast; no request is made and isCancel is left unchanged.
            if (TextUtils.isEmpty(gms)){
                ToastUtils.show("请输入冠名");
                return;
            }
            httpSelectChapters(gms);
        });
    }


    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_name_gift;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }




    public void httpSelectChapters(String gms) {
        // Cleared before the token call, so a dialog destroyed while the request is in flight does
        // not also resend the old naming.
        isCancel=false;
        // The request is built only inside the token success callback; fail() does nothing, so a
        // token failure leaves isCancel false.
        new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                AddGiftNameSetBean addGiftNameSetBean=new AddGiftNameSetBean();
                addGiftNameSetBean.setNaming(gms );
                addGiftNameSetBean.setGetUserIds(userAttireIds);
                addGiftNameSetBean.setHomeId(homeid);
                addGiftNameSetBean.setRanksId(ranksID);
                String s=new Gson().toJson(addGiftNameSetBean);
                RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),s );
                // MyFunction maps the raw response before delivery; the network call runs on the
                // io scheduler and the result is handled on the main thread.
                RemoteRepository.getInstance().getApi().myNameGiftSet(requestBody)
                        .map(new MyFunction<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<DefultBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                            @Override
                            public void onSuccess(DefultBean defultBean) {

                                // errno 0 counts as success: the keyboard is hidden first, while
                                // parentBackground still has a window token, and then the dialog
                                // is dismissed.
                                if (defultBean.getErrno() == 0) {
                                    hideInput(parentBackground);
                                    dismiss();
                                    isCancel=false;
                                } else {
                                    // The dialog stays open showing the server message, and the
                                    // flag is rearmed so a later close resends the original
                                    // naming.
                                    isCancel=true;
                                    ToastUtils.show(defultBean.getErrmsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a transport error the flag is rearmed before dismiss, so the
                                // onDestroy that follows resends the original naming.
                                isCancel=true;
                                hideInput(parentBackground);
                                dismiss();
                                Log.e("eeeee", String.valueOf(e.getMessage()));
                            }
                        });
            }

            @Override
            public void fail() {
            }
        }).httpGetToken();
    }


    public interface HeadViewChatroomDialogListener {
        void clickAnte(String ante);
    }
    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, while getActivity() can still supply the Activity that
        // HttpGetTokenUtil needs.
        httpSelectChapters1();
        super.onDestroy();
    }
    public void httpSelectChapters1() {
        // Skips the resend while a submit is pending or after a successful one.
        if (!isCancel){

            return;
        }
        new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                AddGiftNameSetBean addGiftNameSetBean=new AddGiftNameSetBean();
                // Sends the constructor's naming, not whatever is currently typed in the edit box.
                addGiftNameSetBean.setNaming(naming );
                addGiftNameSetBean.setGetUserIds(userAttireIds);
                addGiftNameSetBean.setHomeId(homeid);
                addGiftNameSetBean.setRanksId(ranksID);
                String s=new Gson().toJson(addGiftNameSetBean);
                RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),s );
                RemoteRepository.getInstance().getApi().myNameGiftSet(requestBody)
                        .map(new MyFunction<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<DefultBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                            // The outcome is ignored on both paths because the dialog is already
                            // being torn down.
                            @Override
                            public void onSuccess(DefultBean defultBean) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }

            @Override
            public void fail() {
            }
        }).httpGetToken();
    }
    protected void hideInput(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    /**
     * On every global layout pass, the part of the root view hidden below the visible frame is
     * measured. More than 100 px is treated as an open keyboard, and the root is scrolled so the
     * bottom of scroll lines up with the visible bottom. For example, a root height of 1920 and
     * rect.bottom of 1100 hide 820 px. A view at y = 900 with height 864 then needs a scroll of
     * 1764 − 1100 = 664.
     */
    public void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        main.getWindowVisibleDisplayFrame(rect);
                        int mainInvisibleHeight = main.getRootView().getHeight()
                                - rect.bottom;
                        if (mainInvisibleHeight > 100) {
                            int[] location = new int[2];
                            // scrollToview的当前的在窗口的位置
                            scroll.getLocationInWindow(location);
                            // 计算需要滚动的高度
                            int srollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
                            main.scrollTo(0, srollHeight);
                        } else {
                            // A keyboard-sized gap is gone, so the scroll offset is reset.
                            main.scrollTo(0, 0);
                        }
                    }
                });
    }
}
