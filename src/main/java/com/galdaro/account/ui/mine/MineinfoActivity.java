/*
 * Profile editing screen. It shows the signed-in user's nickname, avatar and phone, lets the user
 * pick a sex and a new avatar, and sends the edits through MineinfoPresenter. A new avatar comes
 * from the camera or gallery, is cropped to a square by UCrop, shown at once and uploaded. The
 * upload reply sets headUrl, and the next save sends it with the sex code, phone and nickname read
 * from the fields.
 */
package com.galdaro.account.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kevin.crop.UCrop;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galdaro.account.R;
import com.galdaro.account.R2;
import com.galdaro.account.di.component.DaggerAccountComponent;
import com.galdaro.account.di.module.ActivityModule;
import com.galdaro.account.ui.mine.presenter.MineinfoContract;
import com.galdaro.account.ui.mine.presenter.MineinfoPresenter;
import com.galdaro.commondata.UserCache;
import com.galdaro.commondata.model.StaffinfoModel;
import com.galdaro.commondata.model.UserHeaderInfo;
import com.galdaro.commonres.dialog.OptionsPicker;
import com.galdaro.commonres.dialog.PhotoPickerDialog;
import com.galdaro.commonres.dialog.LoadingDialog;
import com.galdaro.commonres.widget.imagecrop.CircularCropActivity;
import com.galdaro.commonsdk.app.activity.BaseActivity;
import com.galdaro.commonsdk.utils.ToastUtils;
import com.galdaro.commonsdk.utils.image.ImageLoader;
import com.galdaro.network.exception.ApiException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Extras 110 makes LoginInterceptor send users who are not logged in to the phone login screen
 * instead of this one.
 */
@Route(path = "/photoAccount/activity/mineinfo", extras = 110)
public class MineinfoActivity extends BaseActivity implements MineinfoContract.MineinfoView {
    /**
     * Set by readInputs just before a save: 0 when no sex was chosen, otherwise the option's
     * position plus one.
     */
    String sexCode;
    @Inject
    MineinfoPresenter presenter;
    /**
     * The crop output goes to a file in the app cache; the camera's full-size shot goes to
     * photoPath on external storage.
     */
    private Uri cropUri;
    private String photoPath;

    @BindView(R2.id.left_avatar)
    RoundedImageView left_avatar;
    @BindView(R2.id.common_title)
    TextView common_title;
    @BindView(R2.id.common_right_text)
    TextView common_right_text;
    @BindView(R2.id.mineinfo_tel)
    TextView mineinfo_tel;
    @BindView(R2.id.mineinfo_sex)
    TextView mineinfo_sex;
    @BindView(R2.id.mineinfo_nikename)
    EditText mineinfo_nikename;
    List<String> sexOptions = new ArrayList<>();
    String tel;
    String nickname;

    PhotoPickerDialog avatarDialog;
    /**
     * Avatar URL sent with each save. It starts as the URL in the passed model and is replaced
     * after a successful upload.
     */
    String headUrl;
    StaffinfoModel staffinfoModel;
    private LoadingDialog loading;

    @Override
    protected int getLayoutId() {
        return R.layout.mg_activity_mineinfo;
    }

    @Override
    protected void initData() {
        initPhotoPicker();
        initSexOptions();
        // The model arrives as a serializable extra named userModel; when it is absent, only the
        // phone is filled in.
        staffinfoModel = (StaffinfoModel) getIntent().getSerializableExtra("userModel");
        showUserInfo();
        loading = new LoadingDialog(this);
        // presenter stays null until this injection, so the injection must come before attachView
        // and before any click that calls the presenter.
        DaggerAccountComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        presenter.attachView(this);
        common_title.setText("个人信息");
        common_right_text.setVisibility(View.VISIBLE);

    }

    public void initSexOptions() {
        // The order matters because readInputs turns the chosen text into its index plus one, so 男
        // maps to 1 and 女 maps to 2.
        sexOptions.add("男");
        sexOptions.add("女");

    }

    @Override
    public void showLoading() {
        loading.show();
    }

    @Override
    public void hideLoading() {
        loading.dismiss();
    }

