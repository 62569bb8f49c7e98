/*
 * Collects a payout account and a real name from the layout_pay_bind1 form and sends them as a
 * JSON body to the bandAccount endpoint, together with the phone stored in the host activity's
 * intent. Tapping next runs the request. The result arrives on the main thread: an errno of 0
 * calls the listener's doNext, and any other errno shows the server's message.
 */
package com.ok100.okpay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ok100.okpay.activity.PayAccountActivity;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AccountBindFragment extends BaseFragment {


    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected int getLayoutID() {
        return R.layout.layout_pay_bind1;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {

    }


    @OnClick(R.id.next)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.next) {
            httpTixian();
        }
    }

    private void httpTixian() {
        String name=etName.getText().toString();
        String pp=etPhone.getText().toString();
        // The account field is checked first, so when both fields are blank only the account
        // prompt appears and no request is sent.
        if(TextUtils.isEmpty(pp)){
            Toast.makeText(getActivity(),"请输入支付宝账号",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(name)){
            Toast.makeText(getActivity(),"请输入姓名",Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("aliAccountNumber", pp);
        obj.addProperty("aliRealName", name);
        // Any host works: the phone is the one AccountFragment put into the host's intent after a
        // successful code request.
        obj.addProperty("mobile", getActivity().getIntent().getStringExtra("userPhone"));
        // The body is declared as UTF-8 JSON, so names with non-ASCII characters are encoded as
        // UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // which the toast and listener calls in onSuccess rely on.
        RemoteRepository
                .getInstance()
                .getApi()
                .bandAccount(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        // Only errno 0 moves the flow on through doNext; any other value keeps the
                        // user on this form with the server's errmsg shown.
                        if (bean.getErrno() == 0) {
                            if (getListener() != null) {
                                getListener().doNext();
                            }
                        } else {
                            Toast.makeText(getActivity(), bean.getErrmsg(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or mapping failures are only logged; the user sees no message
                        // and stays on this form.
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });
    }


}
