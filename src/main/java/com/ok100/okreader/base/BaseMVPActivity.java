package com.ok100.okreader.base;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.view.BaseDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Screen with a presenter. The presenter from bindPresenter is attached to the screen after the
 * views are bound and before initWidget, and detached when the screen is destroyed together with
 * the subscriptions given to addDisposable.
 */
public abstract class BaseMVPActivity<T extends BaseContract.BasePresenter> extends BaseActivity {

    protected T mPresenter;
    protected CompositeDisposable mDisposable;
    /**
     * Name colours of room chat lines; a room screen picks one at random for a user who enters.
     */
    protected String[] colorList = {"#FFE061", "#6BD6FF", "#FF8FB1", "#8CF29A", "#C7A4FF", "#FFB067"};

    protected abstract T bindPresenter();

    @SuppressWarnings("unchecked")
    @Override
    void onViewsBound() {
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    public void addDisposable(Disposable d) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(d);
    }

    /**
     * Shows the dialog unless this instance is already added. It may run after the state is saved
     * (network callbacks); the dialog is then not restored with the screen.
     */
    public void showDialogStateLoss(BaseDialog dialog, String tag) {
        addAllowingStateLoss(dialog, tag);
    }

    /**
     * The same for the other dialogs (the pay dialogs).
     */
    public void showDialogStateLoss(DialogFragment dialog, String tag) {
        addAllowingStateLoss(dialog, tag);
    }

    public void showDialog(DialogFragment dialog, String tag) {
        addAllowingStateLoss(dialog, tag);
    }

    private void addAllowingStateLoss(DialogFragment dialog, String tag) {
        if (dialog.isAdded() || isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The account was signed in on another device (the messaging connection was aborted; the
     * session is cleared by ChatManager). A room screen closes (opening the sign-in screen when it is
     * in front); another screen in front asks to sign in again; one in the background
     * (isShowLogout true) shows nothing.
     */
    public void showLoginOutDialog(boolean inRoom, Boolean isShowLogout) {
        boolean background = Boolean.TRUE.equals(isShowLogout);
        if (inRoom) {
            if (!background) {
                Toast.makeText(this, "您的账号已在其他设备登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginAActivity.class));
            }
            finish();
            return;
        }
        if (background || isFinishing()) {
            return;
        }
        DefultDialogIOSpop dialog = new DefultDialogIOSpop(this, "下线通知",
                "您的账号已在其他设备登录，请重新登录", "取消", "重新登录");
        dialog.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            @Override
            public void setChoose1(String choose1) {
            }

            @Override
            public void setChoose2(String choose2) {
                startActivity(new Intent(BaseMVPActivity.this, LoginAActivity.class));
            }
        });
        showDialog(dialog, "loginOutDialog");
    }

    /**
     * Device registration; the screens that register the device override it.
     */
    public void registerDevice() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
