/*
 * Shows and edits the signed-in user's profile. On open it fetches the user record by the cached
 * phone number, fills the phone label, shows the name as the nickname hint and loads the avatar.
 * Confirm sends a new nickname through IUserModel.upgrade. Tapping the avatar row opens a bottom
 * pop-up that offers camera or gallery; after storage permission checks, the image goes to
 * ClipImageActivity for cropping, and the cropped picture is compressed and uploaded with
 * uploadImg. Request codes link each request to its branch in onRequestPermissionsResult or
 * onActivityResult, and tempFile carries the camera photo across that round trip.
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
import android.text.InputFilter;
import android.text.Spanned;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.bean.UserBean;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.utils.AppPreferences;
import com.dravomex.ipet.utils.FileUtil;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

import java.io.File;

public class MyInfoActivity extends BaActivity {

    private static final String TAG = "ClipImageActivity";
    /**
     * Permission request codes, matched in onRequestPermissionsResult to resume the gallery (103)
     * or the camera (104) once access is granted.
     */
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;

    @BindView(R.id.title_info)
    EasyTitleBar mTitle;
    @BindView(R.id.avatar)
    ImageView avatarCIV;
    @BindView(R.id.nick_name_et)
    EditText nickEt;
    /**
     * Activity request codes, matched in onActivityResult: capture and pick both lead to the crop
     * screen, and the crop result leads to the upload.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    @BindView(R.id.phone_num)
    TextView phoneNum;

    private IUserModel mModel;

    /**
     * Set by gotoCamera before the camera starts and read back on REQUEST_CAPTURE. The camera
     * writes the photo here, so the result intent's data is not used. It is kept in the saved
     * state, as this activity may be recreated while the camera is open.
     */
    private File tempFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) tempFile = (File) savedInstanceState.getSerializable("tempFile");
        setContentView(R.layout.activity_my_info);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout, and must come before init, which uses them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Created here so the fetch below and the later update and upload calls all share one
        // model.
        mModel=new UserModel();

        mTitle.setTitle("个人资料");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow reports RESULT_OK whether or not anything was changed.
                setResult(RESULT_OK);
                removeActivityR2L();
            }
        });

        // Fetches the profile by the phone of the user already cached in App; a reply with error 0
        // replaces that cached user. Parse failures are only logged and onError does nothing, so
        // on failure the fields simply stay empty.
        mModel.userinfo(this, App.getUserBean().getPhone(),"", new OnCompleteListener<String>() {
            @Override
            public void onSuccess( String result) {
                try {
                    Result<UserBean> userBeanResult = ResultUtils.getResultFromJson(result, UserBean.class);
                    if (userBeanResult.getError() == 0){
                        UserBean userBean = userBeanResult.getData();
                        App.setUserBean(userBean);
                        phoneNum.setText(userBean.getPhone());
                        // The current name is set as a hint, not as text, so an untouched field
                        // reads as empty and upgradeInfo then closes without sending anything.
                        nickEt.setHint(userBean.getName());

                        if (!StringUtils.isEmpty(userBean.getHeadimg())){
                            // A value containing http anywhere is loaded as given; anything else
                            // is treated as a path and prefixed with the media host.
                            if (userBean.getHeadimg().indexOf("http")>=0) {
                                Glide.with(MyInfoActivity.this).load(userBean.getHeadimg()).into(avatarCIV);
                            }else{
                                Glide.with(MyInfoActivity.this).load("http://media-host.example/" + userBean.getHeadimg()).into(avatarCIV);
                            }
                        }

                    }
                }catch (Exception e){
                    Log.e(TAG, "onSuccess: "+e );
                }
            }

            @Override
            public void onError(String error) {

            }
        });

        // Only typed text passes through this filter; the hint set above is not limited by it.
        nickEt.setFilters(new InputFilter[]{filter});

    }
    /**
     * Caps the nickname at 16 units, where a char below 128 counts 1 and any other char counts 2.
     * The whole existing text is counted first, including any range the edit replaces, then
     * inserted chars are added and cut at the first one that passes the limit.
     */
    InputFilter filter = new InputFilter() {
        final int maxLen = 16;//最大输入长度
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            int destCount = dest.length();
            int count = 0;
            int end_dest = 0;
            // The loop stops as soon as count passes maxLen, so end_dest points one past the char
            // that overflowed.
            for (int i = 0; count <= maxLen && i < destCount; i++) {
                char temp = dest.charAt(i);
                if (temp < 128) {
                    count++;
                }else {
                    count = count + 2;
                }
                end_dest ++;
            }
            // When the existing text alone is over the limit, the returned value is that text up
            // to, but not including, the overflowing char.
            if (count > maxLen) {
                return dest.subSequence(0, end_dest - 1);
            }
            // the source is counted on top of the existing text
            int sourceCount = source.length();
            int end_source = 0;
            // Example: 15 ASCII chars present and source "ab": a brings count to 16, b to 17 with
            // end_source 2, so only "a" is kept. A single non-ASCII char at 15 makes 17, so
            // nothing is inserted.
            for (int i = 0; count <= maxLen && i < sourceCount; i++) {
                char temp = source.charAt(i);
                if (temp < 128) {
                    count++;
                }else {
                    count = count + 2;
                }
                end_source ++;
            }
            if (count <= maxLen) {
                return source.subSequence(0, end_source);
            }else{
                return source.subSequence(0, end_source - 1);
            }

        }
    };

    /**
     * Both ids reach this method through the binding class, which sets their click listeners.
     */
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
        final String nickName = nickEt.getText().toString().trim();
        // An empty or blank nickname closes the screen with no request and no result set.
        if (com.dravomex.ipet.utils.StringUtils.isEmpty(nickName)){
            removeActivityR2L();
            return;
        }
        mModel.upgrade(this, App.getUserBean().getId(), nickName, new OnCompleteListener<String>() {
            @Override
            public void onSuccess( String s) {
                try{
                    Gson gson = new Gson();
                    Result result = gson.fromJson(s, Result.class);
                    // Only error 0 counts as success and closes with RESULT_OK; otherwise the
                    // server message is shown and the screen stays open. A body Gson cannot parse
                    // shows the failure toast instead.
                    if (result.getError() == 0){
                        showToast("修改成功");
                        setResult(RESULT_OK);
                        removeActivityR2L();
                    }else{
                        showToast(result.getMsg());
                    }
                }catch (Exception e){
                    showToast("修改失败");
                    Log.e(TAG, "onSuccess: "+e );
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
        TextView btn_camera = popupView.findViewById(R.id.btn_camera);
        TextView btn_photo = popupView.findViewById(R.id.btn_photo);
        TextView btn_cancel = popupView.findViewById(R.id.btn_cancel);
        //处理popWindow 显示内容 第一个参数：布局 第二三个：宽高
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets a tap outside the pop-up
        // dismiss it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);

        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // The window is dimmed to half opacity while the pop-up shows; the dismiss listener
        // restores full opacity on every close, including the button taps below.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        //popWindow消失监听方法
        popupWindow.setOnDismissListener(() -> {
            params.alpha = 1f;
            getWindow().setAttributes(params);
        });

        // The camera needs write access because the photo is saved to external storage; without it
        // the permission is requested and the camera opens later from onRequestPermissionsResult.
        btn_camera.setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(MyInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MyInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            } else {
                gotoCamera();

            }
            // The pop-up closes in both branches, so any permission dialog appears over the
            // restored, undimmed screen.
            popupWindow.dismiss();
        });
        btn_photo.setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(MyInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(MyInfoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
            } else {
                gotoPhoto();
            }
            popupWindow.dismiss();
        });
        btn_cancel.setOnClickListener(view -> popupWindow.dismiss());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied request, or one with empty results, does nothing; the user has to tap the
        // avatar again.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoCamera();
            }
        } else if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoPhoto();
            }
        }
    }


    private void gotoPhoto() {
        Log.d("evan", "*****************打开图库********************");
        //跳转到调用系统图库
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // The chooser lets the user pick which gallery app to use; the picked image's Uri comes
        // back in the result data.
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
    }

    private void gotoCamera() {
        Log.d("evan", "*****************打开相机********************");
        //创建拍照存储的图片文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android 7.0 a file Uri may not be handed to another app, so a FileProvider content
        // Uri is used and the camera is granted write access to it; the authority must match the
        // provider declared for this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.dravomex.ipet.fileProvider", tempFile));
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back.
        outState.putSerializable("tempFile", tempFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_CAPTURE: //调用相机后返回
                if (resultCode == RESULT_OK) {
                    // The crop screen gets a plain file Uri of the saved photo on every Android
                    // version, unlike the Uri given to the camera.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK:  //调用图库后返回
                if (resultCode == RESULT_OK) {
                    // The gallery result's Uri goes to the crop screen as is.
                    gotoClipActivity(data.getData());
                }
                break;

            case REQUEST_CROP_PHOTO:  //剪切图片返回
                if (resultCode == RESULT_OK) {
                    // The crop screen returns its image Uri in data; without one, handling ends
                    // here and nothing is uploaded.
                    final Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    // The Uri is resolved to a file path and decoded; a bitmap that fails to
                    // decode skips the upload silently.
                    String cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                    Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
                    if (bitMap != null) {
                        File file = FileUtil.compressImage(bitMap);
                        // The upload is tied to the cached user's id and sends the compressed file
                        // under its own name with a generic image MIME type.
                        mModel.uploadImg(this,  file,  file.getName(),  "image/*", App.getUserBean().getId(), new OnCompleteListener<String>() {
                            @Override
                            public void onSuccess( String s) {
                                Log.e(TAG, "onSuccess: "+s );
                                try{
                                    Gson gson = new Gson();
                                    Result result = gson.fromJson(s, Result.class);
                                    Log.e("HeadImgActivity", "onSuccess: "+result.toString() );
                                    if (result.getError() == 0) {
                                        Toast.makeText(MyInfoActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                        Log.e("HeadImgActivity", "uploadImg onSuccess: http://media-host.example/"+result.getData());
                                        // On error 0 the data field holds the stored image path or
                                        // URL.
                                        String url = (String) result.getData();
                                        // Same http test as in init, but here the cached user
                                        // always ends up with a full URL, which is also written
                                        // through AppPreferences.putObject.
                                        if (url.indexOf("http")>=0) {
                                            Glide.with(MyInfoActivity.this).load(url).into(avatarCIV);
                                            App.getUserBean().setHeadimg(url);
                                            AppPreferences.putObject(App.getUserBean());
                                        }else{
                                            Glide.with(MyInfoActivity.this).load("http://media-host.example/" + url).into(avatarCIV);
                                            App.getUserBean().setHeadimg("http://media-host.example/" + url);
                                            AppPreferences.putObject(App.getUserBean());
                                        }
                                    } else {
                                        showToast(result.getMsg());
                                    }
                                } catch (Exception e){
                                    Log.e(TAG, "onSuccess: "+e );
                                }
                            }

                            @Override
                            public void onError(String error) {
                                Log.e("HeadImgActivity", "onError: "+error );
                            }
                        });
                    }
                }
                break;
        }
    }


    /**
     * 跳转到剪切图片界面
     *
     * @param uri 带剪切的头像图片Uri
     */
    public void gotoClipActivity(Uri uri) {
        // A null Uri, such as from a result without data, opens nothing.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        // Passes type 1 and the image Uri as intent data; the cropped result comes back under
        // REQUEST_CROP_PHOTO.
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }
}
