package com.dravomex.ipet.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.utils.FileUtil;

import java.io.File;

/**
 * Takes a photo through the system camera and returns its path as "file_path" with result 102.
 * The camera is a device: the "mode" (257 photo, 259 photo or video) only reaches the system app
 * as a photo request.
 */
public class CameraActivity extends BaActivity {
    private static final int REQUEST_CAPTURE = 1;
    public static final int RESULT_PHOTO = 102;
    private File mFile;

    public static void start(Activity activity, int requestCode, int mode) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class).putExtra("mode", mode), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.dravomex.ipet.fileProvider", mFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            setResult(RESULT_PHOTO, new Intent().putExtra("file_path", mFile.getPath()));
        }
        finish();
    }
}
