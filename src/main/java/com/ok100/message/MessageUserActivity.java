/*
 * Shows another user's profile and lets the viewer follow or unfollow them. Each onResume fetches
 * the profile for the "userId" extra and fills in the name, round avatar, sex icon and follow
 * switch. It then attaches a switch listener that sends a follow or unfollow request. When one of
 * those requests fails, the switch is flipped back under the mSwitchReset flag, so the
 * programmatic change does not fire the opposite request. The report entry opens JvbaoActivity
 * with the fetched user name.
 */
package com.ok100.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.ok100.okpay.PayContract;
import com.ok100.okpay.PayPresenter;
import com.ok100.okpay.other.PayFragmentListener;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.JvbaoActivity;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.DeleteBookBean;
import com.ok100.okreader.model.bean.my.UserPageBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageUserActivity extends BaseMVPActivity<PayContract.Presenter> implements PayContract.View, PayFragmentListener {
    @BindView(R.id.head)
    ImageView head;
    /**
     * Filled from the profile response and null until one arrives, so a report opened before that
     * passes a null name.
     */
    String myUserNamg;
    /**
     * initWidget replaces this empty default, and the value becomes null when the intent carries
     * no "userId" extra.
     */
    String mUserId = "";
    @BindView(R.id.iv_sex)
    ImageView sex;
    @BindView(R.id.swich)
    Switch swich;
    /**
     * True only while a failed request is putting the switch back, so the listener ignores that
     * change.
     */
    private boolean mSwitchReset;
    /**
     * Only the profile request is kept, so that a newer fetch or onDestroy can cancel it; the
     * follow requests are not disposed.
     */
    private Disposable mUserInfoDisposable;
    @BindView(R.id.username)
    TextView username;

    @Override
    protected PayContract.Presenter bindPresenter() {
        return new PayPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_messge_user;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        this.mUserId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void onResume() {
        // The profile is fetched again on every resume, so follow state and details changed
        // elsewhere show up on return.
        httpUserInfo();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding searches from the window's decor view, so the layout must be in place by
        // this point.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (mUserInfoDisposable != null) {
            mUserInfoDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    @Override
    public void doNext() {
    }

    /**
     * This PayContract.View callback closes the activity; the other three callbacks above do
     * nothing.
     */
    @Override
    public void doComplete() {
        finish();
    }

    // Sex icons: index 0 for male ("1"), index 1 otherwise
    private int[] sexs = {R.mipmap.choose_jiaose_man, R.mipmap.choose_jiaose_woman};

    /**
     * Both ids arrive here and are told apart by view id: back closes the screen, and the report
     * entry passes myUserNamg to JvbaoActivity under "userName".
     */
    @OnClick({R.id.back, R.id.ll_jvbao})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.ll_jvbao) {
            Intent intent = new Intent(this, JvbaoActivity.class);
            intent.putExtra("userName", this.myUserNamg);
            startActivity(intent);
        }
    }

    private void httpUserInfo() {
        // The call runs on an io thread, MyFunction maps the response, and results are delivered
        // on the main thread, so the callbacks may touch views.
        RemoteRepository.getInstance().getApi().userPage(this.mUserId).map(new MyFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<UserPageBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Disposing the previous subscription means repeated resumes keep only the latest
                // profile request alive.
                if (mUserInfoDisposable != null) {
                    mUserInfoDisposable.dispose();
                }
                mUserInfoDisposable = d;
            }

            @Override
            public void onSuccess(final UserPageBean bean) {
                String errmsg = bean.getErrmsg();
                // errno 0 means success; any other value shows errmsg as a toast and leaves the
                // views unchanged.
                if (bean.getErrno() == 0) {
                    MessageUserActivity.this.myUserNamg = bean.getData().getAppUser().getUserName();
                    MessageUserActivity.this.username.setText(bean.getData().getAppUser().getUserName());
                    RequestOptions options = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
                    Glide.with(MessageUserActivity.this).load(bean.getData().getAppUser().getUserLogo()).apply(options).into(MessageUserActivity.this.head);
                    if (bean.getData().getAppUser().getUserSex().equals("1")) {
                        MessageUserActivity.this.sex.setImageResource(MessageUserActivity.this.sexs[0]);
                    } else {
                        MessageUserActivity.this.sex.setImageResource(MessageUserActivity.this.sexs[1]);
                    }
                    // The listener is detached first, so this setChecked sends no
                    // request.
                    MessageUserActivity.this.swich.setOnCheckedChangeListener(null);
                    MessageUserActivity.this.swich.setChecked(bean.getData().isIsFans());
                } else {
                    Toast.makeText(MessageUserActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                }
                // The listener is set after both branches, so the switch reacts to the user once
                // any response arrives, whether it succeeded or not.
                MessageUserActivity.this.swich.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Skips changes made while a failed request restores the switch; without
                        // this, that restore would send the opposite request.
                        if (MessageUserActivity.this.mSwitchReset) {
                            return;
                        }
                        if (isChecked) {
                            MessageUserActivity.this.httpAddFans();
                        } else {
                            MessageUserActivity.this.httpDelFans();
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // A failed fetch is only logged, and this call attaches no switch listener.
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Posts {"uid": mUserId} as JSON; when this is reached from the switch listener, the switch is
     * already on.
     */
    public void httpAddFans() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", this.mUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().addFans(requestBody).map(new MyFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DefultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(DefultBean defultBean) {
                if (defultBean.getErrno() == 0) {
                    // The switch is already checked here, so this setChecked changes nothing and
                    // does not call the listener.
                    MessageUserActivity.this.swich.setChecked(true);
                    Toast.makeText(MessageUserActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: the user turns the switch on and the server rejects the follow;
                // setChecked(false) calls the listener with false, which would start httpDelFans,
                // but the flag makes it return early.
                MessageUserActivity.this.mSwitchReset = true;
                MessageUserActivity.this.swich.setChecked(false);
                MessageUserActivity.this.mSwitchReset = false;
                Toast.makeText(MessageUserActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Sends the same JSON body as httpAddFans to the unfollow endpoint; unlike the other two
     * calls, its response does not go through MyFunction.
     */
    private void httpDelFans() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", this.mUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().delFans(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DeleteBookBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(DeleteBookBean defultBean) {
                if (defultBean.getErrno() == 0) {
                    Toast.makeText(MessageUserActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                    MessageUserActivity.this.swich.setChecked(false);
                    return;
                }
                Toast.makeText(MessageUserActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                // Turns the switch back on under the flag, so the listener does not answer with a
                // new follow request.
                MessageUserActivity.this.mSwitchReset = true;
                MessageUserActivity.this.swich.setChecked(true);
                MessageUserActivity.this.mSwitchReset = false;
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
