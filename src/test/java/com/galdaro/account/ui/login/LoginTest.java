/*
 * Runs the login screens under Robolectric against a local backend server, which setUp starts and
 * tearDown stops. TestBackend.start points the app's base URL at that server. The tests cover
 * three paths: the phone entry screen's validation, the code screen logging in after a wrong and
 * then the right code, and the route that sends a user who is not logged in to phone entry with
 * the requested path. Asynchronous results are awaited by running the main looper through
 * TestBackend.waitFor.
 */
package com.galdaro.account.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galdaro.TestBackend;
import com.galdaro.account.R;
import com.galdaro.account.ui.mine.MineinfoActivity;
import com.galdaro.commondata.UserCache;
import com.galdaro.module_main.ui.main.PhotoMainActivity;
import com.galdaro.server.BackendServer;
import com.galdaro.server.PassportApi;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextWrapper;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The next activity the context started (ARouter starts it later). */
    private static Intent nextStarted(Context context) throws InterruptedException {
        // peek leaves the intent queued so the wait can poll it; get then consumes it, so
        // successive calls return successive starts in order.
        ShadowContextWrapper shadow = Shadow.extract(context);
        TestBackend.waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs what the click posted, such as a toast, before the
        // assertions read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneEntryRefusesEmptyAndInvalidNumbersAndOpensTheCodeScreen() throws Exception {
        LoginPutinPhoneActivit screen = Robolectric.buildActivity(LoginPutinPhoneActivit.class).setup().get();
        View getCode = screen.findViewById(R.id.getcode);
        click(getCode);
        // An empty number is refused with a toast, and no screen is opened.
        assertEquals(screen.getString(R.string.mg_res_login_phone_null_hint), ShadowToast.getTextOfLatestToast());
        screen.etRegisterPhone.setText("12800000002");
        click(getCode);
        // A number the screen rejects gets its own toast, and the screen stays open.
        assertEquals(screen.getString(R.string.mg_res_login_phone_not_use_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.etRegisterPhone.setText("13800000002");
        click(getCode);
        // A valid number opens the code screen with the number in the phone extra and finishes the
        // phone screen.
        Intent login = nextStarted(screen);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800000002", login.getStringExtra("phone"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theSentCodeLogsInAndLeavesForTheMainScreenWhileAWrongOneStays() throws Exception {
        String phone = "13800000002";
        // The login made here is for another number. The assertions below show that opening the
        // code screen leaves nobody logged in and no token saved.
        TestBackend.login(server, "13800000005");
        // Removing any earlier code for this phone means the wait below only succeeds on the code
        // this screen requests.
        PassportApi.codes.remove(phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("phone", phone)).setup().get();
        assertFalse(UserCache.getInstance(app).isLoggedIn());
        assertNull(UserCache.getInstance(app).getUserInfo().getToken());
        // Waits until the backend has issued a code and the countdown text shows the seconds left.
        TestBackend.waitFor(() -> PassportApi.codes.containsKey(phone) && login.tvRegisterShowTime.getText().toString().matches("\\d+s后可重新获取"));

        String code = PassportApi.codes.get(phone);
        // Enters whichever of two fixed codes differs from the issued one, so this attempt is
        // always wrong.
        login.verifycodeView.setText(code.equals("0000") ? "1111" : "0000");
        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // Filling every box with the right code fires the view's listener; the screen then logs
        // in, finishes and starts the main activity.
        login.verifycodeView.setText(code);
        TestBackend.waitFor(login::isFinishing);
        assertTrue(UserCache.getInstance(app).isLoggedIn());
        assertEquals(phone, UserCache.getInstance(app).getUserInfo().getMobilephone());
        assertEquals(PhotoMainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void theProfileRouteOpensThePhoneEntryUntilSomeoneIsLoggedIn() throws Exception {
        // ARouter keeps the interceptors it made for the sandbox's first application: give them this one
        for (Object interceptor : (List<?>) ReflectionHelpers.getStaticField(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "interceptors")) {
            ((IInterceptor) interceptor).init(app);
        }
        // With nobody logged in, the route is redirected to the phone entry screen, which gets the
        // requested path in its path extra.
        ARouter.getInstance().build("/photoAccount/activity/mineinfo").navigation(app);
        Intent gate = nextStarted(app);
        assertEquals(LoginPutinPhoneActivit.class.getName(), gate.getComponent().getClassName());
        assertEquals("/photoAccount/activity/mineinfo", gate.getStringExtra("path"));

        // After a login the same route reaches the profile screen directly.
        TestBackend.login(server, "13800000001");
        ARouter.getInstance().build("/photoAccount/activity/mineinfo").navigation(app);
        assertEquals(MineinfoActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }
}
