/*
 * Static helpers that open the app's screens. Each one builds an explicit Intent for the target
 * Activity, puts the arguments in as extras under string keys that the target must read back under
 * the same names, and starts it with one of two slide animation pairs. The generic start and
 * finish methods call overridePendingTransition straight after startActivity or finish, because
 * Android applies a pending transition only to the launch or close that has just been requested.
 * The gt* methods are thin wrappers over those generic methods. The class holds no state.
 */
package com.dravomex.ipet.widget;

import android.app.Activity;
import android.content.Intent;

import com.dravomex.ipet.R;
import com.dravomex.ipet.bean.CouponListBean;
import com.dravomex.ipet.bean.PTListBean;
import com.dravomex.ipet.bean.ShopRegisterBean;
import com.dravomex.ipet.ui.activity.AddGoodsPtActivity;
import com.dravomex.ipet.ui.activity.ChatActivity;
import com.dravomex.ipet.ui.activity.Chongzhi1Activity;
import com.dravomex.ipet.ui.activity.ChongzhiActivity;
import com.dravomex.ipet.ui.activity.ChongzhiMyActivity;
import com.dravomex.ipet.ui.activity.CouponBzActivity;
import com.dravomex.ipet.ui.activity.CouponSettingActivity;
import com.dravomex.ipet.ui.activity.CreatShopPayActivity;
import com.dravomex.ipet.ui.activity.CreatePTOrderActivity;
import com.dravomex.ipet.ui.activity.FaWenZhangActivity;
import com.dravomex.ipet.ui.activity.FeedBackActivity;
import com.dravomex.ipet.ui.activity.ImgDActivity;
import com.dravomex.ipet.ui.activity.LoginActivity;
import com.dravomex.ipet.ui.activity.MainActivity;
import com.dravomex.ipet.ui.activity.MineWebViewActivity;
import com.dravomex.ipet.ui.activity.MsgActivity;
import com.dravomex.ipet.ui.activity.MyInfoActivity;
import com.dravomex.ipet.ui.activity.MyWebViewActivity;
import com.dravomex.ipet.ui.activity.NewMsgListActivity;
import com.dravomex.ipet.ui.activity.PTGoodsDetailActivity;
import com.dravomex.ipet.ui.activity.PTGoodsListActivity;
import com.dravomex.ipet.ui.activity.PTGoodsUserListActivity;
import com.dravomex.ipet.ui.activity.PTListActivity;
import com.dravomex.ipet.ui.activity.Register2Activity;
import com.dravomex.ipet.ui.activity.RegisterActivity;
import com.dravomex.ipet.ui.activity.RegisterLeiMuActivity;
import com.dravomex.ipet.ui.activity.RegisterShop2Activity;
import com.dravomex.ipet.ui.activity.RegisterShopActivity;
import com.dravomex.ipet.ui.activity.RegisterShopLtdActivity;
import com.dravomex.ipet.ui.activity.RegisterShopPersonActivity;
import com.dravomex.ipet.ui.activity.RegisterShopTypeActivity;
import com.dravomex.ipet.ui.activity.ShareShopAddrListActivity;
import com.dravomex.ipet.ui.activity.ShopStatusActivity;
import com.dravomex.ipet.ui.activity.ShopWebViewActivity;
import com.dravomex.ipet.ui.activity.WenZhangListActivity;

/**
 * Every method is static and takes an Activity rather than a Context, because
 * overridePendingTransition and startActivityForResult are Activity methods.
 */
