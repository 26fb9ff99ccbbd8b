/*
 * Runs the download UpdateService against a local backend that serves an APK. download starts the
 * service with extras for the URL, save path, expected MD5 and notification flag, then polls until
 * the service stops itself. After that the tests inspect started activities, sent broadcasts,
 * notifications and the saved file. A matching MD5 must lead to an installer intent, while a
 * mismatch leaves neither an installer nor a file.
 */
package com.galdaro.commonsdk.utils.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.galdaro.TestBackend;
import com.galdaro.server.BackendServer;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared save path in the app-specific external downloads directory.
     */
    private final File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Starts the service with its own extras and waits until it stops itself. */
    private void download(String md5) throws Exception {
        Intent intent = new Intent(app, UpdateService.class)
                .putExtra("download_path", server.url() + "mock/app/operateRelease/photoOperate-2.apk")
                .putExtra("save_file_path", file.getPath())
                .putExtra("download_apk_md5", md5)
                .putExtra("download_is_show_notify", true);
        // Created and started as the system would, with flags 0 and start id 1; isStoppedBySelf
        // turns true once the service calls stopSelf.
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
        TestBackend.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aGoodMd5StartsTheInstallerAfterNotifyingAndBroadcastingTheStatus() throws Exception {
        byte[] apk = server.files.get("photoOperate-2.apk");
        // The digest is read as a positive BigInteger and printed as 32 hex digits, with %032x
        // keeping any leading zeros.
        download(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk))));

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A file length equal to the served array shows the whole body was written.
        assertEquals(apk.length, file.length());

        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The last broadcast carries the final UpdateModel, which must show status 2 at progress
        // 100.
        UpdateModel done = (UpdateModel) broadcasts.get(broadcasts.size() - 1)
                .getSerializableExtra("com.yiche.easy.download_status_broadcast_data");
        assertEquals(2, done.getStatus());
        assertEquals(100, done.getProgress());
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The first notification's text must have changed to the finished, tap-to-install message.
        assertEquals("下载完成,点击安装", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aStickyRestartWithoutAnIntentStopsWithoutACrash() {
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class).create();
        // A sticky restart hands onStartCommand a null intent with START_FLAG_RETRY; the test
        // passes if neither this call nor destroy throws.
        service.get().onStartCommand(null, Service.START_FLAG_RETRY, 2);
        service.destroy();
    }

    @Test
    public void aBadMd5DeletesTheFile() throws Exception {
        // A hash that differs from the file's digest must leave no installer and no file, while
        // status broadcasts are still sent.
        download("00000000000000000000000000000000");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(file.exists());
        assertTrue(shadowOf(app).getBroadcastIntents().size() > 0);
    }
}
