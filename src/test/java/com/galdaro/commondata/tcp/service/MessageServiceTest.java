/*
 * Exercises the app's push connection against a local BackendServer under Robolectric. Each test
 * starts the backend and logs in a fixed phone number. It also registers itself on the default
 * EventBus, so every MessageEvent posted during the test is added to events, and tearDown undoes
 * both. The tests cover four paths: heartbeats carrying a simulated GPS fix and a server push
 * becoming an event; a reconnect when pings get no answer; decompressed broadcast texts routed to
 * EventBus or to StringCallback listeners; and a WsMessageProxy detect loop cancelled by a later
 * failure.
 */
package com.galdaro.commondata.tcp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.galdaro.TestBackend;
import com.galdaro.commondata.common.event.MessageEvent;
import com.galdaro.commondata.model.WSDataInfo;
import com.galdaro.commondata.tcp.WsMessageProxy;
import com.galdaro.commondata.tcp.service.listener.StringCallback;
import com.galdaro.commondata.tcp.zip.Base64ZipCodec;
import com.galdaro.module_main.SplashActivityTest;
import com.galdaro.module_main.ui.splash.activity.SplashActivity;
import com.galdaro.server.BackendServer;
import com.galdaro.server.PushApi;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import io.reactivex.disposables.Disposable;

