package com.ok100.okreader.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.ok100.message.ChatManager;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.bean.CreateHomeMsgListBean;
import com.ok100.okreader.bean.PayKtMsgBean;
import com.ok100.okreader.bean.PayMsgListBean;
import com.ok100.okreader.bean.PayOpenBagBean;
import com.ok100.okreader.bean.PayOpenKtBean;
import com.ok100.okreader.bean.PayOpenKtMsgBean;
import com.ok100.okreader.bean.TimeBean;
import com.ok100.okreader.dialog.PhotoChooseDialog;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.RoleDotBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.myinterface.CallVadioListener;
import com.ok100.okreader.pictureutil.GlideEngine;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.TimeUtils;
import com.ok100.okreader.utils.ToastUtils;
import io.agora.rtm.RtmClientListener;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class PlayChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    private int maxSelectNum;

    private ChatManager mChatManager;
    private RtmClientListener mClientListener;

    public int choosePicType;
    @BindView(R.id.ll_edittext_input)
    LinearLayout llEdittextInput;

    public String isBroadcast;
    public boolean isAcitvity = true;


    public boolean isXuanting;
    public String homeId = "";

    public boolean isWelcome;
    @BindView(R.id.give_num)
    TextView giveNum;
    private HashMap<String, Integer> userLevelMap;
    @BindView(R.id.cl_kt)
    FrameLayout cl_kt;
    @BindView(R.id.iv_kt)
    ImageView iv_kt;
    @BindView(R.id.kt_count)
    TextView kt_count;
    @BindView(R.id.num_kt)
    TextView num_kt;

    RoleDotBean roleDot;
    @BindView(R.id.tv_receive_new_message)
    TextView tv_receive_new_message;
    /**
     * Only roles 1 and 3 count; a null roleDot gives false.
     */
    public boolean isGuanli() {
        Boolean bl = false;
        if (roleDot != null) {
            if (roleDot.getRole() == 1 || roleDot.getRole() == 3) {
                return true;

            }
            return false;
        }
        return bl;
    }

    int sendMessageNumber;
    int sendMessageStop;
    CallVadioListener callVadioListener;
    public interface FinishListener {
        void isFinish();
    }
    /**
     * This is static, so the listener is shared by all instances and stays referenced after this
     * activity is destroyed.
     */
    public static FinishListener myFinishListener;


    public FinishListener getFinishListener() {
        return myFinishListener;
    }

    public void setFinishListener(FinishListener finishListener) {
        myFinishListener = finishListener;
    }



    public void getHomeHot(){
        int homehot = 0;
        // Every user counts at least 1, so level 0 still adds 1. With levels {0, 3} the sum is 4
        // and "40" is displayed. An empty map shows "0". The map and its values must be non-null,
        // because unboxing a null throws.
        for (Map.Entry<String, Integer> entry : userLevelMap.entrySet()) {
            Integer mapValue = entry.getValue();
            if (mapValue == 0) {
                mapValue = 1;
            }
            homehot += mapValue;
        }

        if (isAcitvity) {
            if (giveNum != null) {
                giveNum.setText(homehot * 10 + "");

            }
        }
    }

    private void showPopupWindow() {
        // The keyboard and input row are hidden before the chooser appears.
        hideJianpan();
        llEdittextInput.setVisibility(View.GONE);
        PhotoChooseDialog dialog = new PhotoChooseDialog(this);
        dialog.setCancelable(true);
        dialog.setPhotoChooseDialogListener(new PhotoChooseDialog.PhotoChooseDialogListener() {
            //拍摄图片
            @Override
            public void bottonCamera() {
                // This records the picture source before the picker opens: 1 for the camera, 2 for
                // the gallery.
                choosePicType = 1;
                // 单独拍照
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 判断是否授权相机权限
                    if (checkPermission()) {
                        // 进入相机界面
                        PictureSelector.create(PlayChatRoomActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(maxSelectNum)
                                .selectionMode(1)
                                .forResult(new MyResultCallback());
                    } else {
                        // 申请相机权限
                        requestPermissions();
                    }
                } else {
                    // Before Android 6.0 there are no runtime permissions, so the camera opens
                    // directly.
                    PictureSelector.create(PlayChatRoomActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(maxSelectNum)
                            .isGif(true)
                            .selectionMode(1)
                            .forResult(new MyResultCallback());
                }
                dialog.dismiss();
            }

            @Override
            public void bottonLocal() {
                choosePicType = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 进入相册
                    PictureSelector.create(PlayChatRoomActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .maxSelectNum(maxSelectNum)// 最大图片选择数量
                            .selectionMode(1)// 单选
                            .compressQuality(60) //压缩质量
                            .isGif(true)
                            .forResult(new MyResultCallback());
                } else {
                    PictureSelector.create(PlayChatRoomActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(maxSelectNum)
                            .isCamera(false)
                            .selectionMode(1)
                            .isGif(true)
                            .compressQuality(50)
                            .forResult(new MyResultCallback());
                }

                dialog.dismiss();
            }
        });

        showDialogStateLoss(dialog, "photoChooseDialog");
    }

    /**
     * Check camera permission
     */
    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        this.requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
    }


    /**
     * 隐藏软键盘
     */
    public void hideJianpan() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null)
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 取路径最后一段文件名，按 "." 拆分
     */
    public String[] stringSplit(String path) {
        // The text after the last "/" is split on dots. For "a/b/photo.jpg" the result is
        // ["photo", "jpg"]; a name with no dot gives one element.
        String[] po = path.split("/");
        String url = new String(po[po.length - 1]);
        String[] name = url.split("\\.");
        return name;
    }



    /**
     * 定时清零发送计数 防止连发
     */
    public void messageLengque() {
        // This loop clears the send counter every sendMessageStop milliseconds. It ends only once
        // isAcitvity is false, checked after each sleep.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isAcitvity) {
                    SystemClock.sleep(sendMessageStop);
                    sendMessageNumber = 0;
                }
            }

        }).start();
    }


    private String userid = "";

    /**
     * 点击红包
     *
     * @param view
     * @param chatListItemBean
     */
    private void getRedPackt(View view, CreateHomeMsgBean.DataBean chatListItemBean) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bagPayId", chatListItemBean.getPayBagMsgBean().getAppUserHomeBagPay().getBagPayId());
        SingleObserver<PayOpenBagBean> singleObserver = new SingleObserver<PayOpenBagBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(PayOpenBagBean behavBean) {
                if (behavBean.getErrno() == 0) {

                    if (isXuanting) {
                        tv_receive_new_message.setVisibility(View.VISIBLE);
                    }
                    // The bean state is set together with the view text, so a rebound row shows
                    // the same state.
                    chatListItemBean.getPayBagMsgBean().getAppUserHomeBagPay().setState("已领取");
                    ((TextView) view.findViewById(R.id.state)).setText("已领取");
                    FloatUtils.getInstance().getFloatBagInstance(PlayChatRoomActivity.this, chatListItemBean.getPayBagMsgBean(), behavBean, userid).show();
                    view.findViewById(R.id.content_bg).setBackgroundResource(R.drawable.red_room_packet_bg_no);
                } else if (behavBean.getErrno() == 200) {
                    if (((TextView) view.findViewById(R.id.state)).getText().toString().equals("已领取")) {
                        chatListItemBean.getPayBagMsgBean().getAppUserHomeBagPay().setState("已领取");
                        ((TextView) view.findViewById(R.id.state)).setText("已领取");
                    } else if (((TextView) view.findViewById(R.id.state)).getText().toString().equals("未领取")) {
                        chatListItemBean.getPayBagMsgBean().getAppUserHomeBagPay().setState("已抢完");
                        ((TextView) view.findViewById(R.id.state)).setText("已抢完");
                    }
                    FloatUtils.getInstance().getFloatBagInstance(PlayChatRoomActivity.this, chatListItemBean.getPayBagMsgBean(), behavBean, userid).show();
                    view.findViewById(R.id.content_bg).setBackgroundResource(R.drawable.red_room_packet_bg_no);
                } else if (behavBean.getErrno() == -1 ){
                    chatListItemBean.getPayBagMsgBean().getAppUserHomeBagPay().setState("不可领取");
                    ((TextView) view.findViewById(R.id.state)).setText("不可领取");
                    view.findViewById(R.id.content_bg).setBackgroundResource(R.drawable.red_room_packet_bg_no);
                }

            }

            @Override
            public void onError(Throwable e) {
            }
        };
        // A token is fetched first and the request is sent only from success. On fail nothing is
        // sent and nothing is reported.
        HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(PlayChatRoomActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                RemoteRepository.getInstance().getApi().myPayBagOpenNew(body)
                        .map(new MyFunction<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(singleObserver);
            }

            @Override
            public void fail() {
            }
        });
        httpGetTokenUtil.httpGetToken();
    }

    private List<PayKtMsgBean.GiftOpenBean> ktlist;

    private void HttpGetKtList() {
        // An empty homeId skips the fetch. It is checked again after the token arrives, before the
        // request is sent.
        if (TextUtils.isEmpty(homeId)) {
            return;
        }
        HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(PlayChatRoomActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                SingleObserver<PayMsgListBean> singleObserver = new SingleObserver<PayMsgListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(PayMsgListBean behavBean) {
                        if (behavBean.getErrno() == 0) {
                            if (ktlist == null) {
                                ktlist = new ArrayList<>();
                            }
                            // New entries are inserted at the front, ahead of any already held.
                            // setKtlist and HttpOpenKt only ever act on index 0, so the latest
                            // fetch decides what is shown and opened.
                            ktlist.addAll(0,behavBean.getData().getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                };
                if (!TextUtils.isEmpty(homeId)) {
                    RemoteRepository.getInstance().getApi().myKtList(homeId)
                            .map(new MyFunction<>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(singleObserver);
                }
            }

            @Override
            public void fail() {
            }
        });
        httpGetTokenUtil.httpGetToken();
    }


    /**
     * 打开kt
     */
    private void HttpOpenKt() {
        if (ktlist != null) {
            JsonObject jsonObject = new JsonObject();
            // Only null is checked, so callers must make sure ktlist holds at least one entry;
            // get(0) on an empty list throws.
            jsonObject.addProperty("giftOpenId", ktlist.get(0).getGiftOpenId());
            jsonObject.addProperty("homeId", ktlist.get(0).getHomeId());
            HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(PlayChatRoomActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                @Override
                public void success(DefultBean defultBean) {
                    SingleObserver<PayOpenKtBean> singleObserver = new SingleObserver<PayOpenKtBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(PayOpenKtBean behavBean) {
                            // On success the open is shown locally as a chat item, the entry and
                            // badge are marked claimed, and then the raw server JSON is sent to
                            // the channel for others.
                            if (behavBean.getErrno() == 0) {
                                CreateHomeMsgBean.DataBean createHomeMsgBean = new CreateHomeMsgBean.DataBean();
                                createHomeMsgBean.setMessageType("app_user_home_gift_open_pay");
                                PayOpenKtMsgBean payOpenKtMsgBean = JSON.parseObject(behavBean.getData().getJson(), PayOpenKtMsgBean.class);
                                createHomeMsgBean.setUserName(payOpenKtMsgBean.getAppUserHomeGiftOpenDetail().getUserName());//用户名称
                                createHomeMsgBean.setName(payOpenKtMsgBean.getAppUserHomeGiftOpenDetail().getSendUserName() + "的空投");
                                createHomeMsgBean.setContent(payOpenKtMsgBean.getAppUserHomeGiftOpenDetail().getGiftName());//礼物名称
                                createHomeMsgBean.setImageUrl(payOpenKtMsgBean.getAppUserHomeGiftOpenDetail().getGiftIcon());//礼物图标
                                createHomeMsgBean.setCate(payOpenKtMsgBean.getAppUserHomeGiftOpenDetail().getGiftDetailType());//礼物类型，别名
                                createHomeMsgBean.setNumber("" + payOpenKtMsgBean.getAppUserHomeGiftOpenDetail().getDetailPrice());//总价格
                                refulsChatList(createHomeMsgBean);
                                ktlist.get(0).setTextcount("已领取");
                                kt_count.setTextColor(Color.parseColor("#66FFFFFF"));
                                kt_count.setBackgroundResource(R.drawable.kt_shape_gray);
                                kt_count.setText("已领取");
                                sendChannelMessage(behavBean.getData().getJson());


                            } else {
                                // On failure, only an entry still offering "领取" turns into "已抢光".
                                // An entry already marked "已领取" keeps that text, and the server
                                // message is toasted either way.
                                if (ktlist.get(0).getTextcount().equals("领取")) {
                                    ktlist.get(0).setTextcount("已抢光");
                                    kt_count.setTextColor(Color.parseColor("#66FFFFFF"));
                                    kt_count.setBackgroundResource(R.drawable.kt_shape_gray);
                                    kt_count.setText("已抢光");
                                }
                                ToastUtils.show(behavBean.getErrmsg());

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    };
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    RemoteRepository.getInstance().getApi().myKtOpen(body)
                            .map(new MyFunction<>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(singleObserver);
                }

                @Override
                public void fail() {
                }
            });
            httpGetTokenUtil.httpGetToken();
        }
    }

    Long timecc;

    /**
     * A null list leaves the view untouched, while an empty list hides the panel.
     */
    private void setKtlist() {
        if (ktlist == null) {
            return;
        }
        if (ktlist.size() > 0) {
            try {
                cl_kt.setVisibility(View.VISIBLE);
                Glide.with(this).load(ktlist.get(0).getGiftImgUrl()).into(iv_kt);
                num_kt.setText(ktlist.size() + "");
                // Start and end times are parsed on the same scale as System.currentTimeMillis.
                Long startTime = Long.valueOf(TimeUtils.dateToStamp(ktlist.get(0).getStartTime()));
                Long endTime = Long.valueOf(TimeUtils.dateToStamp(ktlist.get(0).getEndTime()));
                // Server-adjusted clock: device time plus the offset timecc that getTimeNow
                // stores. timecc must already be set here; adding a null Long throws, and the
                // catch below swallows it.
                Long now = System.currentTimeMillis() + timecc;
                if (now < startTime) {
                    cl_kt.setEnabled(false);
                    Long chazhi = (startTime - now) / 1000;
                    // chazhi is the whole seconds left before the drop starts. The first pair of
                    // digits is whole minutes and the second is leftover seconds, each zero-padded
                    // to two places. For example, 125 s gives "02:05". At 100 minutes or more the
                    // first part grows past two digits, so 6000 s gives "100:00".
                    String hours = chazhi / 60 / 10 + "" + chazhi / 60 % 10;
                    String fens = chazhi % 60 / 10 + "" + chazhi % 60 % 10;
                    String all = hours + ":" + fens;
                    kt_count.setText("" + all);
                    kt_count.setTextColor(Color.parseColor("#FFFFFFFF"));
                    kt_count.setBackgroundResource(R.drawable.kt_shape_gray_light);
                } else {
                    // An expired head entry is dropped and the server time is fetched again. Only
                    // one entry is removed per call, so the next entry is shown on the following
                    // call.
                    if (now > endTime) {
                        cl_kt.setEnabled(false);
                        getTimeNow();
                        ktlist.remove(0);
                    } else {
                        // Tapping is enabled only while the head entry still reads "领取". Any other
                        // text (claimed, sold out) shows a grey, disabled badge.
                        if (ktlist.get(0).getTextcount().equals("领取")) {
                            cl_kt.setEnabled(true);
                            kt_count.setTextColor(Color.parseColor("#FFFFFFFF"));
                            kt_count.setBackgroundResource(R.drawable.kt_shape_red);
                        } else {
                            cl_kt.setEnabled(false);
                            kt_count.setTextColor(Color.parseColor("#66FFFFFF"));
                            kt_count.setBackgroundResource(R.drawable.kt_shape_gray);
                        }
                        kt_count.setText(ktlist.get(0).getTextcount());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                cl_kt.setVisibility(View.GONE);

            } catch (Exception e) {
            }
        }

    }

    /**
     * 获取服务器时间
     */
    private void getTimeNow() {
        SingleObserver<TimeBean> singleObserver = new SingleObserver<TimeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(TimeBean behavBean) {
                if (behavBean.getErrno() == 0) {
                    try {
                        // timecc is server time minus device time. If the server reads 10 000 ms
                        // and the device reads 9 000 ms, timecc is 1 000 and setKtlist adds it
                        // back to the device clock.
                        timecc = Long.valueOf(TimeUtils.dateToStamp(behavBean.getData().getNowTime())) - System.currentTimeMillis();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        };
        RemoteRepository.getInstance().getApi().myKtTimeNow()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver);
    }

    @Override
    protected void onDestroy() {
        //退出房间
        if (mClientListener != null) {
            mChatManager.unregisterListener(mClientListener);
        }
        mChatManager.removeCallVadioListener(callVadioListener);
        // Floating popups are removed before the activity finishes tearing down.
        FloatUtils.getInstance().removeAll();
        super.onDestroy();
    }

    private void httpSelectHomeMessageBylately() {
        if (TextUtils.isEmpty(homeId)) {
            return;
        }
        RemoteRepository.getInstance().getApi().selectHomeMessageBylately(homeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            // The body can be read only once; a parse failure falls to the catch
                            // below.
                            CreateHomeMsgListBean createHomeMsgListBean = JSON.parseObject(responseBody.string(), CreateHomeMsgListBean.class);
                            if (createHomeMsgListBean.getErrno() == 0) {
                                List<CreateHomeMsgBean.DataBean> allist = createHomeMsgListBean.getData().getList();
                                // History is replayed in the order the server returns it, one item
                                // at a time.
                                for (int i = 0; i < allist.size(); i++) {
                                    CreateHomeMsgBean.DataBean bean = allist.get(i);
                                    refulsChatList(bean);
                                }
                                // The welcome message goes out on every outcome (history shown,
                                // errno set, parse failure, network error) unless isWelcome is
                                // already true.
                                if (!isWelcome) {
                                    httpCreateHomeMsg("欢迎", "0");
                                }

                            } else {
                                if (!isWelcome) {
                                    httpCreateHomeMsg("欢迎", "0");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (!isWelcome) {
                                httpCreateHomeMsg("欢迎", "0");
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", e.getMessage());
                        if (!isWelcome) {
                            httpCreateHomeMsg("欢迎", "0");
                        }
                    }
                });
    }

    public void finishActivity(FinishListener finishListener) {
        setFinishListener(finishListener);
        // isBroadcast must be non-null here, since calling equals on null throws. Only "1"
        // triggers httpAnchorLoad(true), while httpUpRoomInfo("0") always runs.
        if (isBroadcast.equals("1")) {
            httpAnchorLoad(true);
        }

        httpUpRoomInfo("0");
    }
}
