/*
 * Fetches a fresh request token and reports the outcome to a caller-supplied callback.
 * httpGetToken sends the request on the io scheduler, then decrypts and parses the returned data
 * on the main thread. It stores the token in RemoteHelper's static Ok100BookAddToken and then
 * calls success. Callers such as GotoChatRoomUtls start their next request only from that
 * callback.
 */
package com.ok100.okreader.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.GetTokenBean;
import com.ok100.okreader.model.remote.RemoteHelper;
import com.ok100.okreader.model.remote.RemoteRepository;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

//获取token
public class HttpGetTokenUtil {

    private HttpGetTokenUtilCallback httpGetTokenUtilCallback;
    private Context mContext;
    public HttpGetTokenUtil(Context context,HttpGetTokenUtilCallback callback){
        this.httpGetTokenUtilCallback = callback;
        this.mContext = context;
    }

    public void httpGetToken(){
        RemoteRepository.getInstance()
                .getApi()
                .getToken()
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        // Here errno 1, not 0, marks a good reply. Any other code calls fail, and
                        // so does a network error.
                        if (defultBean.getErrno() == 1){
                            try {
                                // The data is decrypted with AEScbcUtil and a fixed key, and the
                                // plain text is parsed into GetTokenBean. If decryption or parsing
                                // throws, the error is only printed and the previous static token
                                // stays. success is still called below in that case.
                                String s = AEScbcUtil.Decrypt(defultBean.getData(), "YOUR_AES_KEY_HERE");
                                Gson gson = new Gson();
                                GetTokenBean getTokenBean = gson.fromJson(s,GetTokenBean.class);
                                RemoteHelper.Ok100BookAddToken = getTokenBean.getAddToken();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            httpGetTokenUtilCallback.success(defultBean);
                        }else {
                            httpGetTokenUtilCallback.fail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        httpGetTokenUtilCallback.fail();
                    }
                });
    }

    /**
     * Callers receive one of these on the main thread for each httpGetToken call: success after a
     * reply with errno 1, fail otherwise.
     */
    public interface HttpGetTokenUtilCallback{
        public void success(DefultBean defultBean);
        public void fail();
    }
}
