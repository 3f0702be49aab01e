/*
 * Activity screen for composing and publishing a post made of a title, body text and either up to
 * nine images or one video. Media arrive through onActivityResult from the Matisse album picker,
 * the in-app camera screen or the image preview screen. Each result updates the shared mPathList
 * and topicType, which together decide whether the image grid or the video frame is shown and
 * which upload branch publishTopic takes. Album and camera access are gated by AndPermission
 * runtime checks, with a dialog pointing to system settings on denial. On send, images are
 * decoded, rotated, compressed and uploaded from a worker thread, while a video is uploaded
 * together with a compressed cover frame.
 */
package com.dravomex.ipet.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.ResultStr;
import com.dravomex.ipet.helper.RxSchedulerHepler;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.ui.adapter.ChooseImageAdapter;
import com.dravomex.ipet.utils.FileUtil;
import com.dravomex.ipet.utils.MediaScanner;
import com.dravomex.ipet.utils.MimeTypeFilter;
import com.dravomex.ipet.utils.PhotoUtil;
import com.dravomex.ipet.utils.SizeFilter;
import com.dravomex.ipet.utils.StringUtils;
import com.dravomex.ipet.utils.ThumbnailBuilder;
import com.dravomex.ipet.utils.UIUtils;
import com.dravomex.ipet.utils.VideoDurationFilter;
import com.dravomex.ipet.widget.camera.util.ScreenUtils;
import com.dravomex.ipet.widget.dialog.LoadingDialog;
import com.dravomex.ipet.widget.divider.Divider;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//发文章

