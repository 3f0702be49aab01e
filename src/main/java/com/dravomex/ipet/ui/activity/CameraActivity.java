/*
 * Opens the system camera to take a photo or record a video into a new file on external storage,
 * then returns that file's path. onCreate either captures a photo at once or first asks which kind
 * of capture to make. capture sets mFile and starts the camera. onActivityResult turns the request
 * code into the result code and always finishes. mFile is the only state shared between the two
 * steps.
 */
package com.dravomex.ipet.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.utils.FileUtil;

import java.io.File;

/**
 * Takes a photo or records a video through the system camera and returns its path as "file_path",
 * with result 102 for a photo and 103 for a video. The "mode" 257 takes a photo; 259 lets the user
 * choose between a photo and a video first.
 */
public class CameraActivity extends BaActivity {
    /**
     * The request code also chooses the result: REQUEST_RECORD (2) returns RESULT_VIDEO (103), and
     * REQUEST_CAPTURE (1) returns RESULT_PHOTO (102).
     */
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_RECORD = 2;
    public static final int RESULT_PHOTO = 102;
    public static final int RESULT_VIDEO = 103;
    /**
     * Set by capture before the camera starts and read back when the camera returns.
     */
    private File mFile;

    public static void start(Activity activity, int requestCode, int mode) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class).putExtra("mode", mode), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any mode other than 259 goes straight to a photo, including a missing extra, which
        // defaults to 257.
        if (getIntent().getIntExtra("mode", 257) != 259) {
            capture(false);
            return;
        }
        new AlertDialog.Builder(this).setItems(new String[]{"拍照", "录像"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 1 is the second item, so tapping it records a video and tapping index 0
                // takes a photo.
                capture(which == 1);
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Dismissing the chooser finishes without setting a result, so the caller gets
                // RESULT_CANCELED and no data.
                finish();
            }
        }).show();
    }

    private void capture(boolean video) {
        mFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + (video ? "/video/" : "/image/")),
                System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.dravomex.ipet.fileProvider", mFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
        }
        startActivityForResult(intent, video ? REQUEST_RECORD : REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_CAPTURE || requestCode == REQUEST_RECORD) && resultCode == RESULT_OK) {
            setResult(requestCode == REQUEST_RECORD ? RESULT_VIDEO : RESULT_PHOTO, new Intent().putExtra("file_path", mFile.getPath()));
        }
        // Finishes on every outcome. When the camera is cancelled, no result has been set, so the
        // caller gets RESULT_CANCELED.
        finish();
    }
}
