/*
 * Shows and edits the signed-in user's profile: avatar, background image, birthday, sex, city and
 * signature, plus a locally tracked account-deletion request. Each onResume calls httpUserInfo,
 * which fills the views and the static uid, username and userhead fields. Each edit sends a
 * partial JSON body through httpPutUserV2, and on success that method calls httpUserInfo again so
 * the screen shows what the server holds. Avatar and background changes follow one chain:
 * showPopupWindow, then TakePhoto with customHelper's crop settings, then takeSuccess,
 * httpUploadToken and httpUpload, whose result imageType routes to the right field. The province,
 * city and area lists are parsed on a worker thread started through mHandler, and the address
 * picker opens only after that load has been marked done.
 */
package com.ok100.okreader.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.image.CustomHelper;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.Accesstoken;
import com.ok100.okreader.bean.JsonCityBean;
import com.ok100.okreader.dialog.CustomerDialog;
import com.ok100.okreader.dialog.DeleteUserDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UploadBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteHelper;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.DeviceUtils;
import com.ok100.okreader.utils.GetJsonDataUtil;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.LoginRtmUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.utils.UuidUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.json.JSONArray;

/**
 * Acts as the BookShelfContract view with empty callbacks, receives TakePhoto results through
 * TakeResultListener, and is the InvokeListener that TakePhoto asks before it runs a capture or
 * pick.
 */
public class SettingActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View,TakePhoto.TakeResultListener, InvokeListener{

