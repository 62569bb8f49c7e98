/*
 * Screen for composing a post: a title field, a cover chosen on a three-page banner or a separate
 * title image, and a body of text blocks and pictures shown in a RecyclerView with a header and a
 * footer. Each picture comes from the camera or album through TakePhoto, or from the direct camera
 * and gallery intents. It is compressed or cropped, then sent by httpUploadToken, which fetches a
 * token before httpUpload posts the file. chooseTyte and choosePicPosition, set by the tap that
 * opened the picker, decide on upload whether the returned URL fills a banner slot, the title
 * image or a new body item. The edit button fetches a token again, then httpAddItem checks the
 * title, body and cover and posts them as JSON.
 */
package com.ok100.okreader.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.image.CustomHelper;
import com.ok100.okreader.adapter.AddInvitationListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.CustomerDialog;
import com.ok100.okreader.model.bean.AddInvitationBannerBean;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.AddInvitationBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UploadBean;
import com.ok100.okreader.model.bean.packages.AddInvitationListBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.BitmapPressUtil;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.ScreenUtils;
import com.ok100.okreader.utils.UriToPathUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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
 * Implements the bookshelf view callbacks with empty bodies. It receives TakePhoto results as its
 * TakeResultListener and answers TakePhoto permission checks as its InvokeListener.
 */
public class AddInvitationActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View, TakePhoto.TakeResultListener, InvokeListener {

