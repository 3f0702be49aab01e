// Stand-in for Matisse's MatisseActivity (the library is not served): opens the system picker (ACTION_GET_CONTENT) for the chosen
// types, drops what the types, the app's Filters and the limits refuse, tells the OnSelectedListener and returns the Uris and paths.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private SelectionSpec mSpec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSpec = SelectionSpec.getInstance();
        if (savedInstanceState != null) return;
        boolean images = false, videos = false;
        List<String> types = new ArrayList<>();
        for (MimeType t : mSpec.mimeTypeSet) {
            types.add(t.toString());
            images |= MimeType.isImage(t.toString());
            videos |= MimeType.isVideo(t.toString());
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(images && videos ? "*/*" : images ? "image/*" : "video/*");
        pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        int max = mSpec.maxSelectable > 0 ? mSpec.maxSelectable : mSpec.maxImageSelectable + mSpec.maxVideoSelectable;
        // The system picker cannot cap the count, so unlike Matisse, which blocks further ticks at
        // the limit, any number passes the picker and refuse drops the excess afterwards.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> picked = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) picked.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        int imageCount = 0, videoCount = 0;
        for (Uri uri : picked) {
            Item item = Item.valueOf(this, uri);
            String refused = refuse(item, imageCount, videoCount);
            if (refused != null) {
                if (refused.length() > 0) Toast.makeText(this, refused, Toast.LENGTH_SHORT).show();
                continue;
            }
            if (item.isVideo()) videoCount++; else imageCount++;
            uris.add(uri);
            paths.add(path(uri));
        }
        // Matisse calls this listener on each change of the selection; the stub calls it once,
        // with the final lists, which are empty when every item was refused.
        if (mSpec.onSelectedListener != null) mSpec.onSelectedListener.onSelected(uris, paths);
        Intent result = new Intent();
        result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
        result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        if (!uris.isEmpty()) result.setData(uris.get(0));
        setResult(RESULT_OK, result);
        finish();
    }

    /** Null keeps the item; otherwise the message to show (empty for none). */
    private String refuse(Item item, int imageCount, int videoCount) {
        boolean typeOk = false;
        for (MimeType t : mSpec.mimeTypeSet) typeOk |= t.toString().equals(item.mimeType) || t.checkType(getContentResolver(), item.uri);
        if (!typeOk) return "不支持的文件类型";
        for (Filter filter : mSpec.filters) {
            IncapableCause cause = filter.filter(this, item);
            // Matisse shows a DIALOG cause in a dialog with its title; the stub toasts only the
            // message for TOAST and DIALOG alike, drops the title, and shows nothing for NONE or a
            // null message.
            if (cause != null) return cause.mForm == IncapableCause.NONE || cause.mMessage == null ? "" : cause.mMessage;
        }
        if (mSpec.mediaTypeExclusive && (item.isVideo() ? imageCount : videoCount) > 0) return "不能同时选择图片和视频";
        if (mSpec.maxSelectable > 0) return imageCount + videoCount < mSpec.maxSelectable ? null : "最多只能选择" + mSpec.maxSelectable + "个文件";
        if (item.isVideo()) return videoCount < mSpec.maxVideoSelectable ? null : "最多只能选择" + mSpec.maxVideoSelectable + "个视频";
        return imageCount < mSpec.maxImageSelectable ? null : "最多只能选择" + mSpec.maxImageSelectable + "张图片";
    }

    /** The file behind uri: its own path, the media store's path, or else a copy in the cache. */
    private String path(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        ContentResolver resolver = getContentResolver();
        String name = uri.getLastPathSegment();
        Cursor c = resolver.query(uri, null, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    int d = c.getColumnIndex(MediaStore.MediaColumns.DATA), n = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (d >= 0 && c.getString(d) != null && new File(c.getString(d)).canRead()) return c.getString(d);
                    if (n >= 0 && c.getString(n) != null) name = c.getString(n);
                }
            } finally {
                c.close();
            }
        }
        File dir = new File(getCacheDir(), "matisse");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(String.valueOf(name)).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.getPath();
    }
}
