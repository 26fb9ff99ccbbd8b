/*
 * Checks the network layer's request and upload calls under Robolectric against a local test
 * backend started before each test. Callbacks record each success model or ApiException into one
 * shared list, and each test waits until the list reaches the expected size before reading it. The
 * cases cover a two-step code login and the mapping of error codes. These are a server code with
 * its message, 80000 logging the user out and closing screens, and 8888 for a transport failure. A
 * multipart upload with progress reports is checked last.
 */
package com.galdaro.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdaro.TestBackend;
import com.galdaro.commondata.UserCache;
import com.galdaro.commondata.common.BaseCallback;
import com.galdaro.commondata.model.AccountModel;
import com.galdaro.commondata.store.UserInfoStore;
import com.galdaro.module_main.ui.splash.activity.SplashActivity;
import com.galdaro.network.callback.ProgressCallback;
import com.galdaro.network.config.AppConfig;
import com.galdaro.network.exception.ApiException;
import com.galdaro.server.BackendServer;
import com.galdaro.server.PassportApi;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    private BackendServer server;
    /**
     * Filled by the callbacks in the order they fire. JUnit builds a new instance for each test
     * method, so every test starts with an empty list.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Either callback adds to results, so a size check counts finished requests whatever their
     * outcome.
     */
    private BaseCallback<AccountModel> record() {
        return new BaseCallback<AccountModel>() {
            @Override
            public void onError(ApiException e) {
                results.add(e);
            }

            @Override
            public void onSuccessResult(AccountModel model) {
                results.add(model);
            }
        };
    }

    @Test
    public void formRequestReachesOnSuccess2() throws Exception {
        // Sends null params for the code request. The backend keeps the code it issued in
        // PassportApi.codes, which the login below reads.
        HttpManager.getInstance().baseUrl(AppConfig.value).request(AccountModel.class, "passport/user/13800000003/getCode", null, record());
        TestBackend.waitFor(() -> results.size() == 1);
        Map<String, String> params = new HashMap<>();
        params.put("cell", "13800000003");
        params.put("code", PassportApi.codes.get("13800000003"));
        HttpManager.getInstance().baseUrl(AppConfig.value).request(AccountModel.class, "passport/doLoginCell", params, record());
        TestBackend.waitFor(() -> results.size() == 2);
        AccountModel login = (AccountModel) results.get(1);
        // 13800000003 logs in as passport 1003, and the returned token must be one the backend has
        // issued.
        assertEquals("1003", login.getResult().getPassportId());
        assertTrue(server.tokens.containsKey(login.getResult().getToken()));
    }

    @Test
    public void errorCodesReachOnErrorOrLogOut() throws Exception {
        // any non-zero code but 80000: onError with the server's message
        HttpManager.getInstance().baseUrl(AppConfig.value).request(AccountModel.class, "passport/user/19900000000/getCode", null, record());
        TestBackend.waitFor(() -> results.size() == 1);
        assertEquals(1, ((ApiException) results.get(0)).getErrorCode());
        assertEquals("该手机号未注册", ((ApiException) results.get(0)).getErrorMsg());

        // 80000 (a token the server did not issue): the user is logged out and every screen closed
        TestBackend.login(server, "13800000001");
        // A logged-in user and an open screen are needed so that the logout and the closing of
        // screens can be seen.
        Activity open = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UserInfoStore.getInstance().init();
        // Dropping every issued token makes the server answer the token-bearing request below with
        // 80000.
        server.tokens.clear();
        HttpManager.getInstance().baseUrl(AppConfig.value).request(AccountModel.class, "passport/doLoginQrConfirm?qrId=x",
                com.galdaro.commondata.common.ParamsUtils.addTokenParams(new HashMap<String, String>()), record());
        UserCache cache = UserCache.getInstance(RuntimeEnvironment.getApplication());
        TestBackend.waitFor(() -> !cache.isLoggedIn());
        assertNull(cache.getUserInfo().getToken());
        assertNull(UserInfoStore.getInstance().getUserInfo());
        assertTrue(open.isFinishing());
        // Still one entry, the first request's error: the 80000 answer added nothing to results.
        assertEquals(1, results.size());
    }

    @Test
    public void transportFailureGives8888() throws Exception {
        // With the server stopped the connection fails before any answer, and the callback gets
        // 8888 instead of a server code.
        server.stop();
        HttpManager.getInstance().baseUrl(AppConfig.value).request(AccountModel.class, "passport/doLoginCell", null, record());
        TestBackend.waitFor(() -> results.size() == 1);
        assertEquals(8888, ((ApiException) results.get(0)).getErrorCode());
    }

    @Test
    public void uploadReportsProgressAndResult() throws Exception {
        // The route answers with the received file's length and the kind field, so the result
        // shows that both parts reached the server.
        server.route("upload-test", call -> call.files.get("a.bin").length + " " + call.param("kind"));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 4096 zero bytes, so the first progress report can come before the whole body is
            // sent.
            out.write(new byte[4096]);
        }
        List<Integer> progress = new ArrayList<>();
        // ApiException serves as the parsed response type here; its getResult carries the route's
        // text.
        HttpManager.getInstance().baseUrl(AppConfig.value).upload(ApiException.class, "upload-test",
                Collections.singletonMap("kind", "avatar"), Collections.singletonList(file), new ProgressCallback<ApiException>() {
                    public void onStart() {
                    }

                    public void onProgress(int percent) {
                        progress.add(percent);
                    }

                    public void onError(Throwable e) {
                        results.add(e);
                    }

                    public void onSuccess(ApiException data) {
                        results.add(data.getResult());
                    }

                    public void onComplete() {
                    }
                });
        TestBackend.waitFor(() -> results.size() == 1);
        assertEquals("4096 avatar", results.get(0));
        // The first report must be 25, a quarter of the way, and the last 100 once the whole body
        // is sent.
        assertEquals(25, (int) progress.get(0));
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertFalse(progress.isEmpty());
    }
}
