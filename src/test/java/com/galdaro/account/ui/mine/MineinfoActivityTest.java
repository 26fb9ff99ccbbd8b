/*
 * Exercises the profile editor under Robolectric against a local backend. setUp starts the server,
 * logs a seeded staff member in and gives them an avatar URL on that server. It then opens
 * MineinfoActivity with the staff record wrapped as a StaffinfoModel extra. The tests check the
 * server's own staff map, which saves update in place. save() clicks the save button and waits for
 * a new toast, so each save is checked both by its toast text and by the map.
 */
package com.galdaro.account.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.galdaro.TestBackend;
import com.galdaro.account.R;
import com.galdaro.commondata.model.StaffinfoModel;
import com.galdaro.commonres.widget.imagecrop.CircularCropActivity;
import com.galdaro.server.BackendServer;
import com.google.gson.Gson;
import com.kevin.crop.UCrop;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineinfoActivityTest {

    private BackendServer server;
    private Application app;
    private Map<String, Object> staff;
    private MineinfoActivity editor;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestBackend.start();
        TestBackend.login(server, "13800000003");
        staff = server.state.staffByPhone("13800000003");
        // A known avatar URL lets the tests check that saves without a new photo keep it.
        staff.put("headUrl", server.url() + "files/old.jpg");
        // The record is wrapped as a reply with errorCode 0, so Gson fills the model's code and
        // result fields from it.
        StaffinfoModel model = new Gson().fromJson("{\"errorCode\":0,\"result\":" + new Gson().toJson(staff) + "}", StaffinfoModel.class);
        editor = Robolectric.buildActivity(MineinfoActivity.class, new Intent(app, MineinfoActivity.class).putExtra("userModel", model)).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String save() throws InterruptedException {
        // Counting toasts before the click makes the wait end on the toast this save shows, not an
        // earlier one.
        int toasts = shadowOf(app).getShownToasts().size();
        click(R.id.common_right_text);
        TestBackend.waitFor(() -> shadowOf(app).getShownToasts().size() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void editorShowsTheStaffAndSavesNicknameAndSexAsItsCode() throws Exception {
        assertEquals("郑引逗", editor.mineinfo_nikename.getText().toString());
        assertEquals("13800000003", editor.mineinfo_tel.getText().toString());
        String[] sexes = {"未填写", "男", "女"};
        // Code 0 leaves the sex unset. Codes 1 and 2 are picked at dialog item code - 1 (code 2
        // picks item 1), and each save must store that code.
        for (int code = 0; code < sexes.length; code++) {
            if (code > 0) {
                click(R.id.ll_sex);
                AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
                shadowOf(picker).clickOnItem(code - 1);
                // The choice takes effect on the positive button, after which the label shows the
                // matching text.
                picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                assertEquals(sexes[code], editor.mineinfo_sex.getText().toString());
            }
            editor.mineinfo_nikename.setText("小郑" + code);
            assertEquals("编辑成功", save());
            assertEquals(code, staff.get("sex"));
            assertEquals("小郑" + code, staff.get("nickName"));
        }
        // None of the saves touched the avatar, so the URL from setUp is still stored.
        assertEquals(server.url() + "files/old.jpg", staff.get("headUrl"));

        // An empty nickname is refused by the backend with a missing-parameter message, and the
        // stored name stays the last one saved.
        editor.mineinfo_nikename.setText("");
        assertEquals("缺少参数 name", save());
        assertEquals("小郑2", staff.get("nickName"));
    }

    @Test
    public void avatarPhotoIsCroppedUploadedAndSavedWithTheNextSave() throws Exception {
        // Without the storage permission, the take-photo button only shows a no-permission toast.
        click(R.id.ll_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.picture_selector_take_photo_btn).performClick();
        assertEquals("没有权限", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.ll_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.picture_selector_take_photo_btn).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is asked to write to a file-provider Uri with this authority.
        assertEquals("com.magic.commonres.fileprovider", ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpeg");
        // Creates the photo the camera would have taken, at the path the screen reads back.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // The camera result starts the crop screen with UCrop.REQUEST_CROP. The crop activity is
        // run here for real and its result passed back.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(CircularCropActivity.class, crop.intent).setup().get());
        shadowOf(editor).receiveResult(crop.intent, cropper.getResultCode(), cropper.getResultIntent());
        // The taken photo is deleted once the crop result is handled.
        assertFalse(photo.exists());

        // The cropped image is uploaded. headUrl becomes a URL under the server's files path with
        // the avatar- prefix, and the server holds a file under that name.
        TestBackend.waitFor(() -> editor.headUrl.startsWith(server.url() + "files/avatar-1003-"));
        assertTrue(server.files.containsKey(editor.headUrl.replace(server.url() + "files/", "")));
        // The new URL reaches the staff record only with the next save.
        assertEquals("编辑成功", save());
        assertEquals(editor.headUrl, staff.get("headUrl"));
    }
}