    public void initPhotoPicker() {
        cropUri = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
        photoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        avatarDialog = new PhotoPickerDialog();
        avatarDialog.setListener(new PhotoPickerDialog.PhotoPickListener() {
            @Override
            public void onPhotoPicked(View v, int which) {
                // Item 0 opens the camera and item 1 opens the gallery; any other position does
                // nothing.
                switch (which) {
                    case 0:
                        takePhoto();
                        break;
                    case 1:
                        pickPhoto();
                        break;

                }
            }
        });
    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @OnClick({R2.id.ll_avatar, R2.id.ll_sex, R2.id.common_back, R2.id.common_right_text})
    public void onViewClick(View view) {
        // Ids are compared against R, while the annotation uses R2, the id class ButterKnife needs
        // in library modules because R ids there are not constants.
        if (view.getId() == R.id.ll_avatar) {//头像
            avatarDialog.show(activity);
        } else if (view.getId() == R.id.ll_sex) {//性别
            // The keyboard is closed first so it does not stay over the sex picker after the user
            // edits the nickname.
            hideKeyboard();

            OptionsPicker.showOptionsPicker(this, "", sexOptions, new OptionsPicker.OnStringSelectedListener() {
                @Override
                public void onSelected(String s) {
                    mineinfo_sex.setText(s);
                }
            });
        } else if (view.getId() == R.id.common_back) {
            finish();
        } else if (view.getId() == R.id.common_right_text) {
            // readInputs returns true in every case, so a tap on the right title text always sends
            // the update.
            if (readInputs()) {
                presenter.updateStaffInfo(headUrl, sexCode, tel, nickname);
            }
        }
    }

    private void showUserInfo() {
        if (staffinfoModel != null && staffinfoModel.getResult() != null) {
            mineinfo_nikename.setText(staffinfoModel.getResult().getNickName());
            // headUrl is taken even when empty, so a save without a new avatar sends the existing
            // value.
            headUrl = staffinfoModel.getResult().getHeadUrl();
            if (!TextUtils.isEmpty(staffinfoModel.getResult().getHeadUrl())) {
                ImageLoader.loadImage(staffinfoModel.getResult().getHeadUrl(), left_avatar);
            }
        }
        // The phone comes from UserCache, not from the model, so a cached user info object must
        // exist here.
        mineinfo_tel.setText(UserCache.getInstance(this).getUserInfo().getMobilephone());
    }


    private boolean readInputs() {
        // Example: 女 has index 1, giving 2; 未填写 gives 0, and any text not in the list also gives 0
        // because indexOf returns -1.
        sexCode = "未填写".equals(mineinfo_sex.getText().toString()) ? "0" : (sexOptions.indexOf(mineinfo_sex.getText().toString()) + 1) + "";
        tel = mineinfo_tel.getText().toString();
        nickname = mineinfo_nikename.getText().toString();
        return true;
    }

    private void takePhoto() {
        // Without storage permission only a toast is shown; nothing here requests the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.show(activity, "没有权限");
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes its picture to photoPath through a FileProvider URI. Request code
            // 1 tells onActivityResult to crop that file.
            Uri pickedImage = FileProvider.getUriForFile(this, "com.magic.commonres.fileprovider", new File(photoPath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, pickedImage);
            startActivityForResult(intent, 1);
        }
    }

    private void pickPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.show(activity, "没有权限");
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 0);
        }
    }

    public void startCrop(Uri sourceUri) {
        // Crops to a 1:1 square of at most 512 by 512 pixels in CircularCropActivity and writes
        // the result to cropUri. The result returns with UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, cropUri)
                .withAspectRatio(1.0F, 1.0F)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CircularCropActivity.class)
                .start(activity);
    }

    /**
     * 删除临时图片
     */
    private void deleteTempPhoto() {
        // Removes the camera file after cropping ends, whether it succeeded or failed. After a
        // gallery pick the file may not exist, hence the check.
        File file = new File(photoPath);
        if (file.exists() && file.isFile())
            file.delete();
    }

    private void handleCropResult(Intent result) {
        deleteTempPhoto();
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            Bitmap bitmap = null;
            try {
                // If decoding fails, the stack trace is printed and bitmap stays null, so the
                // avatar view is cleared.
                bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            left_avatar.setImageBitmap(bitmap);
            // The crop result's decoded path is treated as a local file, and the upload runs only
            // when that file exists.
            String uriPath = Uri.decode(resultUri.getEncodedPath());
            File avatarFile = new File(uriPath);
            if (avatarFile.exists()) {
                presenter.uploadAvatar(avatarFile);
            }
        } else {
            Toast.makeText(activity, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropError(Intent result) {
        deleteTempPhoto();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(activity, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results go straight to super. Crop errors arrive as UCrop.RESULT_ERROR rather
        // than RESULT_OK.
        if (resultCode == RESULT_OK) {
            Uri sourceUri;
            switch (requestCode) {
                case 0://相册选择
                    sourceUri = data.getData();
                    startCrop(sourceUri);
                    break;
                case 1:
                    File file = new File(photoPath);
                    sourceUri = Uri.fromFile(file);
                    startCrop(sourceUri);
                    break;
                case UCrop.REQUEST_CROP:
                    this.handleCropResult(data);
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            this.handleCropError(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError(ApiException apiException) {
        // Only error code 0 closes the screen; any other code leaves it open and shows nothing.
        if (0 == apiException.getErrorCode()) {

            finish();
        }
    }

    @Override
    public void showUserHeader(ApiException<? extends UserHeaderInfo> userHeaderModel) {
        // headUrl changes only when the upload reply holds a non-empty URL, so a later save sends
        // the uploaded address.
        if (userHeaderModel != null && !TextUtils.isEmpty(userHeaderModel.getResult().getUrl())) {
            headUrl = userHeaderModel.getResult().getUrl();
            ImageLoader.loadImage(headUrl, left_avatar);
        }

    }

    @Override
    public void showMessage(String s) {
        ToastUtils.show(this, s);
    }
}
