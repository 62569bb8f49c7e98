/*
 * Edits a room's title and notice text and saves both to the server. The caller sets the current
 * values before showing the dialog, and init pre-fills the two fields with them. The commit button
 * checks that both fields are non-empty, then sends homeBrief, homeTitle and homeId as JSON to
 * putHomeInfo, on an IO thread with the result handled on the main thread. On errno 0 it toasts,
 * hands the submitted text to ChangeNoticeListener and dismisses; otherwise it shows the server's
 * message.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.HudongListAdapter;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.BaseDialog;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The two-argument constructor replaces an arguments bundle, so the fragment constructor lint is
 * suppressed. The dialog is not cancelable, so it closes only through dismiss.
 */
@SuppressLint("ValidFragment")
public class ChatRoomNoticeDialog extends BaseDialog implements View.OnClickListener  {
    private Context context;
    public String noticeTitle;
    private String noticeContent;
    private RelativeLayout rl_all;
    private LinearLayout ll_all;
    private EditText et_chat_room_notice_title;
    private EditText et_chat_room_notice_content;
    private TextView  tv_commit;
    private ChangeNoticeListener changeNoticeListener;
    /**
     * Given at construction and sent unchanged as homeId in the update request.
     */
    private String homeId;
    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    /**
     * Must be set before a save can succeed, because onSuccess calls changeSuccess without a null
     * check.
     */
    public void setChangeNoticeListener(ChangeNoticeListener changeNoticeListener) {
        this.changeNoticeListener = changeNoticeListener;
    }

    public ChatRoomNoticeDialog(Context context,String homeId) {
        this.context = context;
        this.homeId = homeId;
    }

    public interface ChangeNoticeListener{
        /**
         * Receives exactly the title and content strings that were submitted, not values read back
         * from the server.
         */
        void changeSuccess(String title,String content);
        void fail();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_chat_room_notice;
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        et_chat_room_notice_title = view.findViewById(R.id.et_chat_room_notice_title);
        et_chat_room_notice_content = view.findViewById(R.id.et_chat_room_notice_content);
        rl_all = view.findViewById(R.id.rl_all);
        ll_all = view.findViewById(R.id.ll_all);
        et_chat_room_notice_content = view.findViewById(R.id.et_chat_room_notice_content);
        tv_commit = view.findViewById(R.id.tv_commit);

        rl_all.setOnClickListener(this);
        ll_all.setOnClickListener(this);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpMobileLogin();
            }
        });

        // Only non-empty values are pre-filled; otherwise the field keeps whatever the layout
        // defines.
        if (!TextUtils.isEmpty(noticeTitle)){
            et_chat_room_notice_title.setText(noticeTitle);
        }

        if (!TextUtils.isEmpty(noticeContent)){
            et_chat_room_notice_content.setText(noticeContent);
        }

    }

    /**
     * Validates in order, title then content, so with both empty only the title toast appears and
     * nothing is sent.
     */
    private void httpMobileLogin() {
        // Declared final so the observer below can pass these exact values to changeSuccess.
        final String title = et_chat_room_notice_title.getText().toString();
        final String content = et_chat_room_notice_content.getText().toString();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(getActivity(),"请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getActivity(),"请填写内容", Toast.LENGTH_SHORT).show();
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeBrief",content);//直播间公告
        jsonObject.addProperty("homeTitle",title);//直播间标题
        jsonObject.addProperty("homeId",homeId);//直播间ID
        RequestBody jsonRequestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        Single<DefultBean> observable = RemoteRepository.getInstance().getApi().putHomeInfo(jsonRequestBody);
        observable.map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean entity) {
                        if (entity.getErrno() == 0) {
                            Toast.makeText(getActivity(),"提交成功", Toast.LENGTH_SHORT).show();
                            // The listener is notified before dismiss, while the dialog is still
                            // attached.
                            changeNoticeListener.changeSuccess(title, content);
                            dismiss();
                        } else {
                            String error = entity.getErrmsg();
                            Toast.makeText(getActivity(),error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or mapping failures are only logged. No toast is shown, the
                        // dialog stays open, and the user can submit again.
                        Log.e("eeeee",String.valueOf(e.getMessage()));

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Taps on the inner layout do nothing; only rl_all closes the dialog.
            case R.id.ll_all:

                break;
            case R.id.rl_all:
                dismiss();
                break;
        }
    }


    HudongListAdapter hudongListAdapter;
    long payid;
    private int payType = 1;

    ArrayList<DefultGridViewBean> defultGridViewBeans = new ArrayList<>();
}
