/*
 * Pass-through RxJava map step that checks any response for a login-related errno, opens the login
 * screen when one is found, and returns the response unchanged.
 */
package com.ok100.okreader.utils;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.ok100.okreader.App;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.bean.AllHttpResultBean;

import io.reactivex.functions.Function;

public class MyFunction<T> implements Function<T, T> {
    @Override
    public T apply(final T httpResponseBean) {
        try {
            final Gson gson = new Gson();
            // Round-trips the response through Gson so that errno can be read from any bean type
            // whose field names match AllHttpResultBean.
            AllHttpResultBean bean = gson.fromJson(gson.toJson(httpResponseBean), AllHttpResultBean.class);

            // The range is exclusive, covering 601 to 999, so errno 600 or 1000 does not trigger
            // it. The screen opens only while App's MianIsLogin flag is true.
            if (bean.getErrno() > 600 && bean.getErrno() < 1000) {
                if (((App) App.getContext()).MianIsLogin) {
                    final Intent intent = new Intent(App.getContext(), LoginAActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getContext().startActivity(intent);
                }
            }
        } catch (Exception e) {
            // A conversion failure is only logged, and the response still flows on unchanged.
            Log.e("eee", String.valueOf(e.getMessage()));
        }
        return httpResponseBean;
    }
}
