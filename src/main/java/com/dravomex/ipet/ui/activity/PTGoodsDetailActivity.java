/*
 * Shows one goods item for group buying: it loads the detail from ShopModel on every resume and
 * fills a banner of images and videos, two prices, a detail list and three popups. The groups list
 * popup and the list's join buttons open a per-group popup, whose confirm stores the chosen group
 * id in mPTid and opens the spec popup. The two bottom buy buttons set isBuy and open that same
 * spec popup, whose confirm goes either to a web order page or to a group-order screen. Fields
 * such as mPTDetailBean, mPTid, classifies and bannerUrl are shared between the load callbacks,
 * the click handlers and the popups. The title bar offers sharing, and the service button opens a
 * chat with the store.
 */
package com.dravomex.ipet.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.base.MyItemClickListener;
import com.dravomex.ipet.bean.PTDetailBean;
import com.dravomex.ipet.bean.Product;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.ShopModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.qqapi.BaseUIListener;
import com.dravomex.ipet.ui.adapter.DetailGoodsAdapter;
import com.dravomex.ipet.widget.AppBarStateChangeListener;
import com.dravomex.ipet.widget.MFGT;
import com.dravomex.ipet.widget.ShareWidget;
import com.dravomex.ipet.widget.dialog.LoadingDialog;
import com.dravomex.ipet.widget.pop.PTDetailPddPop1;
import com.dravomex.ipet.widget.pop.PTDetailPddPop2;
import com.dravomex.ipet.widget.pop.PTDetailSkuPop;
import com.dravomex.ipet.widget.timeLine.GlideSimpleTarget;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * PTGoods_detail详情页
 */

public class PTGoodsDetailActivity extends BaActivity implements ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader {


