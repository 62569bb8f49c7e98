/*
 * Lets the user set a flower count for a recipient and send it as a gift. The minus and add
 * buttons rewrite the integer in et_flower_number. Commit checks that the text parses, then calls
 * httpSendFlowerGift. That method posts the recipient, gift and count as JSON; a code of "0"
 * notifies the listener and dismisses the dialog. mSendDisposable tracks the latest request so
 * onDestroyView can cancel its callback.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.SendFlowerGiftBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.BaseDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 赠送鲜花弹窗
 */
@SuppressLint("ValidFragment")
public class SendFlowerDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private RelativeLayout rl_all;
    private RelativeLayout ll_all_bg;
    private ImageView iv_flower_minus;
    private EditText et_flower_number;
    private ImageView iv_flower_add;
    private ImageView iv_flower_cancle;
    private ImageView iv_flower_commit;
    private String getUserId;
    private String giftId;
    private TextView tv_receive_name;
    private String userName;
    private ImageView iv_close;

    private SendFlowerDialogListener sendFlowerDialogListener;
    /**
     * Latest send subscription: replaced in onSubscribe, disposed and nulled in onDestroyView.
     */
    private Disposable mSendDisposable;

    public SendFlowerDialogListener getSendFlowerDialogListener() {
        return sendFlowerDialogListener;
    }

    public void setSendFlowerDialogListener(SendFlowerDialogListener sendFlowerDialogListener) {
        this.sendFlowerDialogListener = sendFlowerDialogListener;
    }

    public SendFlowerDialog (Context context,String getUserId, String giftId,String userName) {
        mContext = context;
        this.getUserId = getUserId;
        this.giftId = giftId;
        this.userName = userName;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        setCancelable(true);

        rl_all = (RelativeLayout) rootView.findViewById(R.id.rl_all);
        ll_all_bg = (RelativeLayout) rootView.findViewById(R.id.ll_all_bg);
        iv_flower_minus = (ImageView) rootView.findViewById(R.id.iv_flower_minus);
        iv_flower_add = (ImageView) rootView.findViewById(R.id.iv_flower_add);
        iv_flower_cancle = (ImageView) rootView.findViewById(R.id.iv_flower_cancle);
        iv_flower_commit = (ImageView) rootView.findViewById(R.id.iv_flower_commit);
        iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        tv_receive_name = (TextView) rootView.findViewById(R.id.tv_receive_name);
        et_flower_number = (EditText) rootView.findViewById(R.id.et_flower_number);

        rl_all.setOnClickListener(this);
        ll_all_bg.setOnClickListener(this);
        iv_flower_minus.setOnClickListener(this);
        iv_flower_add.setOnClickListener(this);
        iv_flower_cancle.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_flower_commit.setOnClickListener(this);


        tv_receive_name.setText(userName );
        // Places the caret after any text the layout preloads, so typing appends to the count.
        et_flower_number.setSelection(et_flower_number.getText().toString().length());
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a late server reply from showing toasts or calling dismiss on a
        // dialog whose view is already gone.
        if (mSendDisposable != null) {
            mSendDisposable.dispose();
            mSendDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_send_flower;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_all:
            case R.id.iv_close:
                dismiss();//点击空白区域销毁掉这个 弹窗
                break;
            // 点击弹窗内容区域不做处理
            case R.id.ll_all_bg:
                break;
            //增加数量
            case R.id.iv_flower_add:
                String flowerNumber_add = et_flower_number.getText().toString();
                try {
                    // Empty or non-numeric text throws NumberFormatException, which is swallowed,
                    // so the field stays as it was; e.g. "5" becomes "6".
                    int flowerNumberInt_add = Integer.parseInt(flowerNumber_add);
                    int flowerNumberInt_add_add = flowerNumberInt_add+1;
                    et_flower_number.setText(flowerNumberInt_add_add+"");
                    et_flower_number.setSelection(et_flower_number.getText().toString().length());
                } catch (Exception e) {

                }
                break;
            //减少数量
            case R.id.iv_flower_minus:
                String flowerNumber_minus = et_flower_number.getText().toString();
                try {
                    int flowerNumberInt_minus = Integer.parseInt(flowerNumber_minus);
                    // The count never goes below 1 through this button; "1", "0" or a negative
                    // value is left unchanged.
                    if (flowerNumberInt_minus > 1 ) {
                        int flowerNumberInt_minus_minus = flowerNumberInt_minus-1;
                        et_flower_number.setText(flowerNumberInt_minus_minus+"");
                        et_flower_number.setSelection(et_flower_number.getText().toString().length());
                    }
                } catch (Exception e) {

                }
                break;
            //取消
            case R.id.iv_flower_cancle:
                dismiss();
                break;
            //确定
            case R.id.iv_flower_commit:
                String flowerNumber = et_flower_number.getText().toString();
                // Empty text returns silently, while non-integer text shows a toast; the raw
                // string is sent, so "+5" goes out as "+5", not "5".
                if (TextUtils.isEmpty(flowerNumber)) return;
                try {
                    Integer.parseInt(flowerNumber);
                    httpSendFlowerGift(flowerNumber);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "请输入正确的数值", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 赠送鲜花
     */
    public void httpSendFlowerGift(String flowerNumber) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("getUserId",getUserId  );
        jsonObject.addProperty("giftId", giftId);
        // The count is sent as a JSON string, not as a number.
        jsonObject.addProperty("giftNum",flowerNumber  );
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().sendFlowerGift(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SendFlowerGiftBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposing the earlier subscription means repeated commit taps deliver
                        // only the newest request's result to this dialog.
                        if (mSendDisposable != null) {
                            mSendDisposable.dispose();
                        }
                        mSendDisposable = d;
                    }

                    @Override
                    public void onSuccess(SendFlowerGiftBean sendFlowerGiftBean) {
                        // The listener's success() runs before dismiss, while the dialog is still
                        // attached.
                        if (sendFlowerGiftBean.getCode().equals("0")) {
                            Toast.makeText(getActivity(), sendFlowerGiftBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            sendFlowerDialogListener.success();
                            dismiss();
                        } else{

                            Toast.makeText(getActivity(), sendFlowerGiftBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the dialog stays open and the user sees no
                        // message.
                        Log.e("eee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Callbacks for the host; this class invokes success() after a send whose code is "0".
     */
    public interface SendFlowerDialogListener{
        void success();
        void fail();
    }

}