import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write because events can be added from the connection's threads while the test
     * thread polls the list.
     */
    private final List<MessageEvent> events = new CopyOnWriteArrayList<>();
    private BackendServer server;

    /**
     * Default thread mode, so the event is recorded on whatever thread posted it.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The socket is later expected under the id "1001", so the login comes first; pings is
        // cleared because it is static and would keep heartbeats from earlier tests.
        TestBackend.login(server, "13800000001");
        PushApi.pings.clear();
        // Registered after the backend is ready, so only events produced by the test body are
        // recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // The default EventBus outlives this test instance; without unregistering, later tests
        // would still deliver events into this list.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void connectsWithHeartbeatsCarryingTheDeviceLocationAndABackendChangeArrivesAsAPush() throws Exception {
        MessageServiceManager.getInstance().connect(app);
        // Blocks until the backend holds a socket for user 1001, so later pings and pushes have
        // somewhere to go.
        TestBackend.awaitSocket(server, "1001");

        // a start: the splash with its permissions granted registers for the device's location
        shadowOf(app).grantPermissions(SplashActivityTest.allPermissions());
        // Waiting for the splash to finish makes sure its location registration has happened
        // before the fix below is simulated.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.waitFor(splash::isFinishing);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.25);
        fix.setLongitude(121.5);
        // The simulated fix reaches every location listener registered with the shadow manager,
        // including the one the splash set up.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // the next PING (one every 15 s) carries the fix
        TestBackend.waitFor(() -> "{lat=31.25, lng=121.5}".equals(PushApi.pings.get("1001").get("location").toString()), 20);
        Map<String, Object> ping = PushApi.pings.get("1001");
        // The online flag is reported as the string "1", not a number.
        assertEquals("1", ping.get("online"));

        // The fourth order in the backend state is the payload; assertTrue requires pushTo to
        // report delivery to the connected user 1001.
        Map<String, Object> order = server.state.orders.get(3);
        assertTrue(PushApi.pushTo(server, "1001", PushApi.item("kPushTypeOrderChange", "豆豆的订单已改期", order)));
        TestBackend.waitFor(() -> !events.isEmpty());
        // Tag 6 is the tag a PUSH arrives with, as the routing test below also checks.
        assertEquals(6, events.get(0).getTag());
        // items is a list of groups; the first entry of the first group carries both the pushed
        // message and the order's orderNo as its orderId.
        WSDataInfo.DataBean data = (WSDataInfo.DataBean) events.get(0).getData();
        assertEquals("豆豆的订单已改期", data.getItems().get(0).get(0).getMessage());
        assertEquals(order.get("orderNo"), data.getItems().get(0).get(0).getOrderId());
    }

    @Test
    public void aNonZeroSocketPingDropsTheSocketAndReconnects() throws Exception {
        // The real handler is kept so it can be put back later.
        BackendServer.SocketHandler pushApi = server.socketHandler;
        Set<WebSocket> sockets = new CopyOnWriteArraySet<>();
        // With PINGs never reaching the push API, a count of two or more collected sockets proves
        // the client dropped its first socket and opened another.
        server.socketHandler = (socket, text) -> sockets.add(socket); // PINGs lost: socket-ping answers 1

        MessageServiceManager.getInstance().connect(app);
        TestBackend.waitFor(() -> sockets.size() >= 2);

        // Once the real handler is restored, pings are handled again and the reconnected socket
        // ends up in server.sockets under 1001.
        server.socketHandler = pushApi;
        TestBackend.waitFor(() -> server.sockets.containsKey("1001"));
    }

    @Test
    public void messageService2RoutesPongPushAndOtherTexts() throws Exception {
        List<String> received = new CopyOnWriteArrayList<>();
        List<String> sent = new CopyOnWriteArrayList<>();
        List<String> failed = new CopyOnWriteArrayList<>();
        // Each callback type goes to its own list, so the route taken by every broadcast can be
        // checked separately.
        MessageDispatcher.getInstance().addListener(new StringCallback() {
            @Override
            public void onMessageSent(String message) {
                sent.add(message);
            }

            @Override
            public void onMessageReceived(String message) {
                received.add(message);
            }

            @Override
            public void onMessageFailed(String message) {
                failed.add(message);
            }
        });

        // A PONG is swallowed: it produces neither an event nor a listener call.
        broadcast("{\"type\":\"PONG\"}");
        assertTrue(events.isEmpty() && received.isEmpty());

        // A PUSH becomes exactly one EventBus event with tag 6 and is not passed on to listeners.
        broadcast("{\"type\":\"PUSH\",\"data\":{\"items\":[[{\"type\":\"kPushTypeHeartBeat\",\"message\":\"\"}]]}}");
        assertEquals(1, events.size());
        assertEquals(6, events.get(0).getTag());
        assertEquals("kPushTypeHeartBeat", ((WSDataInfo.DataBean) events.get(0).getData()).getItems().get(0).get(0).getType());
        assertTrue(received.isEmpty());

        // Any other type reaches onMessageReceived as the full decompressed text.
        broadcast("{\"type\":\"ORDER\",\"data\":{}}");
        assertEquals("{\"type\":\"ORDER\",\"data\":{}}", received.get(0));

        // The value of the "elita_get_data_failed" extra is what onMessageFailed receives; nothing
        // in this test sends, so onMessageSent stays empty.
        app.sendBroadcast(new Intent(MessageService.ACTION_FAILED).putExtra("elita_get_data_failed", "timeout"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed.contains("timeout"));
        assertTrue(sent.isEmpty());
    }

    @Test
    public void aSecondSocketFailureEndsTheDetectLoopOfTheFirst() throws Exception {
        // The null socket arguments work only as long as these calls never dereference them.
        WsMessageProxy proxy = new WsMessageProxy(null);
        proxy.onMessage(null, "{}"); // a message just now: no detect check reconnects yet
        // detectDisposable is private, so it is read by reflection after the first failure has
        // started a detect loop.
        Field detect = WsMessageProxy.class.getDeclaredField("detectDisposable");
        detect.setAccessible(true);
        proxy.onFailure(null, new IOException("reset"), null);
        Disposable first = (Disposable) detect.get(proxy);
        proxy.onFailure(null, new IOException("reset"), null);
        // The second failure has to dispose the first loop before starting its own.
        assertTrue(first.isDisposed());
        // Stops the heartbeat so its timers do not run on into later tests.
        proxy.stopHeartbeat();
    }

    /**
     * Texts reach MessageService compressed in the "message" extra; idling the main looper runs
     * the receiver, so assertions made right after the call see its effect.
     */
    private void broadcast(String text) {
        app.sendBroadcast(new Intent(MessageService.ACTION_MESSAGE).putExtra("message", Base64ZipCodec.compress(text)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