public class MFGT {
    /**
     * Closes the given Activity and plays the push_right_in and push_right_out pair, the same pair
     * that startActivityR2L uses.
     */
    public static void finishR2L(Activity context) {
        context.finish();
        context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Closes the given Activity with the push_left_in and push_left_out pair, the same pair that
     * startActivityL2R and most gt* methods use.
     */
    public static void finishL2R(Activity context) {
        context.finish();
        context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Builds an explicit Intent with no extras, so the target starts with empty arguments; the
     * Intent overload below is the one to use when extras are needed.
     */
    public static void startActivityL2R(Activity currentContext, Class activityClass) {
        currentContext.startActivity(new Intent(currentContext, activityClass));
        currentContext.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void startActivityR2L(Activity currentContext, Class activityClass) {
        currentContext.startActivity(new Intent(currentContext, activityClass));
        currentContext.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * The caller builds the Intent, extras included; the gt* methods that pass arguments all come
     * through this overload or the R2L one.
     */
    public static void startActivityL2R(Activity currentContext, Intent intent) {
        currentContext.startActivity(intent);
        currentContext.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void startActivityR2L(Activity currentContext, Intent intent) {
        currentContext.startActivity(intent);
        currentContext.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Starts for a result without calling overridePendingTransition, so the system's default
     * animation plays; the result comes back to currentActivity's onActivityResult with this
     * requestCode.
     */
    public static void startActivityForResult(Activity currentActivity, Intent intent, int requestCode) {
        currentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Delegates to the Intent overload and then overrides the animation with the push_right pair;
     * gtRegisterType, gtRegisterLM and gtsAddrList go through here.
     */
    public static void startActivityForResult(Activity currentActivity, Class activityClass, int requestCode) {
        startActivityForResult(currentActivity, new Intent(currentActivity, activityClass), requestCode);
        currentActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Same as the overload above but with the push_left pair; gtPTListActivity and
     * gtAddGoods(Activity, int) use it.
     */
    public static void startActivityForResultLeft(Activity currentActivity, Class activityClass, int requestCode) {
        startActivityForResult(currentActivity, new Intent(currentActivity, activityClass), requestCode);
        currentActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Does not finish the current Activity, so it stays on the back stack under MainActivity.
     */
    public static void gotoMain(Activity context) {
        MFGT.startActivityL2R(context, MainActivity.class);

    }

    /**
     * The boolean is stored under "title", while gtRegister2 stores the same kind of flag under
     * "register".
     */
    public static void gtRegister(Activity currentContext, boolean isRegister) {
        startActivityL2R(currentContext, new Intent(currentContext, RegisterActivity.class).putExtra("title", isRegister));
    }

    public static void gtRegister2(Activity currentContext, boolean isRegister) {
        startActivityL2R(currentContext, new Intent(currentContext, Register2Activity.class).putExtra("register", isRegister));
    }

    /**
     * Phone goes under "uphone" and type under "type1", whereas the RegisterActivity overloads use
     * "type"; the receiving screen has to read these exact keys.
     */
    public static void gtRegister2(Activity currentContext, boolean isRegister, String headurl, String nname, String type, String phone) {
        startActivityL2R(currentContext, new Intent(currentContext, Register2Activity.class).putExtra("register", isRegister).putExtra("headurl", headurl).putExtra("uphone", phone).putExtra("type1", type).putExtra("nname", nname));
    }
    public static void gtRegister(Activity currentContext, boolean isRegister,String headurl,String nname) {
        startActivityL2R(currentContext, new Intent(currentContext, RegisterActivity.class).putExtra("title", isRegister).putExtra("headurl", headurl).putExtra("nname", nname));
    }
    /**
     * Same as the four-argument overload plus type under "type".
     */
    public static void gtRegister(Activity currentContext, boolean isRegister,String headurl,String nname,String type) {
        startActivityL2R(currentContext, new Intent(currentContext, RegisterActivity.class).putExtra("title", isRegister).putExtra("headurl", headurl).putExtra("type", type).putExtra("nname", nname));
    }
    public static void gtLogin(Activity currentContext) {
        startActivityL2R(currentContext, LoginActivity.class);

    }

    /**
     * The url argument is stored under the extra key "type"; MyWebViewActivity has to read it from
     * that key.
     */
    public static void gtWebActivity(Activity currentContext, String title, String url) {
        startActivityL2R(currentContext, new Intent(currentContext,
                MyWebViewActivity.class).putExtra("type", url));

    }

    /**
     * wzid travels as a String under "wzid".
     */
    public static void gtImgDActivity(Activity currentContext, String wzid) {
        startActivityL2R(currentContext, new Intent(currentContext,
                ImgDActivity.class).putExtra("wzid", wzid));

    }

    public static void gtWenZhang(Activity currentContext) {
        startActivityL2R(currentContext, WenZhangListActivity.class);

    }

    public static void gtInfo(Activity currentContext) {
        startActivityL2R(currentContext, MyInfoActivity.class);

    }

    public static void gtRegister1(Activity currentContext) {
        startActivityL2R(currentContext, RegisterShopLtdActivity.class);

    }
    /**
     * putExtra with a bean only compiles when the bean is Serializable or Parcelable; here it is
     * stored under "srb", the key that gtShopPerson also uses.
     */
    public static void gtRegister1(Activity currentContext,ShopRegisterBean srb) {
        startActivityL2R(currentContext, new Intent(currentContext, RegisterShopLtdActivity.class).putExtra("srb" ,srb));

    }
    /**
     * Goes through the Class-based startActivityForResult, so it plays the push_right pair and the
     * choice comes back with requestCode.
     */
    public static void gtRegisterType(Activity currentContext, int requestCode) {
        startActivityForResult(currentContext, RegisterShopTypeActivity.class, requestCode);

    }

    /**
     * Same result pattern as gtRegisterType, aimed at RegisterLeiMuActivity.
     */
    public static void gtRegisterLM(Activity currentContext, int requestCode) {
        startActivityForResult(currentContext, RegisterLeiMuActivity.class, requestCode);

    }

    /**
     * The bean goes under "bean" here, not under "srb" as in gtRegister1 and gtShopPerson.
     */
    public static void gtRegisterShop2(Activity currentContext, ShopRegisterBean srb, boolean isPerson, String value) {
        // The isPerson flag is stored under "isPerson", and value under "qqNum".
        startActivityL2R(currentContext, new Intent(currentContext, RegisterShop2Activity.class).putExtra("isPerson", isPerson).putExtra("bean", srb).putExtra("qqNum", value));

    }
    /**
     * Each String lands under its own key: bgsMC→"shopName", bgsDD→"lianXiRen",
     * bgsDH→"lianxiPhoen", bgsJL→"qqNum", bgsMCT→"shopAddr", sfzZM→"idCard", aliNum→"aliPayNum",
     * hyName→"mTypeName", hyId→"mTypeID", and the last three go to "clazzIdsJson",
     * "clazzNamesJson" and "clazzRatesJson".
     */
    public static void gtRegisterShop2(Activity currentContext, boolean isPerson, String bgsMC, String bgsDD,String bgsDH,
                                       String bgsJL,String bgsMCT,String sfzZM,String aliNum,String hyName,String hyId,
                                       String jIds,String jsNames,String mfmTags) {
        startActivityL2R(currentContext, new Intent(currentContext, RegisterShop2Activity.class).putExtra("isPerson", isPerson)
        .putExtra("shopName",bgsMC).putExtra("lianXiRen",bgsDD).putExtra("lianxiPhoen",bgsDH)
                .putExtra("qqNum",bgsJL).putExtra("shopAddr",bgsMCT).putExtra("idCard",sfzZM)
                .putExtra("aliPayNum",aliNum).putExtra("mTypeName",hyName).putExtra("mTypeID",hyId)
                .putExtra("clazzIdsJson",jIds).putExtra("clazzNamesJson",jsNames)
                .putExtra("clazzRatesJson",mfmTags));

    }
    public static void gtShopPerson(Activity currentContext) {
        startActivityL2R(currentContext, RegisterShopPersonActivity.class);

    }

    /**
     * Same screen as the no-bean overload, with the bean added under "srb".
     */
    public static void gtShopPerson(Activity currentContext,ShopRegisterBean srb) {
        startActivityL2R(currentContext, new Intent(currentContext, RegisterShopPersonActivity.class).putExtra("srb",srb));

    }

    /**
     * Unlike most gt* methods this one uses the push_right pair; tag is stored under "payTag".
     */
    public static void gtChongZhi1(Activity currentContext, String shangcheng, String tag) {
        startActivityR2L(currentContext,new Intent(currentContext, Chongzhi1Activity.class).putExtra("shangcheng",shangcheng)
        .putExtra("payTag",tag));
    }

    /**
     * shopStatus is stored as an int, so the receiver must read it with getIntExtra.
     */
    public static void gtShopStatus(Activity currentContext, int shopStatus) {
        startActivityL2R(currentContext,new Intent(currentContext, ShopStatusActivity.class).putExtra("shopStatus",shopStatus));
    }
    /**
     * Adds the registration bean under "msg" beside the int status.
     */
    public static void gtShopStatus(Activity currentContext, int shopStatus,ShopRegisterBean msg) {
        startActivityL2R(currentContext,new Intent(currentContext, ShopStatusActivity.class).putExtra("shopStatus",shopStatus)
        .putExtra("msg",msg));
    }

    public static void gtRegisterShop(Activity currentContext) {
        startActivityL2R(currentContext,RegisterShopActivity.class);

    }
    /**
     * The no-flag overload puts no "retry" extra, so the receiver sees whatever default it passes
     * to getBooleanExtra.
     */
    public static void gtRegisterShop(Activity currentContext,boolean retry) {
        startActivityL2R(currentContext,new Intent(currentContext,RegisterShopActivity.class).putExtra("retry",retry));

    }

    public static void gtFaWenZhang(Activity currentContext) {
        startActivityL2R(currentContext,FaWenZhangActivity.class);
    }

    /**
     * type is stored under "cookieKey".
     */
    public static void gtMsg(Activity currentContext,String type) {
        startActivityL2R(currentContext,new Intent(currentContext,MsgActivity.class).putExtra("cookieKey",type));
    }

    /**
     * Both values stay Strings, under "moneys" and "yaocode".
     */
    public static void gtChongzhi(Activity currentContext, String moneys, String yaocode) {
        startActivityL2R(currentContext,new Intent(currentContext,ChongzhiActivity.class).putExtra("moneys",moneys).putExtra("yaocode",yaocode));

    }

    /**
     * The int is turned into a String first, for example 12 becomes "12", so "swva" holds a String
     * here just as it does in the String overload below.
     */
    public static void gtShopWebViewActivity(Activity currentContext, int swva) {
        startActivityL2R(currentContext,new Intent(currentContext,ShopWebViewActivity.class).putExtra("swva",String.valueOf(swva)));

    }

    /**
     * isShowAddCartIcon is stored under "isGoods".
     */
    public static void gtShopWebViewActivity(Activity currentContext, String swva,boolean isShowAddCartIcon) {
        startActivityL2R(currentContext,new Intent(currentContext,ShopWebViewActivity.class).putExtra("swva",swva)
                .putExtra("isGoods",isShowAddCartIcon));

    }

    public static void gtNewMsgList(Activity currentContext, String msgstr) {
        startActivityL2R(currentContext,new Intent(currentContext,NewMsgListActivity.class).putExtra("msgstr",msgstr));
    }

    /**
     * The phone, icon and name go under "chatPhone", "chatImg" and "chatName".
     */
    public static void gtChatActivity(Activity currentActivity, String iphone,String name,String icon) {
        startActivityL2R(currentActivity,new Intent(currentActivity,ChatActivity.class).putExtra("chatPhone",iphone)
                .putExtra("chatImg",icon)
                .putExtra("chatName",name)
        );
    }

    public static void gtFeedback(Activity currentActivity) {
        startActivityL2R(currentActivity,FeedBackActivity.class);
    }

    public static void gtCouponBzActivity(Activity currentActivity) {
        startActivityL2R(currentActivity,CouponBzActivity.class);
    }

    /**
     * When no coupon is passed, the overload below adds no "clb" extra.
     */
    public static void gtCouponSettingActivity(Activity currentActivity, CouponListBean clb) {
        startActivityL2R(currentActivity,new Intent(currentActivity,CouponSettingActivity.class).putExtra("clb" , clb));
    }

    public static void gtCouponSettingActivity(Activity currentActivity) {
        startActivityL2R(currentActivity,CouponSettingActivity.class);
    }

    /**
     * Plays the push_left pair and returns the picked item through requestCode.
     */
    public static void gtPTListActivity(Activity currentActivity,int requestCode) {
        startActivityForResultLeft(currentActivity,PTListActivity.class,requestCode);

    }

    /**
     * With a requestCode the screen returns a result; the overload below only opens it.
     */
    public static void gtAddGoods(Activity currentActivity, int requestCode) {
        startActivityForResultLeft(currentActivity,AddGoodsPtActivity.class,requestCode);
    }
    public static void gtAddGoods(Activity currentActivity) {
        startActivityL2R(currentActivity,AddGoodsPtActivity.class);
    }

    /**
     * true opens PTGoodsListActivity and false opens PTGoodsUserListActivity; neither gets extras.
     */
    public static void gtTPGoodsListActivity(Activity currentActivity,boolean isShop) {
        if (isShop){
            startActivityL2R(currentActivity,new Intent(currentActivity,PTGoodsListActivity.class));

        }else {
            startActivityL2R(currentActivity,new Intent(currentActivity,PTGoodsUserListActivity.class));

        }
    }

    /**
     * ptb must not be null because both getters are called on it; getGid goes to "cid" and getId
     * to "pid", the same keys as the String overload.
     */
    public static void gtPTDetail(Activity currentActivity, PTListBean ptb) {
        startActivityL2R(currentActivity,new Intent(currentActivity,PTGoodsDetailActivity.class)
        .putExtra("cid",ptb.getGid())
                .putExtra("pid",ptb.getId()));
    }
    /**
     * Adds followid under "followid", a key the bean overload does not set.
     */
    public static void gtPTDetail(Activity currentActivity, String gid,String oid , String followid) {
        startActivityL2R(currentActivity,new Intent(currentActivity,PTGoodsDetailActivity.class)
                .putExtra("cid",gid)
                .putExtra("pid",oid)
                .putExtra("followid",followid));
    }

    public static void gtChongzhiMyActivity(Activity currentActivity) {
        startActivityL2R(currentActivity,ChongzhiMyActivity.class);
    }

    /**
     * The URL travels under "mineUrl".
     */
    public static void gtmWebActivity(Activity currentActivity, String mineUrl) {
        startActivityL2R(currentActivity,new Intent(currentActivity,MineWebViewActivity.class)
                .putExtra("mineUrl",mineUrl));
    }

    /**
     * Parameters map to keys: pid→"pid", dlid→"gid", fllowId→"follow", num→"goodselectnum",
     * goodNum→"goodbeannum", qtImage→"goodbeanimage", freight→"goodbeanship",
     * goodsName→"goodbeanname", currentPrice→"goodbeancurr", shopName→"goodbeanshopName".
     */
    public static void gtCreatePTOrderActivity(Activity currentActivity,String pid, String dlid, String goodsName, String currentPrice , String fllowId , String qtImage , String goodNum , String freight , String shopName , String num ) {
        startActivityL2R(currentActivity,new Intent(currentActivity,CreatePTOrderActivity.class)
                .putExtra("pid",pid)
                .putExtra("gid",dlid)
                .putExtra("follow",fllowId)
        .putExtra("goodselectnum",num)
        .putExtra("goodbeannum",goodNum)
        .putExtra("goodbeanimage",qtImage)
        .putExtra("goodbeanship",freight)
        .putExtra("goodbeanname",goodsName)
        .putExtra("goodbeancurr" , currentPrice)
                .putExtra("goodbeanshopName" , shopName)
        );

    }

    /**
     * Goes through the Class-based result start, so it plays the push_right pair.
     */
    public static void gtsAddrList(Activity currentActivity, int requestCode) {
        startActivityForResult(currentActivity,ShareShopAddrListActivity.class,requestCode);
    }

    /**
     * Calls startActivity directly with no overridePendingTransition, so the default animation
     * plays.
     */
    public static void gtCreatShopPayActivity(Activity currentActivity) {
        currentActivity.startActivity(new Intent(currentActivity, CreatShopPayActivity.class));
    }
}
