/*
 * Declares request methods as void methods, each taking a Context first and an
 * OnCompleteListener<String> last, so results come back only through the listener. Nearly every
 * value is a String, including those named money, page, pageSize and id. getLocation is the
 * exception with double coordinates, and the upload and shopRegister methods take java.io.File
 * objects. Four names come in pairs with identical signatures (userinfo, upgrade, uploadImg,
 * wxToken and their "1" forms), so the compiler cannot catch a call to the wrong one.
 */
package com.dravomex.ipet.net;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public interface IUserModel {
    void login(Context context, String phone, String pwd, OnCompleteListener<String> listener);

    /**
     * getSMS takes phone plus check and type strings, while checkSMS takes only the code, with no
     * phone.
     */
    void getSMS(Context context, String phone, String check, String type, OnCompleteListener<String> listener);

    void checkSMS(Context context, String code, OnCompleteListener<String> listener);

    /**
     * Eight Strings in a fixed order (type, phone, code, openId, pwd, headImg, name, yaoCode);
     * adjacent Strings can be swapped at a call site without a compile error.
     */
    void register(Context context, String type, String phone, String code, String openId, String pwd, String headImg, String name,
                  String yaoCode, OnCompleteListener<String> listener);

    void userinfo(Context context, String phone, String state, OnCompleteListener<String> listener);

    /**
     * Same parameters as userinfo; only the name tells them apart.
     */
    void userinfo1(Context context, String phone, String state, OnCompleteListener<String> listener);

    void pddinfo(Context context, String pid, OnCompleteListener<String> listener);

    void wxToken(Context context, String code, OnCompleteListener<String> listener);

    void regHX(Context context, String phone, OnCompleteListener<String> listener);

    void feedback(Context context, String phone, String content, OnCompleteListener<String> listener);

    /**
     * getShopMoney, getPrice, cate and checkVersion take nothing besides the Context and the
     * listener.
     */
    void getShopMoney(Context context, OnCompleteListener<String> listener);

    void updatePwd(Context context, String id, String pwd, OnCompleteListener<String> listener);

    /**
     * Thirteen Strings, then four Files in the order yhFile, zzFIle, tcFile, yyFile, then the
     * listener.
     */
    void shopRegister(Context context, String phone, String addres, String link, String linkPhone, String shopName, String syleCode, String styleName, String dzCode, String dzName, String fee,
                      String isPerson, String yyzzCode, String yhCode, File yhFile, File zzFIle, File tcFile, File yyFile, OnCompleteListener<String> listener);

    void upgrade(Context context, String id, String name, OnCompleteListener<String> listener);

    void upgradeCoupon(Context context, String phone, String title, String desc, String limit, String total, String eachLimit, String endDate, String id, OnCompleteListener<String> listener);

    void zhBeanList(Context context, String uid, String page, String pageSize, OnCompleteListener<String> listener);

    void getPrice(Context context, OnCompleteListener<String> listener);

    void getShopPay(Context context, String phone, String payType, OnCompleteListener<String> listener);

    void createOrderPay(Context context, String uid, String gid, String platform, OnCompleteListener<String> listener);

    void sendMsgNotify(Context context, String phone, OnCompleteListener<String> listener);

    /**
     * Unlike upgradeCoupon, createVoucher takes a price after desc and has no trailing id.
     */
    void createVoucher(Context context, String phone, String title, String desc, String price, String limit, String total, String eachLimit, String endDate, OnCompleteListener<String> listener);

    void loadVoucher(Context context, String phone, OnCompleteListener<String> listener);

    void beproxy(Context context, String yaoCode, String payType, OnCompleteListener<String> listener);

    /**
     * Same parameters as upgrade.
     */
    void upgrade1(Context context, String id, String name, OnCompleteListener<String> listener);

    void wxInfo(Context context, String accessToken, String openId, OnCompleteListener<String> listener);

    /**
     * bindWX takes an extra type argument that bandWX lacks; apart from that, both take id and
     * openId.
     */
    void bindWX(Context context, String id, String openId, String type, OnCompleteListener<String> listener);

    void bandWX(Context context, String id, String openId, OnCompleteListener<String> listener);

    void chatStore(Context context, String phone, OnCompleteListener<String> listener);

    void chongzhi(Context context, String money, String payType, String uid, OnCompleteListener<String> listener);

    void orderBack(Context context, String id, OnCompleteListener<String> listener);

    void statVoucher(Context context, String id, String state, OnCompleteListener<String> listener);

    /**
     * uploadWZ is overloaded. This form takes two single files first, while the other takes a list
     * of files.
     */
    void uploadWZ(Context context, File video, File thumb, String baseName, String mimeType, String title, String content, String uid, OnCompleteListener<String> listener);

    void uploadImg(Context context, File file, String fileName, String mimeType, String uid, OnCompleteListener<String> listener);

    /**
     * The list form of uploadWZ.
     */
    void uploadWZ(Context context, ArrayList<File> files, String fileName, String mimeType, String title, String content, String uid, OnCompleteListener<String> listener);

    /**
     * Same parameters as uploadImg.
     */
    void uploadImg1(Context context, File file, String fileName, String mimeType, String uid, OnCompleteListener<String> listener);

    void userOderList(Context context, String uid, String page, String pageSize, String type, OnCompleteListener<String> listener);

    void userOrderDetail(Context context, String id, OnCompleteListener<String> listener);

    void cate(Context context, OnCompleteListener<String> listener);

    void checkVersion(Context context, OnCompleteListener<String> listener);

    void checkseller(Context context, String phone, OnCompleteListener<String> listener);

    /**
     * chongzhi and userChongZhi take the same three names in different orders (money, payType, uid
     * versus uid, money, payType), so arguments must follow each signature.
     */
    void userChongZhi(Context context, String uid, String money, String payType, OnCompleteListener<String> listener);

    void delVoucher(Context context, String id, OnCompleteListener<String> listener);

    void shouCangList(Context context, String uid, String page, String pageSize, String type, OnCompleteListener<String> listener);

    /**
     * Pages with key, curPage and pageSize, rather than the uid and page that the other list
     * methods take.
     */
    void userMsgList(Context context, String key, String curPage, String pageSize, OnCompleteListener<String> listener);

    void userMsgNum(Context context, String uid, OnCompleteListener<String> listener);

    void readmsg(Context context, String uid, OnCompleteListener<String> listener);

    void userYEList(Context context, String uid, String page, String pageSize, String type, OnCompleteListener<String> listener);

    void tixian(Context context, String type, String code, String money, OnCompleteListener<String> listener);

    void tixianData(Context context, String uid, OnCompleteListener<String> listener);

    void recordStatus(Context context, String uid, OnCompleteListener<String> listener);

    /**
     * Latitude and longitude are doubles here, the only non-String values in this interface.
     */
    void getLocation(Context context, String phone, double latitude, double longitude, OnCompleteListener<String> listener);

    void defaultAddr(Context context, String phone, String isDefault, OnCompleteListener<String> listener);

    void doSign(Context context, String uid, OnCompleteListener<String> listener);

    /**
     * Same parameters as wxToken.
     */
    void wxToken1(Context context, String code, OnCompleteListener<String> listener);
}