    @BindView(R.id.relativelayout_address)
    RelativeLayout relativelayoutAddress;

    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.ll_choose_sex)
    LinearLayout ll_choose_sex;

    @BindView(R.id.edittext)
    EditText edittext;

    @BindView(R.id.tv_qianming_commit)
    TextView tvQianmingCommit;

    private static final int PHOTO_REQUEST_CAMERA = 1;//相机
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /**
     * Links the request made in requestPermissions() to the check in onRequestPermissionsResult;
     * any other request code is ignored there.
     */
    private static final int REQUEST_PERMISSION_CODE = 101;

    @BindView(R.id.relativelayout_head)
    RelativeLayout relativelayoutHead;


    @BindView(R.id.iv_mainbg)
    ImageView ivMainbg;
    @BindView(R.id.rl_edittext)
    RelativeLayout rlEdittext;
    @BindView(R.id.rl_choose_sex)
    RelativeLayout rlChooseSex;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Reassigned each time the photo dialog's view is created in showPopupWindow, so they always
     * point at the buttons of the dialog shown most recently.
     */
    private Button btn_camera,btn_local,btn_photo_cancel; //用于弹出图片选择窗口
    private File savePhoto;

    @BindView(R.id.ll_edittext)
    LinearLayout llEdittext;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.relativelayout_name)
    RelativeLayout relativelayoutName;
    @BindView(R.id.relativelayout_sex)
    RelativeLayout relativelayoutSex;
    @BindView(R.id.relativelayout_age)
    RelativeLayout relativelayoutAge;
    @BindView(R.id.relativelayout_qianming)
    RelativeLayout relativelayoutQianming;
    @BindView(R.id.relativelayout_mainbg)
    RelativeLayout relativelayoutMainbg;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.relativelayout_delete)
    RelativeLayout relativelayoutDelete;
    @BindView(R.id.tv_delete_user)
    TextView tvDeleteUser;
    @BindView(R.id.relativelayout_suggest)
    RelativeLayout relativelayoutSuggest;
    @BindView(R.id.relativelayout_help)
    RelativeLayout relativelayoutHelp;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_qianming)
    TextView tvQianming;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.relativelayout_xingzuo)
    RelativeLayout relativelayoutXingzuo;
    @BindView(R.id.tv_xingzuo)
    TextView tvXingzuo;
    /**
     * Created lazily by getTakePhoto(); onActivityResult and initData both go through that getter,
     * so they use the same instance.
     */
    private TakePhoto takePhoto;
    /**
     * Kept only when invoke() reports that a permission request is still pending.
     */
    private InvokeParam invokeParam;
    /**
     * Created in initData, so the photo-dialog buttons that call customHelper.onClick rely on
     * initData having already run.
     */
    private CustomHelper customHelper;

    /**
     * Message codes for mHandler that track the background load of the address data: start the
     * load, load finished, load failed.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    private OptionsPickerView sexOptions;
    private OptionsPickerView ageOptions;

    private String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath();

    /**
     * Holds the URL of the most recent upload, whether avatar or background; imageType decides
     * which one it is.
     */
    private String chatRoomBgUrl = "";
    /**
     * Overwritten from the server each time httpUserInfo succeeds.
     */
    public String realStatus = "1";
    private String userMobileIsValidated = "";

    public boolean isChoose = true;
    public int choosePicType = 1;

    private Thread thread;
    /**
     * Set only while handling MSG_LOAD_SUCCESS, and checked before the address picker opens; being
     * static, its value is shared by every instance of this activity.
     */
    private static boolean isLoaded = false;

    /**
     * Three parallel levels for the address picker: index i in options2Items and options3Items
     * belongs to province i here, and options3Items.get(i).get(c) is the area list of city c in
     * that province.
     */
    private List<JsonCityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Parts of the address picked most recently, written by showPickerView's selection callback.
     */
    public String prov = "";
    public String city = "";
    public String area = "";
    /**
     * Static profile values filled by httpUserInfo; uid is the key used in the locally stored
     * deletion list, and username is passed to ChangeNameActivity.
     */
    public static int uid = 0;
    public static String username = "";
    public static String userhead = "";
    int month = 1;
    int day = 19;

    /**
     * Set just before showPopupWindow and read again when httpUpload succeeds, to choose between
     * the userLogo and userBg fields.
     */
    private int imageType = 1;//1头像,2背景

    /**
     * Created while the activity object is constructed on the main thread, so it runs on the main
     * looper; the worker thread reports back through it, which moves the isLoaded update onto the
     * UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check means a repeated MSG_LOAD_DATA starts no second parser while
                    // this activity already has a thread.
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    // The worker filled the option lists before it sent this message, so once
                    // isLoaded is true the main thread reads complete lists.
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };

    @Override
    protected int getContentId() {
        return R.layout.activity_setting;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //设置状态栏为浅色模式
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(SettingActivity.this, true);

        // Builds the age options picker once, so later selections reuse the same ageOptions
        // instance.
        initAgePicker();

        // Starts the province load without blocking screen setup; a tap on the address row before
        // the load finishes only shows a toast.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the commit button's look changes here; the commit click handler repeats the
                // empty check and sends nothing when the text is empty.
                if (TextUtils.isEmpty(editable)){
                    tvQianmingCommit.setBackgroundResource(R.drawable.shape_aliinditify_commit_bg);
                    tvQianmingCommit.setTextColor(Color.parseColor("#A1A4A6"));
                }else {
                    tvQianmingCommit.setBackgroundResource(R.drawable.shape_aliinditify_commit_bg_true);
                    tvQianmingCommit.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });
    }

    /**
     * Clears the stored token and the token fields held on RemoteHelper, then registers this
     * device again with type "2", the phone sign, the app version and the channel name. Only errno
     * is checked in the parsed reply; on 0 the chat manager is reset, RTM login is started with
     * empty callbacks, and the activity finishes.
     */
    @Override
    public void registerDevice(){
        SharePreferencesUtil.put(App.getContext(), "accessToken","");
        RemoteHelper.Ok100BookToken = "";
        RemoteHelper.ok100BookTokenSign = "";

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type","2");
        jsonObject.addProperty("udid", UuidUtils.getPhoneSign(getApplicationContext()));
        jsonObject.addProperty("version", DeviceUtils.getVersionName(getApplicationContext()));
        jsonObject.addProperty("channelCode",((App)App.getContext()).getMineChannelName());
        // Gson's JsonObject.toString() turns the four properties into the JSON request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .getRegDev2(requestBody)
                .map(o -> o)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody t) {
                        try {
                            // ResponseBody.string() reads and closes the body, so it can be read
                            // only once; a read error or parse error is caught below and only
                            // printed.
                            String result = t.string();
                            Accesstoken accesstoken = JSON.parseObject(result,Accesstoken.class);
                            if (accesstoken.getErrno() == 0){
                                ((App)App.getContext()).getOkChatManager().IORset();
                                LoginRtmUtil.getInstance().loginRtm(SettingActivity.this, new LoginRtmUtil.LoginCallBack() {
                                    @Override
                                    public void callBackSuccess() {

                                    }

                                    @Override
                                    public void callBackFail() {

                                    }
                                });
                                // Reached only when errno is 0; any other errno leaves this screen
                                // open with no message.
                                finish();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only a network or transport error reaches this toast; a server reply
                        // with a non-zero errno shows nothing.
                        ToastUtils.show("无法获取设备");
                    }
                });
    }

    /**
     * ButterKnife routes clicks on every listed id to this method. The ids without a case,
     * ll_choose_sex and ll_edittext, still get a listener, so a tap inside those panels is
     * consumed there and never reaches the surrounding rl_choose_sex or rl_edittext backdrop,
     * which would close the panel.
     */
    @OnClick({R.id.relativelayout_head,R.id.relativelayout_qianming,R.id.relativelayout_address,R.id.relativelayout_sex,R.id.relativelayout_age,
            R.id.relativelayout_mainbg,R.id.relativelayout_delete,R.id.relativelayout_name,
            R.id.relativelayout_suggest,R.id.relativelayout_help,R.id.tv_cancle,R.id.tv_man,R.id.tv_woman,R.id.rl_choose_sex,
            R.id.rl_edittext,R.id.tv_qianming_commit,R.id.iv_back,R.id.iv_qianming_close,R.id.ll_choose_sex,R.id.ll_edittext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativelayout_name:
                Intent intent = new Intent(SettingActivity.this, ChangeNameActivity.class);
                // Sends the static username from the last successful httpUserInfo; the name is
                // refreshed by onResume when this screen returns.
                intent.putExtra("username",username);
                startActivity(intent);
                break;
            case R.id.iv_back:
                SettingActivity.this.finish();
                break;
            case R.id.iv_qianming_close:
                rlEdittext.setVisibility(View.GONE);
                hideKeyBoard();
                break;
            case R.id.relativelayout_help:
                startActivity(new Intent(this, HelpCenterActivity.class));
                break;
            case R.id.relativelayout_suggest:
                startActivity(new Intent(this,SuggestActivity.class));
                break;
            case R.id.relativelayout_head:
                // Avatar: imageType 1 and a square 100x100 crop, which httpUpload later stores as
                // userLogo.
                imageType = 1;
                setCustomHelper(true,true,100,100);

                showPopupWindow();
                break;
            case R.id.relativelayout_qianming:
                // Shows the signature panel first; the keyboard is requested 500 ms later from a
                // worker thread, and the call is posted back to the UI thread, because view and
                // window calls must run there.
                rlEdittext.setVisibility(View.VISIBLE);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //自动显示软键盘
                        SystemClock.sleep(500);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                showSoftInputFromWindow();
                            }
                        });
                    }}).start();
                break;
            case R.id.relativelayout_mainbg:
                // Background: imageType 2 and a 178x100 crop, which httpUpload later stores as
                // userBg.
                imageType = 2;
                setCustomHelper(true,true,178,100);

                showPopupWindow();

                break;
            case R.id.relativelayout_address:
                hideKeyBoard();
                // Before the province data is loaded, a tap shows a toast and does not open the
                // picker.
                if (isLoaded){
                    showPickerView();
                }else {
                    Toast.makeText(SettingActivity.this, "数据初始化", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.relativelayout_sex:
                rlChooseSex.setVisibility(View.VISIBLE);
                break;
            case R.id.relativelayout_age:
                // Birthday picker: a chosen date such as 5 March 1995 is formatted as
                // "1995-03-05", shown in tvAge and sent as the userBrithday field.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String time = sdf.format(date);
                        tvAge.setText(time);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DATE);


                        try {
                            httpPutUserV2("", time, "", "", "", "", "", "");
                        } catch (Exception e) {

                        }
                    }
                }).build();
                pvTime.show();
                break;
            case R.id.tv_cancle:
                rlChooseSex.setVisibility(View.GONE);
                break;
            case R.id.tv_man:
                // Sex is sent as "1" for 男 and "2" for 女; httpUserInfo maps "1" back to 男 and any
                // other value to 女.
                tvSex.setText("男");
                rlChooseSex.setVisibility(View.GONE);
                httpPutUserV2("", "", "", "", "", "", "1", "");
                break;
            case R.id.tv_woman:
                tvSex.setText("女");
                rlChooseSex.setVisibility(View.GONE);
                httpPutUserV2("", "", "", "", "", "", "2", "");
                break;
            case R.id.rl_choose_sex:
                rlChooseSex.setVisibility(View.GONE);
                break;
            case R.id.rl_edittext:
                rlEdittext.setVisibility(View.GONE);
                hideKeyBoard();
                break;
            case R.id.tv_qianming_commit:
                // An empty signature returns early and the panel stays open; after a successful
                // send, httpPutUserV2 hides the panel because userSign is non-empty.
                String displayNameProgram = edittext.getText().toString();

                if (TextUtils.isEmpty(displayNameProgram)){
                    return;
                }

                httpPutUserV2("", "", "", "", "", "", "", displayNameProgram);
                break;
            case R.id.relativelayout_delete:
                // The branch depends on the label text. Revoking writes "|" over the whole stored
                // list, so entries for every uid are cleared; for example "|12|34" becomes "|",
                // which splits into an empty array and matches no uid.
                if (tvDeleteUser.getText().toString().equals("撤销账号注销")){
                    Toast.makeText(SettingActivity.this,"撤销成功",Toast.LENGTH_SHORT).show();
                    tvDeleteUser.setText("申请账号注销");

                    SharePreferencesUtil.put(SettingActivity.this,"isDeleteUser","|");
                }else {
                    showDeleteUserDialog();
                }

                break;
        }
    }

    /**
     * Hides the keyboard using the decor view's window token, so it works whichever view has
     * focus.
     */
    private void hideKeyBoard(){
        InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Makes the EditText focusable and focuses it, then sets the window's soft input state to
     * always visible, so the system shows the keyboard for that focused field.
     */
    public void showSoftInputFromWindow() {
        edittext.setFocusable(true);
        edittext.setFocusableInTouchMode(true);
        edittext.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void initSexPicker(){
        /**
         * 性别选择器
         */
        final ArrayList<String> sexList = new ArrayList();
        sexList.add("男");
        sexList.add("女");

        sexOptions = new OptionsPickerBuilder(SettingActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvSex.setText(sexList.get(options1));
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        })
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(1.6f)
                .build();

        sexOptions.setNPicker(sexList, null, null);
        sexOptions.setSelectOptions(0,1,1);
    }

    /**
     * Fills an options picker with five age brackets. Selecting one shows it in tvAge and sends it
     * through httpPutUser as a one-element lableName array. setSelectOptions(0,1,1) preselects the
     * first bracket; the other two indexes apply to levels this picker does not have.
     */
    private void initAgePicker(){
        /**
         * 年龄选择器
         */
        final ArrayList<String> sexList = new ArrayList();
        sexList.add("70后");
        sexList.add("80后");
        sexList.add("90后");
        sexList.add("95后");
        sexList.add("00后");

        ageOptions = new OptionsPickerBuilder(SettingActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvAge.setText(sexList.get(options1));

                httpPutUser(sexList.get(options1),"","","");
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        })
                .setItemVisibleCount(7)
                .setDividerColor(Color.parseColor("#ffffff"))
                .setLineSpacingMultiplier(1.6f)
                .build();
        ageOptions.setNPicker(sexList, null, null);
        ageOptions.setSelectOptions(0,1,1);//left,middle,right
    }

    /**
     * Hides the keyboard, then opens a full-screen CustomerDialog with camera, gallery and cancel
     * buttons. customHelper.onClick gets 2 for the camera and 1 for the gallery. From Android M
     * on, a missing permission only triggers the request and nothing is launched, so the user taps
     * the button again after granting.
     */
    private void showPopupWindow() {
        hideJianpan();

        final CustomerDialog dialog = new CustomerDialog(SettingActivity.this,R.layout.personalinfophoto);
        dialog.setDlgIfClick(true);

        dialog.setOnCustomerViewCreated(new CustomerDialog.CustomerViewInterface() {
            @Override
            public void getCustomerView(Window view, final AlertDialog dlg) {
                btn_camera = (Button) view.findViewById(R.id.btn_camera);
                btn_local = (Button) view.findViewById(R.id.btn_local);
                btn_photo_cancel = (Button) view.findViewById(R.id.btn_photo_cancel);

                //相机
                btn_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("111", "btn_camera");
                        dialog.dismissDlg();

                        choosePicType = 1;

                        // Below Android M permissions are granted at install, so the picker starts
                        // right away.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkPermission()) {
                                requestPermissions();
                            }else {
                                customHelper.onClick(2, getTakePhoto());
                            }
                        }else {
                            customHelper.onClick(2, getTakePhoto());
                        }
                    }
                });
                //图库
                btn_local.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("111", "btn_local");
                        dialog.dismissDlg();

                        choosePicType = 2;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkPermission()) {
                                requestPermissions();
                            }else {
                                customHelper.onClick(1, getTakePhoto());
                            }
                        }else {
                            customHelper.onClick(1, getTakePhoto());
                        }
                    }
                });
                //取消
                btn_photo_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("111", "btn_photo_cancel");
                        dialog.dismissDlg();
                    }
                });

            }
        });
        dialog.showDlg();


        // Runs after showDlg, on the dialog's own window: clearing FLAG_ALT_FOCUSABLE_IM and
        // copying the display size into the layout params makes the dialog fill the screen, for
        // example 1080x2340 on a display of that size.
        Display display = getWindowManager().getDefaultDisplay();
        dialog.getDlg().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager.LayoutParams lp = dialog.getDlg().getWindow().getAttributes();
        lp.height = display.getHeight();
        lp.width = display.getWidth();

        dialog.getDlg().getWindow().setAttributes(lp);

    }

    /**
     * 调相机
     */
    public void camera() {
        // Writes the photo to a timestamped jpg under the app's files/images folder and creates
        // that folder if it is missing.
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        String savePath = getFilesDir() + File.separator + "images" + File.separator;
        savePhoto = new File(savePath,System.currentTimeMillis() + ".jpg");
        if (!savePhoto.getParentFile().exists())
            savePhoto.getParentFile().mkdirs();
        intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(savePhoto));

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 适配安卓7.0
            uri = FileProvider.getUriForFile(SettingActivity.this, "com.ok100.okreader.provider",savePhoto);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(savePhoto);
        }

        // This second EXTRA_OUTPUT replaces the file Uri put in earlier, so the camera app
        // receives the Uri chosen for this Android version.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }
    /**
     * 调用图库
     */
    public void gallery(){
        // Creates the stores folder on external storage only when the storage is mounted, then
        // opens the system picker for images.
        if (hasSdcard()){
            if (!new File(DOWNLOAD_PATH+"/stores/").exists()){
                new File(DOWNLOAD_PATH+"/stores/").mkdirs();
            }
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");// 选择图片
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    //判断内存卡是否存活
    private boolean hasSdcard() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the result first so it can finish the capture, pick or crop it started
        // and call takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode,resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 检查权限
     * @return
     */
    private boolean checkPermission() {
        // Both CAMERA and WRITE_EXTERNAL_STORAGE have to be granted; if either is missing the
        // result is false.
        int permission1 = ContextCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.CAMERA);
        int permission2 = ContextCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permission1 == PackageManager.PERMISSION_GRANTED
                && permission2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        // With arguments, this call resolves to Activity.requestPermissions(String[], int) rather
        // than back to this method; that API exists only from Android M, hence the annotation.
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
    }

    /**
     * 请求权限回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only REQUEST_PERMISSION_CODE is handled; nothing here reopens the camera or gallery
        // after a grant.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED){
                    break;
                }
            }
            Toast.makeText(SettingActivity.this,"该功能需要授权方可使用",Toast.LENGTH_SHORT).show();
        }
    }

    public void httpUploadToken(final File file) {
        // The upload starts only after HttpGetTokenUtil reports success; on fail() the chosen
        // image is dropped without a message.
        new HttpGetTokenUtil(SettingActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean model) {
                httpUpload(file);
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();
    }


    public void httpUpload(File file) {
        // Sends the file as a multipart part named "file" under its own file name; MyFunction maps
        // the reply to the UploadBean expected by the observer.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part faceFile = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RemoteRepository.getInstance().getApi().upload(faceFile)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())                //执行subscribe的线程
                .observeOn(AndroidSchedulers.mainThread())   //注册回调的线程
                .subscribe(new SingleObserver<UploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(UploadBean model) {
                        if (model.getErrno() == 0) {
                            // imageType 1 shows the URL as a circle-cropped avatar and sends it as
                            // userLogo, the fifth argument; any other value shows it as the
                            // background and sends it as userBg, the first argument.
                            if (imageType == 1){
                                chatRoomBgUrl = model.getData().getUrl();
                                RequestOptions options = RequestOptions.circleCropTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .skipMemoryCache(false);
                                Glide.with(SettingActivity.this)
                                        .load(chatRoomBgUrl)
                                        .apply(options)
                                        .into(ivHead);
                                httpPutUserV2("", "", "", "", chatRoomBgUrl, "", "", "");
                            }else {
                                chatRoomBgUrl = model.getData().getUrl();
                                Glide.with(SettingActivity.this).load(chatRoomBgUrl).into(ivMainbg);
                                httpPutUserV2(chatRoomBgUrl,"","","","","","","");
                            }
                        } else {
                            // A non-zero errno shows the server's errmsg; a transport error is
                            // only logged in onError.
                            Toast.makeText(SettingActivity.this,model.getErrmsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Only non-empty arguments go into the body; the label is wrapped in a one-element array, so
     * httpPutUser("90后","","","") sends {"lableName":["90后"]}. Unlike httpPutUserV2, a success
     * here shows a toast but does not reload the profile.
     */
    private void httpPutUser(String lable,String logo,String name,String sex){
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(lable)){
            JsonArray jsonArray = new JsonArray();
            jsonArray.add(lable);
            jsonObject.add("lableName",jsonArray);
        }
        if (!TextUtils.isEmpty(logo)){
            jsonObject.addProperty("userLogo",logo);
        }
        if (!TextUtils.isEmpty(name)){
            jsonObject.addProperty("userName",name);
        }
        if (!TextUtils.isEmpty(sex)){
            jsonObject.addProperty("userSex",sex);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                jsonObject.toString());
        RemoteRepository.getInstance().getApi().putUser(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())                //执行subscribe的线程
                .observeOn(AndroidSchedulers.mainThread())   //注册回调的线程
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean model) {
                        String result = model.getErrmsg();
                        if (model.getErrno() == 0){
                            Toast.makeText(SettingActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(SettingActivity.this,result,Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Runs on every onResume and after each successful httpPutUserV2. When errno is 0 it fills the
     * static fields and the views. Each view group has its own try block, so a null field such as
     * a missing sex skips only that group; the outer catch also absorbs a null getData().
     */
    private void httpUserInfo(){
        RemoteRepository.getInstance().getApi().getUserInfo()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())                //执行subscribe的线程
                .observeOn(AndroidSchedulers.mainThread())   //注册回调的线程
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(UserInfoBean model) {
                        try {
                            String result = model.getErrmsg();
                            if (model.getErrno() == 0){
                                // uid must be set before isDeleteUser() is called further down,
                                // because that check compares against it.
                                uid = model.getData().getId();
                                username = model.getData().getUserName();
                                userhead = model.getData().getUserLogo();
                                realStatus = model.getData().getRealStatus();

                                try {
                                    RequestOptions options = RequestOptions.circleCropTransform()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .skipMemoryCache(false);
                                    Glide.with(SettingActivity.this).load(model.getData().getUserLogo()).apply(options).into(ivHead);
                                }catch (Exception e){
                                }

                                try {
                                    tvName.setText(model.getData().getUserName());
                                    tvAge.setText(model.getData().getUserBirthday());
                                }catch (Exception e){
                                }


                                try {
                                    // A null sex throws inside this try and tvSex keeps its old
                                    // text; any non-null value other than "1" shows 女.
                                    if (model.getData().getUserSex().equals("1")){
                                        tvSex.setText("男");
                                    }else {
                                        tvSex.setText("女");
                                    }
                                }catch (Exception e){
                                }


                                if (isDeleteUser()){
                                    tvDeleteUser.setText("撤销账号注销");
                                }else {
                                    tvDeleteUser.setText("申请账号注销");
                                }

                                // Optional fields replace the current view content only when
                                // non-empty, so an empty value from the server leaves what is
                                // already shown.
                                if (!TextUtils.isEmpty(model.getData().getUserBg())){
                                    Glide.with(SettingActivity.this).load(model.getData().getUserBg()).into(ivMainbg);
                                }

                                if (!TextUtils.isEmpty(model.getData().getUserBirthday())){
                                    tvAge.setText(model.getData().getUserBirthday());
                                }

                                if (!TextUtils.isEmpty(model.getData().getUserConstellation())){
                                    tvXingzuo.setText(model.getData().getUserConstellation());
                                }

                                if (!TextUtils.isEmpty(model.getData().getUserCity())){
                                    tvAddress.setText(model.getData().getUserCity());
                                }

                                if (!TextUtils.isEmpty(model.getData().getUserSign())){
                                    tvQianming.setText(model.getData().getUserSign());
                                }
                            }else {
                                Toast.makeText(SettingActivity.this,result,Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){}

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * The preference holds uids joined with "|", e.g. "|12|34", which splits into ["", "12",
     * "34"]; uid 34 gives true. The default "" splits into [""], which never equals the text of an
     * int.
     */
    public boolean isDeleteUser(){
        String str = (String) SharePreferencesUtil.get(SettingActivity.this,"isDeleteUser","");
        String[] userList = str.split("\\|");
        for (int i = 0; i <userList.length ; i++) {
            if (userList[i].equals(uid+"")){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume shows edits made on other screens, such as a new name from
        // ChangeNameActivity.
        httpUserInfo();
    }

    private void httpLogout(){
        RemoteRepository.getInstance().getApi().logout()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())                //执行subscribe的线程
                .observeOn(AndroidSchedulers.mainThread())   //注册回调的线程
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean model) {
                        // On success the token is cleared and isLogin is set to "1", then the
                        // device is registered again through registerDevice, which closes this
                        // screen.
                        if (model.getErrno() == 0){
                            SharePreferencesUtil.put(SettingActivity.this, "accessToken","");
                            Toast.makeText(SettingActivity.this,"退出登录成功",Toast.LENGTH_SHORT).show();
                            SharePreferencesUtil.put(SettingActivity.this, "isLogin","1");
                            registerDevice();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Confirming appends "|"+uid to the stored list, so "" becomes "|34" and "|12" becomes
     * "|12|34", and changes the label so the next tap revokes instead. The dialog is shown through
     * the base class helper under the tag "deleteUserDialog".
     */
    public void showDeleteUserDialog() {
        final DeleteUserDialog deleteUserDialog = new DeleteUserDialog(this);
        deleteUserDialog.setOnOffDialogListener(new DeleteUserDialog.DeleteUserDialogListener() {
            @Override
            public void commitListener() {
                deleteUserDialog.dismiss();

                String str = (String) SharePreferencesUtil.get(SettingActivity.this,"isDeleteUser","");
                SharePreferencesUtil.put(SettingActivity.this,"isDeleteUser",str+"|"+uid);
                Toast.makeText(SettingActivity.this,"注销账号申请已提交",Toast.LENGTH_SHORT).show();
                tvDeleteUser.setText("撤销账号注销");
            }
            @Override
            public void cancleListener() {
                deleteUserDialog.dismiss();
            }
        });

        showDialogStateLoss(deleteUserDialog, "deleteUserDialog");
    }


    /**
     * BookShelfContract.View requires these callbacks; here they are all empty, so presenter
     * results change nothing on this screen.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {
    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }

    private String getAstro(int month, int day) {
        String[] astro = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] arr = {20,19,20,20,21,21,22,23,23,23,22,21};
        int index = month - 1;
        if (day<arr[index]){
            month = index;
        }
        return astro[month > 11 ? 0 : month];
    }


    /**
     * Runs on the worker thread started by mHandler. It reads province.json, keeps the parsed
     * provinces as level one and builds the parallel city and area lists. For example, a province
     * with cities A and B, where A has areas a1 and a2, adds [A, B] to options2Items and [[a1,
     * a2], [areas of B]] to options3Items.
     */
    private void initJsonData() {//解析数据
        //  获取json数据
        String JsonData = new GetJsonDataUtil().getJson(this,"province.json");
        ArrayList<JsonCityBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;


        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省的所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // Sent even when parseData failed; in that case MSG_LOAD_FAILED was already posted and the
        // lists are empty, and the size checks in showPickerView handle that.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }


    /**
     * Each array element is turned back into a string and mapped by Gson to a JsonCityBean. An
     * exception ends the loop and keeps what was parsed so far; if element 3 fails, elements 0 to
     * 2 are returned.
     */
    public ArrayList<JsonCityBean> parseData(String result) {//Gson 解析
        ArrayList<JsonCityBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonCityBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonCityBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Each level is read only when its list is non-empty, so a province without cities leaves city
     * and area as empty strings. The parts are joined with single spaces, e.g. "P C A", shown in
     * tvAddress and sent as userCity.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(SettingActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                String province = "";
                // These locals hide the fields of the same names, which is why the fields are
                // written through SettingActivity.this below.
                String city = "";
                String area = "";
                if (options1Items.size()>0){
                    province = options1Items.get(options1).getPickerViewText();
                }
                if (options2Items.size()>0&&options2Items.get(options1).size()>0){
                    city = options2Items.get(options1).get(option2);
                }
                if (options2Items.size()>0
                        &&options3Items.get(options1).size()>0
                        &&options3Items.get(options1).get(option2).size()>0){
                    area = options3Items.get(options1).get(option2).get(options3);
                }

                tx = province+city+area;

                prov =province;
                SettingActivity.this.city = city;
                SettingActivity.this.area = area;

                tvAddress.setText(prov+" "+SettingActivity.this.city+" "+SettingActivity.this.area);

                httpPutUserV2("", "", prov + " " + SettingActivity.this.city + " " + SettingActivity.this.area, "", "", "", "", "");
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items,options3Items);//三级选择器
        pvOptions.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Passing the saved state lets TakePhoto restore a capture that was in progress when the
        // activity was recreated.
        getTakePhoto().onCreate(savedInstanceState);
        customHelper = CustomHelper.of();
        customHelper.setCaijianTools(false);
    }

    /**
     * chang and kuan become the crop width and height, e.g. 178 and 100 for the background; the
     * two flags are passed to customHelper unchanged.
     */
    private void setCustomHelper(boolean isCaijian,boolean isSuoding,int chang,int kuan ){
        customHelper.setCaijian(isCaijian);
        customHelper.setSuoding(isSuoding);
        customHelper.setEtCropWidth(chang);
        customHelper.setEtCropHeight(kuan);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed image path is what gets uploaded; the token request and the upload then
        // run in order.
        String image = result.getImage().getCompressPath();
        Log.e("111", "takeSuccess："+image);

        File file = new File(image);
        httpUploadToken(file);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.e("111", "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {

    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The TakePhotoImpl is wrapped by TakePhotoInvocationHandler with this activity as its
            // InvokeListener, so calls on the returned object go through invoke() for a permission
            // check first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Returns the library's verdict for the requested method; on WAIT the InvokeParam is kept
        // so the call can be resumed after the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Same effect as hideKeyBoard, but skips the call when the input method service is not
     * available.
     */
    public void hideJianpan(){
        InputMethodManager etFR = (InputMethodManager) SettingActivity.this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (etFR != null) {
            etFR.hideSoftInputFromWindow(this.getWindow()
                    .getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 上传用户信息
     */
    private void httpPutUserV2(String userBg, String userBrithday, String userCity, String userConstellation,
                               String userLogo, String userName, String userSex, String userSign){
        JsonObject jsonObject = new JsonObject();

        if (!TextUtils.isEmpty(userBg)){
            jsonObject.addProperty("userBg",userBg);
        }

        if (!TextUtils.isEmpty(userBrithday)){
            jsonObject.addProperty("userBrithday",userBrithday);
        }

        if (!TextUtils.isEmpty(userCity)){
            jsonObject.addProperty("userCity",userCity);
        }

        if (!TextUtils.isEmpty(userLogo)){
            jsonObject.addProperty("userLogo",userLogo);
        }

        if (!TextUtils.isEmpty(userName)){
            jsonObject.addProperty("userName",userName);
        }

        if (!TextUtils.isEmpty(userSex)){
            jsonObject.addProperty("userSex",userSex);
        }

        if (!TextUtils.isEmpty(userSign)){
            jsonObject.addProperty("userSign",userSign);
        }

        Log.e("jsonObject",jsonObject.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                jsonObject.toString());
        RemoteRepository.getInstance().getApi().putUserV2(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())                //执行subscribe的线程
                .observeOn(AndroidSchedulers.mainThread())   //注册回调的线程
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean model) {
                        String result = model.getErrmsg();
                        if (model.getErrno() == 0){
                            Toast.makeText(SettingActivity.this,"修改成功",Toast.LENGTH_SHORT).show();

                            // A non-empty userSign means the call came from the signature panel,
                            // so only then are the panel and keyboard closed.
                            if (!TextUtils.isEmpty(userSign)){
                                rlEdittext.setVisibility(View.GONE);
                                hideKeyBoard();
                            }

                            // Reloading the profile after a successful write brings every view in
                            // line with the server, not only the field that was sent.
                            httpUserInfo();
                        }else {
                            Toast.makeText(SettingActivity.this,result,Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }
}
