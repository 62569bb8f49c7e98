/*
 * Runs the set-up screen a broadcaster fills in before opening a live room: room name, cover
 * picture, page background, notice text and room type. initWidget starts httpGetHomeInfoByUser,
 * which fills in the saved room, then loads the background choices (httpGetSysFileImage) and the
 * room types (httpType). Camera, gallery and TakePhoto results are uploaded after a token request,
 * and the returned URL is stored in chatRoomBgUrl or chatRoomTitleBgUrl and drawn by setBgAll or
 * setTitlebg. chooseItem decides which of the two URLs an upload replaces. The start button checks
 * the inputs, saves some of them in preferences and hands everything to the next room activity.
 */
package com.ok100.okreader.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.image.CustomHelper;
import com.ok100.okreader.adapter.ChatRoomLebalAdapter;
import com.ok100.okreader.adapter.ChatRoomPlayLebalAdapter;
import com.ok100.okreader.adapter.ChooseChatBgAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.HomeInfoByUserBean;
import com.ok100.okreader.dialog.CustomerDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.HomeDictListBean;
import com.ok100.okreader.model.bean.my.SysFileImageBean;
import com.ok100.okreader.model.bean.my.UploadBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * Serves as the presenter's view, receives TakePhoto results and answers TakePhoto's permission
 * checks through invoke.
 */
