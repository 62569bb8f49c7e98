/*
 * Calls the app's network layer directly against the in-process backend, after AppRun.toMain has
 * started the app and its session. One test checks that getUserInfo, mapped through MyFunction,
 * yields the stored user's id and name, and that HttpGetTokenUtil's reply ends with an addToken
 * the store maps to that user. The other revokes the access token and checks that the reply
 * carries errno 601 and that LoginAActivity is started.
 */
package com.ok100.okreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteHelper;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import standin.backend.User;

/** The network layer against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    @After
    public void closeAll() {
        AppRun.closeAll();
    }

    static {
        AppRun.backend();
    }

    @Test
    public void typedBeanAndDecryptedAddToken() {
        AppRun.toMain();
        // The user is found in the store by the token the app holds, so the fields below can be
        // compared with what the server has.
        User stored = BackendServer.store().byAccessToken(RemoteHelper.getToken());

        UserInfoBean info = RemoteRepository.getInstance().getApi().getUserInfo()
                .map(new MyFunction<UserInfoBean>()).blockingGet();
        assertEquals(stored.id, info.getData().getId());
        assertEquals(stored.userName, info.getData().getUserName());

        // getToken answers errno 1 with AES data; the app decrypts it and keeps the addToken.
        boolean[] done = new boolean[1];
        new HttpGetTokenUtil(RuntimeEnvironment.getApplication(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                done[0] = true;
            }

            @Override
            public void fail() {
            }
        }).httpGetToken();
        AppRun.until(() -> done[0], 5000);
        // The store maps the addToken the app kept under RemoteHelper.Ok100BookAddToken to the
        // user's id.
        assertEquals(Integer.valueOf(stored.id), BackendServer.store().addTokens.get(RemoteHelper.Ok100BookAddToken));
    }

    @Test
    public void errno601OpensTheLoginScreen() {
        AppRun.toMain();
        // Revokes the access token saved in preferences, so the next call is refused.
        BackendServer.store().revoke((String) SharePreferencesUtil.get(RuntimeEnvironment.getApplication(), "accessToken", ""));
        // Earlier started screens are cleared, so the next intent read is the one the refusal
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        UserInfoBean info = RemoteRepository.getInstance().getApi().getUserInfo()
                .map(new MyFunction<UserInfoBean>()).blockingGet();
        assertEquals(601, info.getErrno());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginAActivity.class.getName(), next.getComponent().getClassName());
    }
}
