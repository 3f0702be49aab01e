/*
 * Second step of a shop registration form. It gathers the applicant's text fields, either from
 * intent extras or from a passed ShopRegisterBean, and shows personal ID image tiles or company
 * licence tiles depending on isPerson. It collects up to four images into the file1 to file4
 * slots. Adding an image runs in a set order: a tile click sets uploadType and opens a popup, then
 * a permission check, then the camera or gallery, then ClipImageActivity. Only the crop result is
 * compressed and stored in the slot that uploadType names. Submission through
 * IUserModel.shopRegister is gated by the agreement checkbox, checkNull and per-type file checks.
 */
package com.dravomex.ipet.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.bean.ShopRegisterBean;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.utils.FileUtil;
import com.dravomex.ipet.utils.StringUtils;
import com.dravomex.ipet.widget.MFGT;
import com.dravomex.ipet.widget.dialog.LoadingDialog;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

import java.io.File;

/**
 * Screen for either a person or a company applicant. When a bean is passed, its field values and
 * stored image names prefill the form, and the matching images are downloaded into the file slots.
 */
public class RegisterShop2Activity extends BaActivity {
    private final String TAG = "RegisterShop2Activity";

    /**
     * Request codes for the two permission requests and the three chained activity results;
     * onRequestPermissionsResult and onActivityResult tell the flows apart only by these values,
     * so they must stay distinct.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;

    /**
     * Null when the fields arrive as separate intent extras; non-null switches init to the prefill
     * path with image downloads and the loading dialog.
     */
    private ShopRegisterBean mBean;

