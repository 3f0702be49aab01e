/*
 * Edits a seller's profile. On start it fetches the record by the stored phone number and shows
 * the seller name as a hint, the settlement account when there is one, and the store avatar.
 * Confirm sends a new seller name through upgrade1. Tapping the avatar opens a popup to take or
 * pick a photo, asking for storage permission first; the capture or pick result goes to
 * ClipImageActivity, whose cropped result is decoded, compressed and uploaded with uploadImg1
 * before the returned path is shown as the avatar.
 */
package com.dravomex.ipet.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.BUserInfo;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.utils.FileUtil;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

import java.io.File;

/**
 * The seller's variant of MyInfoActivity (ipet://info1): the store avatar, seller name and
 * settlement account through userinfo1, upgrade1 and uploadImg1.
 */
public class MyInfo1Activity extends BaActivity {
    private static final String TAG = "MyInfo1Activity";
    /**
     * 103 and 104 are permission request codes and 100 to 102 activity request codes;
     * onRequestPermissionsResult and onActivityResult switch on them, so they must stay distinct.
     */
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    /**
     * Used for the result that comes back from ClipImageActivity.
     */
    private static final int REQUEST_CROP_PHOTO = 102;
    /**
     * Prefix for avatar paths that have no scheme; see loadAvatar.
     */
    private static final String MEDIA_HOST = "http://media-host.example/";

    @BindView(R.id.title_info)
    EasyTitleBar mTitle;
    @BindView(R.id.avatar)
    ImageView avatarCIV;
    @BindView(R.id.nick_name_et)
    EditText nickEt;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    /**
     * Made visible only when the fetched record has a non-empty settlement account number;
     * otherwise it keeps the state set by the layout.
     */
    @BindView(R.id.dbvfbfdx)
    TextView tvzfb;

    /**
     * Created in init before any request; every network call in this class goes through it.
     */
    private IUserModel mModel;
    /**
     * Set by gotoCamera and read in onActivityResult for REQUEST_CAPTURE, because the camera
     * writes the photo to this file and returns no data URI.
     */
    private File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mModel = new UserModel();
        mTitle.setTitle("店铺资料");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        // Reports RESULT_OK even when nothing was saved.
        mTitle.setLeftLayoutClickListener(v -> {
            setResult(RESULT_OK);
            removeActivityR2L();
        });
        // The phone number comes from the cached user, and the same value is the lookup key for
        // userinfo1.
        phoneNum.setText(App.getUserBean().getPhone());
        mModel.userinfo1(this, App.getUserBean().getPhone(), "", new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    Result<BUserInfo> result = ResultUtils.getResultFromJson(s, BUserInfo.class);
                    // A non-zero error leaves the screen as laid out; a parse failure is only
                    // logged.
                    if (result.getError() == 0) {
                        BUserInfo info = result.getData();
                        // The current name is shown as a hint, not as text, so an untouched field
                        // reads as empty and upgradeInfo treats that as nothing to save.
                        nickEt.setHint(info.getSeller_name());
                        if (!StringUtils.isEmpty(info.getSettlement_bank_account_number())) {
                            tvzfb.setText("支付宝账号：" + info.getSettlement_bank_account_number());
                            tvzfb.setVisibility(View.VISIBLE);
                        }
                        loadAvatar(info.getStore_avatar());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onSuccess: " + e);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void loadAvatar(String url) {
        if (!StringUtils.isEmpty(url)) {
            // Any path without "http" in it gets MEDIA_HOST in front, so "a/b.jpg" loads
            // MEDIA_HOST + "a/b.jpg" and a full URL loads unchanged.
            Glide.with(this).load(url.contains("http") ? url : MEDIA_HOST + url).into(avatarCIV);
        }
    }

    @OnClick({R.id.btn_confirm, R.id.rl_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                upgradeInfo();
                break;
            case R.id.rl_avatar:
                uploadHeadImage();
                break;
        }
    }

    private void upgradeInfo() {
        String sellerName = nickEt.getText().toString().trim();
        // An empty name after trimming closes the screen with no request and without setting
        // RESULT_OK.
        if (StringUtils.isEmpty(sellerName)) {
            removeActivityR2L();
            return;
        }
        mModel.upgrade1(this, App.getUserBean().getId(), sellerName, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Parsed as a plain Result, because only error and msg are read.
                    Result result = new Gson().fromJson(s, Result.class);
                    if (result.getError() == 0) {
                        showToast("修改成功");
                        setResult(RESULT_OK);
                        removeActivityR2L();
                    } else {
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    showToast("修改失败");
                }
            }

            @Override
            public void onError(String error) {
                showToast("网络错误，修改失败");
            }
        });
    }

    private void uploadHeadImage() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(mTitle, Gravity.BOTTOM, 0, 0);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window to half opacity while the popup is open; the dismiss listener
        // sets it back to 1 however the popup closes, including outside taps and cancel.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(() -> {
            params.alpha = 1f;
            getWindow().setAttributes(params);
        });
        popupView.findViewById(R.id.btn_camera).setOnClickListener(v -> {
            // If write access is missing it is requested, and gotoCamera runs later from
            // onRequestPermissionsResult once granted; otherwise the camera opens at once.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            } else {
                gotoCamera();
            }
            // The popup closes in both cases, and the flow continues from the permission or
            // activity result callbacks.
            popupWindow.dismiss();
        });
        popupView.findViewById(R.id.btn_photo).setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
            } else {
                gotoPhoto();
            }
            popupWindow.dismiss();
        });
        popupView.findViewById(R.id.btn_cancel).setOnClickListener(v -> popupWindow.dismiss());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request asks for a single permission, so only the first result is checked; a denial
        // does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
                gotoCamera();
            } else if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
                gotoPhoto();
            }
        }
    }

    private void gotoPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
    }

    private void gotoCamera() {
        // Each capture gets a new file in the image folder on external storage, named by the
        // current time in milliseconds.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.dravomex.ipet.fileProvider", tempFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result from any of the three requests is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAPTURE:
                // The capture result carries no data, so the URI is built from the file the camera
                // wrote.
                gotoClipActivity(Uri.fromFile(tempFile));
                break;
            case REQUEST_PICK:
                gotoClipActivity(data.getData());
                break;
            case REQUEST_CROP_PHOTO:
                // ClipImageActivity returns the cropped image's URI as the intent data; null means
                // there is nothing to upload.
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                // The file is decoded from its real path; if that gives a null bitmap, nothing is
                // uploaded.
                Bitmap bitMap = BitmapFactory.decodeFile(FileUtil.getRealFilePathFromUri(getApplicationContext(), uri));
                if (bitMap != null) {
                    upload(FileUtil.compressImage(bitMap));
                }
                break;
        }
    }

    private void upload(File file) {
        mModel.uploadImg1(this, file, file.getName(), "image/*", App.getUserBean().getId(), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    Result result = new Gson().fromJson(s, Result.class);
                    if (result.getError() == 0) {
                        showToast("上传成功");
                        // The reply's data is used as the new avatar path and goes through
                        // loadAvatar, so a relative path gets MEDIA_HOST.
                        loadAvatar((String) result.getData());
                    } else {
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onSuccess: " + e);
                }
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, "onError: " + error);
            }
        });
    }

    public void gotoClipActivity(Uri uri) {
        // A pick result that carries no data arrives here as null and is dropped.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }
}
