/*
 * Final step of the binding flow. The agreement link fetches a contract URL from viewContract and
 * opens it in XWebViewActivity, and the commit button closes the host activity. init and onVisible
 * add nothing beyond the base class.
 */
package com.ok100.okpay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.XWebViewActivity;
import com.ok100.okreader.model.bean.my.viewContractBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DindAccountFragment3 extends BaseFragment {
    @Override
    protected int getLayoutID() {
        return R.layout.layout_fragment_bind3;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {

    }

    @OnClick({R.id.tv_xieyi, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xieyi:
                httSignInfoBean();
                break;
            case R.id.tv_commit:
                // Finishing the activity ends the whole binding flow; the null check covers a
                // click arriving after detachment.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
    }
    @Override
    protected void onVisible() {
        super.onVisible();

    }



    /**
     * Despite the shared method name, this calls viewContract with an empty "{}" body, not
     * signInfo.
     */
    private void httSignInfoBean() {
        JsonObject jsonObject = new JsonObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().viewContract(body).map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<viewContractBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(viewContractBean value) {
                        if (value.getErrno() == 0) {
                            // Any exception while building or launching the intent is swallowed,
                            // for example a null getData() or startActivity on a detached
                            // fragment. In that case the tap silently does nothing.
                            try {
                                String ContractUrl = value.getData().getUrl();
                                Intent intent = new Intent(getActivity(), XWebViewActivity.class);
                                // Passes the page title "协议" and the contract URL as extras under
                                // the keys title and url.
                                intent.putExtra("title","协议");
                                intent.putExtra("url", ContractUrl);

                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        } else {
                            // A non-zero errno shows the server's errmsg instead of opening the
                            // page.
                            Toast.makeText(getContext(), value.getErrmsg(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are only logged, so the link appears unresponsive.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }
}