public class FaWenZhangActivity extends BaActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each picks
     * its own branch there, so the values must stay distinct.
     */
    private static final int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_CODE_CAMERA = 200;
    private static final int REQUEST_CODE_PREIMAGE = 300;
    private static final int REQUEST_CODE_PREVIDEO = 400;
    private static final int REQUEST_PERMISSION_VIDEO = 0x63;// 视频权限请求码
    @BindView(R.id.iv_video_thumb)
    ImageView mIvVideoThumb;
    /**
     * Current post kind, one of the TOPIC_ constants below; it starts at TOPIC_TEXT (0) and is
     * changed only in onActivityResult and the video thumbnail callback.
     */
    private int topicType;
    public static final int TOPIC_TEXT = 0;
    public static final int TOPIC_IMAGE = 1;
    public static final int TOPIC_VIDEO = 2;
    @BindView(R.id.etitle)
    EasyTitleBar mTitle;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.tv_lable)
    TextView mTvLable;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.iv_capture)
    ImageView ivCapture;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_send)
    Button mSendBtn;
    @BindView(R.id.fr_video)
    FrameLayout mFrVideo;

    /**
     * Label and location icons with bounds already set in initDrawable, so they can be used as
     * compound drawables without further measuring.
     */
    private Drawable lable, lableActive, location, locationActive;

    @BindView(R.id.view_fraction)
    View mViewFraction;
    private ChooseImageAdapter mAdapter;
    Unbinder unbinder;
    private static long mLastClickTime;
    private MediaScanner mMediaScanner;

    @BindView(R.id.et_title)
    EditText etTitle;
    private final String TAG = "FaWenZhangActivity";





    /**
     * Upper bound on selectable images; the same value is passed to the grid adapter and to the
     * Matisse picker so both cap selection at 9.
     */
    public final int MaxPhotoSize = 9;//设置最大可选中图片数量

    /**
     * Selected media paths shared by the grid, the preview screen and publishTopic. For images it
     * holds one path per picture; for a recorded video it holds the video path at index 0,
     * followed by the generated thumbnail path once buildVideoThumb completes.
     */
    private List<String> mPathList;
    {
        mPathList = new ArrayList<>();

    }
    /**
     * Created in init and shown while an upload runs; it is dismissed in every success and error
     * callback that finds it showing.
     */
    private LoadingDialog loadingDialog;
    private IUserModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_wen_zhang);
        // Views must be bound before init runs, because init touches the title bar, send button
        // and RecyclerView directly.
        ButterKnife.bind(this);
        Log.e(TAG, "creat");

        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "resum");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "start");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "Destory");

    }

    private void init() {

        // The left title-bar button leaves the screen through removeActivityR2L rather than
        // finish.
        mTitle.setTitle("置换发布");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeActivityR2L();
            }
        });

        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when UIUtils.isClickAllowed() reports false, so rapid taps do not
                // start several uploads.
                if (!UIUtils.isClickAllowed()) return;
                try {
                    // Exceptions thrown synchronously while starting a publish, such as
                    // MediaMetadataRetriever rejecting a bad video path, are logged here instead
                    // of crashing the screen.
                    publishTopic();
                } catch (Exception e) {
                    Log.e(TAG, "onClick: " + e);
                }
            }
        });
        initDrawable();
        initRecycler();

        // A single UserModel instance serves both upload paths in publishTopic.
        mModel = new UserModel();

        loadingDialog = new LoadingDialog(this);
        // Taps outside the dialog do not close it, so it stays up until an upload callback
        // dismisses it.
        loadingDialog.setCanceledOnTouchOutside(false);

    }


    private void initDrawable() {
        lable = getResources().getDrawable(R.drawable.icon_lable);
        lable.setBounds(0, 0, lable.getMinimumWidth(), lable.getMinimumHeight());
        lableActive = getResources().getDrawable(R.drawable.icon_lable_active);
        lableActive.setBounds(0, 0, lableActive.getMinimumWidth(), lableActive.getMinimumHeight());
        location = getResources().getDrawable(R.drawable.icon_location);
        location.setBounds(0, 0, location.getMinimumWidth(), location.getMinimumHeight());
        locationActive = getResources().getDrawable(R.drawable.icon_location_active);
        locationActive.setBounds(0, 0, locationActive.getMinimumWidth(), locationActive.getMinimumHeight());

    }

    private void initRecycler() {
        // Four-column grid; change animations are turned off so refreshing the list redraws items
        // in place without a cross-fade.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        Divider divider = UIUtils.getDivider(Color.WHITE);
        mRecyclerView.addItemDecoration(divider);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Subtracts the three gaps between four columns and 30dp of padding, then splits what
        // remains four ways. Example: a 1080px screen with 2px dividers and 30dp at density 3
        // (90px) gives (1080 - 6 - 90) / 4 = 246px per cell.
        int itemWidth = (screenWidth - divider.getWidth() * 3 - UIUtils.dip2px(30)) / 4;

        // Tapping a picked image opens the preview screen at that position.
        mAdapter = new ChooseImageAdapter(this, itemWidth, MaxPhotoSize, new ChooseImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewAlbum(position);

            }
        });
        // Must be set before setAdapter, since RecyclerView refuses to change stable-id mode once
        // the adapter has observers.
        mAdapter.setHasStableIds(true);
        // The adapter's add tile runs the same permission check and album picker as the album
        // button.
        mAdapter.setmAddImageListener(new ChooseImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                generPermissionAndChooseAlbum();
            }
        });


        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_publish_topic, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The preview screen gets a copy of the list, so edits it makes come back only through the
     * REQUEST_CODE_PREIMAGE result, which replaces mPathList as a whole.
     */
    private void previewAlbum(int position) {
        startActivityForResult(new Intent(this, ImagePreviewActivity.class)
                .putExtra("current_position", position)
                .putStringArrayListExtra("file_paths", new ArrayList<String>(mPathList)), REQUEST_CODE_PREIMAGE);
    }

    /**
     * Title and body are read here on the main thread, before any worker thread starts; both
     * captured strings are then sent with the upload.
     */
    private void publishTopic() {
        String content = mEdtContent.getText().toString();
        String etTitleStr=etTitle.getText().toString();
        // A post needs both body text and at least one media path. When either is missing the user
        // is warned, and the per-type checks below return before anything is uploaded.
        if (StringUtils.isEmpty(content) || mPathList.size() == 0) {
            Toast.makeText(this, "发布图文要一起上传哦！", Toast.LENGTH_SHORT).show();
            mSendBtn.setEnabled(true);
        }
        // Only a complete post shows the loading dialog and disables the button for the duration
        // of the request.
        if (!StringUtils.isEmpty(content) && mPathList.size() != 0) {
            if (loadingDialog != null && !loadingDialog.isShowing()){
                loadingDialog.show();
            }
            mSendBtn.setEnabled(false);
        }

        // TOPIC_TEXT uploads nothing, so a post with no media never reaches the network.
        switch (topicType) {
            case TOPIC_TEXT:
                break;
            case TOPIC_IMAGE:
                if (StringUtils.isEmpty(content) || mPathList.size() == 0)
                    return;
               mSendBtn.setEnabled(true);

                // Decoding and compressing full-size bitmaps happens on a plain thread to keep the
                // UI responsive, and the upload is started from that same thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<File> fileList = new ArrayList<>();
                        //旋转并压缩图片
                        for (String path : mPathList) {
                            // Each image is turned upright by the rotation PhotoUtil reports for
                            // the file and is then compressed into a new file; the upload sends
                            // these compressed files, not the originals.
                            int degree = PhotoUtil.getBitmapDegree(path);
                            Bitmap rotateBitmap = PhotoUtil.rotateBitmapByDegree(BitmapFactory.decodeFile(path), degree);
                            File compressedFile = FileUtil.compressImage (rotateBitmap) ;
                            Log.e(TAG, "publishTopic: "+compressedFile.getPath() );
                            fileList.add(compressedFile);
                        }
                        String id = App.getUserBean().getId() ;
                        // All compressed files go up in one request, with the first file's name as
                        // the file name and every part labelled image/jpeg, since each was
                        // re-encoded by compressImage.
                        mModel.uploadWZ(FaWenZhangActivity.this, fileList, fileList.get(0).getName(), "image/jpeg", etTitleStr, content, id, new OnCompleteListener<String>() {
                            @Override
                            public void onSuccess(String json) {
                                Log.e("FaWenZhangActivity", "onSuccess: "+json );


                                // The server reply is parsed into ResultStr, and error code 0 is
                                // treated as success; any other code shows the server message and
                                // closes the screen.
                                ResultStr resultStr = new Gson().fromJson(json, ResultStr.class);
                                if (resultStr.getError() == 0) {
                                    mSendBtn.setEnabled(true);
                                    mPathList.clear();
                                    // The text fields are cleared through runOnUiThread so the
                                    // change happens on the main thread, whatever thread delivers
                                    // this callback.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            etTitle.setText("");
                                            mEdtContent.setText("");
                                        }
                                    });
                                    Toast.makeText(FaWenZhangActivity.this, "发文成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(FaWenZhangActivity.this, resultStr.getMsg(), Toast.LENGTH_SHORT).show();
                                    removeActivityR2L();
                                }

                                //加载完毕后关闭
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadingDialog != null && loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                });

                                // Redraws the grid from mPathList, which is empty after a
                                // successful post and unchanged otherwise.
                                mAdapter.notifyDataSetChanged(mPathList);



                            }

                            @Override
                            public void onError(String errorMsg) {
                                // On a failed request the picked media are kept, so the user can
                                // press send again once the button is re-enabled.
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                Toast.makeText(FaWenZhangActivity.this, "网络异常请重试", Toast.LENGTH_SHORT).show();
                                mAdapter.notifyDataSetChanged(mPathList);
                                mSendBtn.setEnabled(true);
                            }
                        });
                    }
                }).start();


                break;
            case TOPIC_VIDEO:
                if (StringUtils.isEmpty(content) || mPathList.size() == 0)
                    return;
                mSendBtn.setEnabled(true);
                // Index 0 is always the video itself, whether it came from the picker or the
                // camera, so that is what gets uploaded.
                File video = FileUtils.getFileByPath(mPathList.get(0));


                // The cover image is the frame getVideoThumb extracts from the video, compressed
                // through the same helper used for photos.
                File img = FileUtil.compressImage(getVideoThumb(mPathList.get(0))) ;
                // The request starts only when both the video file and the cover file exist;
                // otherwise nothing is sent.
                if (video !=null&&img!=null){
                    // Unlike the image branch, this upload is started directly on the main thread,
                    // and the video's own file name is sent with the video/mp4 type.
                    mModel.uploadWZ(this, video,img, video.getName(), "video/mp4",etTitleStr, content,App.getUserBean().getId(), new OnCompleteListener<String>() {
                        @Override
                        public void onSuccess(String json) {
                            Log.e(TAG, "onSuccess: " + json);
                            ResultStr resultStr = new Gson().fromJson(json, ResultStr.class);
                            if (resultStr.getError() == 0) {
                                mSendBtn.setEnabled(true);
                                mPathList.clear();
                                etTitle.setText("");
                                mEdtContent.setText("");
                                Toast.makeText(FaWenZhangActivity.this, "发文成功", Toast.LENGTH_SHORT).show();
                                if (loadingDialog != null && loadingDialog.isShowing()){
                                    loadingDialog.dismiss();
                                }
                                mFrVideo.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(FaWenZhangActivity.this, resultStr.getMsg(), Toast.LENGTH_SHORT).show();
                                removeActivityR2L();
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            Log.e(TAG, "onError: " + errorMsg);
                            if (loadingDialog != null && loadingDialog.isShowing()){
                                loadingDialog.dismiss();
                            }
                            Toast.makeText(FaWenZhangActivity.this, "网络异常请重试", Toast.LENGTH_SHORT).show();
                            mAdapter.notifyDataSetChanged(mPathList);
                            mSendBtn.setEnabled(true);
                        }
                    });
                }
                break;


        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT && resultCode == Activity.RESULT_OK) {
            // Matisse returns local file paths; an empty or null result leaves the current
            // selection untouched.
            List<String> pathList = Matisse.obtainPathResult(data);
            if (pathList != null && pathList.size() > 0) {
                // A picture picked beside a video takes the video's place, as the screen then
                // shows the grid alone; chooseAlbum offers a video only to an empty form.
                if (topicType == TOPIC_VIDEO) mPathList.clear();
                // A single result may be an image or a video, so its type is worked out from the
                // file extension.
                if (pathList.size() == 1){
                    mPathList.addAll(pathList);
                    String path = pathList.get(0);
                    String mimeType = getMimeType(path);
                    // An extension with no known MIME type yields null, and such a pick is stored
                    // in mPathList without changing topicType or the visible view.
                    if (!TextUtils.isEmpty(mimeType)){
                        if (mimeType.contains("video")){
                            Log.e("TAG","视频");
                            topicType = TOPIC_VIDEO;
                            mFrVideo.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            // The video frame replaces the grid, and Glide loads a preview
                            // straight from the video path.
                            Glide.with(this).load(path).into(mIvVideoThumb);
                        }else if (mimeType.contains("image")){
                            Log.e("TAG","图片");
                            topicType = TOPIC_IMAGE;
                            mFrVideo.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged(mPathList);
                        }
                    }
                }else {
                    // Several results are all treated as images and appended to the existing
                    // selection, then the grid is refreshed.
                    mPathList.addAll(pathList);
                    topicType = TOPIC_IMAGE;
                    mFrVideo.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged(mPathList);
                }

            }

        } else if (requestCode == REQUEST_CODE_PREIMAGE && resultCode == Activity.RESULT_OK) {

            // The preview screen's returned list becomes the whole selection; an empty list turns
            // the post back into plain text and hides the grid.
            if (data == null) {
                return;
            }
            ArrayList<String> filePaths = data.getStringArrayListExtra("file_paths");
            if (filePaths != null) {
                mPathList = filePaths;
                if (filePaths.size() > 0) {
                    topicType = TOPIC_IMAGE;
                    mAdapter.notifyDataSetChanged(mPathList);
                } else {
                    topicType = TOPIC_TEXT;
                    mRecyclerView.setVisibility(View.GONE);
                }

            }

        } else if (requestCode == REQUEST_CODE_PREVIDEO && resultCode == Activity.RESULT_OK) {

            // Drops the entry at index 0, the video path, and hides the video frame, so the post
            // becomes text only.
            topicType = TOPIC_TEXT;
            mPathList.remove(0);
            mFrVideo.setVisibility(View.GONE);

        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == CameraActivity.RESULT_PHOTO) {
            // 拍照完成
            if (data == null) {
                return;
            }
            // The captured photo is appended and the grid shown, making the post an image post.
            String path = data.getStringExtra("file_path");
            if (topicType == TOPIC_VIDEO) mPathList.clear(); // the photo takes the video's place
            mPathList.add(path);
            topicType = TOPIC_IMAGE;
            mFrVideo.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged(mPathList);

            // Registers the new file with the media scanner so it also shows up in the system
            // gallery.
            scanFile(path);
        }
        else if (requestCode == REQUEST_CODE_CAMERA && resultCode == CameraActivity.RESULT_VIDEO) {
            // 录制视频完成
            if (data == null) {
                return;
            }
            String path = data.getStringExtra("file_path");
            // Only the video path is added here; topicType and the visible views change later,
            // when buildVideoThumb's callback runs.
            mPathList.add(path);
            buildVideoThumb(path);
            scanFile(path);
        }
    }

    /**
     * The scanner is created once, lazily, with the application context, and reused for every
     * later file.
     */
    private void scanFile(String path) {
        if (mMediaScanner == null) {
            mMediaScanner = new MediaScanner(App.getInstance());
        }
        mMediaScanner.scan(path);
    }


    /**
     * Builds the thumbnail on an IO thread and handles the result on the main thread through
     * RxSchedulerHepler.io_main. On success the thumbnail path is appended after the video path,
     * the screen switches to video mode and the thumbnail is drawn.
     */
    private void buildVideoThumb(String path) {
        Observable.just(path).map(new Function<String, String>() {
            @Override
            public String apply(String videoPath) throws Exception {
                return new ThumbnailBuilder(App.getInstance()).createThumbnailForVideo(videoPath);
            }
        }).compose(RxSchedulerHepler.<String>io_main())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String thumbPath) throws Exception {
                        mPathList.add(thumbPath);
                        topicType = TOPIC_VIDEO;
                        mFrVideo.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        Glide.with(FaWenZhangActivity.this).load(thumbPath).into(mIvVideoThumb);
                    }
                });
    }

    /**
     * Type comes from the file extension only; for example "/sdcard/a.mp4" gives extension "mp4"
     * and type "video/mp4". An unknown extension returns null.
     */
    private String getMimeType (String filePath) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * The location, label and video-frame views are bound here too but land in the default branch,
     * so tapping them does nothing.
     */
    @OnClick({R.id.tv_location, R.id.tv_lable, R.id.iv_capture, R.id.iv_choose_album, R.id.fr_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_capture:
                generPermissionAndCapture();
                break;
            case R.id.iv_choose_album:
                generPermissionAndChooseAlbum();
                break;
            default:
                break;
        }
    }

    /**
     * The camera screen opens only after both storage and camera permissions are granted; any
     * denial shows the settings dialog instead.
     */
    private void generPermissionAndCapture() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        capture();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showDeniedAuction();
                    }
                }).start();
    }

    /**
     * As with the album picker, recording is offered only while nothing is selected, so a video
     * never joins photos that are already picked.
     */
    private void capture() {
        int mode;
        if (mPathList==null||mPathList.size()==0){
            mode = 259;//当前mode为拍照及录制视频
        }else {
            mode = 257;//当前mode为单纯拍照
        }
        // Results come back as RESULT_PHOTO or RESULT_VIDEO under REQUEST_CODE_CAMERA and are
        // handled separately in onActivityResult.
        CameraActivity.start(FaWenZhangActivity.this, REQUEST_CODE_CAMERA, mode);
    }

    /**
     * Shown after a permission denial. The cancel button only closes the dialog; the settings
     * button opens this app's permission page through AndPermission.
     */
    private void showDeniedAuction() {
        new AlertDialog.Builder(this)
                .setTitle("权限不足")
                .setMessage("请设置相应权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AndPermission.with(FaWenZhangActivity.this)
                                .runtime()
                                .setting()
                                .start();
                    }
                }).show();
    }

    /**
     * Picking from the album needs storage permission only, unlike capture, which also asks for
     * the camera.
     */
    private void generPermissionAndChooseAlbum() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        chooseAlbum();

                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showDeniedAuction();
                    }
                }).start();
    }

    private void chooseAlbum() {
        Divider divider = UIUtils.getDivider(Color.WHITE);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Thumbnail size for the picker's three-column grid, subtracting four divider widths. For
        // example, a 1080px screen with 2px dividers gives (1080 - 8) / 3 = 357px, which is passed
        // to gridExpectedSize below.
        int itemWidth = (screenWidth - divider.getWidth() * 4) / 3;
        // Only MP4, PNG and JPEG can be picked, up to 9 images or 1 video per media type, matching
        // MaxPhotoSize. As with capture, a video is offered only while nothing is selected, so it
        // never joins images that were already picked. The size filter limit is 300 * 1024 * 1024
        // = 314,572,800 bytes, and videos are filtered by a 3000 ms duration value.
        Matisse.from(this)
                .choose(mPathList.size() == 0 ? MimeType.of(MimeType.MP4,MimeType.PNG,MimeType.JPEG) : MimeType.of(MimeType.PNG,MimeType.JPEG), // 设置选择可选的文件格式
                        true)
                .countable(true)
                .capture(false) // 是否启用相机
                .captureStrategy(
                        new CaptureStrategy(true, "com.dravomex.ipet.fileprovider", "test")) // 设置拍照保存的路径及authority
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 设置屏幕方向
                .theme(R.style.MyALbum) // 设置主题样式
                .maxSelectablePerMediaType(MaxPhotoSize, 1) // 多选模式中可选择图片/视频的数量。这个个数是每种类型的
                .addFilter(new VideoDurationFilter(3000L))  //视频时长过滤
                .addFilter(new MimeTypeFilter()) // 文件类型过滤
                .addFilter(new SizeFilter(300 * 1024 * 1024)) // 大小过滤
                .gridExpectedSize(itemWidth) // 列表布局大小，如果小于最小像素会获取最小像素值确定大小
                .thumbnailScale(0.85f) // 滚动停止后，缩放图片质量
                .imageEngine(new GlideEngine()) // 图片加载引擎
                .setOnSelectedListener(new OnSelectedListener() { // 选择回调
                    // This selection callback only logs; the paths the screen actually uses come
                    // back through forResult in onActivityResult.
                    @Override
                    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        Log.e("tag", "onSelected: pathList=" + pathList);
                    }
                })
                .originalEnable(false)
                .setOnCheckedListener(new OnCheckedListener() { // 选择框点击回调（是否是原图）
                    @Override
                    public void onCheck(boolean isChecked) {
                        Log.e("tag", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(REQUEST_CODE_SELECT); // 返回请求码
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
    /**
     * Returns a representative frame chosen by the retriever, which can be null when no frame
     * decodes. setDataSource throws for a path it cannot open, and in publishTopic that exception
     * is caught by the send button's handler.
     */
    public Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }
}