public class AddVideoBgActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View, TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.iv_choose_chat_room_close)
    ImageView ivChooseChatRoomClose;
    @BindView(R.id.ll_set_room_bg)
    LinearLayout llSetRoomBg;
    @BindView(R.id.tv_chat_room_name)
    EditText tvChatRoomName;
    @BindView(R.id.rl_add_chat_room_src)
    RelativeLayout rlAddChatRoomSrc;
    @BindView(R.id.iv_choose_chat_room_bg)
    ImageView ivChooseChatRoomBg;
    @BindView(R.id.rl_all_bg)
    RelativeLayout rlAllBg;
    @BindView(R.id.et_chat_room_notice_title)
    EditText etChatRoomNoticeTitle;
    @BindView(R.id.et_chat_room_notice_content)
    EditText etChatRoomNoticeContent;
    @BindView(R.id.tv_start_chat)
    TextView tvStartChat;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rl_choose_bg_bg)
    RelativeLayout rlChooseBgBg;
    @BindView(R.id.tv_choose_chat_room_bg)
    TextView tvChooseChatRoomBg;
    @BindView(R.id.relativalayout_lebal)
    RecyclerView relativalayoutLebal;
    @BindView(R.id.recycleview_playname)
    RecyclerView recycleviewPlayname;
    @BindView(R.id.imageview)
    ImageView imageview;


    private static final String TAG = AddVideoBgActivity.class.getName();
    private CustomHelper customHelper;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    /**
     * Target file for the camera capture; it is kept in a field and in the saved state so
     * onActivityResult can still read it after the activity is recreated.
     */
    private File savePhoto;
    /**
     * Request codes that onActivityResult and startActivityForResult use to tell the camera result
     * from the gallery result; any other code is passed on to TakePhoto.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1; // 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2; // 从相册中选择
    /**
     * Root of external storage, read once when the activity is created; gallery() creates a stores
     * folder under it.
     */
    private String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath();

    private Button btn_camera, btn_local, btn_photo_cancel;


    private boolean waitForResult = false;

    /**
     * Lists the background images; its first entry is a blank item added in httpGetSysFileImage
     * that opens the picture source dialog instead of naming a URL.
     */
    ChooseChatBgAdapter chooseChatBgAdapter;
    /**
     * URL of the page background drawn on rlAllBg; it is sent to the next activity as
     * chatRoomBgUrl and may stay empty.
     */
    String chatRoomBgUrl = "";
    /**
     * URL of the cover drawn on rlAddChatRoomSrc; starting the room is refused while it is empty.
     */
    String chatRoomTitleBgUrl = "";
    /**
     * Chooses the target of an upload: "1" puts the URL into the cover and uses the TakePhoto path
     * in the dialog, any other value puts it into the background; clicking the first background
     * item sets it to "2".
     */
    String chooseItem = "1";
    public int choosePicType = 1;

    private String homeBgUlr;


    /**
     * Display names and server values of the room types, filled together in httpType so that one
     * index gives a matching label, value and listType entry.
     */
    private ArrayList<String> arrayListLebal = new ArrayList<>();
    private ArrayList<String> arrayListLebalV = new ArrayList<>();
    private ChatRoomLebalAdapter chatRoomLebalAdapter;
    private ChatRoomPlayLebalAdapter chatRoomPlayLebalAdapter;
    /**
     * Games of the game type; httpType fills it in place and then only notifies
     * chatRoomPlayLebalAdapter, which was given this list.
     */
    ArrayList<HomeDictListBean.DataBean.ListBean.GameListBean> playList = new ArrayList<>();


    @Override
    protected int getContentId() {
        return R.layout.activity_add_video_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Restores the camera target saved in onSaveInstanceState, so a camera result that arrives
        // after the activity is recreated can still find its file.
        if (savedInstanceState != null && savedInstanceState.getString("savePhoto") != null) {
            savePhoto = new File(savedInstanceState.getString("savePhoto"));
        }
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // TakePhoto receives the saved state here; this is paired with
        // getTakePhoto().onSaveInstanceState in onSaveInstanceState.
        getTakePhoto().onCreate(savedInstanceState);
        customHelper = CustomHelper.of();
        customHelper.setCaijianTools(false);

    }


    @Override
    protected void initWidget() {
        super.initWidget();

        recycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        relativalayoutLebal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        chatRoomLebalAdapter = new ChatRoomLebalAdapter(this);
        chatRoomLebalAdapter.setNewData(arrayListLebal);
        relativalayoutLebal.setAdapter(chatRoomLebalAdapter);
        chatRoomLebalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen position is kept in the adapter; tv_start_chat later reads it as an
                // index into the label, value and type lists.
                chatRoomLebalAdapter.setClickPosition(position);
                chatRoomLebalAdapter.notifyDataSetChanged();
                String bb = chatRoomLebalAdapter.getData().get(position);

                // The game list is shown only while the chosen label is the game label; for any
                // other type it is hidden.
                if (chatRoomLebalAdapter.getData().get(position).equals("游戏")) {

                    recycleviewPlayname.setVisibility(View.VISIBLE);

                } else {
                    recycleviewPlayname.setVisibility(View.GONE);

                }


            }
        });
        recycleviewPlayname.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        chatRoomPlayLebalAdapter = new ChatRoomPlayLebalAdapter(this);
        chatRoomPlayLebalAdapter.setNewData(playList);
        recycleviewPlayname.setAdapter(chatRoomPlayLebalAdapter);
        chatRoomPlayLebalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chatRoomPlayLebalAdapter.setClickPosition(position);
                chatRoomPlayLebalAdapter.notifyDataSetChanged();
            }
        });


        chooseChatBgAdapter = new ChooseChatBgAdapter(this);
        recycleview.setAdapter(chooseChatBgAdapter);
        // Position 0 is the blank entry that opens the picture source dialog; any other position
        // takes the first URL of that item's URL list as the background.
        chooseChatBgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (position == 0) {
                    chooseItem = "2";
                    showPopupWindow();
                } else {
                    // Example: the server returns images A and B, the adapter holds [blank, A, B],
                    // and a click at position 2 sets the background to B's first URL.
                    chatRoomBgUrl = chooseChatBgAdapter.getData().get(position).getUrlList().getData().get(0).getUrl();

                    setBgAll();
                    chooseChatBgAdapter.setChooseItem(position);
                    chooseChatBgAdapter.notifyDataSetChanged();

                }
            }
        });


        // Starts the load chain; the background list and the type list are requested only after
        // this call succeeds.
        httpGetHomeInfoByUser();


    }

    /**
     * Loads the cover URL into the background of rlAddChatRoomSrc.
     */
    private void setTitlebg() {

        // Glide's submit returns a future, and get() blocks until the bitmap is ready, so the wait
        // runs on its own thread instead of the UI thread.
        final FutureTarget<Bitmap> futureTarget = Glide.with(this).asBitmap().load(chatRoomTitleBgUrl).submit();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                try {
                    bitmap = futureTarget.get();
                    // Views may only be changed on the UI thread, so the loaded bitmap is posted
                    // back before it is set as a background.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BitmapDrawable drawable = new BitmapDrawable(bitmap);
                            rlAddChatRoomSrc.setBackground(drawable);
                        }
                    });

                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });
        t.start();

    }

    /**
     * Same as setTitlebg, but it loads chatRoomBgUrl into rlAllBg; each call starts its own
     * thread, so the load that finishes last sets the background.
     */
    private void setBgAll() {

        final FutureTarget<Bitmap> futureTarget = Glide.with(this).asBitmap().load(chatRoomBgUrl).submit();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                try {
                    bitmap = futureTarget.get();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BitmapDrawable drawable = new BitmapDrawable(bitmap);
                            rlAllBg.setBackground(drawable);
                        }
                    });

                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });
        t.start();


    }

    @OnClick({R.id.iv_choose_chat_room_close, R.id.iv_choose_chat_room_bg, R.id.rl_choose_bg_bg, R.id.tv_choose_chat_room_bg, R.id.tv_start_chat, R.id.rl_add_chat_room_src})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_chat_room_close:
                finish();
                break;
            case R.id.iv_choose_chat_room_bg:
                // Both the icon and the text open the background chooser panel; a tap on the
                // panel's own root hides it again.
                rlChooseBgBg.setVisibility(View.VISIBLE);

                break;
            case R.id.rl_choose_bg_bg:

                rlChooseBgBg.setVisibility(View.GONE);
                break;
            case R.id.tv_choose_chat_room_bg:
                rlChooseBgBg.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_start_chat:
                // Checks run in this order, and the first that fails shows its toast and stops:
                // empty name, no cover URL, no room types loaded.
                if (TextUtils.isEmpty(tvChatRoomName.getText().toString())) {

                    Toast.makeText(AddVideoBgActivity.this, "请输入直播间名字", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(chatRoomTitleBgUrl)) {

                    Toast.makeText(AddVideoBgActivity.this, "请选择封面", Toast.LENGTH_SHORT).show();
                    return;
                }


                if (arrayListLebal.size() == 0) {
                    Toast.makeText(AddVideoBgActivity.this, "类型为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                String value = chatRoomLebalAdapter.getData().get(chatRoomLebalAdapter.getClickPosition());

                Intent intent;
                // The chosen label position also indexes listType, since httpType builds both
                // lists in one loop; a type whose isGame flag is 1 goes to the game room, and any
                // other type goes to the normal room.
                if (listType != null && listType.get(chatRoomLebalAdapter.getClickPosition()).getIsGame() == 1) {
                    intent = new Intent(AddVideoBgActivity.this, PlayChatRoomActivity.class);
                    int playPosition = chatRoomPlayLebalAdapter.getClickPosition();
                    // The game value is sent only when the game list has a valid position chosen;
                    // otherwise the game room starts without gameListValue.
                    if (playPosition >= 0 && playPosition < chatRoomPlayLebalAdapter.getData().size()) {
                        intent.putExtra("gameListValue", chatRoomPlayLebalAdapter.getData().get(playPosition).getValue());
                    }
                } else {
                    intent = new Intent(AddVideoBgActivity.this, ChatRoomActivity.class);

                }


                // The server value of the chosen type, not its display label, is sent as homeCate.
                String homeCate = arrayListLebalV.get(chatRoomLebalAdapter.getClickPosition());

                // Name and cover are also stored in preferences under RoomName and
                // chatRoomTitleBgUrl, besides being put in the intent.
                SharePreferencesUtil.put(AddVideoBgActivity.this, "RoomName", tvChatRoomName.getText().toString());
                SharePreferencesUtil.put(AddVideoBgActivity.this, "chatRoomTitleBgUrl", chatRoomTitleBgUrl);


                intent.putExtra("chatName", tvChatRoomName.getText().toString());
                intent.putExtra("chatRoomBgUrl", chatRoomBgUrl);
                intent.putExtra("chatRoomTitleBgUrl", chatRoomTitleBgUrl);

                intent.putExtra("chatNoticeTitle", etChatRoomNoticeTitle.getText().toString());
                intent.putExtra("chatNoticeContent", etChatRoomNoticeContent.getText().toString());

                intent.putExtra("homeCate", homeCate);
                // Marks the next room as opened by its broadcaster, as a string "1".
                intent.putExtra("isBroadcast", "1");

                ((App) App.getContext()).getRtcManager().leavelRtcChannel();


                // The RTC channel is left first, then the room starts, the app floating window is
                // closed and this screen finishes, so going back does not return here.
                startActivity(intent);
                EasyFloat.dismissAppFloat();
                finish();

                break;
        }
    }


    /**
     * Passes crop on or off, the locked flag and the crop width and height on to customHelper for
     * the next TakePhoto call.
     */
    private void setCustomHelper(boolean isCaijian, boolean isSuoding, int width, int height) {

        customHelper.setCaijian(isCaijian);
        customHelper.setSuoding(isSuoding);
        customHelper.setEtCropWidth(width);
        customHelper.setEtCropHeight(height);
    }

    /**
     * Opens a full-screen dialog with camera, gallery and cancel buttons; chooseItem decides
     * whether each button uses the TakePhoto flow or this activity's own camera() and gallery().
     */
    private void showPopupWindow() {
        final CustomerDialog dialog = new CustomerDialog(this, R.layout.personalinfophoto);
        dialog.setDlgIfClick(true);
        dialog.setOnCustomerViewCreated(new CustomerDialog.CustomerViewInterface() {
            @Override
            public void getCustomerView(final Window dialogWindow, AlertDialog dialog1) {
                btn_camera = (Button) dialogWindow.findViewById(R.id.btn_camera);
                btn_local = (Button) dialogWindow.findViewById(R.id.btn_local);
                btn_photo_cancel = (Button) dialogWindow.findViewById(R.id.btn_photo_cancel);
                btn_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDlg();

                        // From API 23 on, camera and storage permissions must be granted at run
                        // time; if they are missing, the user is asked, and the camera opens from
                        // onRequestPermissionsResult once they are granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkPermission()) {
                                requestPermissions();
                            } else {
                                if (chooseItem.equals("1")) {

                                    // Argument 2 asks customHelper for the camera and 1 for the
                                    // gallery; the result comes back through takeSuccess and is
                                    // uploaded as the cover.
                                    customHelper.onClick(2,
                                            getTakePhoto());

                                } else {
                                    camera();
                                }
                            }

                        } else {
                            if (chooseItem.equals("1")) {
                                customHelper.onClick(2,
                                        getTakePhoto());

                            } else {
                                camera();
                            }
                        }

                    }
                });
                btn_local.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDlg();

                        // In the TakePhoto flow no runtime check is made here, because the
                        // TakePhoto proxy checks permissions through invoke.
                        if (chooseItem.equals("1")) {
                            customHelper.onClick(1,
                                    getTakePhoto());

                        } else {
                            gallery();
                        }

                    }
                });

                btn_photo_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDlg();
                    }
                });
            }
        });

        dialog.showDlg();
        // Removing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the soft keyboard.
        dialog.getDlg().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Display d = getWindowManager().getDefaultDisplay();// 获取屏幕宽、高用
        WindowManager.LayoutParams params = dialog.getDlg().getWindow()
                .getAttributes(); // 获取对话框当前的参数值
        // The dialog is sized to the full display after it is shown, so its layout covers the
        // whole screen.
        params.height = d.getHeight(); // 高度设置为屏幕高度
        params.width = d.getWidth(); // 宽度设置为屏幕
        dialog.getDlg().getWindow().setAttributes(params);
    }


    // 调用相机拍照
    public void camera() {
        // Starts the camera app with a new file in the app's private images folder as the output,
        // and returns with PHOTO_REQUEST_CAMERA.
        Intent intent = new Intent();
        intent.setAction(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        String imagePath = getFilesDir() + File.separator + "images" + File.separator;


        // 把文件地址转换成Uri格式
        savePhoto = new File(imagePath, System.currentTimeMillis() + ".jpg");
        // The camera app writes to this path, so the images folder must exist before the intent is
        // sent.
        if (!savePhoto.getParentFile().exists()) {
            savePhoto.getParentFile().mkdirs();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(savePhoto));

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.ok100.okreader.provider", savePhoto);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(savePhoto);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);

    }

    /**
     * Opens the system picker for any image type; the chosen URI comes back to onActivityResult
     * under PHOTO_REQUEST_GALLERY.
     */
    public void gallery() {
        // The stores folder is created only when external storage is mounted; the picker opens in
        // either case.
        if (hasSdcard()) {
            if (!new File(DOWNLOAD_PATH + "/stores/").exists()) {
                new File(DOWNLOAD_PATH + "/stores/").mkdirs();
            }
        }
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, PHOTO_REQUEST_GALLERY);
    }

    /**
     * True only when the external storage state is MEDIA_MOUNTED; a read-only mount counts as not
     * available.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning here covers a dismissed camera or picker, for which no image was produced.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Gallery and camera results are decoded into a bitmap by Glide on a worker thread, then
        // uploaded from the UI thread through httpUploadToken(Bitmap).
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            Uri uri = data.getData();

            // Glide reads the picked content URI straight away, so the image is not copied first.
            final FutureTarget<Bitmap> futureTarget = Glide.with(this).asBitmap().load(uri).submit();
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        final Bitmap bitmap = futureTarget.get();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                httpUploadToken(bitmap);
                            }
                        });

                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            });
            t.start();

        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            Log.e("1111", String.valueOf(savePhoto.getAbsolutePath()));
            // The photo is read from savePhoto, the path the camera was told to write, since the
            // result intent is not used here.
            final FutureTarget<Bitmap> futureTarget = Glide.with(this).asBitmap().load(savePhoto.getAbsolutePath()).submit();
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        final Bitmap bitmap = futureTarget.get();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                httpUploadToken(bitmap);
                            }
                        });

                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            });
            t.start();
        } else {

            // Any other request code belongs to a TakePhoto capture or crop, whose result ends in
            // takeSuccess, takeFail or takeCancel.
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Request code for this activity's own permission request; every other code is routed to
     * TakePhoto's PermissionManager.
     */
    private static final int REQUEST_PERMISSION_CODE = 101;

    /**
     * True only when both camera and storage write permissions are granted.
     */
    private boolean checkPermission() {
        boolean cameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean writeExternalPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return cameraPermission && writeExternalPermission;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        String[] permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(permissions, REQUEST_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                // An empty result array means the request was cut off, so it counts as refused;
                // one refused permission is also enough to refuse.
                boolean allGranted = grantResults.length > 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    // After the grant the camera opens at once through camera(), whatever
                    // chooseItem holds.
                    camera();
                } else {
                    Toast.makeText(this, "该功能需要授权方可使用", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // TakePhoto's permission results are given back together with the invokeParam that
                // invoke stored while the check was pending.
                PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
                PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
                break;
        }
    }

    /**
     * Gets the preset background images and shows them after a blank first entry that opens the
     * picture source dialog.
     */
    private void httpGetSysFileImage() {
        RemoteRepository.getInstance().getApi().getSysFileImage().map(new MyFunction<SysFileImageBean>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<SysFileImageBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SysFileImageBean bean) {

                String errmsg = bean.getErrmsg();
                if (bean.getErrno() == 0) {

                    List<SysFileImageBean.DataBeanX.ListBean> list = bean.getData().getList();

                    // A background already set from the saved room is kept; otherwise the first
                    // server image becomes the default.
                    if (TextUtils.isEmpty(chatRoomBgUrl)) {
                        if (list != null && list.size() != 0) {
                            chatRoomBgUrl = list.get(0).getUrlList().getData().get(0).getUrl();
                            setBgAll();
                        }
                    }

                    // A null list is replaced with an empty one, so the blank entry is still added
                    // and the user can always upload a background.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // The blank entry moves every server image up one position, which is why the
                    // click handler treats position 0 apart.
                    list.add(0, new SysFileImageBean.DataBeanX.ListBean());
                    chooseChatBgAdapter.setNewData(list);


                } else if (bean.getErrno() == 604) {
                    // Error number 604 sends the user to the login screen; any other error shows
                    // the server message.
                    Intent intent = new Intent(AddVideoBgActivity.this, LoginAActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(AddVideoBgActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        setEditTextInputSpace(tvChatRoomName);

    }

    /**
     * Used when the saved room has no name: it fills in a default made of the user name and a room
     * suffix.
     */
    private void httpUserInfo() {
        RemoteRepository.getInstance().getApi().getUserInfo().map(new MyFunction<UserInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        String errmsg = bean.getErrmsg();
                        if (bean.getErrno() == 0) {
                            // The response can arrive after the views are gone, so the name field
                            // is checked for null first.
                            if (tvChatRoomName != null) {
                                tvChatRoomName.setText(bean.getData().getUserName() + "的直播间");
                            }

                        } else {
                            Toast.makeText(AddVideoBgActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * Asks for an upload token first and uploads the bitmap only when that succeeds; on failure
     * nothing happens.
     */
    public void httpUploadToken(final Bitmap bitmap) {
        new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean bean) {
                httpUpload(bitmap);
            }

            @Override
            public void fail() {
            }
        }).httpGetToken();
    }


    /**
     * Writes the bitmap to a temp JPEG, sends it as the multipart part named file, and stores the
     * returned URL as the cover or the background, depending on chooseItem.
     */
    public void httpUpload(Bitmap bitmap) {
        File f = getFile(bitmap);
        Log.e("file", "" + f.length());
        // The request body streams the temp file, so the file must stay unchanged until the upload
        // ends.
        final RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), f);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", f.getName(), requestFile);
        RemoteRepository.getInstance().getApi().upload(body).map(new MyFunction<UploadBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UploadBean bean) {
                        if (bean.getErrno() == 0) {
                            // chooseItem is read when the response arrives, not when the upload
                            // started.
                            if (chooseItem.equals("1")) {
                                chatRoomTitleBgUrl = bean.getData().getUrl();
                                setTitlebg();

                            } else {
                                chatRoomBgUrl = bean.getData().getUrl();
                                setBgAll();

                            }

                        } else {
                            Toast.makeText(AddVideoBgActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    public File getFile(Bitmap bitmap) {
        // Compresses the bitmap to JPEG at quality 50, then copies the bytes through a 100 KB
        // buffer into temp.jpg in the cache folder.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();//新建一个字节数组输出流
        //压缩位图，把位图输出到指定的流中，
        // format是指定压缩的格式，JPEG表示JPEG压缩输出的是对象，
        // quality是指定压缩的的质量 ，0-100，高质量压缩则为100；
        // stream指定的源输出流
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        //新建一个文件
        File f = new File(getCacheDir() + "/temp.jpg");
        // Every call writes the same cache file; createNewFile leaves an existing file in place,
        // and opening the output stream truncates it.
        try {
            f.createNewFile();
            FileOutputStream fos = new FileOutputStream(f);//新建一个FileOutputStream对象
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            int x = 0;//设置初始值
            // Example: a 250 KB JPEG is written in three reads of 100 KB, 100 KB and 50 KB, and
            // the fourth read returns -1.
            byte[] b = new byte[1024 * 100];//设置byte数组大小
            while ((x = is.read(b)) != -1) {//read()方法读取当前字节，如果已到达输入流的末尾，则返回 -1
                fos.write(b, 0, x);
            }
            fos.close();//操作完关闭流，否则容易出现错误
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After an exception only the stack trace is printed, and the same File is returned, which
        // may then be empty or partial.
        return f;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The camera target path is saved so onCreate can rebuild savePhoto if the process is
        // killed while the camera app is open.
        getTakePhoto().onSaveInstanceState(outState);
        if (savePhoto != null) {
            outState.putString("savePhoto", savePhoto.getAbsolutePath());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Created on first use, so initData, onSaveInstanceState and onActivityResult all use the same
     * instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The TakePhoto implementation is wrapped by TakePhotoInvocationHandler bound to this
            // activity, which makes the proxy call invoke before the methods it checks.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {

        // TakePhoto hands over the compressed file path; that file is uploaded as is and always
        // becomes the cover.
        String path = result.getImage().getCompressPath();
        Log.e("111", "takeSuccess：" + path);
        File f = new File(path);
        httpUploadToken(f);


    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failure and cancel are only logged; the cover and the background stay unchanged.
        Log.e("111", "takeFail:" + msg);

    }

    @Override
    public void takeCancel() {
        Log.e(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called by the TakePhoto proxy; when the result is WAIT, the pending call is kept in
        // invokeParam so onRequestPermissionsResult can pass it to PermissionManager later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * File version of the token-then-upload step, used for TakePhoto results.
     */
    public void httpUploadToken(final File f) {
        new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean bean) {
                httpUpload(f);
            }

            @Override
            public void fail() {
            }
        }).httpGetToken();
    }

    /**
     * Uploads the given file unchanged; unlike the bitmap version it always sets the cover and
     * redirects to login on error 604.
     */
    public void httpUpload(File f) {
        Log.e("file", "" + f.length());
        final RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), f);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", f.getName(), requestFile);
        RemoteRepository.getInstance().getApi().upload(body).map(new MyFunction<UploadBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UploadBean bean) {
                        if (bean.getErrno() == 0) {

                            chatRoomTitleBgUrl = bean.getData().getUrl();
                            Log.e("chatRoomTitleBgUrl", chatRoomTitleBgUrl);
                            setTitlebg();

                        } else if (bean.getErrno() == 604) {
                            Intent intent = new Intent(AddVideoBgActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(AddVideoBgActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


    /**
     * Callbacks of the presenter contract are left empty; this screen calls the server directly
     * instead.
     */
    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside the focused EditText, the keyboard is hidden if it is shown, and
        // the touch is consumed so it reaches nothing else.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                if (isSoftShowing()) {
                    hideKeyboard(v.getWindowToken());
                    return true;
                } else {
                    return super.dispatchTouchEvent(ev);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Treats the keyboard as shown when the visible frame ends above two thirds of the decor view
     * height.
     */
    private boolean isSoftShowing() {
        //获取当前屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // Example: a decor height of 1800 gives a limit of 1200, so a visible bottom of 1000
        // counts as shown and 1750 does not.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can lead to hiding; when nothing is focused, or the focus is on
        // another view, the result is false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // The field's rectangle in window coordinates, which is compared with the touch point
            // of the activity-level event.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // The comparisons are strict, so a touch exactly on the field's edge counts as outside
            // and hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                Log.e("dispatchTouchEvent", "11115");

                return false;
            } else {
                Log.e("dispatchTouchEvent", "11116");

                return true;
            }
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // The focus is cleared from the room name field only, so another focused EditText keeps
        // its focus after the keyboard closes.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            //隐藏软键盘后，清除掉焦点，防止被点击的editText保持高亮状态
            tvChatRoomName.clearFocus();
        }
    }

    /**
     * Room types from the server in their server order; the label lists and the start button use
     * the same index into it.
     */
    List<HomeDictListBean.DataBean.ListBean> listType;

    /**
     * Fills the label lists, the game list and the preselected type from the server's type list.
     */
    private void httpType() {
        RemoteRepository.getInstance().getApi().getHomeDictList().map(new MyFunction<HomeDictListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeDictListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeDictListBean bean) {

                        if (bean.getErrno() == 0) {
                            listType = bean.getData().getList();

                            // Types are appended without clearing first; a type order such as [A,
                            // B] from the server gives labels [A, B] and values [a, b] at the same
                            // indices.
                            for (int i = 0; i < listType.size(); i++) {

                                String labelName = listType.get(i).getLabel();
                                String labelValue = listType.get(i).getValue();

                                arrayListLebal.add(labelName);
                                arrayListLebalV.add(labelValue);
                                // Each game type clears playList, so only the last game type's
                                // games stay, and none if its game list is null.
                                if (listType.get(i).getIsGame() == 1) {

                                    playList.clear();

                                    if (bean.getData().getList().get(i).getGameList() != null) {
                                        playList.addAll(bean.getData().getList().get(i).getGameList());
                                        chatRoomLebalAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                            // homecate from the saved room is parsed as a label position; a value
                            // that is not a number or is out of range throws and is ignored,
                            // leaving the default selection.
                            if (!TextUtils.isEmpty(homecate)) {
                                try {
                                    chatRoomLebalAdapter.setClickPosition(Integer.parseInt(homecate));
                                    chatRoomLebalAdapter.notifyDataSetChanged();
                                    // Shows the game list when the preselected type is the game
                                    // label, just as a click in the label list would.
                                    if (chatRoomLebalAdapter.getData().get(chatRoomLebalAdapter.getClickPosition()).equals("游戏")) {
                                        recycleviewPlayname.setVisibility(View.VISIBLE);
                                    } else {
                                        recycleviewPlayname.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                }
                            }
                            chatRoomPlayLebalAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(AddVideoBgActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Limits the field to 15 characters and drops input that is exactly one space or one newline.
     */
    public static void setEditTextInputSpace(EditText editText) {
        //调用的时候直接调用：setEditTextInputSpace（EditText） etChatRoomName;就行了
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning an empty string drops the insert, and returning null keeps it; pasted
                // text that contains spaces but is not only a space passes.
                if (source.equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return null;

            }


        };
        // setFilters replaces any earlier filters, so calling this again, as processLogic and
        // httpGetHomeInfoByUser both do, does not stack them.
        InputFilter filters = new InputFilter.LengthFilter(15);
        editText.setFilters(new InputFilter[]{filters, filter});
    }

    /**
     * Saved type position of the room, set before httpType runs so that httpType can preselect it.
     */
    private String homecate;


    /**
     * Fills the form from the user's saved room, then always starts the background and type
     * requests, unless this request itself fails.
     */
    private void httpGetHomeInfoByUser() {
        RemoteRepository.getInstance().getApi().getHomeInfoByUser().map(new MyFunction<HomeInfoByUserBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeInfoByUserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeInfoByUserBean bean) {

                        if (bean.getErrno() == 0) {

                            String homeName = bean.getData().getAppUserHome().getHomeName();
                            // The cover URL is replaced by the saved picture even when it is
                            // empty, so an empty saved cover leaves starting the room blocked
                            // until one is uploaded.
                            chatRoomTitleBgUrl = bean.getData().getAppUserHome().getHomePic();


                            // With no saved name, httpUserInfo fills in a default built from the
                            // user name.
                            if (TextUtils.isEmpty(homeName)) {
                                httpUserInfo();
                            } else {
                                tvChatRoomName.setText(homeName);
                            }
                            if (!TextUtils.isEmpty(chatRoomTitleBgUrl)) {
                                setTitlebg();
                            }
                            setEditTextInputSpace(tvChatRoomName);


                            homecate = bean.getData().getAppUserHome().getHomeCate();

                            chatRoomBgUrl = bean.getData().getAppUserHome().getHomeBgPic();
                            if (!TextUtils.isEmpty(chatRoomBgUrl)) {
                                setBgAll();
                            }


                            etChatRoomNoticeTitle.setText(bean.getData().getAppUserHome().getHomeTitle());
                            etChatRoomNoticeContent.setText(bean.getData().getAppUserHome().getHomeBrief());

                        } else {
                            // If the server answers with an error, the form gets only the default
                            // name and homecate stays null.
                            httpUserInfo();
                        }


                        // These run only on a successful response; if the request fails, only a
                        // log line is written, and the background and type lists stay empty.
                        httpGetSysFileImage();
                        httpType();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

}
