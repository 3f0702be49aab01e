/*
 * Shows a popup where the user picks one value for each product classification, then a quantity,
 * and confirms one goods spec. Each value tap from the ProductAdapter is recorded under its
 * classification title. Once the map holds as many titles as there are classifications, the sorted
 * value ids become a key that picks a goods id from the bean's spec list, and loadData fetches
 * that goods' detail through IShopModel. A successful load stores the detail, enables OK, resets
 * the quantity to 1 and refreshes the price and image. The quantity buttons scale the unit price
 * by the count, capped by stock, and OK hands the goods id, detail, image URL and quantity to the
 * PTSkuClickListener before closing.
 */
package com.dravomex.ipet.widget.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.PTItemClickListener;
import com.dravomex.ipet.bean.PTDetailBean;
import com.dravomex.ipet.bean.Product;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.net.IShopModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.ui.adapter.ProductAdapter;
import com.dravomex.ipet.utils.StringUtils;
import com.dravomex.ipet.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PTDetailSkuPop extends BasePopupWindow implements View.OnClickListener {
  private static final String TAG = "PTDetailSkuPop";
  /**
   * Callback fired by OK; it is skipped when no listener has been set.
   */
  public interface PTSkuClickListener {
    /**
     * goodsId carries the spec's goods id looked up from the selection; num is the quantity as text.
     */
    void onItemClick(View view,String goodsId,PTDetailBean data,String imgUrl,String num);
  }

  private LoadingDialog mLoadingDialog;
  private TextView tvOk;
  private TextView tvPrice;
  private TextView tvSKU;
  private TextView tvNums;
  private Button btnAdd;
  private Button btnSub;
  private ImageView ivGoodsImage;
  private PTSkuClickListener mOnItemClickListener = null;
  private RecyclerView mRecycler;
  private Context mContext;
  private PTDetailBean mPTDetailBean;
  /**
   * Picks the price field shown: goods_price when true, goods_pdd_price otherwise; it affects only
   * prices shown after a spec loads or the quantity changes.
   */
  private boolean isBuy;
  private List<Product.Classify> mClassifies;
  /**
   * Classification title to chosen value id; tapping another value in the same classification
   * overwrites the entry, so the size counts distinct chosen titles.
   */
  private HashMap<String,Long> mHashMap;
  /**
   * Classification title to chosen value name, used for the "已选择" text.
   */
  private HashMap<String,String> mStrHashMap;
  private LinearLayoutManager mManager;
  private ProductAdapter mAdapter;
  /**
   * Titles not yet chosen, shown after "请选择："; it starts with every title and loses each one on
   * its first choice.
   */
  private List<String> mListStr;
  private String mPid;
  /**
   * First image URL of the current goods, passed out on OK.
   */
  private String mImgUrl;
  private IShopModel mModel;
  /**
   * Goods id from the spec list for the latest complete selection, sent with the detail request.
   */
  private String mGid;
  /**
   * Quantity, 1 at start and after every successful load; the buttons keep it between 1 and the
   * loaded stock.
   */
  private long mShopNum = 1L;

  public boolean isBuy() {
    return isBuy;
  }

  public void setBuy(boolean buy) {
    isBuy = buy;
  }

  public void setOnItemClickListener(PTSkuClickListener listener) {
    mOnItemClickListener = listener;
  }


  /**
   * popupWindow构造方法
   */
  public PTDetailSkuPop(Context context) {
    super(context);
  }

  /**
   * popupWindow构造方法
   */
  public PTDetailSkuPop(Context context, int width, int height) {
    super(context, width, height);
  }

  /**
   * Creates the SKU selection popup for the given classifications and goods data.
   */
  public PTDetailSkuPop(Context context, List<Product.Classify> classifies,IShopModel model,String pid, LoadingDialog dialog,PTDetailBean.DatasBean bean) {
    // Delegates to the one-argument constructor so the base popup is built before the views below
    // are looked up.
    this(context);
    mModel = model;
    mPid = pid;
    mClassifies = classifies;
    mLoadingDialog = dialog;
    mContext = context;
    mHashMap = new HashMap<>();
    mStrHashMap = new HashMap<>();
    mListStr= new ArrayList<>();
    mManager =  new LinearLayoutManager(context);
    mAdapter = new ProductAdapter(context, classifies);
    mRecycler = findViewById(R.id.recycler_view);
    tvOk = findViewById(R.id.tv_ok);
    tvPrice = findViewById(R.id.tv_price);
    ivGoodsImage = findViewById(R.id.iv_himg);
    btnAdd = findViewById(R.id.tv_shop_num_add);
    btnSub = findViewById(R.id.tv_shop_num_sub);
    tvNums = findViewById(R.id.et_shop_num);
    tvSKU = findViewById(R.id.tv_guige);
    for (Product.Classify classify : mClassifies) {
      mListStr.add(classify.title);
    }
    // OK stays disabled until every classification has a chosen value and that spec has loaded.
    tvOk.setEnabled(false);
    mRecycler.setLayoutManager(mManager);
    mRecycler.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new PTItemClickListener() {
      @Override
      public void onItemClick(View view, String classifyTitle, long valueId,String valueName) {
        mHashMap.put(classifyTitle, valueId);
        mStrHashMap.put(classifyTitle, valueName);
        // Removing an already removed title does nothing, so re-choosing within a classification
        // leaves the prompt list unchanged.
        mListStr.remove(classifyTitle);
        if (mHashMap.size() == mClassifies.size()) {
          // all classifications chosen: the sorted value ids joined by "|" form the spec key
          List<Long> values = new ArrayList<>(mHashMap.values());
          List<String> valueNames = new ArrayList<>(mStrHashMap.values());
          // Sorting makes the key independent of tap order: ids tapped as 42 then 7 become [7,
          // 42], giving the key "7|42".
          Collections.sort(values);
          StringBuilder builder = new StringBuilder();
          StringBuilder chosenNamesBuilder = new StringBuilder();
          for (int i=0;i<values.size();i++) {
            // The last id gets no trailing separator.
            if(i==values.size()-1){
              chosenNamesBuilder.append(valueNames.get(i));
              builder.append(values.get(i));
            }else{
              chosenNamesBuilder.append(valueNames.get(i));
              chosenNamesBuilder.append(",");
              builder.append(values.get(i));
              builder.append("|");
            }
          }
          mGid = bean.getSpec_list().optString(builder.toString());
          // The detail arrives asynchronously; the callback in loadData is what enables OK.
          loadData();
          tvSKU.setText("已选择："+chosenNamesBuilder.toString());
          // OK waits for this spec's detail, so the id is never sent with another spec's detail.
          tvOk.setEnabled(false);
        } else {
          // With a partial selection, OK stays disabled and the prompt lists the titles still
          // missing.
          tvOk.setEnabled(false);
          tvSKU.setText("请选择："+ StringUtils.listToString(mListStr));
        }
      }
    });
    tvOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(mOnItemClickListener!=null){
          // mPTDetailBean changes only when a load returns code 200, and OK is enabled only then,
          // so it holds the detail of the chosen spec mGid.
          mOnItemClickListener.onItemClick(v,mGid,mPTDetailBean,mImgUrl, String.valueOf(mShopNum));
        }
        // The popup closes even when no listener is set.
        dismiss();
      }
    });
    // The initial price always comes from the passed bean's pdd price, whatever isBuy is.
    tvPrice.setText("￥" + bean.getGoods_info().getGoods_pdd_price());
    btnAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Without a loaded detail there is no stock to check against, so the quantity cannot grow.
        if(mPTDetailBean==null){
          Toast.makeText(context, "请先选择规格", Toast.LENGTH_SHORT).show();
          return;
        }
        // Stock is parsed from text on each tap; with stock "5" the count stops at 5 and further
        // taps show the toast.
        if (mShopNum < Long.valueOf(mPTDetailBean.getDatas()
                .getGoods_info().getGoods_storage())) {
          mShopNum++;
          tvNums.setText(String.valueOf(mShopNum));
          if(isBuy){
            // Shows unit price times quantity, for example "12.5" at quantity 3 shows 37.5.
            tvPrice.setText("￥" + Double.valueOf(mPTDetailBean.getDatas()
                    .getGoods_info().getGoods_price()) * mShopNum);
          }else{
            tvPrice.setText("￥" + Double.valueOf(mPTDetailBean.getDatas()
                    .getGoods_info().getGoods_pdd_price()) * mShopNum);
          }
        } else {
          Toast.makeText(mContext, "不能大于库存", Toast.LENGTH_SHORT).show();
        }
      }
    });
    btnSub.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The lower bound is 1; tapping at 1 does nothing and shows no message.
        if (mShopNum > 1) {
          mShopNum--;
          tvNums.setText(String.valueOf(mShopNum));
          if(isBuy){
            tvPrice.setText("￥" + Double.valueOf(mPTDetailBean.getDatas()
                    .getGoods_info().getGoods_price()) * mShopNum);
          }else {
            tvPrice.setText("￥" + Double.valueOf(mPTDetailBean.getDatas()
                    .getGoods_info().getGoods_pdd_price()) * mShopNum);
          }
        }
      }
    });
    // Only the first comma-separated entry is shown and kept as the image URL.
    String[] imageUrls = bean.getGoods_image().split(",");
    if (imageUrls.length > 0) {
      Glide.with(mContext).load(imageUrls[0]).into(ivGoodsImage);
      mImgUrl = imageUrls[0];
    }
  }

  @Override
  public BasePopupWindow setPopupGravity(int gravity) {
    return super.setPopupGravity(gravity);
  }

  @Override
  protected Animation onCreateShowAnimation() {
    // Shows by translating from offset 1 to 0 over 500 ms; dismissal reverses this.
    return getTranslateVerticalAnimation(1, 0, 500);
  }

  @Override
  protected Animation onCreateDismissAnimation() {
    return getTranslateVerticalAnimation(0, 1, 500);
  }

  @Override
  public View onCreateContentView() {
    // Supplies the layout that holds every view looked up in the constructor.
    return createPopupById(R.layout.popupwindow_goods_rule);
  }

  @Override
  public void onClick(View v) {

  }

  private void loadData(){
    Log.e(TAG, "loadData: "+mGid);
    // Shows the dialog only if it is not already up; both callbacks dismiss it.
    if(mLoadingDialog!=null&&!mLoadingDialog.isShowing()){
      mLoadingDialog.show();
    }
    // Requests the detail for product mPid and goods mGid; the result comes back through the
    // listener below.
    mModel.goodsDetail(mContext,
            null,
            null,
            mPid,
            mGid,
            new OnCompleteListener<String>() {
      @Override
      public void onSuccess(String data) {
        try {
          Result result = ResultUtils.getResultFromJson(data, PTDetailBean.class);
          // Only error 0 with code 200 replaces the detail and enables OK; code 400 only shows a
          // toast, and any other code changes nothing.
          if (result.getError() == 0) {
            PTDetailBean bean = (PTDetailBean) result.getData();
            if(bean.getCode()==200){
              mPTDetailBean = bean;
              tvOk.setEnabled(true);
              if(isBuy){
                tvPrice.setText("￥" + Double.valueOf(mPTDetailBean.getDatas()
                        .getGoods_info().getGoods_price()));
              }else{
                tvPrice.setText("￥" + Double.valueOf(mPTDetailBean.getDatas()
                        .getGoods_info().getGoods_pdd_price()));
              }
              // The quantity resets because stock and price now belong to the newly loaded goods.
              tvNums.setText(String.valueOf((mShopNum=1L)));
              String[] imageUrls = bean.getDatas().getGoods_image().split(",");
              if (imageUrls.length > 0) {
                Glide.with(mContext).load(imageUrls[0]).into(ivGoodsImage);
                mImgUrl = imageUrls[0];
              }
            }else if(bean.getCode()==400){
              Toast.makeText(mContext,"未找到商品",Toast.LENGTH_SHORT).show();
            }
          }
        } catch (Exception e) {

        }
        if(mLoadingDialog!=null&&mLoadingDialog.isShowing()){
          mLoadingDialog.dismiss();
        }
      }

      @Override
      public void onError(String error) {
        // A failed request only hides the dialog, so OK stays disabled and the earlier detail is
        // kept.
        if(mLoadingDialog!=null&&mLoadingDialog.isShowing()){
          mLoadingDialog.dismiss();
        }
      }
    });
  }


}
