/*
 * Builds the share sheet in code. Each showDialog makes a new dialog with WeChat chat, Moments and
 * QQ cells and a cancel row. A tap first dismisses the dialog and reports to the callback through
 * picked, then hands off to shareToWeChat or shareToQQ. For WeChat, the image is loaded with Glide
 * and turned into thumbnail bytes before sendToWeChat sends the request. QQ results go to the
 * IUiListener passed in.
 */
package com.dravomex.ipet.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravomex.ipet.base.App;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;

import java.io.ByteArrayOutputStream;

/**
 * Bottom share sheet: a link with title, text and image goes to a WeChat chat, WeChat Moments or
 * QQ. The callback gets true when a target was picked and false on cancel.
 */
public class ShareWidget {
    private Activity mActivity;
    /**
     * Passed to the QQ share call, which reports the share result to it.
     */
    private IUiListener mUiListener;
    private ShareWidgetCallBack mCallBack;
    /**
     * Replaced on each showDialog. picked() dismisses whichever dialog was built last, so
     * showDialog must run before any click.
     */
    private Dialog mDialog;

    public interface ShareWidgetCallBack {
        void dialogOnClick(boolean isShare);
    }

    public ShareWidget(Activity activity, IUiListener listener) {
        mActivity = activity;
        mUiListener = listener;
    }

    public void setOnShareClick(ShareWidgetCallBack callBack) {
        mCallBack = callBack;
    }

    public void showDialog(final String targetUrl, final String title, final String content, final String imageUrl) {
        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(mActivity);
        root.addView(row);
        // The three cells have width 0 and weight 1, so they split the row evenly.
        row.addView(item("微信好友", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed and the callback gets true before the share starts,
                // whatever its outcome.
                picked(true);
                shareToWeChat(SendMessageToWX.Req.WXSceneSession, targetUrl, title, content, imageUrl);
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(item("朋友圈", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picked(true);
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline, targetUrl, title, content, imageUrl);
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(item("QQ", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picked(true);
                shareToQQ(targetUrl, title, content, imageUrl);
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The cancel row sits under the cells and reports false without sharing.
        root.addView(item("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picked(false);
            }
        }));
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.show();
    }

    private TextView item(String text, View.OnClickListener listener) {
        TextView tv = new TextView(mActivity);
        // 16 dp converted to pixels; for example, a density of 3 gives 48 px.
        int pad = (int) (16 * mActivity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        tv.setOnClickListener(listener);
        return tv;
    }

    private void picked(boolean isShare) {
        mDialog.dismiss();
        if (mCallBack != null) {
            mCallBack.dialogOnClick(isShare);
        }
    }

    private void shareToWeChat(final int scene, String targetUrl, String title, String content, String imageUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // Without an image URL, the message is sent with no thumbnail.
        if (imageUrl == null) {
            sendToWeChat(scene, msg);
            return;
        }
        // WeChat takes the thumbnail as bytes, so the image is fetched first.
        Glide.with(mActivity).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>(120, 120) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Scaled to exactly 120 x 120 px and stored as JPEG at quality 80.
                Bitmap.createScaledBitmap(resource, 120, 120, true).compress(Bitmap.CompressFormat.JPEG, 80, out);
                msg.thumbData = out.toByteArray();
                sendToWeChat(scene, msg);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed image load still sends the link, without a thumbnail.
                sendToWeChat(scene, msg);
            }
        });
    }

    private void sendToWeChat(int scene, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time-based transaction string tells separate requests apart.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // The boolean returned by sendReq is not read, so a request WeChat refuses still looks
        // like a share to the callback.
        App.getIwxapi().sendReq(req);
    }

    private void shareToQQ(String targetUrl, String title, String content, String imageUrl) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        // The image URL is passed to the QQ share as given.
        App.getmTencent().shareToQQ(mActivity, params, mUiListener);
    }
}
