/*
 * Drives module_main's in-app update check and download against a local backend. check runs a
 * version query through a DelegatingUpdateHandler wrapping an UpdateManager with auto-download
 * off. It shows the new-version dialog when the server offers a newer build and returns the latest
 * dialog. click and info step through dialogs, network sets the active connection type, and logged
 * searches captured "TEST" log lines to tell whether the installer was entered or refused. Two
 * further tests cover DownloadTask resuming through a Range-aware route and UpdateService
 * surviving a null-intent start.
 */
package com.galdaro.module_main.common.updateapk.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdaro.TestBackend;
import com.galdaro.commonres.dialog.UpdateAppDialog;
import com.galdaro.module_main.R;
import com.galdaro.module_main.common.updateapk.DownloadListener;
import com.galdaro.module_main.common.updateapk.DownloadTask;
import com.galdaro.module_main.common.updateapk.UpdateService;
import com.galdaro.module_main.common.updateapk.utils.AppUtil;
import com.galdaro.server.BackendServer;
import com.galdaro.server.UpdateApi;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    private BackendServer server;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Log capture must be on before any update code runs, or logged would find nothing.
        ShadowLog.setCaptureLogsEnabled(true);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Checks for a new version as the main screen does on open; returns the latest dialog. */
    private Dialog check() throws Exception {
        // A one-element array lets the callback flag the answer; check waits for it whether or not
        // an update exists.
        final boolean[] answered = {false};
        // Auto-download off, so nothing downloads until a dialog button is clicked.
        final DelegatingUpdateHandler handler = new DelegatingUpdateHandler(new UpdateManager(activity).setAutoDownload(false));
        handler.checkVersion(hasUpdate -> {
            answered[0] = true;
            if (hasUpdate) {
                handler.onNewVersionFound();
            }
        });
        TestBackend.waitFor(() -> answered[0]);
        // If no new dialog is shown, this still returns whichever one was shown last, so callers
        // compare shown-dialog counts instead.
        return ShadowDialog.getLatestDialog();
    }

    private void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected network of the given type with subtype 0, which the update flow
        // reads to decide whether to warn.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Clicks a button of the dialog; the next dialog (if any) shows at once. */
    private static Dialog click(Dialog dialog, int button) {
        // performClick runs the button's listener synchronously, so any next dialog is already
        // showing when this returns.
        dialog.findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String info(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString();
    }

    /** Whether ApkInstaller logged this step (its entry "路径---", its refusal "安装包签名不一致---"). */
    private static boolean logged(String step) {
        // A prefix match ignores the path or detail logged after each step's marker.
        return ShadowLog.getLogsForTag("TEST").stream().anyMatch(log -> log.msg.startsWith(step));
    }

    @Test
    public void aNewerVersionShowsTheDialogAndTheSameVersionNothing() throws Exception {
        Dialog dialog = check();
        // The backend as started offers a newer version than the installed one.
        assertTrue(dialog instanceof UpdateAppDialog && dialog.isShowing());
        assertEquals(activity.getString(R.string.update_apk_new_version_msg_hint), info(dialog));
        dialog.dismiss();

        // Publishing the installed version code means the server no longer offers anything newer;
        // one shown dialog in total proves the second check showed none.
        UpdateApi.publish(server, AppUtil.getVersionCode(activity));
        check();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void offWifiTheWarningComesFirstAndItsCancelCloses() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        // On mobile data, confirming the new-version dialog opens a second dialog with the
        // not-on-Wi-Fi warning.
        Dialog warning = click(check(), R.id.Button_Confirm);
        assertTrue(warning instanceof UpdateAppDialog && warning.isShowing());
        assertEquals(activity.getString(R.string.update_apk_not_wifi_msg_hint), info(warning));
        click(warning, R.id.Button_Cancel);
        assertFalse(warning.isShowing());
        // Two dialogs in total show that cancelling the warning closed it without opening a
        // progress dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // Second round: confirming both dialogs opens the progress AlertDialog; it closes when the
        // download ends, and the "路径---" log shows installing began.
        Dialog progress = click(click(check(), R.id.Button_Confirm), R.id.Button_Confirm);
        assertTrue(progress instanceof android.support.v7.app.AlertDialog && progress.isShowing());
        TestBackend.waitFor(() -> !progress.isShowing());
        assertTrue(logged("路径---"));
    }

    @Test
    public void onWifiTheDownloadFillsTheProgressAndTheSignatureCheckRefusesTheApk() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // On Wi-Fi the first confirm goes straight to the progress dialog.
        Dialog progress = click(check(), R.id.Button_Confirm);
        ProgressBar bar = progress.findViewById(R.id.progress);
        assertTrue(progress.isShowing());
        TestBackend.waitFor(() -> !progress.isShowing());

        // Read after the dialog closed, the bar keeps its last value of 100.
        assertEquals(100, bar.getProgress());
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photoOperate-2.apk");
        // The saved file must match the served bytes exactly.
        assertArrayEquals(server.files.get("photoOperate-2.apk"), Files.readAllBytes(apk.toPath()));
        assertTrue(logged("安装包签名不一致---"));
        // not signed like this app: no installer is started
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadClosesTheDialogWithoutInstalling() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        Dialog found = check();
        // Clearing the served files after the check but before confirming makes the download
        // request fail.
        server.files.clear();
        Dialog progress = click(found, R.id.Button_Confirm);
        TestBackend.waitFor(() -> !progress.isShowing());
        // The dialog still closes, but the installer's entry log must never appear.
        assertFalse(logged("路径---"));
    }

    @Test
    public void theServiceStoppedBeforeItsDownloadStartedStopsCleanly() {
        // restarted by the system (sticky) without an intent, then stopped: no download, no receiver
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class).create();
        // A sticky restart passes a null intent; the test passes if start and destroy do not
        // throw.
        service.get().onStartCommand(null, 0, 1);
        service.destroy();
    }

    @Test
    public void aResumedDownloadAsksForTheRestAndCompletesTheFile() throws Exception {
        byte[] apk = server.files.get("photoOperate-2.apk");
        // a file server that honours Range
        server.route("ranged/(.+)", call -> {
            String range = call.request.getHeader("Range");
            // Every non-digit is stripped from the header, so "bytes=100-" gives 100 and the reply
            // is a 206 with the bytes from there on; without a header the reply is a 200 with the
            // whole body.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            return new MockResponse().setResponseCode(range == null ? 200 : 206).setBody(new Buffer().write(apk, from, apk.length - from));
        });
        File file = new File(activity.getCacheDir(), "resumed.apk");
        // The first 100 bytes are already on disk, matching the 100 passed to DownloadTask; the
        // final file equals the whole APK only if the rest is appended, not rewritten.
        Files.write(file.toPath(), Arrays.copyOf(apk, 100));
        final boolean[] done = {false};
        DownloadTask task = new DownloadTask(100, file.getPath());
        task.setListener(new DownloadListener() {
            public void onStart() {
            }

            public void onProgress(int progress) {
            }

            public void onSuccess() {
                done[0] = true;
            }

            public void onFailure() {
            }

            public void onCancel() {
            }
        });
        task.execute(new String[]{server.url() + "ranged/photoOperate-2.apk"});
        // Waits for onSuccess; the other callbacks are ignored, so a failure shows up only as
        // waitFor running out.
        TestBackend.waitFor(() -> done[0]);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }
}
