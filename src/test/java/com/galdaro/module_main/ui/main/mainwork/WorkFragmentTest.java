/*
 * Tests for the schedule tab. They cover drawing of the day and week views, the header and day
 * view keeping each other in sync, the date icon switching between views, tapping an event to open
 * its task detail, and month filtering. Host adds WorkFragment in onCreate, and setUp waits until
 * the fragment has loaded events from the backend. The expected titles are rebuilt from the
 * server's orders in the same name-plus-code format the fragment draws, and are compared with text
 * recorded on a Robolectric canvas.
 */
package com.galdaro.module_main.ui.main.mainwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.galdaro.TestBackend;
import com.galdaro.commonres.library.WeekHeaderView;
import com.galdaro.commonres.library.WeekViewEvent;
import com.galdaro.module_main.R;
import com.galdaro.server.BackendServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest {

    /** Hosts the fragment as the main screen would. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow adds the fragment synchronously, so setUp finds it as the first fragment
            // as soon as setup() returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, WorkFragment.newInstance()).commitNow();
        }
    }

    /** Stands for the task detail screen, which is not in this branch. */
    public static class Detail extends Activity {
    }

    private BackendServer server;
    private Host host;
    private WorkFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.login(server, "13800000001");
        host = Robolectric.buildActivity(Host.class).setup().get();
        fragment = (WorkFragment) host.getSupportFragmentManager().getFragments().get(0);
        // Every test assumes that the orders have already turned into events.
        TestBackend.waitFor(() -> !fragment.events.isEmpty());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The titles of the seeded orders on the day `offset` days from today. */
    private List<String> titlesOfDay(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        List<String> titles = new ArrayList<>();
        for (Map<String, Object> order : server.state.orders) {
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis((Long) order.get("time"));
            // Only the day of year is compared, not the year. Orders are matched by day regardless
            // of year.
            if (time.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                // Must match the title format that the fragment draws for an event, or the
                // contains checks fail.
                titles.add(order.get("name") + " 预约码：" + order.get("subscribeCode"));
            }
        }
        return titles;
    }

    /** Draws the view and returns its canvas, which keeps each text drawn with its place. */
    private static ShadowCanvas draw(View view) {
        // The bitmap takes the view's size. Bitmap.createBitmap rejects a width or height of zero,
        // so the view must be laid out first.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    private static String drawnText(View view) {
        ShadowCanvas canvas = draw(view);
        StringBuilder text = new StringBuilder();
        // Joins every drawn text with '|' so that a title can be searched for in one string.
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            text.append(canvas.getDrawnTextEvent(i).text).append('|');
        }
        return text.toString();
    }

    /**
     * Sends down, move and up events 50 ms apart. When the start and end points are the same, this
     * acts as a tap.
     */
    private static void swipe(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * MONTH counts from zero. For example, March 2025 gives "2025年3月".
     */
    private static String monthTitle(Calendar day) {
        return day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月";
    }

    @Test
    public void theWeeksOrdersAreDrawnInTheDayAndWeekViews() {
        // The fragment holds 14 events for the server's orders. The first one gets the first event
        // colour.
        assertEquals(14, fragment.events.size());
        assertEquals(host.getResources().getColor(R.color.event_color_01), fragment.events.get(0).getColor());
        String day = drawnText(host.findViewById(R.id.weekdayview));
        for (String title : titlesOfDay(0)) {
            assertTrue(day, day.contains(title));
        }
        // Uses tomorrow's orders, or yesterday's when tomorrow has none. Either way, the day view
        // showing today must not draw the first of them.
        List<String> otherDay = titlesOfDay(titlesOfDay(1).isEmpty() ? -1 : 1);
        assertFalse(day, day.contains(otherDay.get(0)));
        View week = host.findViewById(R.id.weekView);
        // The week view is hidden while the day view shows, so it has no size. Measuring and
        // laying it out at 320 by 400 gives draw() a usable bitmap.
        week.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        week.layout(0, 0, 320, 400);
        String all = drawnText(week);
        for (Map<String, Object> order : server.state.orders) {
            assertTrue(all, all.contains(order.get("name") + " 预约码：" + order.get("subscribeCode")));
        }
    }

    @Test
    public void theHeaderAndTheDayViewFollowEachOther() {
        WeekHeaderView header = host.findViewById(R.id.weekheaderview);
        View dayView = host.findViewById(R.id.weekdayview);
        TextView title = host.findViewById(R.id.tv_date);
        // choose the day after today in the header (Saturday on a Sunday)
        int offset = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? -1 : 1;
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and the header starts on Monday. For
        // Wednesday (4) with offset 1: (4 + 5 + 1) % 7 = 3, which is Thursday's column. On Sunday
        // (1), tomorrow falls in the next week, so offset -1 gives (1 + 5 - 1) % 7 = 5, which is
        // Saturday.
        int cell = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5 + offset) % 7;
        // Aims at the centre of the chosen cell.
        float x = header.getWidth() / 7f * (cell + 0.5f);
        swipe(header, x, 20, x, 20);
        Calendar chosen = Calendar.getInstance();
        chosen.add(Calendar.DAY_OF_MONTH, offset);
        String drawn = drawnText(dayView);
        for (String order : titlesOfDay(offset)) {
            assertTrue(drawn, drawn.contains(order));
        }
        assertEquals(monthTitle(chosen), title.getText().toString());

        // a swipe to the left shows the next day, which the header selects
        swipe(dayView, dayView.getWidth() - 10, 200, 10, 210);
        chosen.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(chosen.get(Calendar.DAY_OF_YEAR), header.getSelectedDay().get(Calendar.DAY_OF_YEAR));
        assertEquals(monthTitle(chosen), title.getText().toString());
    }

    @Test
    public void theDateIconSwitchesBetweenDayAndWeekViews() {
        TextView title = host.findViewById(R.id.tv_date);
        String month = monthTitle(Calendar.getInstance());
        assertEquals(month, title.getText().toString());
        host.findViewById(R.id.icon_date).performClick();
        assertEquals("周视图", title.getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_weekview).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.ll_weekdayview).getVisibility());
        host.findViewById(R.id.icon_date).performClick();
        assertEquals(month, title.getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.ll_weekview).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_weekdayview).getVisibility());
    }

    /**
     * Points the detail route at Detail and restores the route in finally, so tests that run later
     * see the router unchanged.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void tappingADrawnEventOpensItsTaskDetail() throws Exception {
        // the detail screen is another area's: its route is pointed at a stand-in for this test
        String path = "/photoMain/activity/workinfo";
        // Reads the router's static route table by reflection so the entry for this path can be
        // replaced.
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, RouteMeta> routes = (Map<String, RouteMeta>) field.get(null);
        RouteMeta real = routes.put(path, RouteMeta.build(RouteType.ACTIVITY, Detail.class, path, "photoMain", -1, Integer.MIN_VALUE));
        try {
            View dayView = host.findViewById(R.id.weekdayview);
            ShadowCanvas canvas = draw(dayView);
            String title = titlesOfDay(0).get(0);
            int i = 0;
            // Finds the first drawn text that equals the title of today's first order.
            while (!canvas.getDrawnTextEvent(i).text.equals(title)) {
                i++;
            }
            // The text's y is its baseline, so 2 pixels above the baseline and 2 to the right of
            // the start lands inside the drawn event.
            float x = canvas.getDrawnTextEvent(i).x + 2;
            float y = canvas.getDrawnTextEvent(i).y - 2;
            swipe(dayView, x, y, x, y);
            TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Detail.class.getName(), started.getComponent().getClassName());
            String orderNo = null;
            // Maps the tapped title back to its order through the reservation code at its end. The
            // task detail must receive that order's number.
            for (Map<String, Object> order : server.state.orders) {
                if (title.endsWith((String) order.get("subscribeCode"))) {
                    orderNo = (String) order.get("orderNo");
                }
            }
            assertEquals(orderNo, started.getStringExtra("orderNo"));
        } finally {
            if (real == null) {
                routes.remove(path);
            } else {
                routes.put(path, real);
            }
        }
    }

    /**
     * getEventsInMonth takes a 1-based month and keeps any event that overlaps it. An event from
     * 31 January 22:00 to 1 February 02:00 belongs to both month 1 and month 2. An event in March
     * belongs only to month 3, and January 2024 is empty, so the year counts too.
     */
    @Test
    public void anEventCrossingAMonthEndIsInBothMonths() {
        WeekViewEvent crossing = new WeekViewEvent(1, "a", new GregorianCalendar(2025, Calendar.JANUARY, 31, 22, 0),
                new GregorianCalendar(2025, Calendar.FEBRUARY, 1, 2, 0));
        WeekViewEvent march = new WeekViewEvent(1, "b", new GregorianCalendar(2025, Calendar.MARCH, 3, 10, 0),
                new GregorianCalendar(2025, Calendar.MARCH, 3, 11, 0));
        // Replaces the loaded events so that only the two events built here are filtered.
        fragment.events.clear();
        fragment.events.addAll(Arrays.asList(crossing, march));
        assertEquals(Arrays.asList(crossing), fragment.getEventsInMonth(2025, 1));
        assertEquals(Arrays.asList(crossing), fragment.getEventsInMonth(2025, 2));
        assertEquals(Arrays.asList(march), fragment.getEventsInMonth(2025, 3));
        assertTrue(fragment.getEventsInMonth(2024, 1).isEmpty());
    }
}
