/*
 * Drives the order-picking list screen under Robolectric against a local test backend, with one
 * user logged in whose token a later test sends. One helper opens the screen with a "content"
 * extra and waits until the first page of ten rows has loaded. Another replays a touch drag on the
 * refresh layout and waits until the request's loading dialog closes. The tests check the first
 * page's row text, paging and refresh, the retry of a failed page, and the binding of a picked
 * order to a login QR session that the user must first confirm.
 */
package com.galdaro.module_main.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galdaro.TestBackend;
import com.galdaro.commondata.model.UserInfo;
import com.galdaro.commonres.dialog.LoadingDialog;
import com.galdaro.module_main.R;
import com.galdaro.network.config.AppConfig;
import com.galdaro.server.BackendServer;
import com.galdaro.server.PassportApi;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    /**
     * Started before each test and stopped after it.
     */
    private BackendServer server;
    /**
     * Logged in as 13800000001 before each test; the last test sends its token to confirm the QR
     * session.
     */
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        user = TestBackend.login(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * setup() takes the activity through create, start and resume. The wait then blocks until the
     * first page's ten rows are in the adapter, so each test starts after the first request has
     * finished.
     */
    private OrderListActivity open(String content) throws Exception {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("content", content)).setup().get();
        TestBackend.waitFor(() -> list.adapter.getItemCount() == 10);
        return list;
    }

    private static String text(OrderListActivity list, int position, int id) {
        // Runs pending main-looper work first so the rows are laid out.
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the cast
        // chain would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Drags on the refresh layout (dy > 0 pulls down), waits out the screen's delay and the answer. */
    private static void pull(OrderListActivity list, int scrollTo, float dy) throws Exception {
        // Puts the list at the end the drag works on: the last loaded row for a pull up, row 0 for
        // a pull down.
        list.recyclerView.scrollToPosition(scrollTo);
        shadowOf(Looper.getMainLooper()).idle();
        // Seven events go out 10 ms apart from t: DOWN at y 200, five MOVEs stepping by dy/5, then
        // UP at the last MOVE's y. For dy -400 the y values are 200, 120, 40, -40, -120, -200,
        // -200.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.smartRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 100, 200 + dy * Math.min(i, 5) / 5, 0));
        }
        // Advances the main looper's clock by one second so that delayed work posted after the
        // release runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the request went out (its loading dialog shown); wait for its answer to dismiss it
        LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
        TestBackend.waitFor(() -> !loading.isShowing());
    }

    @Test
    public void opensOnTheFirstPageWithALoadingDialog() throws Exception {
        OrderListActivity list = open("qrId=x");
        // Once open returns, the first page's loading dialog has already closed, and row 0 is the
        // first order.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("DD20000", text(list, 0, R.id.tv_orderNo));
        assertEquals("宝宝百天照", text(list, 0, R.id.tv_themeName));
        assertEquals("家长1", text(list, 0, R.id.tv_userName));
        assertEquals("宝宝名称：小米", text(list, 0, R.id.name));
    }

    @Test
    public void pullUpAppendsPullDownReplacesAndAnEmptyPageKeepsTheRows() throws Exception {
        OrderListActivity list = open("qrId=x");
        // A pull up from row 9 loads page 2, which adds four rows after the ten, DD20010 to
        // DD20013.
        pull(list, 9, -400);
        assertEquals(14, list.adapter.getItemCount());
        assertEquals("DD20013", list.adapter.getItem(13).getOrderNo());
        pull(list, 13, -400); // page 3 is empty: the rows stay
        assertEquals(14, list.adapter.getItemCount());
        // A pull down from row 0 reloads page 1, and its ten rows replace the fourteen.
        pull(list, 0, 400);
        assertEquals(10, list.adapter.getItemCount());
        assertEquals("DD20000", list.adapter.getItem(0).getOrderNo());
        server.state.orders.clear(); // a refresh that finds nothing keeps the rows too
        pull(list, 0, 400);
        assertEquals(10, list.adapter.getItemCount());
    }

    @Test
    public void aFailedPullUpAsksForTheSamePageAgain() throws Exception {
        OrderListActivity list = open("qrId=x");
        AppConfig.value = "http://127.0.0.1:1/"; // the network is down for this pull
        pull(list, 9, -400);
        // The failed page adds nothing.
        assertEquals(10, list.adapter.getItemCount());
        // The base URL goes back to the test backend's address before the retry.
        AppConfig.value = server.url();
        pull(list, 9, -400);
        assertEquals(14, list.adapter.getItemCount());
        // The retry yields rows from DD20010 on, so page 2 was asked for again rather than page 3.
        assertEquals("DD20010", list.adapter.getItem(10).getOrderNo());
    }

    @Test
    public void pickingAnOrderBindsItToTheScannedQrAndCloses() throws Exception {
        // A login QR is created straight on the backend. The content inside its JSON result
        // becomes both the screen's extra and the query string of the later confirm call.
        OkHttpClient http = new OkHttpClient();
        String body = http.newCall(new Request.Builder().url(server.url() + "passport/createLoginQr").build()).execute().body().string();
        String content = (String) ((Map<?, ?>) new Gson().fromJson(body, Map.class).get("result")).get("content");
        Application app = RuntimeEnvironment.getApplication();
        // Navigates by route as the app does. Under Robolectric the start is only recorded, so the
        // loop polls up to 100 times, 20 ms apart, for the recorded intent, and the screen is then
        // built from it.
        ARouter.getInstance().build("/photoMain/activity/orderlist").withString("content", content).navigation();
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, started).setup().get();
        TestBackend.waitFor(() -> list.adapter.getItemCount() == 10);
        // Row 2 of the first page holds order DD20002, the number the bound session must carry at
        // the end.
        View row = list.recyclerView.findViewHolderForAdapterPosition(2).itemView;

        // not scanned yet: the backend refuses, the message and the empty view show, the list stays
        row.performClick();
        TestBackend.waitFor(() -> list.showNoDataView.getVisibility() == View.VISIBLE);
        assertEquals("二维码已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());

        // scanned by this user (the home tab's step), then the pick binds the order and closes
        http.newCall(new Request.Builder().url(server.url() + "passport/doLoginQrConfirm?" + content + "&token=" + user.getToken()).build()).execute().close();
        row.performClick();
        TestBackend.waitFor(list::isFinishing);
        Map<String, Object> session = PassportApi.qrSessions.get(content);
        assertEquals("bound", session.get("state"));
        assertEquals("DD20002", session.get("orderNo"));
    }
}
