package com.dravomex.ipet.net;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/**
 * Contract for account, merchant, payment, voucher and upload requests. Every result is delivered
 * through the listener instead of being returned. Almost all values are Strings, so the compiler
 * cannot catch arguments given in the wrong order.
 */
public interface IUserModel {
    void login(Context context, String type, String mobile, OnCompleteListener<String> data);

    void getSMS(Context context, String type, String sign, String phone, OnCompleteListener<String> data);

    void checkSMS(Context context, String phone, OnCompleteListener<String> data);

    /**
     * Nine strings in a fixed order; swapping any two still compiles, so callers must follow this
     * order exactly.
     */
    void register(Context context, String check, String msg, String type, String name, String pass, String phone, String realcode,
                  String openid, OnCompleteListener<String> data);

    void userinfo(Context context, String uid, String openid, OnCompleteListener<String> data);

    void userinfo1(Context context, String uid, String openid, OnCompleteListener<String> data);

    void pddinfo(Context context, String uid, OnCompleteListener<String> data);

    void wxToken(Context context, String nickname, OnCompleteListener<String> data);

    void regHX(Context context, String phone, OnCompleteListener<String> data);

    void feedback(Context context, String uid, String name, OnCompleteListener<String> data);

    void getShopMoney(Context context, OnCompleteListener<String> data);

    void updatePwd(Context context, String phone, String check, OnCompleteListener<String> data);

    /**
     * Mixes fifteen text fields with four File uploads. The Files come after all the strings and
     * before the listener, and their order must be kept.
     */
    void shopRegister(Context context, String name, String shopname, String card, String address, String limitmoney, String category, String hit, String openid, String email, String mobile,
                      String realcode, String description, String hick, File shopid, File imga, File imgb, File imgc, OnCompleteListener<String> data);

    void upgrade(Context context, String phone, String contacts, OnCompleteListener<String> data);

    void upgradeCoupon(Context context, String cuid, String aid, String cuid1, String shopname, String contacts, String contacts1, String contacts2, String address, OnCompleteListener<String> data);

    void zhBeanList(Context context, String cuid, String page, String pagesize, OnCompleteListener<String> data);

    void getPrice(Context context, OnCompleteListener<String> data);

    void getShopPay(Context context, String hit, String cost, OnCompleteListener<String> data);

    void createOrderPay(Context context, String device, String amount, String type, OnCompleteListener<String> data);

    void sendMsgNotify(Context context, String cost, OnCompleteListener<String> data);

    void createVoucher(Context context, String title, String shopname, String contacts, String image, String limitmoney, String status, String paytype, String uuid, OnCompleteListener<String> data);

    void loadVoucher(Context context, String type, OnCompleteListener<String> data);

    void beproxy(Context context, String uid, String code, OnCompleteListener<String> data);

    void upgrade1(Context context, String phone, String category, OnCompleteListener<String> data);

    void wxInfo(Context context, String release, String articlebuild, OnCompleteListener<String> data);

    void bindWX(Context context, String type, String uid, String openid, OnCompleteListener<String> data);

    void bandWX(Context context, String openid, String des, OnCompleteListener<String> data);

    void chatStore(Context context, String mobile, OnCompleteListener<String> data);

    void chongzhi(Context context, String reason, String s, String times, OnCompleteListener<String> data);

    void orderBack(Context context, String id, OnCompleteListener<String> data);

    void statVoucher(Context context, String id, String type, OnCompleteListener<String> data);

    /**
     * uploadWZ is overloaded. This form takes two single files first, while the other takes a list
     * of files and a different string layout.
     */
    void uploadWZ(Context context, File image, File image1, String uid, String title, String description, String townid, String nickname, OnCompleteListener<String> data);

    void uploadImg(Context context, File file, String s, String s1, String s2, OnCompleteListener<String> data);

    /**
     * The list form of uploadWZ. Its files come first, and townid moves to the last string slot.
     */
    void uploadWZ(Context context, ArrayList<File> mimageslist, String s, String s1, String s2, String name, String townid, OnCompleteListener<String> data);

    void uploadImg1(Context context, File file, String s, String s1, String s2, OnCompleteListener<String> data);

    void userOderList(Context context, String barcode, String remark, String orderno, String price, OnCompleteListener<String> data);

    void userOrderDetail(Context context, String id, OnCompleteListener<String> data);

    void cate(Context context, OnCompleteListener<String> data);

    void checkVersion(Context context, OnCompleteListener<String> data);

    void checkseller(Context context, String id, OnCompleteListener<String> data);

    void userChongZhi(Context context, String port, String total_fee, String title, OnCompleteListener<String> data);

    void delVoucher(Context context, String barcode, OnCompleteListener<String> data);

    void shouCangList(Context context, String uid, String openid, String page, String num, OnCompleteListener<String> data);

    void userMsgList(Context context, String type, String page, String num, OnCompleteListener<String> data);

    void userMsgNum(Context context, String type, OnCompleteListener<String> data);

    void readmsg(Context context, String ordertype, OnCompleteListener<String> data);

    void userYEList(Context context, String phone, String qudao, String keyword, String num, OnCompleteListener<String> data);

    void tixian(Context context, String baogao, String type, String num, OnCompleteListener<String> data);

    void tixianData(Context context, String uid, OnCompleteListener<String> data);

    void recordStatus(Context context, String title, OnCompleteListener<String> data);

    /**
     * The only method that takes numeric values. Latitude and longitude are doubles, and every
     * other argument is a String.
     */
    void getLocation(Context context, String city, double latitube, double longitube, OnCompleteListener<String> data);

    void defaultAddr(Context context, String is_default, String getaddressid, OnCompleteListener<String> data);

    void doSign(Context context, String openid, OnCompleteListener<String> data);

    void wxToken1(Context context, String code, OnCompleteListener<String> data);
}