    @BindView(R.id.title_register_2)
    EasyTitleBar mTitle;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rl_add_z)
    RelativeLayout rlAddZ;
    @BindView(R.id.rl_add_f)
    RelativeLayout rlAddF;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.iv_real_card)
    ImageView ivRealCard;
    @BindView(R.id.iv_real_card_z)
    ImageView ivRealCardZ;
    @BindView(R.id.iv_real_card_f)
    ImageView ivRealCardF;
    @BindView(R.id.cb_xy)
    CheckBox cbXy;
    @BindView(R.id.rl_add_bank_licence)
    RelativeLayout rlAddBankLicence;
    @BindView(R.id.iv_bank_licence_img)
    ImageView ivBankLicenceImg;
    @BindView(R.id.rl_add_ltd_card)
    RelativeLayout rlAddLtdCard;
    @BindView(R.id.iv_real_ltd_card)
    ImageView ivRealLtdCard;
    @BindView(R.id.rl_business_img)
    LinearLayout rlBusinessImg;
    @BindView(R.id.id_card_ll1)
    LinearLayout idCardLl1;
    @BindView(R.id.id_card_ll2)
    LinearLayout idCardLl2;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_ltd_card)
    TextView tvLtdCard;
    @BindView(R.id.id_card_ll)
    LinearLayout idCardLl;

    /**
     * Values sent by bindShop; checkNull requires all of them except the three clazz strings.
     */
    private String shopName;
    private String lianXiRen;
    private String lianxiPhoen;
    private String qqNum;
    private String shopAddr;
    private String idCard;
    private String aliPayNum;
    private String clazzIds;
    private String clazzNames;
    private String mTypeID;
    private String clazzRates;
    private String mTypeName;
    /**
     * Chooses which tiles are visible, which downloads run, which fields checkNull requires and
     * which file slots bindShop sends. It is read once from the intent and never changed.
     */
    private boolean isPerson;
    @BindView(R.id.tv_jiage)
    TextView tvJiage;

    private IUserModel mModel;
    /**
     * Image slots sent by bindShop: file1 and file2 are the person's front and back tiles, file3
     * is shared by the person's rl_add tile and the company's licence tile, and file4 is the
     * company's bank licence. Each is filled either by a download callback or by a cropped and
     * compressed pick.
     */
    private File file1, file2, file3, file4;
    /**
     * Set when the matching download has either delivered or failed; hideLoadDialog waits on the
     * flags for the current type only.
     */
    private boolean file4Loaded;
    private boolean file3Loaded;
    private boolean file2Loaded;
    private boolean file1Loaded;
    /**
     * Shown only on the bean prefill path and hidden by hideLoadDialog once the downloads are
     * done.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_shop2);
        ButterKnife.bind(this);

        // Both extras are read before init, because init branches on them.
        isPerson = getIntent().getBooleanExtra("isPerson", false);
        mBean = getIntent().getParcelableExtra("bean");
        // All flags start false so that hideLoadDialog cannot hide the dialog before every
        // download for the current type has reported back.
        file1Loaded = file2Loaded = file3Loaded = file4Loaded = false;
        init();
    }

    /**
     * Sets up the screen: tile visibility by applicant type, field values from extras or from the
     * bean, the title bar, the model and the agreement gate. The loading dialog is created first
     * because the bean branch shows it.
     */
    private void init() {
        loadingDialog = new LoadingDialog(RegisterShop2Activity.this);
        loadingDialog.setCanceledOnTouchOutside(false);
        // A person sees the ID card rows and the ID hint; a company sees the licence hint and the
        // business image row instead. The two sets are exact opposites, so only one group of tiles
        // can be filled by the user.
        if (isPerson) {
            tvLtdCard.setVisibility(View.GONE);
            rlBusinessImg.setVisibility(View.GONE);
            idCardLl.setVisibility(View.VISIBLE);
            idCardLl1.setVisibility(View.VISIBLE);
            idCardLl2.setVisibility(View.VISIBLE);
            tvIdCard.setVisibility(View.VISIBLE);
        } else {
            tvLtdCard.setVisibility(View.VISIBLE);
            rlBusinessImg.setVisibility(View.VISIBLE);
            idCardLl.setVisibility(View.GONE);
            idCardLl1.setVisibility(View.GONE);
            idCardLl2.setVisibility(View.GONE);
            tvIdCard.setVisibility(View.GONE);
        }
        // Without a bean every value comes from its own extra. The clazz values come from extras
        // whose names end in Json, so they are kept here as strings as delivered.
        if (mBean == null) {
            shopName = getIntent().getStringExtra("shopName");
            lianXiRen = getIntent().getStringExtra("lianXiRen");
            lianxiPhoen = getIntent().getStringExtra("lianxiPhoen");
            qqNum = getIntent().getStringExtra("qqNum");
            shopAddr = getIntent().getStringExtra("shopAddr");
            idCard = getIntent().getStringExtra("idCard");
            aliPayNum = getIntent().getStringExtra("aliPayNum");
            mTypeID = getIntent().getStringExtra("mTypeID");
            mTypeName = getIntent().getStringExtra("mTypeName");
            clazzIds = getIntent().getStringExtra("clazzIdsJson");
            clazzNames = getIntent().getStringExtra("clazzNamesJson");
            clazzRates = getIntent().getStringExtra("clazzRatesJson");
        } else {
            // Guarded so that a finishing activity does not show a dialog and an already open
            // dialog is not shown twice.
            if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.show();
            }
            shopName = mBean.getStore_name();
            lianXiRen = mBean.getContacts_name();
            lianxiPhoen = mBean.getContacts_phone();
            qqNum = mBean.getStore_qq();
            // The bean may lack the QQ number, so the intent extra is used as a fallback; if both
            // are null, checkNull later rejects submission.
            if (qqNum == null) {
                qqNum = getIntent().getStringExtra("qqNum");
            }
            shopAddr = mBean.getCompany_address_detail();
            mTypeID = mBean.getSc_id();
            mTypeName = mBean.getSc_name();
            clazzIds = mBean.getStore_class_ids();
            clazzNames = mBean.getStore_class_names();
            clazzRates = mBean.getStore_class_commis_rates();
            // idCard and aliPayNum are only filled for a person, which matches checkNull requiring
            // them only in that case. The three person downloads map the bean's getters to slots
            // in this order: general taxpayer to file1, organization code to file2, licence number
            // image to file3.
            if (isPerson) {
                idCard = mBean.getBusiness_licence_number();
                aliPayNum = mBean.getSettlement_bank_account_number();
                try {
                    // asFile() keeps the downloaded image as a file, so a prefilled image can be
                    // sent again by bindShop without the user picking it anew. Each callback fills
                    // its slot, its preview and its loaded flag; a failed download sets only the
                    // flag, so the dialog still hides and the empty tile is left to be picked.
                    Glide.with(this).asFile().load("https://www.storefront.example/data/upload/shop/store_joinin/" + mBean.getGeneral_taxpayer())
                            .into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                    file1 = resource;
                                    Glide.with(RegisterShop2Activity.this).load(file1).into(ivRealCardZ);
                                    ivRealCardZ.setVisibility(View.VISIBLE);
                                    file1Loaded = true;
                                    hideLoadDialog();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    file1Loaded = true;
                                    hideLoadDialog();
                                }
                            });
                    Glide.with(this).asFile().load("https://www.storefront.example/data/upload/shop/store_joinin/" + mBean.getOrganization_code_electronic())
                            .into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                    file2 = resource;
                                    Glide.with(RegisterShop2Activity.this).load(file2).into(ivRealCardF);
                                    ivRealCardF.setVisibility(View.VISIBLE);
                                    file2Loaded = true;
                                    hideLoadDialog();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    file2Loaded = true;
                                    hideLoadDialog();
                                }
                            });
                    Glide.with(this).asFile().load("https://www.storefront.example/data/upload/shop/store_joinin/" + mBean.getBusiness_licence_number_elc())
                            .into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                    file3 = resource;
                                    Glide.with(RegisterShop2Activity.this).load(file3).into(ivRealCard);
                                    ivRealCard.setVisibility(View.VISIBLE);
                                    file3Loaded = true;
                                    hideLoadDialog();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    file3Loaded = true;
                                    hideLoadDialog();
                                }
                            });
                    Log.e(TAG, "init: " + ("https://www.storefront.example/data/upload/shop/store_joinin/" + mBean.getBusiness_licence_number_elc()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Company path: the bank licence image fills file4 and the licence number
                    // image fills file3. file3 is previewed in ivRealLtdCard here rather than
                    // ivRealCard, because only the company tiles are visible.
                    Glide.with(this).asFile().load("https://www.storefront.example/data/upload/shop/store_joinin/" + mBean.getBank_licence_electronic())
                            .into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                    file4 = resource;
                                    Glide.with(RegisterShop2Activity.this).load(file4).into(ivBankLicenceImg);
                                    ivBankLicenceImg.setVisibility(View.VISIBLE);
                                    file4Loaded = true;
                                    hideLoadDialog();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    file4Loaded = true;
                                    hideLoadDialog();
                                }
                            });
                    Glide.with(this).asFile().load("https://www.storefront.example/data/upload/shop/store_joinin/" + mBean.getBusiness_licence_number_elc())
                            .into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                    file3 = resource;
                                    Glide.with(RegisterShop2Activity.this).load(file3).into(ivRealLtdCard);
                                    ivRealLtdCard.setVisibility(View.VISIBLE);
                                    file3Loaded = true;
                                    hideLoadDialog();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    file3Loaded = true;
                                    hideLoadDialog();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Title bar setup; the left button closes this screen through removeActivityR2L.
        mTitle.setTitle("申请商户");
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeActivityR2L();
            }
        });
        mModel = new UserModel();
        // The agreement checkbox controls whether Next can be pressed and swaps its background
        // between the normal and pressed drawables to show the state.
        cbXy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnNext.setClickable(true);
                    btnNext.setBackgroundResource(R.drawable.bg_identify_code_normal);
                } else {
                    btnNext.setClickable(false);
                    btnNext.setBackgroundResource(R.drawable.bg_identify_code_press);
                }
            }
        });
        // The listener only fires on a change, so the starting state is set here. It must come
        // after ButterKnife.bind, because attaching a click listener makes a view clickable again.
        btnNext.setClickable(false);
        btnNext.setBackgroundResource(R.drawable.bg_identify_code_press);
    }

    /**
     * Hides the dialog only once every download for the current type has arrived or failed: files
     * 1 to 3 for a person, files 3 and 4 for a company. Every download callback calls this, so the
     * order in which they finish does not matter.
     */
    private void hideLoadDialog() {
        if (isPerson) {
            if (file1Loaded && file2Loaded && file3Loaded) {
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.hide();
                }
            }
        } else {
            if (file3Loaded && file4Loaded) {
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.hide();
                }
            }
        }

    }

    /**
     * Returns true when a required text field is null or empty. A person also needs idCard and
     * aliPayNum. clazzIds, clazzNames and clazzRates are never checked, so a submit can go out
     * with them empty.
     */
    private boolean checkNull() {
        if (isPerson) {
            if (StringUtils.isEmpty(shopName) ||
                    StringUtils.isEmpty(lianXiRen) ||
                    StringUtils.isEmpty(lianxiPhoen) ||
                    StringUtils.isEmpty(qqNum) ||
                    StringUtils.isEmpty(shopAddr) ||
                    StringUtils.isEmpty(mTypeName) ||
                    StringUtils.isEmpty(mTypeID) ||
                    StringUtils.isEmpty(idCard) ||
                    StringUtils.isEmpty(aliPayNum)) {
                return true;
            }
        } else {

            if (StringUtils.isEmpty(shopName) ||
                    StringUtils.isEmpty(lianXiRen) ||
                    StringUtils.isEmpty(lianxiPhoen) ||
                    StringUtils.isEmpty(qqNum) ||
                    StringUtils.isEmpty(shopAddr) ||
                    StringUtils.isEmpty(mTypeName) ||
                    StringUtils.isEmpty(mTypeID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One handler for every bound tile and button. Each add-tile click records its slot in
     * uploadType before opening the picker, and onActivityResult later reads that value to place
     * the cropped image.
     */
    @OnClick({R.id.rl_add_z, R.id.rl_add_f, R.id.rl_add, R.id.xy_tv, R.id.rl_add_bank_licence,
            R.id.rl_add_ltd_card, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Text fields are checked first; if one fails, a toast is shown and bindShop is
                // never reached, so the image checks do not run.
                if (checkNull()) {
                    showToast("数据异常");
                    return;
                }
                bindShop();
                break;
            case R.id.rl_add_z:
                uploadType = 1;
                pickImage();
                break;
            case R.id.rl_add_f:
                uploadType = 2;
                pickImage();
                break;
            // rl_add and rl_add_ltd_card both target slot 3: a person's rl_add tile and a
            // company's licence tile share file3. Only one of them is visible, so they never
            // compete.
            case R.id.rl_add:
                uploadType = 3;
                pickImage();
                break;
            case R.id.rl_add_ltd_card:
                uploadType = 3;
                pickImage();
                break;
            case R.id.rl_add_bank_licence:
                uploadType = 4;
                pickImage();
                break;
            // Opens a web page through MFGT with fixed arguments, apart from the image flow.
            case R.id.xy_tv:
                MFGT.gtWebActivity(this, "", "0");
                break;
        }
    }

    /**
     * Checks the images required for the applicant type, picks the type code ("1" for a person,
     * "0" for a company) and submits everything in one shopRegister call. The callback then
     * decides whether to open the payment screen.
     */
    private void bindShop() {
        String type = null;
        if (isPerson) {
            // Slots that belong to the other applicant type are cleared before sending, so only
            // the current type's images go out. This matters because a bean download or an earlier
            // pick could have filled them.
            file4 = null;
            if (file1 == null || file2 == null) {
                Toast.makeText(RegisterShop2Activity.this, "请上传身份证图片", Toast.LENGTH_SHORT).show();
                return;
            }
            if (file3 == null) {
                Toast.makeText(RegisterShop2Activity.this, "请上传手持身份证图片", Toast.LENGTH_SHORT).show();
                return;
            }
            type = "1";
        } else {
            // For a company, both ID slots are dropped before the checks; file3 and file4 must
            // both be present, otherwise a toast is shown and nothing is sent.
            file1 = file2 = null;
            if (file3 == null) {
                Toast.makeText(RegisterShop2Activity.this, "请上传营业执照图片", Toast.LENGTH_SHORT).show();
                return;
            }
            if (file4 == null) {
                Toast.makeText(RegisterShop2Activity.this, "请上传银行开户图片", Toast.LENGTH_SHORT).show();
                return;
            }
            type = "0";
        }

        // The phone number comes from the app-wide user bean, not from this form. The file
        // arguments are passed in the order file4, file1, file2, file3, which differs from the
        // slot numbering.
        mModel.shopRegister(this, App.getUserBean().getPhone(), shopAddr, lianXiRen, lianxiPhoen,
                shopName, clazzIds, clazzNames, mTypeID, mTypeName, clazzRates,
                type,
                idCard, aliPayNum, file4,
                file1, file2, file3, new OnCompleteListener<String>() {
                    @Override
                    public void onSuccess(String json) {
                        Log.e(TAG, "onSuccess: " + json);
                        Gson gson = new Gson();
                        Result result = gson.fromJson(json, Result.class);
                        // A null parse result and an onError both produce the same failure toast,
                        // so the user cannot tell a server error from an empty reply.
                        if (result != null) {
                            // Only an error value of 0 opens the payment screen; any other shows
                            // the server's message.
                            if (result.getError() == 0) {
                                MFGT.gtCreatShopPayActivity(RegisterShop2Activity.this);
                            } else {
                                RegisterShop2Activity.this.showToast(result.getMsg());
                            }
                        } else {
                            RegisterShop2Activity.this.showToast("提交失败");
                        }
                    }

                    @Override
                    public void onError(String err) {
                        RegisterShop2Activity.this.showToast("提交失败");
                    }
                });
    }

    /**
     * Slot chosen by the last tile click: 1 to 4 map to file1 to file4, and 0 means no tile has
     * been clicked yet. No case in onActivityResult matches 0, so a crop result arriving with 0 is
     * dropped.
     */
    private int uploadType = 0;
    /**
     * Target of the most recent camera capture; gotoCamera sets it and the REQUEST_CAPTURE result
     * reads it back, so the two must run in that order.
     */
    private File tempFile;

    /**
     * Builds a bottom popup with camera, gallery and cancel buttons. The camera and gallery
     * buttons start their flow or ask for the needed permission first, then dismiss the popup
     * either way.
     */
    private void pickImage() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        TextView btn_camera = view.findViewById(R.id.btn_camera);
        TextView btn_photo = view.findViewById(R.id.btn_photo);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);

        // The popup is anchored on a newly inflated layout root, placed at the bottom with no
        // offset.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to half opacity while the popup is open; the dismiss listener
        // sets alpha back to 1. Every button path and any outside touch end in a dismiss, so the
        // dimming is always undone.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        btn_camera.setOnClickListener(new View.OnClickListener() {//打开照相机
            @Override
            public void onClick(View v) {
                // The camera needs write access to external storage because gotoCamera creates the
                // output file there; if the permission is missing, the grant result starts the
                // camera.
                if (ContextCompat.checkSelfPermission(RegisterShop2Activity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            RegisterShop2Activity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoCamera();
                }
                popupWindow.dismiss();
            }
        });
        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ContextCompat.checkSelfPermission(RegisterShop2Activity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            RegisterShop2Activity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            READ_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoPhoto();
                }
                popupWindow.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Continues the image flow after a permission prompt: a grant for write storage opens the
     * camera, and a grant for read storage opens the gallery. An empty result array, as when the
     * prompt is cancelled, or a denial does nothing, and the user must tap the tile again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gotoCamera();
                }
                return;
            }
            case READ_EXTERNAL_STORAGE_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gotoPhoto();
                }
                return;
            }
        }
    }

    /**
     * Opens a chooser over the system image picker; the chosen URI comes back under REQUEST_PICK.
     */
    private void gotoPhoto() {
        Log.d("photo_debug", "*****************打开图库********************");
        //跳转到调用系统图库
        Intent intent = Intent.createChooser(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "请选择图片");
        startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * Creates a timestamp-named jpg under an image folder on external storage and asks the camera
     * app to write the photo there, so the result intent carries no data and the file is read from
     * tempFile.
     */
    private void gotoCamera() {
        Log.d("photo_debug", "*****************打开相机********************");
        //创建拍照存储的图片文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //7.0及以上版本
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri pictureUri = FileProvider.getUriForFile(this, "com.dravomex.ipet.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        } else {

            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }


    /**
     * Resolves the three chained results. A capture or a pick is forwarded to the crop screen, and
     * only a crop result is decoded and stored in a slot. A result other than RESULT_OK at any
     * stage ends the chain without changing any slot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            //调用相机后返回
            case REQUEST_CAPTURE:
                // The camera result holds no image, so the photo is taken from tempFile, where
                // gotoCamera told the camera to write it.
                if (resultCode == Activity.RESULT_OK) {
                    //用相机返回的照片去调用剪切
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            //调用图库后返回
            case REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    //用图库返回的照片去调用剪切
                    gotoClipActivity(intent.getData());
                }
                break;
            //调用剪切后返回
            case REQUEST_CROP_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    //获取返回后的图片uri
                    Uri uri = intent.getData();
                    // The crop screen returns its output as the intent's data URI; without one,
                    // nothing is stored.
                    if (uri == null) {
                        return;
                    }
                    //按上传类型设置对应图片
                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.getRealFilePathFromUri(getApplicationContext(), uri));
                    // A bitmap that cannot be decoded is ignored, which leaves the slot and its
                    // preview unchanged.
                    if (bitmap != null) {
                        // Each case replaces its slot with a compressed copy of the crop and shows
                        // it in that slot's preview. For example, with uploadType 2 the crop ends
                        // up in file2 and ivRealCardF.
                        switch (uploadType) {
                            case 1:
                                if (file1 != null) {
                                    file1 = null;
                                }
                                file1 = FileUtil.compressImage(bitmap);
                                ivRealCardZ.setVisibility(View.VISIBLE);
                                Glide.with(this).load(file1).into(ivRealCardZ);
                                break;
                            case 2:
                                if (file2 != null) {
                                    file2 = null;
                                }
                                ivRealCardF.setVisibility(View.VISIBLE);
                                file2 = FileUtil.compressImage(bitmap);
                                Glide.with(this).load(file2).into(ivRealCardF);
                                break;
                            case 3:
                                if (file3 != null) {
                                    file3 = null;
                                }
                                file3 = FileUtil.compressImage(bitmap);
                               // Slot 3 has two previews; the one chosen matches the tile visible
                               // for the applicant type.
                               if (isPerson){
                                    Glide.with(this).load(file3).into(ivRealCard);
                                    ivRealCard.setVisibility(View.VISIBLE);
                               }else {
                                   Glide.with(this).load(file3).into(ivRealLtdCard);
                                   ivRealLtdCard.setVisibility(View.VISIBLE);
                               }

                                break;
                            case 4:
                                if (file4 != null) {
                                    file4 = null;
                                }
                                file4 = FileUtil.compressImage(bitmap);
                                ivBankLicenceImg.setVisibility(View.VISIBLE);
                                Glide.with(this).load(file4).into(ivBankLicenceImg);
                                break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Starts ClipImageActivity on the given image with a type extra of 1 and waits for
     * REQUEST_CROP_PHOTO. A null URI, such as a gallery result with no data, stops here, so no
     * crop screen opens.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        //设置标记
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

}
