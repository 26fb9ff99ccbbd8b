/*
 * Tests for the mine tab, hosted in TabTestHost against a backend logged in as staff 1003. setUp
 * waits until the name and the avatar have loaded. The tests then check the shown details and the
 * reload on resume, the settings entry that logs out and opens the phone login, and the personal
 * info entry that passes the loaded staff model along.
 */
package com.galdaro.module_main.ui.main.mainmine;

import static com.galdaro.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.galdaro.TestBackend;
import com.galdaro.commondata.UserCache;
import com.galdaro.commondata.model.StaffinfoModel;
import com.galdaro.module_main.R;
import com.galdaro.module_main.ui.main.TabTestHost;
import com.galdaro.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainMineFragmentTest {
    private BackendServer server;
    private MainMineFragment mine;
    /**
     * Kept so that a test can drive the lifecycle, as the pause and resume below do.
     */
    private ActivityController<TabTestHost> host;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.login(server, "13800000003");
        mine = MainMineFragment.newInstance();
        host = TabTestHost.host(mine);
        waitFor(() -> "郑引逗".equals(mine.user_name.getText().toString()) && mine.user_avatar.getDrawable() != null);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void showsTheStaffInfoAndReloadsItOnResume() throws Exception {
        assertEquals("星光影楼旗舰店", mine.viptime.getText().toString());
        assertEquals(R.drawable.icon_usertype2, shadowOf(mine.user_info.getBackground()).getCreatedFromResId());

        server.state.staffById("1003").put("nickName", "郑小化");
        // Pausing and resuming the host must fetch the staff info again, which picks up the
        // nickname changed on the server.
        host.pause().resume();
        waitFor(() -> "郑小化".equals(mine.user_name.getText().toString()));
    }

    @Test
    public void settingsClearsTheUserAndOpensThePhoneEntry() throws Exception {
        TabTestHost.routeIfMissing("/photoAccount/activity/loginphone");
        host.get().findViewById(R.id.ll_set).performClick();
        TabTestHost.navigated("/photoAccount/activity/loginphone");
        // Settings clears the cached user, so no token remains after it runs.
        assertNull(UserCache.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().getToken());
    }

    @Test
    public void personalInfoOpensTheEditorWithTheLoadedStaff() throws Exception {
        TabTestHost.routeIfMissing("/photoAccount/activity/mineinfo");
        host.get().findViewById(R.id.ll_personinfo).performClick();
        // The editor receives the whole loaded model as a serializable extra, not just an id.
        StaffinfoModel model = (StaffinfoModel) TabTestHost.navigated("/photoAccount/activity/mineinfo").getSerializableExtra("userModel");
        assertEquals("1003", model.getResult().getId());
        assertEquals("郑引逗", model.getResult().getNickName());
    }
}
