package com.ok100.okreader.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.message.bean.MessageHistoryBean;
import com.ok100.message.bean.MessageReadBean;
import com.ok100.message.fragment.MessageFragment;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.base.BaseViewPager;
import com.ok100.okreader.fragment.BookListFragment;
import com.ok100.okreader.fragment.ChatRoomMainFragment;
import com.ok100.okreader.fragment.MainFragment;
import com.ok100.okreader.fragment.MyFragment;
import com.ok100.okreader.fragment.PlayListFragment;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.Logic;
import com.ok100.okreader.utils.LoginUtils;
import com.ok100.okreader.utils.MyFunction;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmStatusCode;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BookMainActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.viewPager)
    BaseViewPager mViewPager;
    @BindView(R.id.pot)
    View pot;

    private PagerAdapter mPagerAdapter;
    private RtmClientListener mClientListener;

    private final boolean IS_ANIMATION = false;

    public MainFragment mainFragment;
    public ChatRoomMainFragment chatFragment;
    public PlayListFragment playListFragment;
    public BookListFragment bookListFragment;
    public MessageFragment messageFragment;
    public MyFragment myFragment;
    int mineIndex = 0;
    public static BookMainActivity activity;
    Boolean isShowLogout = false;

    @Override
    protected int getContentId() {
        return R.layout.activity_book_main;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    private RtmClient mRtmClient;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initWidget() {
        super.initWidget();
        activity = this;
        mClientListener = new MyRtmClientListener();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        ((App) App.getContext()).getOkChatManager().IOConnect();
        ((App) App.getContext()).MianIsLogin = true;
        ((App) App.getContext()).getChatManager().registerListener(mClientListener);
    }


    @Override
    protected void processLogic() {
        super.processLogic();
        radioGroup.setOnCheckedChangeListener(this);
        initViewPager();

        try {
            Logic.getInstance().initUpdate(this);
        } catch (Exception e) {
        }
    }


    private void initViewPager() {
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), getFragments());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOffscreenPageLimit(getFragments().size());
    }

    /**
     * 获取fragments
     */
    protected List<Fragment> getFragments() {
        List<Fragment> mFList = new ArrayList<>();
        mainFragment = mainFragment == null ? new MainFragment() : mainFragment;
        chatFragment = chatFragment == null ? new ChatRoomMainFragment() : chatFragment;

        myFragment = myFragment == null ? new MyFragment() : myFragment;
        messageFragment = messageFragment == null ? new MessageFragment() : messageFragment;

        mFList.add(chatFragment);
        mFList.add(mainFragment);
        mFList.add(messageFragment);
        mFList.add(myFragment);

        return mFList;
    }

    /**
     * viewPager适配器
     */
    private static class PagerAdapter extends FragmentPagerAdapter {
        List<Fragment> mFList;

        public PagerAdapter(FragmentManager fm, List<Fragment> mfList) {
            super(fm);
            mFList = mfList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFList.get(position);
        }

        @Override
        public int getCount() {
            return mFList.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * 底部Rg选择监听
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radiobutton_1:
                setCurrentPage(0, false);
                break;
            case R.id.radiobutton_3:
                setCurrentPage(1, false);
                break;
            case R.id.radiobutton_5:
                setCurrentPage(3, false);
                break;
            case R.id.radiobutton_6:
                setCurrentPage(2, false);
                break;
        }
    }

    /**
     * 设置页面
     *
     * @param currentPage    选择的页面
     * @param smoothScroll   是否切换动画
     */
    @SuppressLint("ResourceType")
    public void setCurrentPage(int currentPage, boolean smoothScroll) {
        if (currentPage == 2) {
            if (LoginUtils.checkLogin(this)) {
                setCurrentFragment(currentPage, smoothScroll);
                ((RadioButton) (radioGroup.getChildAt(currentPage))).setChecked(true);
                mineIndex = currentPage;
            } else {
                ((RadioButton) (radioGroup.getChildAt(mineIndex))).setChecked(true);
            }
        } else {
            mineIndex = currentPage;
            setCurrentFragment(currentPage, smoothScroll);
            ((RadioButton) (radioGroup.getChildAt(currentPage))).setChecked(true);
        }
    }

    public void setCurrentFragment(int fragmentIndex, boolean smoothScroll) {
        if (fragmentIndex >= 0 && fragmentIndex < mPagerAdapter.getCount()) {
            mViewPager.setCurrentItem(fragmentIndex, smoothScroll);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            setCurrentPage(1, true);
        }
    }


    @Override
    protected void onResume() {
        isShowLogout = false;
        httpIsRead();
        super.onResume();
    }

    /**
     * 请求录音、电话、存储权限
     */
    private void requestAudioPermissions() {
        //判断Android版本是否不低于23
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestPermissions(new String[]{
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    10001);

        }
    }

    public void httpIsRead() {

        RemoteRepository.getInstance().getApi().MessageIsRead()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageReadBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull MessageReadBean MessageReadBean) {
                        if (MessageReadBean.getErrno() == 0) {
                            if (pot != null) {
                                pot.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (pot != null) {
                                pot.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });

    }

    public static void historyLoad(String thread_id) {
        RemoteRepository.getInstance().getApi().messageHistory(thread_id, 1)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageHistoryBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull MessageHistoryBean MessageHistoryBean) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * 录音权限检查
     */
    private boolean checkAudioPermission() {
        boolean record = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean store = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean read_phone_state = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        return record && store && read_phone_state;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10001) {
            quanxianResult(grantResults, false);
        }
    }

    private void quanxianResult(@NonNull int[] grantResults, boolean showToast) {
        boolean result = true;

        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                result = false;
                break;
            }
        }
    }

    class MyRtmClientListener implements RtmClientListener {
        @Override
        public void onConnectionStateChanged(int state, int reason) {

            runOnUiThread(() -> {
                // state 5: connection aborted
                if (state == RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED) {
                    setResult(1);
                    showLoginOutDialog(false, isShowLogout);
                    EasyFloat.dismissAppFloat();
                }
            });

        }

        @Override
        public void onMessageReceived(RtmMessage rtmMessage, String s) {
            Log.e("========222", "==========" + rtmMessage);
            runOnUiThread(() -> {
                httpIsRead();
                messageFragment = messageFragment == null ? new MessageFragment() : messageFragment;

                messageFragment.getFriendList();
            });

        }

        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {
            runOnUiThread(() -> {
            });

        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {
            Log.e("========", "===================" + s);

        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }

        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }

        @Override
        public void onTokenExpired() {

        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

        }
    }

    @Override
    protected void onPause() {
        isShowLogout = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ((App) App.getContext()).getChatManager().unregisterListener(mClientListener);
        super.onDestroy();
        isShowLogout = true;
        EasyFloat.dismissAppFloat();
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退到后台运行", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
