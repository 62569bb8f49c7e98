/*
 * Passes each response through unchanged after checking its errno. It converts the value to JSON
 * with Gson, reads that JSON back as AllHttpResultBean, and opens LoginAActivity when the errno
 * falls in a set range.
 */
package com.ok100.newoder;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.ok100.okreader.App;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.bean.AllHttpResultBean;

import io.reactivex.functions.Function;

public class MyFunction<T> implements Function<T,T> {


    @Override
    public T apply(T t) {

        try {
            Gson gson = new Gson();
            String collectionJson = gson.toJson(t);
            AllHttpResultBean baseBean = gson.fromJson(collectionJson, AllHttpResultBean.class);
            // The range is 601 to 900 inclusive, so 600 itself does not redirect while 900 does.
            if (baseBean.getErrno() > 600 && baseBean.getErrno() <= 900) {
                Intent intent = new Intent(App.getContext(), LoginAActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getContext().startActivity(intent);
            }
        } catch (Exception ex) {
            // Any failure in the check is logged, and t is still returned.
            Log.e("eee", String.valueOf(ex.getMessage()));
        }
        return t;
    }
}
