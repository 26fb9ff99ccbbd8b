/*
 * Drives the order detail screen under Robolectric against a local test backend started before
 * each test. A helper logs in by phone, opens the screen by route with an orderNo and builds the
 * activity from the recorded start intent. It then waits until the order block, the task block and
 * the step list are filled. The tests compare what the screen shows with the backend's order map,
 * check the timeline row edges and a rebound row, start a task and reschedule as a manager through
 * a spinner dialog. The last one refreshes after the backend's data was changed behind the screen.
 */
package com.galdaro.module_main.ui.work;

import static com.galdaro.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galdaro.TestBackend;
import com.galdaro.module_main.R;
import com.galdaro.server.BackendServer;

import java.text.SimpleDateFormat;
import java.util.Map;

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
public class WorkInfoActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Opens the order as the workbench does (by route) and waits for its three sections. */
    private WorkInfoActivity open(String phone, String orderNo) throws Exception {
        // Each call logs in again, so one test can open orders as different users; the returned
        // user is not kept.
        TestBackend.login(server, phone);
        ARouter.getInstance().build("/photoMain/activity/workinfo").withString("orderNo", orderNo).navigation(RuntimeEnvironment.getApplication());
        // Waits for the route to record a started activity. getNextStartedActivity then consumes
        // it, so a second open in the same test waits for the next start instead of reusing this
        // one.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WorkInfoActivity a = Robolectric.buildActivity(WorkInfoActivity.class, intent).setup().get();
        // Returns only once the order number, the task length text and the step adapter are all
        // filled, so no test reads a half-loaded screen.
        waitFor(() -> a.tv_orderNo.length() > 0 && a.tv_timeLength.length() > 0 && a.adapter.getItemCount() > 0);
        return a;
    }

    private static String text(View row, int id) {
        // The cast throws if id belongs to a view that is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderAndFoldsItsBlock() throws Exception {
        WorkInfoActivity a = open("13800000001", "DD20000");
        // Expected values come from the backend's own order map, so the assertions follow whatever
        // data it holds.
        Map<String, Object> order = server.state.order("DD20000");
        assertEquals("未开始", a.orderstate.getText().toString());
        assertEquals(View.VISIBLE, a.nextstop.getVisibility());
        assertEquals("DD20000", a.tv_orderNo.getText().toString());
        // SimpleDateFormat.format takes the stored time as a Date or a millisecond Number and
        // renders it in the default time zone. The header must show exactly this pattern.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order.get("time")), a.tv_time.getText().toString());
        assertEquals(order.get("name") + "/" + order.get("userName") + "/" + order.get("themeName") + "/" + order.get("subscribeCode"),
                a.tv_name.getText() + "/" + a.tv_userName.getText() + "/" + a.tv_themeName.getText() + "/" + a.tv_subscribeCode.getText());
        // a photographer (type 1) is not offered the reschedule
        assertEquals(View.GONE, a.common_right_text.getVisibility());

        // The title toggles the details block: one click hides it and a second shows it again. The
        // waits let each change land after its click.
        a.ll_ordertitle.performClick();
        waitFor(() -> a.ll_orderinfo.getVisibility() == View.GONE);
        a.ll_ordertitle.performClick();
        waitFor(() -> a.ll_orderinfo.getVisibility() == View.VISIBLE);
    }

    @Test
    public void taskInfoShowsStarsVideoAndPhotosSizedToTheContainer() throws Exception {
        WorkInfoActivity a = open("13800000001", "DD20000");
        assertEquals("60min", a.tv_timeLength.getText().toString());
        // Compared with a delta of 0, so the stars must be exactly 2 and 3.
        assertEquals(2f, a.hardNum.getStar(), 0);
        assertEquals(3f, a.incomeNum.getStar(), 0);
        assertEquals(View.VISIBLE, a.ll_task_video.getVisibility());
        assertEquals(server.url() + "files/baitian.mp4", a.videoPlayer.getCurrentUrl());
        LinearLayout photos = a.ll_themePhotoUrl;
        assertEquals(2, photos.getChildCount());
        ImageView first = (ImageView) photos.getChildAt(0);
        // The image loads asynchronously, so its layout size is read only after a drawable is set.
        waitFor(() -> first.getDrawable() != null);
        // the stand-in's photo is 400x200: shown at the container's width, half as high
        assertTrue(photos.getWidth() > 0);
        assertEquals(photos.getWidth(), first.getLayoutParams().width);
        // For a 400x200 image in a container 1080 wide: width 1080, height 1080 * 200 / 400 = 540.
        // With integer division an odd width rounds down, for example 1081 / 2 = 540.
        assertEquals(photos.getWidth() / 2, first.getLayoutParams().height);

        // a theme without a video hides the player
        WorkInfoActivity done = open("13800000001", "DD20002");
        assertEquals("已完成", done.orderstate.getText().toString());
        assertEquals(View.GONE, done.ll_task_video.getVisibility());
    }

    @Test
    public void processTabDrawsTheTimelineWithoutLinesPastItsEnds() throws Exception {
        WorkInfoActivity a = open("13800000001", "DD20001");
        assertEquals("进行中", a.orderstate.getText().toString());
        // Switching to the process tab shows the timeline and hides the task block.
        a.performancetext.performClick();
        assertEquals(View.VISIBLE, a.ll_taskprocess.getVisibility());
        assertEquals(View.GONE, a.ll_taskinfo.getVisibility());
        // Order DD20001 has four steps; the wait lasts until all four rows are laid out as
        // children.
        waitFor(() -> a.rv_work_progress.getChildCount() == 4);
        View first = a.rv_work_progress.getChildAt(0);
        View middle = a.rv_work_progress.getChildAt(1);
        View last = a.rv_work_progress.getChildAt(3);
        // For the connector lines, the first row has none above (GONE) and the last none below.
        // INVISIBLE there still keeps the line's space in the row, which GONE would drop.
        assertEquals(View.GONE, first.findViewById(R.id.upline).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.downline).getVisibility());
        assertEquals(View.VISIBLE, middle.findViewById(R.id.upline).getVisibility());
        assertEquals(View.VISIBLE, middle.findViewById(R.id.downline).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.upline).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.downline).getVisibility());
        // the running step: red, with its start time and the assistants doing it
        assertEquals("进行中....", text(first, R.id.tv_status));
        // The colour is ARGB: alpha FF (opaque), red FF, green 76, blue 67.
        assertEquals(0xFFFF7667, ((TextView) first.findViewById(R.id.tv_status)).getCurrentTextColor());
        assertEquals("到店接待 (时长： 10分钟）", text(first, R.id.tv_name));
        // The step time puts two spaces between date and time, unlike the single space in the
        // header's pattern.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(server.state.order("DD20001").get("time")), text(first, R.id.task_time));
        LinearLayout staff = first.findViewById(R.id.ll_task_process_personnel);
        assertEquals("冯摄影", ((TextView) staff.getChildAt(0)).getText().toString());
        assertEquals("未开始", text(last, R.id.tv_status));
        // A step not yet started shows an empty time.
        assertEquals("", text(last, R.id.task_time));
    }

    @Test
    public void aRecycledStepRowBoundToAStepWithNoOneShowsNoNames() throws Exception {
        WorkInfoActivity a = open("13800000001", "DD20001");
        a.performancetext.performClick();
        waitFor(() -> a.rv_work_progress.getChildCount() == 4);
        View first = a.rv_work_progress.getChildAt(0);
        LinearLayout staff = first.findViewById(R.id.ll_task_process_personnel);
        assertTrue(staff.getChildCount() > 0);
        // Clears step 3's staff list, then binds row 0's holder to position 3, as RecyclerView
        // does when it reuses a row. Step 0's names must be removed while the container stays
        // visible.
        a.adapter.getItem(3).setList(null);
        a.adapter.onBindViewHolder(a.rv_work_progress.getChildViewHolder(first), 3);
        assertEquals(View.VISIBLE, staff.getVisibility());
        assertEquals(0, staff.getChildCount());
    }

    @Test
    public void startingTheTaskHidesTheButton() throws Exception {
        WorkInfoActivity a = open("13800000001", "DD20000");
        a.nextstop.performClick();
        waitFor(() -> a.nextstop.getVisibility() == View.GONE);
        assertEquals("任务已开始", ShadowToast.getTextOfLatestToast());
        // The backend stores status 1 after the start call, compared here as an Integer.
        assertEquals(1, server.state.order("DD20000").get("status"));
    }

    @Test
    public void managerReschedulesToAFreeTimeAndAnUnchangedTimeSendsNothing() throws Exception {
        // The reschedule action is shown to 13800000007, unlike 13800000001 in the first test.
        WorkInfoActivity a = open("13800000007", "DD20003");
        assertEquals(View.VISIBLE, a.common_right_text.getVisibility());
        String current = a.tv_time.getText().toString();

        // picking another time and then the current one again: nothing is sent
        Spinner spinner = openTimes(a);
        // The spinner's item 0 is the current time.
        assertEquals(current, spinner.getItemAtPosition(0));
        choose(spinner, 2);
        choose(spinner, 0);
        // Confirms with the current time back in place. The toast count of 1 at the end shows this
        // confirm produced no toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.Button_Confirm).performClick();

        spinner = openTimes(a);
        assertEquals(current, spinner.getItemAtPosition(0));
        String chosen = (String) spinner.getItemAtPosition(1);
        choose(spinner, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.Button_Confirm).performClick();
        // A successful reschedule closes the screen.
        waitFor(a::isFinishing);
        // the stand-in moves the order only when the schedule id sent is the one of that time
        assertEquals(chosen, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(server.state.order("DD20003").get("time")));
        assertEquals("预约时间已调整", ShadowToast.getTextOfLatestToast());
        // shownToastCount counts every toast of the test, so the first confirm must have shown
        // none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private static Spinner openTimes(WorkInfoActivity a) throws Exception {
        // Keeps the dialog shown before the click so the wait can tell a new dialog from the one
        // an earlier call opened.
        Object before = ShadowDialog.getLatestDialog();
        a.common_right_text.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.mSpinner);
    }

    private static void choose(Spinner spinner, int position) throws Exception {
        // The wait compares the selected view's text with the item at position, so a view left
        // from the earlier choice does not end it.
        spinner.setSelection(position);
        // laid out with the new choice (its listener hears it then)
        waitFor(() -> spinner.getSelectedView() != null
                && spinner.getItemAtPosition(position).equals(((TextView) spinner.getSelectedView()).getText().toString()));
    }

    @Test
    public void pullToRefreshReloadsTheThreeSections() throws Exception {
        WorkInfoActivity a = open("13800000001", "DD20003");
        assertEquals("未开始", a.orderstate.getText().toString());
        // meanwhile another device starts the task and the theme takes longer
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "kcx-operation-platform/api/v1/shop/task-start-info?orderNo=DD20003&token="
                        + server.issueToken(server.state.staffById("1002"))).build()).execute().close();
        // The new length is written straight into the backend's order map, which the reload must
        // read.
        server.state.order("DD20003").put("timeLength", 90);

        ((SwipeRefreshLayout.OnRefreshListener) field(a.swipe_layout, "mListener")).onRefresh();
        // contentEquals compares the CharSequence text as it is. Both the status and the length
        // must come from the reload.
        waitFor(() -> "进行中".contentEquals(a.orderstate.getText()) && "90min".contentEquals(a.tv_timeLength.getText()));
        a.performancetext.performClick();
        waitFor(() -> a.rv_work_progress.getChildCount() > 0);
        assertEquals("进行中....", text(a.rv_work_progress.getChildAt(0), R.id.tv_status));
    }

    private static Object field(Object target, String name) throws Exception {
        // Looks the field up on SwipeRefreshLayout alone, so only fields declared in that class
        // are found; any other name throws NoSuchFieldException.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