    private static final String TAG = AddInvitationActivity.class.getName();
    /**
     * Request codes passed to startActivityForResult by camera() and gallery() and matched in
     * onActivityResult; any other request code goes to TakePhoto.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CAIJIAN = 3;// 裁剪
    /**
     * Request code for the camera and storage request made in requestPermissions; the result is
     * passed on to TakePhoto's PermissionManager.
     */
    private static final int REQUEST_PERMISSION_CODE = 10001;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_add_pic)
    LinearLayout llAddPic;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_all_cancle)
    TextView tvAllCancle;
    @BindView(R.id.tv_all_choose)
    TextView tvAllChoose;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    AddInvitationListAdapter addInvitationListAdapter;
    /**
     * These views live in the header and footer added to the adapter, so initWidget looks them up
     * by hand instead of binding them with BindView.
     */
    Banner banner;
    EditText edittextContent;
    MyBannerAdapter bannerAdapter;
    ImageView iv_banner_right;
    ImageView iv_banner_left;
    EditText edittextTitle;
    private ImageView imageview_title;

    /**
     * External storage path, read once when the activity object is built; gallery() creates a
     * stores folder under it.
     */
    private String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath();
    private TakePhoto takePhoto;
    private CustomHelper customHelper;
    private Button btn_camera, btn_local, btn_photo_cancel;

    private String chatRoomBgUrl = "";//上传图片地址
    private String newTitlePicUrl = "";//上传图片地址

    /**
     * Page index last reported by onPageSelected. It picks which banner bean a title upload writes
     * to, and in httpAddItem it picks the picType that is sent.
     */
    public int bannerCurentPosition = 0;//banner当前位置
    /**
     * Read when the upload reply arrives, not when the picker opens, so the value held at that
     * moment decides the slot.
     */
    private int choosePicPosition = 4;//选择图片位置


    /**
     * Banner pages in display order. initBanner fills it with view types 3, 1 and 2, and title
     * uploads set image URLs on its entries.
     */
    ArrayList<AddInvitationBannerBean> integerList = new ArrayList<>();//banner图片数组
    /**
     * Body items in order: view type 0 is a text block and 1 is a picture. httpUpload appends to
     * it, and httpAddItem turns it into the posted content list.
     */
    public ArrayList<AddInvitationListBean> addInvitationBeanList = new ArrayList<>();//发布界面所有数据内容


    private InvokeParam invokeParam;
    /**
     * Set to title by the header and banner taps and to content by the add-picture button;
     * httpUpload compares it with equals to route the URL.
     */
    private String chooseTyte = "title";//title  /   content
    /**
     * Set once the layout listener sees the keyboard open, so the auto-scroll runs at most once
     * per opening; cleared when the keyboard closes.
     */
    public boolean isShowKeyBoard = false;//是否显示键盘
    /**
     * Recorded by the picker buttons before the permission check runs.
     */
    public int choosePicType = 1;//1、camera   2.local

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_add_invitation;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Passes the saved state to TakePhoto; calling getTakePhoto here also creates the wrapped
        // instance before any picker is used.
        getTakePhoto().onCreate(savedInstanceState);
        customHelper = CustomHelper.of();
        // setCaijianTools(false) is set only once, here, while setCustomHelper changes the crop
        // settings before each picker opens.
        customHelper.setCaijianTools(false);
    }

    /**
     * Sets the crop options for the next pick. caijianOrNo turns cropping on, flag_crop goes to
     * setSuoding, and the two sizes go in as crop width and height. Callers pass 178 by 100 for
     * the title image; 1 by 1, 1 by 2 or 3 by 1 for banner slots; and cropping off for body
     * pictures.
     */
    private void setCustomHelper(boolean caijianOrNo, boolean flag_crop, int cropSizeX, int cropSizeY) {
        customHelper.setCaijian(caijianOrNo);//是否裁剪
        customHelper.setSuoding(flag_crop);
        customHelper.setEtCropWidth(cropSizeX);
        customHelper.setEtCropHeight(cropSizeY);
    }

    /**
     * Y of the last ACTION_DOWN. dispatchTouchEvent writes it, and the keyboard listener reads it
     * to tell whether the touched field sits near the keyboard's top.
     */
    private float touchY = 0.0f;

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);

        //发布界面
        addInvitationListAdapter = new AddInvitationListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacks items from the bottom, so a list shorter than the screen fills upward toward the
        // footer.
        layoutManager.setStackFromEnd(true);
        recycleview.setLayoutManager(layoutManager);
        recycleview.setAdapter(addInvitationListAdapter);
        recycleview.setNestedScrollingEnabled(false);
        addInvitationListAdapter.setNewData(addInvitationBeanList);
        addInvitationListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon is handled. The entry at the reported position is removed
                // from the adapter's data, and the whole list is redrawn.
                if (view.getId() == R.id.iv_delete) {
                    AddInvitationListBean addInvitationListBean = addInvitationListAdapter.getData().get(position);
                    AddInvitationListBean remove = addInvitationListAdapter.getData().remove(position);
                    addInvitationListAdapter.notifyDataSetChanged();
                }
            }
        });

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The header holds the title field, the title image and the banner. It is inflated with no
        // parent and added as the adapter header, so it scrolls with the body.
        View headView = layoutInflater.inflate(R.layout.add_invitation_head_view, null);
        edittextTitle = (EditText) headView.findViewById(R.id.edittext_title);
        imageview_title = (ImageView) headView.findViewById(R.id.imageview_title);
        banner = (Banner) headView.findViewById(R.id.banner);
        addInvitationListAdapter.addHeaderView(headView);
        iv_banner_right = headView.findViewById(R.id.iv_banner_right);
        iv_banner_left = headView.findViewById(R.id.iv_banner_left);

        imageview_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTyte = "title";
                // Slot 4 routes the upload to the title image, and 178 and 100 are passed as that
                // crop's width and height.
                choosePicPosition = 4;
                setCustomHelper(true, true, 178, 100);
                showPopupWindow();
            }
        });
        iv_banner_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page back from the page last reported by onPageSelected;
                // onPageSelected hides the left arrow on page 0.
                banner.setCurrentItem(bannerCurentPosition - 1, true);
            }
        });
        iv_banner_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPageSelected hides the right arrow on page 2, the last of the three pages.
                banner.setCurrentItem(bannerCurentPosition + 1, true);
            }
        });
        View footView = layoutInflater.inflate(R.layout.add_invitation_foot_view, null);
        // The footer field holds text typed after the last body item; httpUpload and httpAddItem
        // read it and turn it into a text item.
        edittextContent = (EditText) footView.findViewById(R.id.edittext_content);
        addInvitationListAdapter.addFooterView(footView);
        // Detects the soft keyboard by comparing the root view's height with the bottom of the
        // visible window frame. When the last touch lies near the keyboard's top edge, it nudges
        // the list up.
        rlAll.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //the frame size of the current window, which we want to measure
                        Rect r = new Rect();
                        //r will be populated with the coordinates of your view that area still visible.
                        rlAll.getWindowVisibleDisplayFrame(r);

                        final int screenHeight = rlAll.getRootView().getHeight();

                        // Height hidden below the visible frame; a gap of more than 200 pixels is
                        // taken to mean the keyboard is open.
                        int heightDifference = screenHeight - (r.bottom);
                        if (heightDifference > 200) {
                            Log.e("heightDifference", "" + heightDifference);
                            if (!isShowKeyBoard) {
                                int[] screenSize = ScreenUtils.getScreenSize(AddInvitationActivity.this);
                                // yy is the distance from the touch to the screen bottom. The
                                // scroll runs when yy minus the keyboard height lies between minus
                                // 30 dp and 60 dp. For example, a 2000 pixel screen, a touch at
                                // 1320 and a 700 pixel keyboard give yy 680 and a difference of
                                // minus 20. That is inside the band, so the list scrolls 200
                                // pixels.
                                float yy = screenSize[1] - touchY;
                                if (yy - heightDifference > -DpUtils.dip2px(AddInvitationActivity.this, 30) && (screenSize[1] - touchY) - heightDifference < DpUtils.dip2px(AddInvitationActivity.this, 60)) {

                                    // The scroll is posted back to the UI thread through
                                    // runOnUiThread from another thread, so it runs after the
                                    // current layout callback returns rather than inside it.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    recycleview.scrollBy(0, 200);
                                                }
                                            });
                                        }
                                    }).start();
                                }
                                // Set even when no scroll happens, so later layout passes while
                                // the keyboard stays open do nothing.
                                isShowKeyBoard = true;
                            }

                        } else {
                            isShowKeyBoard = false;
                        }
                    }
                });


        edittextTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Handles the three bound views: back closes the screen, edit posts after a token fetch, and
     * the add-picture row opens the picker for a body picture.
     */
    @OnClick({R.id.ll_add_pic, R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // A token is fetched first, and only on success does httpAddItem validate and
                // post; a failed fetch does nothing here.
                new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean defultBean) {
                        httpAddItem();
                    }

                    @Override
                    public void fail() {

                    }
                }).httpGetToken();
                break;
            case R.id.ll_add_pic:
                // Body pictures use chooseTyte content with cropping turned off, so the uploaded
                // URL becomes a new picture item at the end of the body.
                chooseTyte = "content";
                setCustomHelper(false, true, 1, 1);
                showPopupWindow();
                break;

        }
    }


    @Override
    protected void processLogic() {
        super.processLogic();
        // initBanner relies on the banner and arrow views found in initWidget.
        initBanner();
    }

    /**
     * Builds three pages, one per view type, and wires page changes to the arrows and to
     * bannerCurentPosition.
     */
    private void initBanner() {
        AddInvitationBannerBean addInvitationBannerBean1 = new AddInvitationBannerBean();
        addInvitationBannerBean1.setViewTpye(1);
        AddInvitationBannerBean addInvitationBannerBean2 = new AddInvitationBannerBean();
        addInvitationBannerBean2.setViewTpye(2);
        AddInvitationBannerBean addInvitationBannerBean3 = new AddInvitationBannerBean();
        addInvitationBannerBean3.setViewTpye(3);

        // The order matters: page 0 is type 3, page 1 is type 1 and page 2 is type 2, and
        // httpAddItem maps these page indexes to picType 1, 0 and 2.
        integerList.add(addInvitationBannerBean3);
        integerList.add(addInvitationBannerBean1);
        integerList.add(addInvitationBannerBean2);

        bannerAdapter = new MyBannerAdapter(integerList);

        // The banner follows this activity's lifecycle through the observer added here.
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(bannerAdapter)
                .setBannerGalleryMZ(0, 1)
                .setIndicator(new CircleIndicator(this), false);

        bannerAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                int currentItem = banner.getCurrentItem();
                Log.e("OnBannerClick", "OnBannerClick" + position);
            }
        });
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("onPageSelected", "onPageSelected---" + position);
                // Keeps the arrows in step with the page: the left arrow is hidden on the first
                // page and the right one on the third.
                bannerCurentPosition = position;
                if (bannerCurentPosition == 0) {
                    iv_banner_left.setVisibility(View.INVISIBLE);
                } else {
                    iv_banner_left.setVisibility(View.VISIBLE);
                }
                if (bannerCurentPosition == 2) {
                    iv_banner_right.setVisibility(View.INVISIBLE);
                } else {
                    iv_banner_right.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    /**
     * Hides the keyboard, then shows a full-screen dialog with camera, album and cancel buttons.
     * On Android M and later, each picker button checks camera and storage permission first.
     * Without permission, only the request is made and no pick starts, so the user must tap again
     * after granting.
     */
    private void showPopupWindow() {
        hideJianpan();
        CustomerDialog dialog = new CustomerDialog(this, R.layout.personalinfophoto);
        dialog.setDlgIfClick(true);
        dialog.setOnCustomerViewCreated(new CustomerDialog.CustomerViewInterface() {
            @Override
            public void getCustomerView(Window win, AlertDialog dlg) {

                // 拍照
                btn_camera = (Button) win.findViewById(R.id.btn_camera);
                // 从相册中选择
                btn_local = (Button) win.findViewById(R.id.btn_local);
                // 取消
                btn_photo_cancel = (Button) win.findViewById(R.id.btn_photo_cancel);
                btn_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("111", "btn_camera");
                        // Each button dismisses the dialog before starting the pick.
                        dialog.dismissDlg();
                        choosePicType = 1;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 判断动态权限有没有开Build.VERSION.SDK_INT是判断当前版本号
                            if (!checkPermission()) {
                                requestPermissions();
                            } else {
                                // customHelper.onClick gets 2 for the camera button and 1 for the
                                // album button, along with the TakePhoto instance created by
                                // getTakePhoto.
                                customHelper.onClick(2, getTakePhoto());
                            }
                        } else {
                            customHelper.onClick(2, getTakePhoto());
                        }
                    }
                });
                btn_local.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("111", "btn_local");
                        dialog.dismissDlg();
                        choosePicType = 2;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkPermission()) {
                                requestPermissions();
                            } else {
                                customHelper.onClick(1, getTakePhoto());
                            }
                        } else {
                            customHelper.onClick(1, getTakePhoto());
                        }
                    }
                });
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
        dialog.getDlg().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // Sizes the dialog window to the display's width and height after it is shown.
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getDlg().getWindow().getAttributes(); // 获取对话框当前的参数值
        p.height = d.getHeight(); // 高度设置为屏幕高度
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialog.getDlg().getWindow().setAttributes(p); // 设置生效
    }


    /**
     * Target of the last camera() capture. It is kept in a field because onActivityResult reads
     * its path to compress the photo.
     */
    private File savePhoto;

    /**
     * Starts the system camera writing to a timestamped JPEG under the app's files/images folder,
     * created if missing. On Android N and later the file is passed as a FileProvider content URI
     * with read permission granted; before that, a file URI is used.
     */
    public void camera() {
        final Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        String savePath = getFilesDir() + File.separator + "images" + File.separator;
        savePhoto = new File(savePath, System.currentTimeMillis() + ".jpg");
        if (!savePhoto.getParentFile().exists()) {
            savePhoto.getParentFile().mkdirs();// 创建文件保存的路径
        }

        Uri imageUri;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(savePhoto));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this,
                    "com.ok100.okreader.provider", savePhoto);// 包名.provider
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(savePhoto);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    /**
     * Opens the system picker for any image type. The stores folder on external storage is created
     * only when storage is mounted.
     */
    public void gallery() {
        if (hasSdcard()) {
            File file = new File(DOWNLOAD_PATH + "/stores/");
            if (!file.exists()) {
                // 创建文件夹
                file.mkdirs();
            }
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * True only when the external storage state equals MEDIA_MOUNTED.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Routes results by request code. Album and camera results are compressed by BitmapPressUtil
     * and uploaded; anything else goes to TakePhoto, whose result arrives in takeSuccess.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            super.onActivityResult(requestCode, resultCode, data);
            // RESULT_CANCELED means the user backed out, so nothing is compressed or uploaded.
            if (resultCode == RESULT_CANCELED)
                return;
            // The picked URI is turned into a file path before compression. The compressed file is
            // uploaded through the token step, and a compression error leaves nothing to upload.
            BitmapPressUtil.lubanPress(this, UriToPathUtil.getImageAbsolutePath(this, data.getData()), new BitmapPressUtil.LubanPressImageListener() {
                @Override
                public void lubanStart() {

                }

                @Override
                public void lubanSuccess(File file) {
                    httpUploadToken(file);
                }

                @Override
                public void lubanError(Throwable e) {

                }
            });
            // 读取相册缩放图片
        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_CANCELED)
                return;

            // The camera result intent is not read; the photo is taken from savePhoto, set in
            // camera().
            Log.e("1111", savePhoto.getAbsolutePath());
            BitmapPressUtil.lubanPress(this, savePhoto.getAbsolutePath(), new BitmapPressUtil.LubanPressImageListener() {
                @Override
                public void lubanStart() {

                }

                @Override
                public void lubanSuccess(File file) {
                    httpUploadToken(file);

                }

                @Override
                public void lubanError(Throwable e) {

                }
            });

            // 调用系统自带的照相机
        } else {
            // TakePhoto gets the result before super does.
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    //判断相机和存储权限是否开启
    private boolean checkPermission() {
        // Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted; if either is missing, the whole
        // check is false.
        boolean flag, flag2;
        flag = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        flag2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        return flag && flag2;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        // Asks for both permissions together under REQUEST_PERMISSION_CODE.
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the outcome to TakePhoto's PermissionManager along with the invokeParam saved by
        // invoke(), so it can act on the call that was waiting for permission.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public File imageFile;

    /**
     * Fetches a token, then uploads the file; if the token fetch fails, nothing is uploaded and no
     * message is shown.
     */
    public void httpUploadToken(File file) {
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

    public void httpUpload(File file) {
        Log.e("file", "" + file.length());
        // The file is sent as a multipart part named file that keeps the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);


        // MyFunction maps the response to UploadBean. The request runs on the io scheduler, and
        // the reply is handled on the main thread, where views are changed.
        RemoteRepository.getInstance().getApi().upload(body)
                .map(new MyFunction<UploadBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UploadBean>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base activity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(final UploadBean s) {
                        // errno 0 is success, 604 opens LoginAActivity, and any other value shows
                        // errmsg in a toast; network errors reach onError, which does nothing.
                        if (s.getErrno() == 0) {
                            // chatRoomBgUrl holds the latest uploaded URL, whichever place it is
                            // sent to below.
                            chatRoomBgUrl = s.getData().getUrl();

                            // Title uploads go to a slot picked by choosePicPosition. Values 1 to
                            // 3 fill an image on the current banner page, and 4 fills the separate
                            // title image. Banner image taps set 1 to 3 and the title image tap
                            // sets 4. newTitlePicUrl is updated in every case, and
                            // httpAddItem refuses to post without it.
                            if (chooseTyte.equals("title")) {
                                if (choosePicPosition == 3) {
                                    integerList.get(bannerCurentPosition).setImageUrl3(chatRoomBgUrl);

                                } else if (choosePicPosition == 2) {
                                    integerList.get(bannerCurentPosition).setImageUrl2(chatRoomBgUrl);
                                } else if (choosePicPosition == 1) {
                                    integerList.get(bannerCurentPosition).setImageUrl1(chatRoomBgUrl);
                                } else if (choosePicPosition == 4) {
                                    // Slot 4 shows the image at once through Glide; slots 1 to 3
                                    // appear through the banner redraw that follows.
                                    Glide.with(AddInvitationActivity.this).load(chatRoomBgUrl).into(imageview_title);
                                }
                                newTitlePicUrl = chatRoomBgUrl;
                                // Redraws the banner so the new URL shows in the slot just set.
                                bannerAdapter.notifyDataSetChanged();
                            } else {

                                // Before the picture is added, text typed in the footer becomes a
                                // text item, so the body keeps the order it was written in.
                                String content = edittextContent.getText().toString();
                                if (TextUtils.isEmpty(content)) {
                                    // With an empty footer, a blank text item is inserted only
                                    // when the last item is a picture, so any two pictures end up
                                    // split by a text item. httpAddItem drops blank text items
                                    // when posting.
                                    if (addInvitationBeanList.size() > 0) {
                                        if (addInvitationBeanList.get(addInvitationBeanList.size() - 1).getViewTpye() == 1) {
                                            AddInvitationListBean bean = new AddInvitationListBean();
                                            bean.setViewTpye(0);
                                            bean.setContent(content);
                                            addInvitationBeanList.add(bean);
                                            edittextContent.setText("");
                                        }
                                    }

                                } else {
                                    AddInvitationListBean bean = new AddInvitationListBean();
                                    bean.setViewTpye(0);
                                    bean.setContent(content);
                                    addInvitationBeanList.add(bean);
                                    edittextContent.setText("");
                                }


                                // The uploaded picture is appended as a type 1 item holding the
                                // URL.
                                AddInvitationListBean bean = new AddInvitationListBean();
                                bean.setViewTpye(1);
                                bean.setImageUrl(chatRoomBgUrl);
                                addInvitationBeanList.add(bean);
                                addInvitationListAdapter.notifyDataSetChanged();

                                // Waits 200 ms off the UI thread, then scrolls to the adapter's
                                // last position, so the new item is in view once laid out.
                                Runnable networkTask = new Runnable() {
                                    @Override
                                    public void run() {
                                        SystemClock.sleep(200);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                recycleview.scrollToPosition(addInvitationListAdapter.getItemCount() - 1);

                                            }
                                        });
                                    }
                                };

                                new Thread(networkTask).start();


                            }

                        } else if (s.getErrno() == 604) {
                            Intent intent = new Intent(AddInvitationActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(AddInvitationActivity.this, s.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * The bookshelf view callbacks below are left empty; this screen calls the network directly
     * through RemoteRepository.
     */
    @Override
    public void finishUpdate() {

    }

    @Override
    public void complete() {

    }


    @Override
    public void finishRefresh(List<CollBookBean> collBookList) {

    }


    @Override
    public void showError() {

    }

    @Override
    public void showErrorTip(String error) {

    }


    /**
     * Runs for every touch before any view sees it, so touchY is current when a tap on a field
     * makes the keyboard open.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得焦点的View
            View v = getCurrentFocus();
            touchY = ev.getY();
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏键盘
     */
    public void hideJianpan() {

        // Hides the keyboard using the decor view's window token, whichever field has focus; a
        // null service is skipped.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                    0);
        }
    }

    /**
     * Banner adapter with three page layouts chosen by each bean's view type. Tapping an image
     * sets choosePicPosition, chooseTyte and the crop shape for that slot, then opens the picker.
     * onBindView loads the stored URLs with Glide.
     */
    public class MyBannerAdapter extends BannerAdapter<AddInvitationBannerBean, MyBannerAdapter.BannerViewHolder> {

        public MyBannerAdapter(List<AddInvitationBannerBean> data) {
            super(data);
        }

        @Override
        public int getItemViewType(int position) {
            // getRealData maps the banner position to its bean, and that bean's view type picks
            // the layout in onCreateHolder.
            return getRealData(position).getViewTpye();
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, final int viewType) {
            View view;
            ImageView imageview1, imageview2, imageview3;
            imageview1 = null;
            imageview2 = null;
            imageview3 = null;
            // Types 1 and 2 inflate a layout with one image; any other type, here only 3, gets
            // three images. imageview2 and imageview3 stay null for one-image pages, which the
            // null checks below rely on.
            if (viewType == 1) {
                view = View.inflate(parent.getContext(), R.layout.view_add_invitation_type1, null);
                imageview1 = (ImageView) view.findViewById(R.id.imageview1);
            } else if (viewType == 2) {
                view = View.inflate(parent.getContext(), R.layout.view_add_invitation_type2, null);
                imageview1 = (ImageView) view.findViewById(R.id.imageview1);
            } else {
                view = View.inflate(parent.getContext(), R.layout.view_add_invitation_type3, null);
                imageview1 = (ImageView) view.findViewById(R.id.imageview1);
                imageview2 = (ImageView) view.findViewById(R.id.imageview2);
                imageview3 = (ImageView) view.findViewById(R.id.imageview3);

            }


            imageview1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosePicPosition = 1;
                    chooseTyte = "title";
                    // The crop shape for slot 1 depends on the page type: 1 by 1 on type 3, 1 by 2
                    // on type 2, and 3 by 1 on type 1.
                    if (viewType == 3) {
                        setCustomHelper(true, true, 1, 1);
                    } else if (viewType == 2) {
                        setCustomHelper(true, true, 1, 2);
                    } else {
                        setCustomHelper(true, true, 3, 1);
                    }
                    showPopupWindow();
                }
            });
            if (imageview2 != null) {
                imageview2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choosePicPosition = 2;
                        chooseTyte = "title";
                        setCustomHelper(true, true, 1, 1);
                        showPopupWindow();
                    }
                });
            }
            if (imageview3 != null) {
                imageview3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCustomHelper(true, true, 1, 1);
                        choosePicPosition = 3;
                        chooseTyte = "title";
                        showPopupWindow();
                    }
                });
            }


            // Pages fill the banner in both width and height.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new BannerViewHolder(view);
        }

        @Override
        public void onBindView(BannerViewHolder holder, AddInvitationBannerBean data, int position, int size) {

            // Each image view gets the matching URL of the page's bean; the second and third are
            // loaded only where the layout has those views.
            Glide.with(AddInvitationActivity.this)
                    .load(data.getImageUrl1())
                    .into(holder.imageView1);
            if (holder.imageView2 != null) {
                Glide.with(AddInvitationActivity.this)
                        .load(data.getImageUrl2())
                        .into(holder.imageView2);
            }
            if (holder.imageView3 != null) {
                Glide.with(AddInvitationActivity.this)
                        .load(data.getImageUrl3())
                        .into(holder.imageView3);
            }


        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView1, imageView2, imageView3;

            public BannerViewHolder(@NonNull View view) {
                super(view);
                // imageView2 and imageView3 are null when the inflated layout lacks those ids, and
                // onBindView checks for that.
                imageView1 = (ImageView) view.findViewById(R.id.imageview1);
                imageView2 = (ImageView) view.findViewById(R.id.imageview2);
                imageView3 = (ImageView) view.findViewById(R.id.imageview3);

            }
        }

    }

    /**
     * Linear layout manager that returns 0 pixels consumed for horizontal scrolling while
     * recycleview is settling, and defers to the normal behaviour otherwise.
     */
    public class MyLinearLayoutManager extends LinearLayoutManager {
        public MyLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            //水平方向滑动
            if (recycleview.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                return 0;
            }
            return super.scrollHorizontallyBy(dx, recycler, state);
        }
    }

    /**
     * Validates, then posts. The title must be non-empty, the body must yield at least one item,
     * and a cover URL must exist; each failure shows a toast and stops the post.
     */
    public void httpAddItem() {


        if (TextUtils.isEmpty(edittextTitle.getText().toString())) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }
        Gson gson = new Gson();
        AddInvitationBean bean = new AddInvitationBean();
        List<AddInvitationBean.ContentListBean> contentList = new ArrayList<>();

        // Each body item becomes a type string and a content string. Text items carry their text
        // and are dropped when blank; pictures carry their URL. For example, text a, picture u,
        // blank text, then footer text b give items 0 a, 1 u and 0 b.
        for (int i = 0; i < addInvitationBeanList.size(); i++) {
            AddInvitationBean.ContentListBean contentListBean = new AddInvitationBean.ContentListBean();
            contentListBean.setType("" + addInvitationBeanList.get(i).getViewTpye());
            if (addInvitationBeanList.get(i).getViewTpye() == 0) {
                contentListBean.setContent(addInvitationBeanList.get(i).getContent());
                if (!TextUtils.isEmpty(addInvitationBeanList.get(i).getContent()))
                    contentList.add(contentListBean);
            } else {
                contentListBean.setContent(addInvitationBeanList.get(i).getImageUrl());
                contentList.add(contentListBean);
            }
        }
        AddInvitationBean.ContentListBean contentListBean = new AddInvitationBean.ContentListBean();
        // The footer text is added last, since it was typed after the final item.
        if (!TextUtils.isEmpty(edittextContent.getText().toString())) {
            contentListBean.setType("0");
            contentListBean.setContent(edittextContent.getText().toString());
            contentList.add(contentListBean);
        }

        if (contentList.size() == 0) {
            Toast.makeText(AddInvitationActivity.this, "请填写内容", Toast.LENGTH_SHORT).show();
            return;
        }
        bean.setContentList(contentList);
        bean.setTitle(edittextTitle.getText().toString());
        // picType follows the banner page showing at post time: page 0 sends 1, page 1 sends 0 and
        // page 2 sends 2, matching types 3, 1 and 2 set in initBanner.
        if (bannerCurentPosition == 0) {
            bean.setPicType("1");
        } else if (bannerCurentPosition == 1) {
            bean.setPicType("0");
        } else {
            bean.setPicType("2");
        }

        ArrayList<String> picList = new ArrayList<>();

        // Only newTitlePicUrl, the latest title or banner upload, is sent as the single cover,
        // whichever page that upload went to.
        if (TextUtils.isEmpty(newTitlePicUrl)) {
            Toast.makeText(AddInvitationActivity.this, "请填添加封面", Toast.LENGTH_SHORT).show();
            return;
        } else {
            picList.add(newTitlePicUrl);
        }

        bean.setPicList(picList);
        String json = gson.toJson(bean);
        Log.e("jsonObject", json);
        // Posts the Gson JSON as a UTF-8 JSON body. errno 0 shows a toast and closes the screen,
        // 604 opens LoginAActivity, other codes show errmsg, and errors are only logged.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RemoteRepository.getInstance().getApi().addItem(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean s) {
                        if (s.getErrno() == 0) {
                            Toast.makeText(AddInvitationActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (s.getErrno() == 604) {
                            Intent intent = new Intent(AddInvitationActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(AddInvitationActivity.this, s.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its state before super does, so initData can hand it back after the
        // activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Creates TakePhoto on first call, wrapped by TakePhotoInvocationHandler with this activity,
     * and returns the same instance afterwards; initData makes the first call.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uploads the compressed image path from the TakePhoto result through the token step;
        // failures and cancels below are only logged.
        String path = result.getImage().getCompressPath();
        Log.e("111", "takeSuccess：" + path);
        httpUploadToken(new File(path));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.e("111", "takeFail:" + msg);

    }

    @Override
    public void takeCancel() {
        Log.e(TAG, getResources().getString(R.string.msg_operation_canceled));

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks permission for the TakePhoto method about to run. On WAIT, the call is kept in
        // invokeParam for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
