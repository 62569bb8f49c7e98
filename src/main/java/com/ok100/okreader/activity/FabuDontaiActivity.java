/*
 * Lets the user compose a post from text, up to nine pictures and an optional voice recording,
 * then publishes it. Pictures come from the picture-selector camera or gallery, go into the static
 * adatpterList, and show in a drag-sortable grid driven by GridImageAdapter and an
 * ItemTouchHelper. Recordings are written by MediaRecorder into the app files directory, uploaded
 * once stopped, and kept as a server URL in urlServicc. Publishing runs as a chain of callbacks:
 * fetch a token, upload all picture files in one multipart request, fetch a token again, then post
 * a JSON body with the text, audio URL and duration, and picture URLs.
 */
package com.ok100.okreader.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.FabuDongtaiAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.CustomerDialog;
import com.ok100.okreader.dialog.DongtaiLuyinDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.model.bean.my.AddDynamicBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UploadBean;
import com.ok100.okreader.model.bean.my.UploadSBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.pictureutil.DragListener;
import com.ok100.okreader.pictureutil.FullyGridLayoutManager;
import com.ok100.okreader.pictureutil.GlideEngine;
import com.ok100.okreader.pictureutil.GridImageAdapter;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MediaHelper;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.TimeUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;

/**
 * Implements the bookshelf view contract only to satisfy the base activity's presenter binding.
 * Every network call in this activity goes straight to RemoteRepository.
 */