    @BindView(R.id.title_goods_etb)
    EasyTitleBar mTitle;
    @BindView(R.id.ll_tabs)
    LinearLayout lltabs;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ctl)
    CollapsingToolbarLayout ctl;
    @BindView(R.id.recycler_view_goods)
    RecyclerView mRecycler;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.banner_plus)
    ConvenientBanner mBannerPlus;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.ll_buys)
    LinearLayout llBuys;
    @BindView(R.id.cl1)
    CoordinatorLayout cl1;
    @BindView(R.id.tv_price_num)
    TextView tvPriceNum;
    @BindView(R.id.tv_pt_num)
    TextView tvPtNum;
    /**
     * Category id from the "cid" extra; sent with every detail request and put into the share
     * link.
     */
    private String mCid;

    private ShareWidget sw;
    private LoadingDialog mLoadingDialog;
    private final String TAG = "PTGoodsDetailActivity";
    private IShopModel mModel;
    private LinearLayoutManager mManager;
    private List<Product.Classify> classifies;
    /**
     * Latest bean from a successful load. It stays null until then, and the share and service
     * handlers read it directly.
     */
    private PTDetailBean mPTDetailBean;
    /**
     * Built only in loadPop once the spec parse succeeds. The buy buttons and group confirms check
     * it for null before opening it.
     */
    private PTDetailSkuPop mPTDetailSkuPop;
    private DetailGoodsAdapter mAdapter;
    private String mPid;
    private PTDetailPddPop1 mPTDetailPddPop;
    /**
     * Group id to join. It starts from the "followid" extra and is replaced by the group id
     * confirmed in a group popup. It is cleared after the spec popup's confirm, and while it is
     * non-empty each load reopens the spec popup.
     */
    private String mPTid;
    //视频列表
    private ArrayList<String> bannerUrl = new ArrayList<>();
    //记录视频播放的位置
    private int oldPage = -999;


    /**
     * ButterKnife.bind must run before init, because init configures the bound views. The first
     * detail request comes from onResume, which runs after onCreate, so mModel is ready by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptgoods_detail);
        ButterKnife.bind(this);
        mPTid = getIntent().getStringExtra("followid");
        mCid = getIntent().getStringExtra("cid");
        mPid = getIntent().getStringExtra("pid");
        init();
    }

    private void loadData() {
        // Sends cid and pid with the other two arguments null. The loading dialog is closed on
        // both success and error.
        mModel.goodsDetail(this, mCid, null, mPid, null, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String data) {
                Log.e(TAG, "onSuccess: " + data);
                try {
                    Result<PTDetailBean> result = ResultUtils.getResultFromJson(data, PTDetailBean.class);
                    // Data is only applied when the wrapper error is 0 and the inner code is 200.
                    // Code 400 shows a toast, and any other code changes nothing on screen.
                    if (result.getError() == 0) {
                        PTDetailBean bean = result.getData();
                        if (bean.getCode() == 200) {
                            //设置数据
                            setData(bean);
                            //拼团价格
                            tvPtNum.setText("￥" + bean.getDatas().getGoods_info().getGoods_pdd_price());
                            tvPriceNum.setText("￥" + bean.getDatas().getGoods_info().getGoods_price());
                            loadPop(bean);
                            // The content layout is shown only on a code 200 response.
                            cl1.setVisibility(View.VISIBLE);
                        } else if (bean.getCode() == 400) {
                            Toast.makeText(PTGoodsDetailActivity.this, "未找到商品", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs for every parsed response with error 0 or not, so the dialog shown in
                    // init closes after the first answer.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "loadData Exception: " + e);
                }
            }

            @Override
            public void onError(String msg) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Called on every successful load. It rebuilds the adapter, the group popups and the spec
     * popup from the new bean, so references held from an earlier load are replaced.
     */
    private void loadPop(final PTDetailBean bean) {
        mPTDetailBean = bean;
        mAdapter = new DetailGoodsAdapter(this, mPTDetailBean);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new DetailGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击事件
                switch (view.getId()) {
                    // The groups popup is assigned further down in this method. It already exists
                    // when a user can tap.
                    case R.id.tv_show_more:
                        //弹出拼团列表
                        mPTDetailPddPop.showPopupWindow();
                        break;
                    case R.id.btn_pin:
                        // The adapter position is used directly as an index into pdd_list, so a
                        // btn_pin row's position must match its group's entry.
                        PTDetailPddPop2 mPTDetailPddPop2 = new PTDetailPddPop2(PTGoodsDetailActivity.this, bean.getDatas().getPdd_list().get(position));
                        mPTDetailPddPop2.setOnItemClickListener(new MyItemClickListener() {
                            @Override
                            public void onItemClick(View v, int groupId) {
                                switch (v.getId()) {
                                    case R.id.btn_confirm:
                                        //点击了btn_confirm
                                        mPTid = groupId + "";
                                        if (mPTDetailSkuPop != null) {
                                            mPTDetailSkuPop.showPopupWindow();
                                        }
                                        break;
                                }
                            }
                        });
                        mPTDetailPddPop2.showPopupWindow();
                        break;
                }
            }
        });
        // Lists every entry of pdd_list. Tapping an entry leads to the same join-then-spec path as
        // btn_pin.
        mPTDetailPddPop = new PTDetailPddPop1(this, bean.getDatas().getPdd_list());
        mPTDetailPddPop.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                PTDetailPddPop2 mPTDetailPddPop2 = new PTDetailPddPop2(PTGoodsDetailActivity.this, bean.getDatas().getPdd_list().get(pos));
                mPTDetailPddPop2.setOnItemClickListener(new MyItemClickListener() {
                    @Override
                    public void onItemClick(View v, int groupId) {
                        switch (v.getId()) {
                            case R.id.btn_confirm:
                                //点击了btn_confirm
                                mPTid = groupId + "";
                                if (mPTDetailSkuPop != null) {
                                    mPTDetailSkuPop.showPopupWindow();
                                }
                                break;
                        }
                    }
                });
                mPTDetailPddPop2.showPopupWindow();
            }
        });


        try {
            // The spec maps are turned back into JSON with Gson and read with org.json so their
            // keys can be iterated. For example, spec_name {"1":"Color"} with spec_value
            // {"1":{"10":"Red","11":"Blue"}} gives one Classify "Color" holding Des("Red",10) and
            // Des("Blue",11).
            String strSpec = new Gson().toJson(bean.getDatas().getGoods_info().getSpec_name());
            JSONObject jsonObj = new JSONObject(strSpec);
            String strMatchSpec = new Gson().toJson(bean.getDatas().getGoods_info().getSpec_value());
            JSONObject matchSpecObj = new JSONObject(strMatchSpec);


            Iterator<String> keys = jsonObj.keys();
            // classifies is created once in init and reused, so it is emptied here or each resume
            // would append the groups again.
            classifies.clear();
            while (keys.hasNext()) {
                String key = keys.next();
                Log.e(TAG, "key: " + key);
                JSONObject valuesOfSpec = matchSpecObj.optJSONObject(key);
                Iterator<String> valueIds = valuesOfSpec.keys();
                Log.e(TAG, "value1Key: " + valueIds);
                List<Product.Classify.Des> lds = new ArrayList<>();
                while (valueIds.hasNext()) {
                    String next = valueIds.next();
                    // Inner keys must be numeric because Long.valueOf throws on anything else. A
                    // spec_name key with no matching spec_value object makes valuesOfSpec null.
                    // Either case jumps to the outer catch before the SKU popup is built, so the
                    // buy buttons then show "获取商品规格失败", or keep the popup from an earlier load.
                    lds.add(new Product.Classify.Des(valuesOfSpec.optString(next), Long.valueOf(next)));
                }

                // One Classify per spec_name key, in the key order that org.json returns.
                classifies.add(new Product.Classify(jsonObj.optString(key), lds));
            }

            // The popup gets the same model, pid and loading dialog as this screen, plus the whole
            // datas object for prices and stock.
            mPTDetailSkuPop = new PTDetailSkuPop(this, classifies, mModel, mPid, mLoadingDialog, bean.getDatas());
            mPTDetailSkuPop.setPopupGravity(Gravity.BOTTOM);//设置弹出方向
            mPTDetailSkuPop.setAutoLocatePopup(true);
            mPTDetailSkuPop.setOnItemClickListener(new PTDetailSkuPop.PTSkuClickListener() {
            @Override
            public void onItemClick(View v, String goodsId, PTDetailBean bean, String imgUrl, String buyNum) {
                try {
                    switch (v.getId()) {
                        case R.id.tv_ok:
                            // The groups popup is dismissed first, so leaving for an order screen
                            // does not keep it open.
                            mPTDetailPddPop.dismiss();
                            // isBuy is set by whichever bottom button opened the popup. ll_buy
                            // goes to the web order page with goods_id and buynum. ll_buys creates
                            // a group order that carries mPTid and the chosen spec's image.
                            if (isBuy) {
                                MFGT.gtmWebActivity(PTGoodsDetailActivity.this, "http://www.shop.example/wap/tmpl/order/buy_step1.html?goods_id=" + goodsId + "&buynum=" + buyNum);
                            } else {
                                MFGT.gtCreatePTOrderActivity(PTGoodsDetailActivity.this, mPid, goodsId, bean.getDatas().getGoods_info().getGoods_name(), bean.getDatas().getGoods_info().getGoods_pdd_price(), mPTid, imgUrl, bean.getDatas().getGoods_info().getGoods_storage(), bean.getDatas().getGoods_info().getGoods_freight(), bean.getDatas().getStore_info().getMember_name(), buyNum);
                            }
                            // Cleared after either branch, so a later plain purchase carries no
                            // group id. It also stops the automatic reopening at the end of
                            // loadPop on the next resume.
                            mPTid = null;
                            break;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onItemClick: " + e);
                }
            }
        });
        } catch (Exception e) {
            Log.e(TAG, "onSuccess Exception : " + e);
        }

        // When the screen was opened with a followid, or a group was confirmed but not ordered,
        // the spec popup opens by itself after each load. isBuy stays false unless ll_buy was
        // pressed, so its confirm takes the group-order branch.
        if (!StringUtils.isEmpty(mPTid)) {
            if (mPTDetailSkuPop != null) {
                mPTDetailSkuPop.showPopupWindow();
            }
        }
    }

    /**
     * Entries are split on commas. For example, "a.jpg,b.mp4" gives two pages, the second played
     * as video. The list is cleared and refilled rather than replaced, because the banner holds
     * this same instance from setPages.
     */
    private void setData(PTDetailBean bean) {
        //banner
        bannerUrl.clear();
        bannerUrl.addAll(Arrays.asList(bean.getDatas().getGoods_image().split(",")));
        mBannerPlus.notifyDataSetChanged();
    }

    private void init() {
        mLoadingDialog = new LoadingDialog(this);
        // Touches outside cannot dismiss the dialog, so it stays up until loadData's callback
        // closes it.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        mTitle.setLeftImageResource(R.drawable.back_w1);
        mTitle.setRightImage1Resource(R.drawable.share);

        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeActivityR2L();
            }
        });

        mTitle.setRightLayout1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses mPTDetailBean, so it relies on a load having succeeded. The link carries
                // pid, the goods id and cid.
                String goods_url = "http://admin.shop.example/index/item?pid=" + mPid + "&id=" + mPTDetailBean.getDatas().getGoods_info().getGoods_id() + "&cid=" + mCid + "&h5=shop";
                String bannerUrl = mPTDetailBean.getDatas().getGoods_image().split(",")[0];
                // A video first entry is shared with a jpg image by replacing the extension text.
                // For example, ".../v1.mp4" becomes ".../v1.jpg". replace swaps every occurrence
                // of the substring.
                if (bannerUrl.contains("mp4") || bannerUrl.contains("mov")) {
                    String image_url;
                    if (bannerUrl.contains("mp4")) {
                        image_url = bannerUrl.replace("mp4", "jpg");
                    } else {
                        image_url = bannerUrl.replace("mov", "jpg");
                    }
                    popShare(mPTDetailBean.getDatas().getGoods_info().getGoods_name(), image_url, "我在i宠发现一个不错的商品，赶快来看看吧", goods_url);
                } else {
                    popShare(mPTDetailBean.getDatas().getGoods_info().getGoods_name(), bannerUrl, "我在i宠发现一个不错的商品，赶快来看看吧", goods_url);
                }

            }
        });


        sw = new ShareWidget(PTGoodsDetailActivity.this, shareListener);
        // Icons switch between the white and dark sets only on the fully expanded and fully
        // collapsed states. In between, the last set stays.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mTitle.setLeftImageResource(R.drawable.back_w1);
                    mTitle.setRightImage1Resource(R.drawable.share);
                    //展开状态
                } else if (state == State.COLLAPSED) {
                    mTitle.setLeftImageResource(R.drawable.back_b);
                    mTitle.setRightImage1Resource(R.drawable.share_b);
                    //折叠状态
                }
            }
        });
        // Must exist before onResume calls loadData and before loadPop hands it to the spec popup.
        mModel = new ShopModel();
        mManager = new LinearLayoutManager(PTGoodsDetailActivity.this);
        mRecycler.setLayoutManager(mManager);
        classifies = new ArrayList<>();



        // Each page is a BannerVideoHolder bound to one bannerUrl entry, so the pages follow
        // setData's list.
        mBannerPlus.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new BannerVideoHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_video_banner;
            }
        }, bannerUrl).setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A video reporting a play position of zero or more is paused when the user moves
                // to a page other than oldPage. oldPage is only updated when such a pause happens.
                if (GSYVideoManager.instance().getPlayPosition() >= 0 && position != oldPage) {
                    //这块对应Item里面正在播放的视频
                    GSYVideoManager.onPause();
                    oldPage = position;
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        }).setOnItemClickListener(new OnItemClickListener() {
            // Opens the full-screen picture pager at the tapped index with every banner entry,
            // video URLs included.
            @Override
            public void onItemClick(int position) {
                PictureConfig config = null;
                if (bannerUrl != null) {
                    config = new PictureConfig.Builder()
                            .setListData(bannerUrl)//需要显示的图片链接
                            .setPosition(position)//显示第几张图
                            .setIsShowNumber(true)//是否显示数字页面
                            .needDownload(false)//是否需要下载功能
                            .setPlacrHolder(R.mipmap.ic_launcher)//占位符图片
                            .build();
                    ImagePagerActivity.startActivity(PTGoodsDetailActivity.this, config);
                }
            }
        });
    }



    private void popShare(String name, String iconUrl, String content, String targetUrl) {
        // A new ShareWidget is made for each share, and all of them report to shareListener.
        ShareWidget sw = new ShareWidget(this, shareListener);
        sw.showDialog(targetUrl, name, content, iconUrl);
        sw.setOnShareClick(new ShareWidget.ShareWidgetCallBack() {
            @Override
            public void dialogOnClick(boolean b) {
                // Any click in the share dialog sets this App-wide transition flag.
                App.setIsOverridePendingTransition(true);
            }
        });
    }

    @Override
    public void onPictureLongPress(ImageView v, String uri, int pos) {

    }


    /**
     * Loads the URL as a bitmap with Glide and reports it to ImageWatcher through
     * GlideSimpleTarget, which wraps the callback.
     */
    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new GlideSimpleTarget(lc));
    }


    /**
     * The back key uses the same exit as the title bar's left button.
     */
    @Override
    public void onBackPressed() {
        removeActivityR2L();
    }


    @Override
    protected void onDestroy() {
        // Releases the players started by banner holders before the activity is torn down.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * Both buy buttons open the same spec popup and differ only in the isBuy flag passed through
     * setBuy. If the spec parse failed, they show a toast instead.
     */
    @OnClick({R.id.ll_buy, R.id.ll_buys, R.id.tv_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_buy:
                isBuy = true;
                if (mPTDetailSkuPop != null) {
                    mPTDetailSkuPop.setBuy(isBuy);
                    mPTDetailSkuPop.showPopupWindow();
                } else {
                    Toast.makeText(PTGoodsDetailActivity.this, "获取商品规格失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_buys:
                isBuy = false;
                if (mPTDetailSkuPop != null) {
                    mPTDetailSkuPop.setBuy(isBuy);
                    mPTDetailSkuPop.showPopupWindow();
                } else {
                    Toast.makeText(PTGoodsDetailActivity.this, "获取商品规格失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_kefu:
                try {
                    // The store name arrives URL-encoded and is decoded as UTF-8 before it is
                    // passed to the chat screen with the phone and avatar. This needs
                    // mPTDetailBean from a successful load.
                    String mStoreName = URLDecoder.decode(mPTDetailBean.getDatas().getStore_info().getStore_name(), "utf-8");
                    MFGT.gtChatActivity(this, mPTDetailBean.getDatas().getStore_info().getStore_phone(),
                            mStoreName, mPTDetailBean.getDatas().getStore_info().getStore_avatar());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Set by the last bottom button pressed and read by the spec popup's confirm to choose between
     * the web order page and the group order.
     */
    private boolean isBuy = false;
    /**
     * Used by every ShareWidget made here. The error and cancel callbacks defer to BaseUIListener.
     */
    private IUiListener shareListener = new BaseUIListener() {
        @Override
        public void onComplete(Object value) {
            JSONObject response = (JSONObject) value;
        }

        @Override
        public void onError(UiError e) {
            super.onError(e);
        }

        @Override
        public void onCancel() {
            super.onCancel();
        }
    };

    /**
     * Reloads the detail every time the screen returns, for example from an order or chat, and
     * that rebuilds the list and popups through loadPop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }


    /**
     * Each page layout holds both a video player and an image view, and updateUI shows one and
     * hides the other per entry.
     */
    private class BannerVideoHolder extends Holder<String> {
        //各种自定义的控件
        private StandardGSYVideoPlayer videoView;
        private GSYVideoOptionBuilder gsyVideoOptionBuilder;
        private ImageView imageView;

        public BannerVideoHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            videoView = itemView.findViewById(R.id.video_banner);
            imageView = itemView.findViewById(R.id.ivPost);
            // The option builder is created once per holder and reused each time the page is
            // rebound.
            gsyVideoOptionBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();

        }

        @Override
        public void updateUI(String data) {
            // The type is found by substring anywhere in the URL, so any entry whose text contains
            // mp4 or mov is treated as video.
            if (data.contains("mp4") || data.contains("mov")) {
                gsyVideoOptionBuilder
                        .setUrl(data)
                        .setAutoFullWithSize(false)
                        .setShowFullAnimation(true)
                        .setRotateViewAuto(true)
                        .build(videoView);


                videoView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            } else {
                // Images load with the activity as Glide's context.
                Glide.with(PTGoodsDetailActivity.this).load(data).into(imageView);

                videoView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }

        }
    }
}
