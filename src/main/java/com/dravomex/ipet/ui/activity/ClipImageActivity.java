/*
 * Decodes the image at the intent's Uri, cuts out the largest centred square and shows it. On
 * confirm, it writes that square as a JPEG to the app's external cache and returns the file's Uri.
 * mClip holds the cropped bitmap from onCreate until the click. If loading fails, the screen
 * closes before a click can happen.
 */
package com.dravomex.ipet.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravomex.ipet.R;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Crops the image given as the intent data to its centred square; confirm returns the cropped
 * file's Uri as the result data with RESULT_OK.
 */
public class ClipImageActivity extends BaActivity {
    private static final String TAG = "ClipImageActivity";
    @BindView(R.id.title_clip)
    EasyTitleBar mTitle;
    @BindView(R.id.iv_clip)
    ImageView ivClip;
    /**
     * Set only after a successful decode in onCreate.
     */
    private Bitmap mClip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        ButterKnife.bind(this);
        mTitle.setTitle("裁剪图片");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeActivityR2L();
            }
        });
        Bitmap src = null;
        Uri uri = getIntent().getData();
        if (uri != null) {
            // The stream is closed automatically. Whether the Uri cannot be opened or decodeStream
            // cannot read an image, src stays null.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                src = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e(TAG, "onCreate: " + e);
            }
        }
        if (src == null) {
            showToast("图片加载失败");
            removeActivityR2L();
            return;
        }
        // For a 400x300 image, size is 300, the x offset is (400-300)/2 = 50 and the y offset is
        // 0.
        int size = Math.min(src.getWidth(), src.getHeight());
        mClip = Bitmap.createBitmap(src, (src.getWidth() - size) / 2, (src.getHeight() - size) / 2, size, size);
        ivClip.setImageBitmap(mClip);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        // A name based on the current time keeps later crops from overwriting earlier ones.
        File file = new File(getExternalCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90. A write failure returns before any result is set, so the screen
            // stays open.
            mClip.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Log.e(TAG, "onViewClicked: " + e);
            showToast("裁剪失败");
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        removeActivityR2L();
    }
}