public class FabuDontaiActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    private static final String TAG = FabuDontaiActivity.class.getCanonicalName();
    /**
     * Set to 1 when the camera button is tapped and to 2 when the gallery button is tapped in
     * showPopupWindow.
     */
    public int choosePicType = 1;
    private Button btn_camera, btn_local, btn_photo_cancel;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private ProgressDialog pd;
    private GridImageAdapter mAdapter;

    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_delete_voiceUrl)
    ImageView ivDeleteVoiceUrl;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.ll_add_video)
    LinearLayout llAddVideo;
    @BindView(R.id.ll_luyin)
    LinearLayout llLuyin;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_delete_text)
    TextView tvDeleteText;
    @BindView(R.id.tv_fabu)
    TextView tvFabu;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Created while the activity is constructed on the main thread, so the microphone-level
     * runnable it reposts every 100 ms runs there. onDestroy removes any pending post.
     */
    private final Handler mHandler = new Handler();
    /**
     * Server URL of the uploaded recording. httpUploadLuyin sets it on success and the
     * delete-voice button clears it. httpFabu adds audio to the post only when it is non-empty.
     */
    private String urlServicc;
    /**
     * App-private files directory. Each recording is written here as "<millis>.mp3", named by the
     * time the record button was pressed.
     */
    private String musicChaceUrl = App.getContext().getFilesDir().getAbsolutePath();
    private Timer timerStartTime;
    /**
     * Upper bound on selected pictures. The picker is asked for maxSelectNum minus the current
     * selection size, so with 4 already chosen it allows 5 more.
     */
    private int maxSelectNum = 9;
    private int themeId;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private ItemTouchHelper mItemTouchHelper;
    private DragListener mDragListener;
    /**
     * Set true by getAnimationDuration once the held item is released. If onChildDraw then finds
     * the item inside the delete zone, it deletes it. resetState clears the flag.
     */
    private boolean isUpward;
    /**
     * Together with needScaleSmall, makes the 10% enlarge run once per drag and the matching
     * shrink run only after a release. The long-press listener sets both back to true.
     */
    private boolean needScaleBig = true;
    private boolean needScaleSmall = true;
    private int animationMode = -1;
    private boolean isWeChatStyle;
    /**
     * Each MyResultCallback constructor overwrites this shared reference, so it always points at
     * the adapter given to the most recent picker call.
     */
    private WeakReference<GridImageAdapter> mAdapterWeakReference;
    private MediaRecorder mMediaRecorder;
    // 录音最长时间
    public static final int MAX_LENGTH = 1000 * 60 * 10;
    /**
     * Request code for the camera and storage request. The recording permission request uses
     * 10002, so the two can be told apart.
     */
    private static final int REQUEST_PERMISSION_CODE = 10001;

    private int chooseMode = PictureMimeType.ofAll();
    /**
     * Recording length handed over by the dialog's finish callback. It is shown through
     * TimeUtils.getSecondToTime and sent as dynamicAudioTime.
     */
    private int voiceTime = 0;
    MediaPlayer mediaPlayer;

    private int choostImageTypy = 1;
    /**
     * Starts with one empty DefultGridViewBean that stays last as the add-cell placeholder.
     * httpUpload inserts uploaded URLs in front of it, so every real entry sits before the final
     * index.
     */
    ArrayList<DefultGridViewBean> listBeans = new ArrayList<>();
    /**
     * CountDownTimer built by setTimerTask. When it finishes it stops and uploads the recording.
     */
    CountDownTimer stopLuyinTimer;
    /**
     * Path of the recording currently being made. clickLuzhi sets it, and upLuyinFile and the
     * dialog's setUrlService read it.
     */
    public String newFileUrl;

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_fabu_dontai;
    }

    /**
     * Asks for the camera and storage permissions and the recording permissions, then wires both
     * grids. mAdapter must already exist from initData: it is attached here and
     * moveRecycleViewItem calls mAdapter.setOnItemClickListener.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initWidget() {
        super.initWidget();

        requestPermissions();
        requestMediaPermissions();

        // adatpterList is static and outlives any single activity, so clearing it drops pictures
        // picked on an earlier visit to this screen.
        adatpterList.clear();

        // Three-column vertical grid for the picture thumbnails.
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(mAdapter);
        // 注册需要使用ItemTouchHelper的RecyclerView
        moveRecycleViewItem();

        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);


        rlStart.setVisibility(View.GONE);

        // Second adapter over listBeans. Its delete child removes the entry at the tapped position
        // and redraws.
        fabuDongtaiAdapter = new FabuDongtaiAdapter(this);
        fabuDongtaiAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                listBeans.remove(position);
                fabuDongtaiAdapter.notifyDataSetChanged();
            }
        });

        // Seeds the list with the empty placeholder so the adapter's last cell can act as the add
        // button.
        listBeans.clear();
        DefultGridViewBean defultGridViewBeanq = new DefultGridViewBean();
        listBeans.add(defultGridViewBeanq);
        fabuDongtaiAdapter.setNewData(listBeans);

        fabuDongtaiAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the last cell is the placeholder. With two URLs plus the placeholder (size 3),
            // tapping position 2 opens the picker, while positions 0 and 1 open the image viewer.
            if ((position + 1) == fabuDongtaiAdapter.getData().size()) {
                showPopupWindow();
            } else {
                Intent intent = new Intent(this, ImageShowActivity.class);
                ArrayList<String> list = new ArrayList<>();
                // Stops one short of the end to skip the placeholder and keeps only non-empty
                // URLs. The position passed along matches an index in this list only when no empty
                // entry comes before it.
                for (int i = 0; i < listBeans.size() - 1; i++) {
                    if (!TextUtils.isEmpty(listBeans.get(i).getDetail())) {
                        list.add(listBeans.get(i).getDetail());
                    }
                }
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("list", list);
                startActivity(intent);
            }
        });
    }

    FabuDongtaiAdapter fabuDongtaiAdapter;

    /**
     * Builds the picture adapter over adatpterList, sets up the long-press drag rule, restores a
     * saved selection if there is one, and creates the player and the progress dialog.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The picture cache is wiped only on a fresh start. After a restore, the saved selection
        // may still point at compressed or cropped files in that cache.
        if (savedInstanceState == null) {
            clearCache();
        }
        themeId = R.style.picture_default_style;
        // 获取默认样式配置
        getDefaultStyle();
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mAdapter.setList(adatpterList);
        mAdapter.setSelectMax(maxSelectNum);
        // Long press starts a drag through mItemTouchHelper. Below nine items any cell may be
        // dragged. At exactly nine, the holder at layout position 8 is left alone.
        mAdapter.setItemLongClickListener((holder, position, v) -> {
            needScaleBig = true;
            needScaleSmall = true;
            int size = mAdapter.getData().size();
            if (size != maxSelectNum) {
                mItemTouchHelper.startDrag(holder);
            } else {
                if (holder.getLayoutPosition() != size - 1) {
                    mItemTouchHelper.startDrag(holder);
                }
            }
        });

        // A saved "selectorList" replaces adatpterList as the adapter's list.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }

        // Player reused by broadcastMusic, which resets it before each playback.
        mediaPlayer = new MediaPlayer();

        // Creates the loading dialog as non-cancelable, so the back key cannot dismiss it while a
        // publish is running.
        initProgressDialog(false);
    }

    /**
     * Handles back, publish, add recording, play recording and delete recording. The publish
     * branch starts the token, upload and post chain.
     */
    @OnClick({R.id.tv_fabu, R.id.iv_back, R.id.ll_add_video, R.id.rl_start, R.id.iv_delete_voiceUrl})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_fabu: //uploadFile
                // Disables the publish button and re-enables it on the UI thread after 2 seconds,
                // so taps within that window are ignored. The null check covers views that are no
                // longer bound.
                tvFabu.setClickable(false);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(2000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tvFabu != null) {
                                    tvFabu.setClickable(true);
                                }
                            }
                        });
                    }
                }).start();

                // The empty-text check runs before the progress dialog is shown, so this early
                // return leaves nothing on screen.
                if (TextUtils.isEmpty(edittext.getText().toString())) {
                    Toast.makeText(this, "请填写内容", Toast.LENGTH_SHORT).show();
                    return;
                }

                // From here each failure branch of the chain (token failure, empty upload list,
                // upload error or non-zero errno, post result) dismisses this dialog.
                showProgressDialog(); //loading

                List<LocalMedia> selectList11 = mAdapter.getData();
                // With no pictures, publishing skips the upload step. httpFabu then leaves
                // dynamicPics unset because the list is empty.
                if (selectList11 == null || selectList11.size() == 0) {
                    httpFabuDongtai(new ArrayList<>());
                } else {
                    final ArrayList<String> stringArrayList = new ArrayList<>();
                    for (int i = 0; i < selectList11.size(); i++) {
                        // The compressed path is used for upload, or the original file when no
                        // compressed file exists. Empty paths are filtered out later in httpUploadMore.
                        String uploadPath = selectList11.get(i).getCompressPath();
                        stringArrayList.add(TextUtils.isEmpty(uploadPath) ? selectList11.get(i).getRealPath() : uploadPath);
                    }
                    // The upload needs a fresh token. On success all collected paths go to
                    // httpUploadMore; on failure only the dialog is dismissed.
                    new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                        @Override
                        public void success(DefultBean defultBean) {
                            httpUploadMore(stringArrayList);
                        }

                        @Override
                        public void fail() {
                            dismissProgressDialog();
                        }
                    }).httpGetToken();
                }
                break;
            case R.id.ll_add_video: {
                if (checkMediaPermission()) {
                    showLuyinDialog();
                } else {
                    Toast.makeText(this, "该功能需要授予权限才能使用", Toast.LENGTH_SHORT).show();
                    requestMediaPermissions();
                }
                break;
            }
            // Plays the uploaded recording. The play icon's background must be an
            // AnimationDrawable for the cast, and it is started here and handed to MediaHelper
            // along with urlServicc.
            case R.id.rl_start: { // preview audition broadcastMusic
                Drawable drawable8 = ivStart.getBackground();
                AnimationDrawable aa8 = (AnimationDrawable) drawable8;
                aa8.start();
                MediaHelper.getInstance(FabuDontaiActivity.this).broadcastMusic(urlServicc, aa8);
                break;
            }
            case R.id.iv_delete_voiceUrl: //delete voice
                // The recording and playback views are swapped, and the uploaded audio URL is
                // cleared so it is not published.
                urlServicc = null;
                llLuyin.setVisibility(View.VISIBLE);
                rlStart.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fetches a token and then uploads a single picture through httpUpload. The failure callback
     * has no body.
     */
    public void httpUploadToken(final File file) {
        new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                httpUpload(file);
            }

            @Override
            public void fail() {
            }
        }).httpGetToken();
    }


    /**
     * Uploads one file as multipart field "file". On errno 0 the returned URL goes into listBeans
     * just before the placeholder.
     */
    public void httpUpload(File file) {
        Log.e("file", "" + file.length());
        // The body is streamed from the file as given. The length logged above is 0 when the file
        // does not exist.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks may touch views and listBeans.
        RemoteRepository.getInstance().getApi()
                .upload(part)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UploadBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            DefultGridViewBean defultGridViewBean = new DefultGridViewBean();
                            defultGridViewBean.setDetail(defultBean.getData().getUrl());
                            // Inserting at size-1 keeps the placeholder last. [A, placeholder]
                            // becomes [A, new, placeholder]. This needs listBeans to hold at least
                            // the placeholder.
                            listBeans.add(listBeans.size() - 1, defultGridViewBean);

                            for (int i = 0; i < listBeans.size(); i++) {
                                if (!TextUtils.isEmpty(listBeans.get(i).getDetail())) {
                                    Log.e("aaaaa" + i, listBeans.get(i).getDetail());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Hides the keyboard, then shows a full-screen dialog with camera, gallery and cancel buttons.
     * Each button dismisses the dialog before acting.
     */
    private void showPopupWindow() {
        hideJianpan();
        CustomerDialog dialog = new CustomerDialog(this, R.layout.personalinfophoto);
        dialog.setDlgIfClick(true);

        dialog.setOnCustomerViewCreated(new CustomerDialog.CustomerViewInterface() {
            @Override
            public void getCustomerView(Window window, AlertDialog dlg) {

                btn_camera = (Button) window.findViewById(R.id.btn_camera);
                btn_local = (Button) window.findViewById(R.id.btn_local);
                btn_photo_cancel = (Button) window.findViewById(R.id.btn_photo_cancel);
                btn_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDlg();
                        choosePicType = 1;
                        // From Android M on, missing camera or storage permission only triggers a
                        // request. The picker opens on a later tap once permission is granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkPermission()) {
                                requestPermissions();
                            } else {
                                // Opens the camera for images with the remaining picture
                                // allowance. MyResultCallback appends the results to adatpterList.
                                PictureSelector.create(FabuDontaiActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(maxSelectNum - adatpterList.size())
                                        .forResult(new MyResultCallback(mAdapter));
                            }
                        } else {
                            // Below M, permissions are granted at install time, so the camera
                            // opens directly.
                            PictureSelector.create(FabuDontaiActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(maxSelectNum - adatpterList.size())
                                    .forResult(new MyResultCallback(mAdapter));
                        }
                    }
                });
                btn_local.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDlg();
                        choosePicType = 2;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkPermission()) {
                                requestPermissions();
                            } else {
                                // Gallery pick with compression at quality 60 and the in-gallery
                                // camera entry turned off. Files under 100 KB stay uncompressed,
                                // so their compress path may be empty, and the publish step falls
                                // back to the real path.
                                PictureSelector.create(FabuDontaiActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(maxSelectNum - adatpterList.size())
                                        .isCompress(true)
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .compressQuality(60)
                                        .isCamera(false)
                                        .forResult(new MyResultCallback(mAdapter));
                            }
                        } else {
                            // Same gallery pick below M, but at compression quality 50.
                            PictureSelector.create(FabuDontaiActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(maxSelectNum - adatpterList.size())
                                    .isCamera(false)
                                    .isCompress(true)
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .compressQuality(50)
                                    .forResult(new MyResultCallback(mAdapter));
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

        // The dialog window is resized only after showDlg, using the AlertDialog returned by
        // getDlg.
        dialog.showDlg();

        // 清除FLAG_ALT_FOCUSABLE_IM
        dialog.getDlg().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // 设置布局大小
        Display mDisplay = getWindowManager().getDefaultDisplay();
        // Width and height are set to the full display size so the dialog layout covers the
        // screen.
        WindowManager.LayoutParams wl = dialog.getDlg().getWindow().getAttributes();
        wl.height = mDisplay.getHeight();
        wl.width = mDisplay.getWidth();
        dialog.getDlg().getWindow().setAttributes(wl);
    }

    ///////////////////////////////相机权限////////////////////////////////////////////

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        // Android M permission check
        String[] s = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Calls the framework's two-argument Activity.requestPermissions, which exists from API
        // 23, hence the RequiresApi mark on this helper.
        requestPermissions(s, REQUEST_PERMISSION_CODE);
    }

    /**
     * True only when both recording and external-storage write permission are granted. Recording
     * is refused otherwise.
     */
    private boolean checkMediaPermission() {
        boolean ischeck = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED;
        boolean ischeck2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
        return ischeck && ischeck2;
    }

    /**
     * True only when both camera and external-storage write permission are granted. It gates both
     * picker entries from M on.
     */
    private boolean checkPermission() {
        boolean isCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
        boolean isExternalStorageWrite = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;

        return isCamera && isExternalStorageWrite;
    }

    /**
     * Requests the microphone and storage permissions the recording dialog needs.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestMediaPermissions() {
        // Android M permission check
        String[] s = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Uses request code 10002, separate from the camera request code 10001.
        requestPermissions(s, 10002);
    }
    ///////////////////////////////end///////////////////////////////////////////////

    public void hideJianpan() {
        // Hides the soft keyboard for the whole window through the decor view's token. A missing
        // input service is skipped.
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Shows the recording dialog and reacts to its callbacks in order: start recording to a new
     * file, stop and upload, play the uploaded audio, and finish by swapping in the playback row.
     */
    public void showLuyinDialog() {
        DongtaiLuyinDialog dongtaiLuyinDialog = new DongtaiLuyinDialog(this, true);
        dongtaiLuyinDialog.setCancelable(true);
        dongtaiLuyinDialog.setOnOffDialogListener(new DongtaiLuyinDialog.ClickDialogListener() {
            @Override
            public void clickLuzhi() { //click luzhi
                // Each press makes a new time-stamped file, so an earlier take is not overwritten.
                // The recorder writes MPEG-4 AAC into it whatever the suffix.
                newFileUrl = musicChaceUrl + "/" + System.currentTimeMillis() + ".mp3";

                // Posting to the UI thread makes startRecord, and the handler polling it starts,
                // run on the main thread even if the dialog calls back from elsewhere.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startRecord(newFileUrl);
                    }
                });
            }

            @Override
            public void clickStopLuzhi(int time) {
                // The dialog gets the local path first. The recorder is stopped before the upload
                // because the file is finalized only when recording stops.
                dongtaiLuyinDialog.setUrlService(newFileUrl);
                stopRecord(); //stop record
                upLuyinFile(); //upload voice
            }

            // Plays urlServicc, so playback works only after httpUploadLuyin has stored a URL.
            @Override
            public void brocastVoice(AnimationDrawable aa) { // play luyin brocastVoice
                MediaHelper.getInstance(FabuDontaiActivity.this).broadcastMusic(urlServicc, aa);
            }

            // Stops any playback, keeps the length for the post, and swaps the record row for the
            // play row showing the formatted time.
            @Override
            public void clickFinish(int time) { // finish luyin
                MediaHelper.getInstance(FabuDontaiActivity.this).stopMedia();
                voiceTime = time;
                llLuyin.setVisibility(View.GONE);
                rlStart.setVisibility(View.VISIBLE);
                tvTime.setText(TimeUtils.getSecondToTime(voiceTime));
                dongtaiLuyinDialog.dismiss();
            }
        });
        showDialogStateLoss(dongtaiLuyinDialog, "dongtaiLuyinDialog");
    }

    /**
     * Counts down maxS milliseconds, ticking every intervalTime ms, then stops and uploads the
     * recording. setTimerTask(60000, 1000) stops after a minute with ten-second... logs "59s",
     * "58s" and so on.
     */
    public void setTimerTask(int maxS, int intervalTime) {
        // A non-positive duration shows an error toast and starts no timer.
        if (maxS <= 0) {
            Toast.makeText(this, "数据出错", Toast.LENGTH_SHORT).show();
            return;
        }
        stopLuyinTimer = new CountDownTimer(maxS, intervalTime) {
            @Override
            public void onTick(long l) {
                // Whole seconds left, from integer division of the remaining milliseconds (59500
                // logs "59s").
                Log.e("onTick", l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stopRecord();
                upLuyinFile();
                Log.e("onFinish", "onFinish");
            }
        };
        stopLuyinTimer.start();
    }

    /**
     * Uploads the current recording after a token fetch. It does nothing when no recording path
     * has been set.
     */
    private void upLuyinFile() {
        if (TextUtils.isEmpty(newFileUrl)) return;
        final File file = new File(newFileUrl);
        new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                httpUploadLuyin(file);
            }

            @Override
            public void fail() {
            }
        }).httpGetToken();
    }

    /**
     * Uploads the recording as multipart field "file". Only errno 0 stores the returned URL in
     * urlServicc. Other errnos show the server message, and a transport error is only logged,
     * leaving urlServicc as it was.
     */
    public void httpUploadLuyin(File file) {
        Log.e("file", "" + file.length());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RemoteRepository.getInstance().getApi()
                .upload(part)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UploadBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            urlServicc = defultBean.getData().getUrl();
                            Log.e("url", urlServicc);
                        } else {
                            Toast.makeText(FabuDontaiActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Posts a JSON body with listId, playSend, sourceTime and sourceUrl. On errno 0, playSend "1"
     * shows the published toast and any other value the saved-to-drafts toast.
     */
    private void httpAddPlay(String listId, final String playSend, String sourceTime, String sourceUrl) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("listId", listId);
        jsonObject.addProperty("playSend", playSend);
        jsonObject.addProperty("sourceTime", sourceTime);
        jsonObject.addProperty("sourceUrl", sourceUrl);
        Log.e("jsonObject", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());
        RemoteRepository.getInstance().getApi().addPlay(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            if (playSend.equals("1")) {
                                Toast.makeText(FabuDontaiActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(FabuDontaiActivity.this, "已保存至我的作品—草稿箱", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(FabuDontaiActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Stops, resets and releases the recorder, then nulls it so the next startRecord builds a new
     * one. A null recorder means nothing is recording.
     */
    private void stopRecord() {
        if (null == mMediaRecorder) {
            return;
        }
        // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
        // example when it is called just after start. Catching it lets reset and release still
        // free the microphone.
        try {
            mMediaRecorder.stop();
        } catch (Exception e) {
        }
        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;
    }

    /**
     * Records microphone audio to the given path. The setup order (source, format, encoder, output
     * file, prepare, start) follows the MediaRecorder state machine, and a call out of order
     * throws IllegalStateException, which is caught and printed.
     */
    public void startRecord(String url) {
        // An existing recorder is reused. If it is still recording, the setup calls below throw
        // IllegalStateException into the catch.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }

        try {
            // 设置声音的来源
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置输出格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // 设置声音的编码格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            mMediaRecorder.setOutputFile(url);
            // Caps a take at MAX_LENGTH, 1000*60*10 = 600000 ms, which is 10 minutes. The recorder
            // stops on its own at that length.
            mMediaRecorder.setMaxDuration(MAX_LENGTH);
            mMediaRecorder.prepare();
            mMediaRecorder.start();

            // Starts the 100 ms microphone-level polling loop. It runs until the recorder is
            // released.
            updateMicStatus();
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新话筒状态
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        // Calls updateMicStatus, which reposts this runnable while a recorder exists, forming the
        // polling loop.
        public void run() {
            updateMicStatus();
        }
    };

    /**
     * Reads the peak amplitude since the last call and converts it to decibels for logging only.
     * The loop ends by itself once stopRecord nulls the recorder.
     */
    private void updateMicStatus() {
        if (mMediaRecorder != null) {
            double ratio = (double) mMediaRecorder.getMaxAmplitude() / 1.0;
            double db = 0;// 分贝
            // Amplitudes of 0 or 1 stay at 0 dB. An amplitude of 1000 gives 20 × log10(1000) = 60
            // dB.
            if (ratio > 1)
                db = 20 * Math.log10(ratio);
            Log.d(TAG, "计算分贝值 = " + db + "dB");
            mHandler.postDelayed(mUpdateMicStatusTimer, 100);
        }
    }

    /**
     * Plays audio from the given path and resets the animation when playback completes. The guard
     * checks urlServicc, not the path argument, so nothing plays until a recording has been
     * uploaded.
     */
    public void broadcastMusic(String muiscPath, AnimationDrawable animationDrawable) {
        try {
            if (TextUtils.isEmpty(urlServicc)) return;
            // reset returns the reused player to its idle state. setDataSource would throw on a
            // player left in another state.
            mediaPlayer.reset();

            // On completion the animation stops and goes back to its first frame, so the icon
            // rests in its idle look.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                }
            });
            mediaPlayer.setDataSource(FabuDontaiActivity.this, Uri.parse(muiscPath));
            mediaPlayer.setLooping(false);
            // prepare is synchronous and blocks the calling thread until the source is ready. Only
            // IOException is caught here.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and posts the final post body. It needs a valid token already fetched by
     * httpFabuDongtai, and it dismisses the progress dialog on every outcome.
     */
    private void httpFabu(List<String> list) {
        final String dontaiConent = edittext.getText().toString();
        // Checked again because this runs after asynchronous uploads. It dismisses the dialog,
        // since the publish click had already shown it.
        if (TextUtils.isEmpty(dontaiConent)) {
            Toast.makeText(this, "请填写内容", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
            return;
        }

        AddDynamicBean addDynamicBean = new AddDynamicBean();
        // Audio URL and duration are added together and only when an uploaded URL exists, so a
        // deleted or failed recording is left out.
        if (!TextUtils.isEmpty(urlServicc)) {
            addDynamicBean.setDynamicAudio(urlServicc);
            addDynamicBean.setDynamicAudioTime(voiceTime);
        }

        addDynamicBean.setDynamicContent(dontaiConent);
        // The picture list is set only when non-empty. Posting with no pictures leaves dynamicPics
        // unset.
        if (list != null && list.size() > 0) {
            addDynamicBean.setDynamicPics(list);
        }

        Gson gson = new Gson();
        String jsonString = gson.toJson(addDynamicBean);

        Log.e("jsonObject", jsonString.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonString);
        RemoteRepository.getInstance().getApi().addDynamic(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        // The dialog is dismissed before branching, so each server result leaves
                        // it closed.
                        dismissProgressDialog();
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(FabuDontaiActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (defultBean.getErrno() == 604) {
                            Intent intent = new Intent(FabuDontaiActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(FabuDontaiActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", "" + e.getMessage());
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 发布动态
     *
     * @param list
     */
    public void httpFabuDongtai(final List<String> list) {

        // Fetches a token and then runs httpFabu with the given URLs. It is reached directly when
        // there are no pictures, and from httpUploadMore after the pictures are uploaded.
        new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                httpFabu(list);
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        }).httpGetToken();
    }


    /**
     * Binds the BindView fields and the OnClick handler to this activity's views once
     * super.onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Receives picker results and appends them to the shared selection list. It reaches the
     * adapter through a weak reference.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        /**
         * Stores the adapter in the outer activity's shared weak reference, not in the callback,
         * so a newer callback replaces it.
         */
        public MyResultCallback(GridImageAdapter mAdapter) {
            mAdapterWeakReference = new WeakReference<>(mAdapter);
        }

        /**
         * Logs each returned media's compression, crop, original and size details, then adds all
         * results at once.
         */
        @Override
        public void onResult(List<LocalMedia> result) {
            List<String> localMedias = new ArrayList<>();
            for (LocalMedia media : result) {
                Log.i(TAG, "是否压缩:" + media.isCompressed());
                Log.i(TAG, "压缩:" + media.getCompressPath());
                Log.i(TAG, "原图:" + media.getPath());
                Log.i(TAG, "是否裁剪:" + media.isCut());
                Log.i(TAG, "裁剪:" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                Log.i(TAG, "Size: " + media.getSize());
                localMedias.add(media.getCompressPath());
            }
            // Skips the update when the adapter is gone. The results are then not added to
            // adatpterList either.
            if (mAdapterWeakReference.get() != null) {
                // Appends to adatpterList, the list handed to the adapter in initData, and redraws
                // the whole grid.
                adatpterList.addAll(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }


    /**
     * Sets up the picture grid's behavior: the delete-bar listener, tap-to-preview by media type,
     * drag reordering with drag-to-delete, and the receiver for deletions made in the external
     * preview.
     */
    public void moveRecycleViewItem() {
        // Mirrors the drag state on the delete bar. Its text and icon switch to the let-go wording
        // while the item is over the zone, and the bar fades in or out as a drag starts or ends.
        mDragListener = new DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
                if (isDelete) {
                    tvDeleteText.setText(getString(R.string.app_let_go_drag_delete));
                    tvDeleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                            R.drawable.ic_let_go_delete, 0, 0);
                } else {
                    tvDeleteText.setText(getString(R.string.app_drag_delete));
                    tvDeleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                            R.drawable.picture_icon_delete, 0, 0);
                }
            }

            @Override
            public void dragState(boolean isStart) {
                // Visibility is checked first so repeated calls do not restart the 300 ms fade.
                int visibility = tvDeleteText.getVisibility();
                if (isStart) {
                    if (visibility == View.GONE) {
                        tvDeleteText.animate().alpha(1F).setDuration(300)
                                .setInterpolator(new AccelerateInterpolator());
                        tvDeleteText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (visibility == View.VISIBLE) {
                        tvDeleteText.animate().alpha(0F).setDuration(300)
                                .setInterpolator(new AccelerateInterpolator());
                        tvDeleteText.setVisibility(View.GONE);
                    }
                }
            }
        };
        // Opens a preview that matches the tapped item's type: audio player for type 3, video
        // player for type 2, and the image viewer over the whole selection for anything else.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectorList = mAdapter.getData();
            if (selectorList.size() > 0) {
                LocalMedia media = selectorList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case 3: // 音频
                        // For content URIs the Android Q path is played instead of the raw path.
                        PictureSelector.create(this)
                                .externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    case 2: // 视频
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(mPictureParameterStyle)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    default:
                        // The external image preview starts at the tapped position and uses the
                        // style from getDefaultStyle.
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(mPictureParameterStyle)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectorList);
                        break;
                }
            }
        });
        // 注册需要使用ItemTouchHelper的RecyclerView
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            // Allows dragging in all four grid directions and no swiping. Non-add cells are dimmed
            // to 0.7 alpha as their flags are queried at drag start.
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT
                        | ItemTouchHelper.RIGHT;
                int viewHolderItemViewType = viewHolder.getItemViewType();
                if (viewHolderItemViewType != GridImageAdapter.TYPE_CAMERA) {
                    viewHolder.itemView.setAlpha(0.7f);
                }
                return makeMovementFlags(dragFlags, 0);
            }

            // Moves the dragged item to the target slot by adjacent swaps. From 0 to 3 it swaps
            // (0,1), (1,2), (2,3), and items 1 to 3 shift back one place.
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                                  @NonNull RecyclerView.ViewHolder target) {
                try {
                    int fromPosition = source.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    int itemViewType = target.getItemViewType();
                    // Dropping onto the add cell is refused, so the add cell keeps its place.
                    if (itemViewType != GridImageAdapter.TYPE_CAMERA) {
                        if (fromPosition < toPosition) {
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(mAdapter.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(mAdapter.getData(), i, i - 1);
                            }
                        }
                        mAdapter.notifyItemMoved(fromPosition, toPosition);
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                // Returns true even when nothing moved or an exception was caught, so
                // ItemTouchHelper keeps the drag going.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            // Once a real item settles, its alpha is restored, the grid is redrawn to match the
            // reordered data, and the delete-bar state is reset.
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_CAMERA) {
                    viewHolder.itemView.setAlpha(1.0f);
                    super.clearView(recyclerView, viewHolder);
                    mAdapter.notifyDataSetChanged();
                    resetState();
                }
            }

            // ItemTouchHelper reports the end of a drag with a null holder. That case is treated
            // like the add cell and skipped.
            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                int viewHolderItemViewType = (viewHolder != null) ? viewHolder.getItemViewType() : GridImageAdapter.TYPE_CAMERA;
                if (viewHolderItemViewType != GridImageAdapter.TYPE_CAMERA) {
                    if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
                        if (mDragListener != null) {
                            mDragListener.dragState(true);
                        }
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }
            }

            // Decides each frame whether the dragged item is over the delete bar and, after
            // release, deletes it there.
            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                                    @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                    int actionState, boolean isCurrentlyActive) {
                if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_CAMERA) {
                    if (mDragListener == null) {
                        return;
                    }

                    // The first frame of a drag enlarges the item by 10% once and blocks the
                    // shrink until getAnimationDuration reopens it.
                    if (needScaleBig) {// 如果需要执行放大
                        viewHolder.itemView.animate()
                                .scaleXBy(0.1f)
                                .scaleYBy(0.1f)
                                .setDuration(100);
                        needScaleBig = false;
                        needScaleSmall = false;
                    }
                    View itemView = viewHolder.itemView;
                    // Delete-zone threshold ry = deleteBarBottom − (recyclerHeight + barHeight +
                    // itemTop). With recycler 900, bar 150, item top 300 and bar bottom 1800, ry =
                    // 1800 − 1350 = 450, so a downward drag of 450 px or more enters the zone.
                    int height = recyclerView.getHeight() + tvDeleteText.getHeight();
                    int bottom = itemView.getTop();
                    int bottom2 = tvDeleteText.getBottom();
                    int sh = height + bottom;
                    int ry = bottom2 - sh;
                    Log.e("11111", "dY-----" + dY);
                    Log.e("11111", "ry-----" + ry);
                    Log.e("11111", "sh-----" + sh);
                    Log.e("11111", "ll-----" + bottom);
                    Log.e("11111", "xl-----" + bottom2);
                    if (dY >= ry) {
                        mDragListener.deleteState(true);
                        // Only after release: the item is hidden, removed from the adapter by
                        // position, and the state reset. Returning skips the default drawing of a
                        // removed view.
                        if (isUpward) {// 松手后在删除区域内，删除该项
                            viewHolder.itemView.setVisibility(View.INVISIBLE);
                            mAdapter.delete(viewHolder.getAdapterPosition());
                            resetState();
                            return;
                        }

                    } else {
                        // 4 is the value of View.INVISIBLE, so the bar is hidden once the item has
                        // been deleted and hidden.
                        if ((4 == (viewHolder.itemView.getVisibility()))) {
                            mDragListener.dragState(false);
                        }
                        // Outside the zone the 10% shrink runs only after a release has set
                        // needScaleSmall again.
                        if (needScaleSmall) {//如果需要执行缩小
                            viewHolder.itemView.animate()
                                    .scaleXBy(-0.1f)
                                    .scaleYBy(-0.1f)
                                    .setDuration(100);
                        }
                        mDragListener.deleteState(false);
                    }
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }

            // ItemTouchHelper asks for this duration when the held item is let go. Setting
            // isUpward here lets the next onChildDraw delete an item released inside the zone.
            @Override
            public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType,
                                             float animateDx, float animateDy) {
                needScaleSmall = true;
                isUpward = true;
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

        });
        // Attaching enables long-press dragging on the picture grid.
        mItemTouchHelper.attachToRecyclerView(recycleview);

        // Listens for the library's preview-delete broadcast. onDestroy unregisters it with the
        // same action string.
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                "com.luck.picture.lib.action.delete_preview_position");
    }

    /**
     * 重置拖拽删除状态
     */
    private void resetState() {
        // Returns the delete bar to its plain text and icon and hides it, then clears the release
        // flag so the next drag starts fresh.
        if (mDragListener != null) {
            mDragListener.deleteState(false);
            mDragListener.dragState(false);
        }
        isUpward = false;
    }

    /**
     * Releases the recorder and the microphone, drops any pending level poll so the handler holds
     * no reference to this activity, and unregisters the preview-delete receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRecord();
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        if (broadcastReceiver != null) {
            // remember destroy
            BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver,
                    "com.luck.picture.lib.action.delete_preview_position");
        }
    }

    /**
     * Removes a picture deleted from the external preview from the adapter and, when the index
     * exists, from listBeans.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored.
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                // 外部预览删除按钮回调
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // A missing "position" extra reads as 0, so the first picture would be
                    // removed.
                    int position = extras.getInt("position");
                    ToastUtils.s(FabuDontaiActivity.this, "delete image index:" + position);
                    mAdapter.remove(position);
                    mAdapter.notifyItemRemoved(position);
                    // The bounds check keeps a position beyond listBeans from throwing.
                    if (listBeans.size() > position) {
                        listBeans.remove(position);
                    }
                }
            }
        }
    };

    // 清空图片缓存，包括裁剪、压缩后的图片
    private void clearCache() {
        // With storage permission, the library's compress and crop cache is deleted. Without it,
        // permission is requested with code 1 and the cache is kept this time.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(this);
        } else {
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * 获取默认的样式
     */
    private void getDefaultStyle() {
        // The style built here is used by the image and video previews opened from the grid.
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 容器背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(getContext(), R.color.app_color_black);
        // 设置标题左右箭头，文字颜色样式
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 设置标题栏左侧关闭按钮图标
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        // 设置标题字体样式大小颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 设置标题栏右侧字体样式大小颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);

        // 设置相册文件夹底部条目文件勾选样式
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        // 设置勾选样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 设置相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;

        // 设置相册列表底部可预览文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        // 设置相册列表底部不可预览文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 设置相册列表已完成文字颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        // 设置相册列表未完成文字颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        // 设置外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 设置原图复选框样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 设置原图字体颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_white);
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 设置NavBar颜色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        // 裁剪页面背景和裁剪框颜色设置
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }


    /**
     * Uploads all picture paths in one multipart request under field "files" with type image/jpg,
     * then publishes with the returned URLs.
     */
    public void httpUploadMore(List<String> listsstt) {
        List<MultipartBody.Part> imgList = new ArrayList<>();
        for (int i = 0; i < listsstt.size(); i++) {
            // Empty paths are skipped. Three paths with one empty produce two parts.
            if ((!TextUtils.isEmpty(listsstt.get(i)))) {
                File file = new File(listsstt.get(i));
                RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                imgList.add(MultipartBody.Part.createFormData("files", file.getName(), imgBody));
            }
        }

        // When every path was empty, the dialog is dismissed and nothing is published, not even
        // the text.
        if (imgList.size() == 0) {
            dismissProgressDialog();
            return;
        }

        // Runs on the io scheduler and delivers on the main thread, where the toast and dialog
        // calls are made.
        RemoteRepository.getInstance().getApi().uploads(imgList)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UploadSBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UploadSBean sourceRegisterBean) {

                        if (sourceRegisterBean.getErrno() == 0) {

                            // The returned URLs go to httpFabuDongtai, which fetches another token
                            // before posting.
                            httpFabuDongtai(sourceRegisterBean.getData().getUrls());
                        } else {
                            Toast.makeText(FabuDontaiActivity.this, sourceRegisterBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Static, so it lives as long as the process and is shared by every instance of this screen.
     * initWidget clears it and picker results are appended to it.
     */
    public static List<LocalMedia> adatpterList = new ArrayList<>();

    /**
     * The add cell reopens the picture popup. Deleting an item also removes the listBeans entry at
     * that index when it exists.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPopupWindow();
            if (choostImageTypy == 1) {
            } else {
            }
        }

        @Override
        public void onDeleteItem(int position) {
            // Out-of-range positions are ignored so listBeans.remove does not throw.
            if (listBeans == null || listBeans.size() <= position) return;
            listBeans.remove(position);
        }
    };


    /**
     * These contract callbacks have no work to do, since none of this activity's requests go
     * through the presenter.
     */
    @Override
    public void finishRefresh(List<CollBookBean> books) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorTip(String errorMsg) {

    }

    @Override
    public void finishUpdate() {
    }

    /**
     * Returns this activity as the Context that getDefaultStyle uses to resolve colors.
     */
    public Context getContext() {
        return this;
    }

    /**
     * Gates both showing and dismissing of the loading dialog. It is private and never reassigned,
     * so it stays true.
     */
    private boolean showPorgress = true;
    //loading
    private void initProgressDialog(boolean isCanCancel) {
        // The dialog is created once. Later calls keep the first cancelable setting and message.
        if (pd == null) {
            pd = new ProgressDialog(this);
            pd.setCancelable(isCanCancel);
            pd.setMessage("加载中...");
        }
    }

    /**
     * Does nothing when the gate is off, the dialog was never created, or it is already showing,
     * so repeated calls show it once.
     */
    private void showProgressDialog() {
        if (!isShowPorgress()) return;
        if (pd == null) return;
        if (!pd.isShowing())
            pd.show();
    }

    /**
     * Dismisses only a showing dialog, so the several failure paths can each call it without
     * error.
     */
    private void dismissProgressDialog() {
        if (!isShowPorgress()) return;
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * Shared check for the loading dialog gate.
     */
    public boolean isShowPorgress() {
        return showPorgress;
    }

}
