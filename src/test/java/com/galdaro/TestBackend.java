package com.galdaro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galdaro.commondata.UserCache;
import com.galdaro.commondata.model.UserInfo;
import com.galdaro.network.config.AppConfig;
import com.galdaro.server.BackendServer;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Starts the backend stand-in for a test, logs a seeded staff member in, and waits for results. */
public class TestBackend {

    /** Starts stubs/server on a free port and points the app's base-URL setting at it. */
    public static BackendServer start() throws Exception {
        UserCache.instance = null; // the cache holds the context of the test that made it
        BackendServer server = new BackendServer();
        server.start(0);
        AppConfig.value = server.url();
        return server;
    }

    /** Logs the staff member with this phone in, as a code login would: a token saved in UserCache. */
    public static UserInfo login(BackendServer server, String phone) {
        Map<String, Object> staff = server.state.staffByPhone(phone);
        UserInfo user = new com.google.gson.Gson().fromJson(
                "{\"passportId\":\"" + staff.get("id") + "\",\"mobilephone\":\"" + phone + "\",\"userType\":"
                        + staff.get("empType") + ",\"token\":\"" + server.issueToken(staff) + "\"}", UserInfo.class);
        UserCache cache = UserCache.getInstance(RuntimeEnvironment.getApplication());
        cache.saveUserInfo(user);
        cache.setLoggedIn(true);
        return user;
    }

    /**
     * Waits until the staff member's websocket is registered and has outlived its first heartbeat:
     * the first socket-ping can reach the backend before the first PING and drop the socket once.
     */
    public static void awaitSocket(BackendServer server, String staffId) throws InterruptedException {
        waitFor(() -> server.sockets.containsKey(staffId));
        Thread.sleep(2000);
        waitFor(() -> server.sockets.containsKey(staffId));
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 10);
    }

    public static void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached in " + seconds + " s");
    }
}
