/*
 * Robolectric tests that drive the main activity against a test backend started for each test.
 * They cover switching tabs and reusing fragments, arriving from a verification-code login with
 * each tab loading its data, and pushes over the message socket that trigger a ringtone and
 * speech. setUp starts the server and clears the shared TtsManager instance. tearDown tears down
 * the activity that open() built and stops the server, so every test must call open(); otherwise
 * controller is still null when tearDown runs.
 */
package com.galdaro.module_main.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.Ringtone;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.galdaro.TestBackend;
import com.galdaro.account.ui.login.LoginActivity;
import com.galdaro.commondata.UserCache;
import com.galdaro.commondata.tcp.service.MessageServiceManager;
import com.galdaro.commonsdk.utils.speech.TtsManager;
import com.galdaro.host.ShadowRingtone;
import com.galdaro.module_main.R;
import com.galdaro.module_main.ui.main.mainhome.MainHomeFragment;
import com.galdaro.module_main.ui.main.mainmine.MainMineFragment;
import com.galdaro.module_main.ui.main.mainwork.WorkFragment;
import com.galdaro.module_main.ui.main.team.TeamFragment;
import com.galdaro.server.BackendServer;
import com.galdaro.server.PassportApi;
import com.galdaro.server.PushApi;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class PhotoMainActivityTest {

    private BackendServer server;
    private Application app;
    /**
     * Assigned only by open(). tearDown relies on it to destroy the activity.
     */
    private ActivityController<PhotoMainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Drops any TtsManager left by an earlier test in the same JVM, so speech state does not
        // carry over between tests.
        TtsManager.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy(); // leaves EventBus, so later tests' pushes don't reach it
        server.stop();
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible before it
     * is returned. The controller is kept for tearDown.
     */
    private PhotoMainActivity open(Intent intent) {
        controller = Robolectric.buildActivity(PhotoMainActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Returns the first added fragment of the given type and asserts that it is visible. If no
     * such fragment was added, it fails with the type's name rather than returning null.
     */
    private static <T extends Fragment> T shown(PhotoMainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                assertFalse(fragment.isHidden());
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    /**
     * Idling the main looper runs the work the click posted, such as fragment transactions, before
     * the caller asserts on the result.
     */
    private static void tap(PhotoMainActivity main, int tab) {
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Home starts selected. Each other tab then shows its fragment, takes the selection and hides
     * home. assertSame on the way back shows that tabs hide and show one instance each rather than
     * recreating them.
     */
    @Test
    public void theTabsShowTheirFragmentsCreatedOnce() throws Exception {
        TestBackend.login(server, "13800000003");
        PhotoMainActivity main = open(null);
        MainHomeFragment home = shown(main, MainHomeFragment.class);
        assertTrue(main.findViewById(R.id.main_ll_tab_home).isSelected());

        // tabs[i] and fragments[i] are paired by index, so both arrays must keep the same order
        // and length.
        int[] tabs = {R.id.main_ll_tab_work, R.id.main_ll_tab_team, R.id.main_ll_tab_mine};
        Class<?>[] fragments = {WorkFragment.class, TeamFragment.class, MainMineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(main, tabs[i]);
            // asSubclass turns the array's Class<?> into a Class of Fragment so shown() accepts
            // it.
            shown(main, fragments[i].asSubclass(Fragment.class));
            assertTrue(main.findViewById(tabs[i]).isSelected());
            assertFalse(main.findViewById(R.id.main_ll_tab_home).isSelected());
            assertTrue(home.isHidden());
        }
        tap(main, R.id.main_ll_tab_home);
        assertSame(home, shown(main, MainHomeFragment.class));
        assertTrue(main.findViewById(R.id.main_ll_tab_home).isSelected());
    }

    /**
     * Runs the login screen for real and then opens the main screen with the exact intent that
     * login started. Whatever extras login passes therefore reach it.
     */
    @Test
    public void aCodeLoginLandsHereWithEachTabLoadedFromTheBackend() throws Exception {
        String phone = "13800000003";
        // Clearing the logged-in flag makes the login screen take the code path instead of
        // treating the user as already signed in.
        UserCache.getInstance(app).setLoggedIn(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("phone", phone)).setup().get();
        // Waits until the backend has recorded the code it issued for this phone, which is the
        // code typed in below.
        TestBackend.waitFor(() -> PassportApi.codes.containsKey(phone));
        ((TextView) login.findViewById(com.galdaro.account.R.id.verifycodeView)).setText(PassportApi.codes.get(phone));
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PhotoMainActivity.class.getName(), next.getComponent().getClassName());

        PhotoMainActivity main = open(next);
        TextView userType = shown(main, MainHomeFragment.class).getView().findViewById(R.id.userType);
        // endsWith is used because the home label puts the staff type before the name.
        TestBackend.waitFor(() -> userType.getText().toString().endsWith("郑引逗"));
        tap(main, R.id.main_ll_tab_work);
        WorkFragment work = shown(main, WorkFragment.class);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so the +1 gives the 1-based month that getEventsInMonth
        // takes. For example, January is 0 and becomes 1.
        TestBackend.waitFor(() -> !work.getEventsInMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1).isEmpty());
        tap(main, R.id.main_ll_tab_mine);
        TextView name = shown(main, MainMineFragment.class).getView().findViewById(R.id.user_name);
        TestBackend.waitFor(() -> "郑引逗".equals(name.getText().toString()));
    }

    /**
     * A heartbeat and a task-start push both go to user 1001. Exactly one ringtone and one spoken
     * text afterwards show that only the task start produced sound and speech.
     */
    @Test
    public void aPushIsSoundedAndSpokenButAHeartbeatIsNot() throws Exception {
        TestBackend.login(server, "13800000001");
        open(null);
        // Counters are reset after open() and before connecting, so only the pushes below are
        // counted.
        SpeechSynthesizer.getInstance().played.clear();
        ShadowRingtone.played = 0;
        MessageServiceManager.getInstance().connect(app);
        // Waits until the server holds user 1001's socket; a push sent before that would have no
        // connection to reach.
        TestBackend.awaitSocket(server, "1001");

        PushApi.pushTo(server, "1001", PushApi.item("kPushTypeHeartBeat", "心跳", null));
        PushApi.pushTo(server, "1001", PushApi.item("kPushTypeTaskStart", "订单已开始", server.state.order("DD20000")));
        // The heartbeat is sent first. The counts below rely on it having been handled by the time
        // the later push is spoken.
        TestBackend.waitFor(() -> SpeechSynthesizer.getInstance().played.contains("订单已开始"));
        assertEquals(1, ShadowRingtone.played);
        assertEquals(1, SpeechSynthesizer.getInstance().played.size());
    }

    /** A device with no default notification sound: RingtoneManager gives no Ringtone. */
    @Implements(Ringtone.class)
    public static class ShadowNoRingtone extends ShadowRingtone {
        @Implementation
        @Override
        protected boolean createLocalMediaPlayer() {
            return false;
        }
    }

    /**
     * ShadowNoRingtone removes the notification sound. Speech of the push must still happen
     * without it.
     */
    @Test
    @Config(shadows = ShadowNoRingtone.class)
    public void withoutANotificationSoundAPushIsStillSpoken() throws Exception {
        TestBackend.login(server, "13800000001");
        open(null);
        SpeechSynthesizer.getInstance().played.clear();
        MessageServiceManager.getInstance().connect(app);
        TestBackend.awaitSocket(server, "1001");

        PushApi.pushTo(server, "1001", PushApi.item("kPushTypeTaskStart", "订单已开始", server.state.order("DD20000")));
        TestBackend.waitFor(() -> SpeechSynthesizer.getInstance().played.contains("订单已开始"));
    }
}
