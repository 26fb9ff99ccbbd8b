package com.galdaro.module_main.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galdaro.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A plain host for a tab of the main screen (the main screen itself is not built here). */
public class TabTestHost extends AppCompatActivity {

    /** Stands for a screen not built in this branch. */
    public static class Probe extends Activity {
    }

    public static ActivityController<TabTestHost> host(Fragment tab) {
        ActivityController<TabTestHost> host = Robolectric.buildActivity(TabTestHost.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    /** Routes a path that has no screen in this build to Probe, so the navigation can be seen. */
    public static void routeIfMissing(final String path) {
        try {
            LogisticsCenter.completion(ARouter.getInstance().build(path));
        } catch (NoRouteFoundException e) {
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                    RouteMeta.build(RouteType.ACTIVITY, Probe.class, path, path.split("/")[1], -1, 0)));
        }
    }

    /** Waits for the router to start a screen and checks it is the one of path. */
    public static Intent navigated(String path) throws InterruptedException {
        Intent[] started = new Intent[1];
        TestBackend.waitFor(() -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Postcard route = ARouter.getInstance().build(path);
        LogisticsCenter.completion(route);
        assertEquals(route.getDestination().getName(), started[0].getComponent().getClassName());
        return started[0];
    }
}
