/*
 * Lets the user enter a new display name and submit it to the server. initWidget shows the current
 * name from the "username" extra, keeps a live "n/8" counter and installs a filter that caps input
 * at 8 characters and drops typed spaces and newlines. The commit button sends only the name
 * through httpPutUser, which builds a JSON body holding just the non-empty fields. On errno 0 the
 * screen closes; otherwise the server's message or a generic failure toast is shown.
 */
package com.ok100.okreader.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangeNameActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edittext)
    EditText edittext;//输入框设置的名字
    @BindView(R.id.tv_name_lengh)
    TextView tvNameLengh;//已输入字数
    @BindView(R.id.tv_username)
    TextView tvUsername;//用户名字
    @BindView(R.id.tv_commit)
    TextView tvCommit;//更改名字


    @Override
    protected int getContentId() {
        return R.layout.activity_change_name;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    /**
     * The BookShelfContract.View callbacks have empty bodies; the rename request is made directly
     * below.
     */
    @Override
    public void complete() {
    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showErrorTip(String errorMsg) {

    }


    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(ChangeNameActivity.this, true);


        // A missing extra gives null, which setText shows as an empty label.
        String username = getIntent().getStringExtra("username");
        tvUsername.setText(username);

        //文本改变监听
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the whole current text, not just the change; typing "abc" shows 3/8, and
                // the length filter keeps the count at most 8.
                String nameLength = edittext.getText().toString();
                tvNameLengh.setText(nameLength.length() + "/8");
            }
        });

        // Installs the 8-character cap and the space filter together, replacing any filters the
        // EditText had.
        setEditTextInputSpace(edittext);//去除空格
    }


    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;

            case R.id.tv_commit://更改名字
                // Only the name is filled; the empty label, logo and sex arguments make
                // httpPutUser leave those keys out, and an empty name yields the body {}.
                httpPutUser("", "", edittext.getText().toString(), "");
                break;
        }
    }


    /**
     * 上传用户信息
     */
    private void httpPutUser(String lableName, String userLogo, String userName, String userSex) {
        // Each argument is added only when non-empty; lableName is wrapped in a one-element array,
        // so "x" becomes {"lableName":["x"]}.
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(lableName)) {
            JsonArray jsonArray = new JsonArray();
            jsonArray.add(lableName);
            jsonObject.add("lableName", jsonArray);
        }
        if (!TextUtils.isEmpty(userLogo)) {
            jsonObject.addProperty("userLogo", userLogo);
        }
        if (!TextUtils.isEmpty(userName)) {
            jsonObject.addProperty("userName", userName);
        }

        if (!TextUtils.isEmpty(userSex)) {
            jsonObject.addProperty("userSex", userSex);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().putUser(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程处理请求结果
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {


                        String errmsg = defultBean.getErrmsg();
                        // Errno 0 toasts and closes the screen; any other errno keeps it open and
                        // shows the server's message.
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(ChangeNameActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();

                        } else {
                            Toast.makeText(ChangeNameActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or mapping errors are logged with their stack trace and a
                        // generic failure toast is shown; the screen stays open so the user can
                        // retry.
                        Log.e("eeeee", String.valueOf(e.getMessage()), e);
                        Toast.makeText(ChangeNameActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 过滤输入框的空格和回车
     */

    public static void setEditTextInputSpace(EditText editText) {
        // Rejects a chunk only when it is exactly one space or exactly one newline; returning ""
        // drops it and returning null keeps the source as typed, so pasted text such as "a b"
        // keeps its space.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces existing filters such as a maxLength from XML; LengthFilter(8) runs
        // first and trims the input before the space filter sees it.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), filter});
    }

}
