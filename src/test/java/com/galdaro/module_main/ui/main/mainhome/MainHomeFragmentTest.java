/*
 * Tests for the home tab, hosted alone in TabTestHost, against a backend logged in as staff 1001.
 * They cover the clock-in dialog and the work/rest toggle, the monthly board, the two ranking
 * lists with medals and likes, rebinding of recycled rows, pull-to-refresh and scanning a login QR
 * code. open() builds a fresh fragment and host each time and waits until the title, the staff
 * label and nine ranking rows have loaded. Calling it a second time therefore shows only what the
 * server kept.
 */
package com.galdaro.module_main.ui.main.mainhome;

import static com.galdaro.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdaro.TestBackend;
import com.galdaro.commondata.model.PerformanInfo;
import com.galdaro.commonres.dialog.ClockInDialog;
import com.galdaro.module_main.R;
import com.galdaro.module_main.ui.main.TabTestHost;
import com.galdaro.server.BackendServer;
import com.galdaro.server.PassportApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaren.lib.view.LikeView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainHomeFragmentTest {
    private BackendServer server;
    private MainHomeFragment home;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.login(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Nine laid-out ranking rows mean that row() can find view holders for the positions the tests
     * use.
     */
    private void open() throws Exception {
        home = MainHomeFragment.newInstance();
        TabTestHost.host(home);
        waitFor(() -> "星光影楼旗舰店".equals(home.common_title.getText().toString())
                && home.userType.getText().length() > 0 && home.rv_randinglist.getChildCount() == 9);
    }

    /**
     * The condition is always true, so this returns as soon as waitFor checks it. Callers that
     * need an outcome wait for it themselves afterwards.
     */
    private void tap(View view) throws Exception {
        view.performClick();
        waitFor(() -> true);
    }

    /**
     * The left title text doubles as the work/rest toggle, and its label is what these tests
     * track.
     */
    private String label() {
        return home.common_left_text.getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition finds only rows that are laid out. open() guarantees
     * positions 0 to 8.
     */
    private View row(int position) {
        return home.rv_randinglist.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Being not clocked in opens the clock-in dialog at load. Confirming it flips the label. A
     * second open() must show the new label without the dialog, so the clock-in state comes from
     * the server, not from the first fragment.
     */
    @Test
    public void notClockedInOpensTheDialogAndClockingInTurnsTheLabelToRest() throws Exception {
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ClockInDialog && dialog.isShowing());
        assertEquals("上班", label());

        tap(dialog.findViewById(R.id.Button_Confirm));
        waitFor(() -> "休息".equals(label()));

        open();
        assertEquals("休息", label());
        // Passes whether the second open showed no dialog, leaving the confirmed one as the
        // latest, or showed one that is not open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Before clock-in, a tap only shows a toast and keeps the label. After clock-in, each tap
     * flips the label once the server accepts the change. The label names the state that a tap
     * would switch to, so after switching to rest it reads the work label again.
     */
    @Test
    public void toggleSendsTheStateAndFlipsOnlyWhenTheServerAgrees() throws Exception {
        open();
        ShadowDialog.getLatestDialog().dismiss();
        tap(home.common_left_text);
        waitFor(() -> "今日尚未打卡".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("上班", label());

        home.clockDialog.show();
        tap(home.clockDialog.findViewById(R.id.Button_Confirm));
        waitFor(() -> "休息".equals(label()));
        tap(home.common_left_text);
        waitFor(() -> "上班".equals(label()));
        assertEquals("已切换为休息", ShadowToast.getTextOfLatestToast());
        // The server stores the staff status as 0 after the switch to rest.
        assertEquals(0, server.state.staffById("1001").get("empStatus"));
        tap(home.common_left_text);
        waitFor(() -> "休息".equals(label()));
        assertEquals("已切换为上班", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The board's percentage drives four views at once. For example, a progress of 80 must show
     * "80%", the completed text with 80%, and 80 / 20 = 4 stars.
     */
    @Test
    public void boardShowsTheShopsMonth() throws Exception {
        open();
        int percent = home.seekbar.getProgress();
        assertEquals(percent + "%", home.seekbarno.getText().toString());
        assertEquals("已完成" + percent + "%", home.performance.getText().toString());
        // A tolerance of 0.01 allows for float rounding in the rating view.
        assertEquals(percent / 20f, home.tv_driver_start.getStar(), 0.01);
        assertTrue(home.monthworkinfo.getText().toString().startsWith("本月已完成"));
        assertEquals(6, home.workCountAdapter.getItemCount());
        // The first three work-count numbers must use these colours in this order. Rebinding
        // resets the colour for any later position.
        int[] colours = {0xFFFF5456, 0xFF66BB6A, 0xFF29B6F6};
        for (int i = 0; i < 3; i++) {
            TextView number = home.rv_workcountlist.getChildAt(i).findViewById(R.id.totalNum);
            assertEquals(colours[i], number.getCurrentTextColor());
        }
    }

    /**
     * Both ranking tabs must put the user first, give medals to ranks 1 to 3 and sort the rest by
     * score. Waiting for a score above 50 in row 1 is how the test knows that the other tab's data
     * has replaced the first list.
     */
    @Test
    public void rankingShowsTheUserFirstThenMedalsOnBothTabs() throws Exception {
        open();
        checkRanking();
        tap(home.performancetext);
        waitFor(() -> home.rankAdapter.getItem(1).getPerScore() > 50);
        assertEquals(home.rankAdapter.getItem(1).getPerScore() + "", text(row(1), R.id.score));
        checkRanking();
    }

    private void checkRanking() {
        assertEquals("我", text(row(0), R.id.tv_randinglist_no));
        assertEquals("周化妆", text(row(0), R.id.employeename));
        int[] medals = {R.drawable.icon_first, R.drawable.icon_second, R.drawable.icon_hird};
        for (int i = 1; i <= 3; i++) {
            assertEquals(medals[i - 1], shadowOf(row(i).findViewById(R.id.tv_randinglist_no).getBackground()).getCreatedFromResId());
        }
        List<PerformanInfo> rows = home.rankAdapter.getItems();
        // Starting at i = 2 compares each row with the one above it, from row 1 down. Row 0, which
        // holds the user, is left out of the ordering.
        for (int i = 2; i < rows.size(); i++) {
            assertTrue(rows.get(i - 1).getPerScore() >= rows.get(i).getPerScore());
        }
    }

    /**
     * Holders are reused, so a bind must clear what the previous item set. Here position 1's
     * holder is rebound with item 2, which has an empty avatar URL, so the avatar must be cleared.
     * The first work-count holder is rebound at position 4, so its number must return to the plain
     * colour.
     */
    @Test
    public void aRecycledRowDropsTheAvatarAndHighlightItHad() throws Exception {
        open();
        ImageView avatar = row(1).findViewById(R.id.user_avatar);
        waitFor(() -> avatar.getDrawable() != null);
        home.rankAdapter.getItem(2).setHeadUrl("");
        home.rankAdapter.onBindViewHolder(home.rv_randinglist.findViewHolderForAdapterPosition(1), 2);
        assertNull(avatar.getDrawable());

        RecyclerView.ViewHolder first = home.rv_workcountlist.findViewHolderForAdapterPosition(0);
        home.workCountAdapter.onBindViewHolder(first, 4);
        assertEquals(0xFF333333, ((TextView) first.itemView.findViewById(R.id.totalNum)).getCurrentTextColor());
    }

    /**
     * One like on a colleague's row checks the heart and shows a count of 1 at once. The server's
     * supportNum becomes 1. After a reload the liked state comes back from the server, and a
     * second like is refused with a toast while the count stays at 1.
     */
    @Test
    public void likeCountsLocallyAndOnTheServerOncePerUser() throws Exception {
        open();
        PerformanInfo target = home.rankAdapter.getItem(1);
        Map<String, Object> staff = server.state.staffById(target.getEmpId());
        LikeView like = row(1).findViewById(R.id.support);
        assertFalse(like.isChecked());

        like.performClick();
        assertTrue(like.isChecked());
        assertEquals("1", text(row(1), R.id.likeno));
        waitFor(() -> Integer.valueOf(1).equals(staff.get("supportNum")));

        tap(home.evaluation);
        waitFor(() -> home.rankAdapter.getItem(1).isSupportStatus());
        assertTrue(((LikeView) row(1).findViewById(R.id.support)).isChecked());
        // Calls the presenter directly because the like view is already checked and tapping it
        // again is not the repeated like under test.
        home.presenter.supportEmp("1001", target.getEmpId());
        waitFor(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, staff.get("supportNum"));
    }

    @Test
    public void staffInfoShowsTypeNameAndTheServedAvatar() throws Exception {
        open();
        assertEquals("化妆  周化妆", home.userType.getText().toString());
        waitFor(() -> home.user_avatar.getDrawable() != null);
    }

    /**
     * Changes the shop name and the staff nickname on the server, then refreshes. Both the title
     * and the staff label must reload, and the spinner must stop.
     */
    @Test
    public void pullToRefreshReloadsBoardAndStaffInfo() throws Exception {
        open();
        server.state.shop.put("shopName", "星光影楼二店");
        server.state.staffById("1001").put("nickName", "周大摄影");
        // A Robolectric touch does not perform a pull gesture, so the layout's private listener is
        // fetched by reflection and called directly.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipe_layout)).onRefresh();
        waitFor(() -> "星光影楼二店".equals(home.common_title.getText().toString())
                && "化妆  周大摄影".equals(home.userType.getText().toString()));
        assertFalse(home.swipe_layout.isRefreshing());
    }

    /**
     * The QR content is fetched straight from the backend over HTTP, as another device would show
     * it. Scanning it marks the session as scanned and opens the order list with the content
     * passed along. Scanning the same content again is rejected with an expiry toast, so a code
     * works only once.
     */
    @Test
    public void scannedLoginQrIsConfirmedAndOpensTheOrderList() throws Exception {
        // Makes sure the order list path resolves to a screen, so the navigation can be checked
        // below.
        TabTestHost.routeIfMissing("/photoMain/activity/orderlist");
        String content = new Gson().fromJson(new OkHttpClient().newCall(new Request.Builder().url(server.url() + "passport/createLoginQr")
                .build()).execute().body().string(), JsonObject.class).getAsJsonObject("result").get("content").getAsString();
        open();
        tap(home.common_more);
        Activity host = home.getActivity();
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is started with its configuration extra. The fragment reads the result from
        // the codedContent extra.
        assertTrue(scan.hasExtra("zxingConfig"));

        shadowOf(host).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", content));
        assertEquals(content, TabTestHost.navigated("/photoMain/activity/orderlist").getStringExtra("content"));
        assertEquals("scanned", PassportApi.qrSessions.get(content).get("state"));

        tap(home.common_more);
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("codedContent", content));
        waitFor(() -> "二维码已失效".equals(ShadowToast.getTextOfLatestToast()));
    }
}
