/*
 * Turns each IUserModel method into one HTTP request to the app's server, built on a new
 * OkHttpUtils<String>(context) and handed to the caller's listener. Each method sets a relative
 * path with setRequestUrl, or a full address with setWXInfoRequestUrl, then adds named text values
 * with addParam and file parts with addFormParam. Every method ends with targetClass(String.class)
 * and execute(listener), so each reply reaches its listener as a raw String and any parsing is
 * left to the caller. No state is kept between calls, and a builder is never reused, so the
 * methods can be called in any order and on any instance.
 */
package com.dravomex.ipet.net;

import android.content.Context;

import com.dravomex.ipet.net.utils.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Has no fields. All per-request data lives in the builder that each method creates, so nothing
 * carries over from one call to the next.
 */
public class UserModel implements IUserModel {

    /**
     * Sends phone and pwd under those same keys. This and the two uploadImg variants are the only
     * methods here that call post() explicitly.
     */
    @Override
    public void login(Context context, String phone, String pwd, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/login")
                .addParam("phone", phone)
                .addParam("pwd", pwd)
                .post()
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Passes phone, check and type through unchanged under keys of the same names to
     * "/index/sendsms". Unlike login, it makes no post() call.
     */
    @Override
    public void getSMS(Context context, String phone, String check, String type, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/sendsms")
                .addParam("phone", phone)
                .addParam("check", check)
                .addParam("type", type)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Sends only the code itself, with no phone number or user id alongside it.
     */
    @Override
    public void checkSMS(Context context, String code, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/checkcode")
                .addParam("code", code)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Sends all eight values under lower-case keys: openId becomes "openid", headImg "headimg" and
     * yaoCode "yaocode". bandWX and bindWX use the same "openid" key, and beproxy uses the same
     * "yaocode" key. The insertion order here (phone, code, type, ...) differs from the signature
     * order (type, phone, code, ...). Because every value is bound by key, changing the order of
     * the addParam calls does not change which value a key gets.
     */
    @Override
    public void register(Context context, String type, String phone, String code, String openId, String pwd, String headImg, String name,
                         String yaoCode, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/register")
                .addParam("phone", phone)
                .addParam("code", code)
                .addParam("type", type)
                .addParam("openid", openId)
                .addParam("pwd", pwd)
                .addParam("headimg", headImg)
                .addParam("name", name)
                .addParam("yaocode", yaoCode)
                .targetClass(String.class)
                .execute(listener);

    }

    /**
     * userinfo1 does the same against "/user/getuser1".
     */
    @Override
    public void userinfo(Context context, String phone, String state, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getuser")
                .addParam("phone", phone)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void userinfo1(Context context, String phone, String state, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getuser1")
                .addParam("phone", phone)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Sends only uid, to "/user/msgcount". readmsg sends the same single "uid" key to
     * "/user/readmsg".
     */
    @Override
    public void userMsgNum(Context context, String uid, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/msgcount")
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * The platform argument goes out under the key "plateform". userChongZhi, beproxy, chongzhi
     * and getShopPay send their payment type under that same key spelling.
     */
    @Override
    public void createOrderPay(Context context, String uid, String gid, String platform, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/buy")
                .addParam("uid", uid)
                .addParam("gid", gid)
                .addParam("plateform", platform)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Paging is passed as strings under "page" and "pagesize". zhBeanList, userYEList and
     * shouCangList use the same two keys, so a change to paging keys has to be applied to all four
     * methods.
     */
    @Override
    public void userOderList(Context context, String uid, String page, String pageSize, String type, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getorder")
                .addParam("uid", uid)
                .addParam("page", page)
                .addParam("pagesize", pageSize)
                .addParam("type", type)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Sends the order id under "id". orderBack sends its id argument under "oid" instead.
     */
    @Override
    public void userOrderDetail(Context context, String id, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/orderone")
                .addParam("id", id)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Hits "/user/sign". recordStatus hits "/user/signin". Both send only uid, and the two paths
     * differ only by a suffix, so make sure the right one is called.
     */
    @Override
    public void doSign(Context context, String uid, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/sign")
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void recordStatus(Context context, String uid, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/signin")
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Multipart upload with the form field "path" fixed to "headImg". The user id goes in as "id";
     * uploadImg1 differs only in sending it as "sid".
     */
    @Override
    public void uploadImg(Context context, File file, String fileName, String mimeType, String uid, OnCompleteListener<String> listener) {
        // fileName and mimeType label the part exactly as given. The code does not compare them
        // with the file's actual name or contents.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/upload")
                .addParam("id", uid)
                .post()
                .addFormParam("path", "headImg")
                .addFormParam("file", fileName, mimeType, file)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void uploadImg1(Context context, File file, String fileName, String mimeType, String uid, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/upload")
                .addParam("sid", uid)
                .post()
                .addFormParam("path", "headImg")
                .addFormParam("file", fileName, mimeType, file)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Marks the article as type "1" and sends content as "description". One fileName and one
     * mimeType are passed together with the whole files list under "file[]". How they are applied
     * to each file is decided by the list overload of addFormParam. This overload makes no timeout
     * call, unlike the video overload.
     */
    @Override
    public void uploadWZ(Context context, ArrayList<File> files, String fileName, String mimeType, String title, String content, String uid, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/addarticle")
                .addParam("uid", uid)
                .addParam("type", "1")
                .addParam("title", title)
                .addParam("description", content)
                .addFormParam("file[]", fileName, mimeType, files)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Video article upload, marked with type "2", and the only request here that sets timeout(10,
     * 10, 10). Both part names derive from baseName: with "clip" the video is sent as "clip.mp4"
     * and the thumbnail as "clip.jpg". The video's content type comes from mimeType, while the
     * thumbnail is always "image/jpeg". Here "path" is a plain parameter, not a form field as in
     * uploadImg.
     */
    @Override
    public void uploadWZ(Context context, File video, File thumb, String baseName, String mimeType, String title, String content, String uid, OnCompleteListener<String> listener) {
        // Each part name is built by appending an extension to baseName. A baseName that already
        // ends in an extension is not trimmed, so passing "clip.mp4" yields parts named
        // "clip.mp4.mp4" and "clip.mp4.jpg".
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/addarticle")
                .timeout(10, 10, 10)
                .addParam("uid", uid)
                .addParam("type", "2")
                .addParam("title", title)
                .addParam("description", content)
                .addParam("path", "phoneVideos")
                .addFormParam("file[]", baseName + ".mp4", mimeType, video)
                .addFormParam("thumb", baseName + ".jpg", "image/jpeg", thumb)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * upgrade1 is the same call against "/user/updateuser1".
     */
    @Override
    public void upgrade(Context context, String id, String name, OnCompleteListener<String> listener) {
        // Sends id and name only, to "/user/updateuser".
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/updateuser")
                .addParam("id", id)
                .addParam("name", name)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void upgrade1(Context context, String id, String name, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/updateuser1")
                .addParam("id", id)
                .addParam("name", name)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * The id parameter is renamed on the wire: it is sent as "oid", not "id".
     */
    @Override
    public void orderBack(Context context, String id, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/back")
                .addParam("oid", id)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Identifies the sender by phone rather than by a uid, and passes content unchanged.
     */
    @Override
    public void feedback(Context context, String phone, String content, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/feedback")
                .addParam("phone", phone)
                .addParam("content", content)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * The path "/user/geteorder" differs by one letter from userOderList's "/user/getorder" and
     * userYEList's "/user/getmorder". This request has no type value, unlike those two.
     */
    @Override
    public void zhBeanList(Context context, String uid, String page, String pageSize, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/geteorder")
                .addParam("page", page)
                .addParam("uid", uid)
                .addParam("pagesize", pageSize)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Sends the same paging and uid keys as zhBeanList, with type added, to "/user/getmorder".
     */
    @Override
    public void userYEList(Context context, String uid, String page, String pageSize, String type, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getmorder")
                .addParam("page", page)
                .addParam("uid", uid)
                .addParam("pagesize", pageSize)
                .addParam("type", type)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Shares "/user/pay" with chongzhi. This variant sends no "check" field, while chongzhi always
     * adds check=1.
     */
    @Override
    public void userChongZhi(Context context, String uid, String money, String payType, OnCompleteListener<String> listener) {
        // The parameters are ordered (uid, money, payType), while chongzhi takes (money, payType,
        // uid). Switching a call site from one method to the other therefore means reordering its
        // arguments, not just renaming the call.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/pay")
                .addParam("money", money)
                .addParam("uid", uid)
                .addParam("plateform", payType)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void shouCangList(Context context, String uid, String page, String pageSize, String type, OnCompleteListener<String> listener) {
        // Sends the same page, uid, pagesize and type keys as userYEList, to "/user/mycollect".
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/mycollect")
                .addParam("page", page)
                .addParam("uid", uid)
                .addParam("pagesize", pageSize)
                .addParam("type", type)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * wxToken1 does the same against "/index/wxtoken1".
     */
    @Override
    public void wxToken(Context context, String code, OnCompleteListener<String> listener) {
        // Sends code to a path on the app's own server through setRequestUrl. This differs from
        // wxInfo, which goes to a full external address.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/wxtoken")
                .addParam("code", code)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void wxToken1(Context context, String code, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/wxtoken1")
                .addParam("code", code)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Uses setWXInfoRequestUrl with a full URL rather than a relative path.
     */
    @Override
    public void wxInfo(Context context, String accessToken, String openId, OnCompleteListener<String> listener) {
        // The keys "access_token" and "openid" are fixed names that the external endpoint reads.
        // openId uses the same "openid" key as in register and the WX bind calls.
        new OkHttpUtils<String>(context)
                .setWXInfoRequestUrl("https://api.weixin.qq.com/sns/userinfo")
                .addParam("access_token", accessToken)
                .addParam("openid", openId)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Also uses setWXInfoRequestUrl with a full URL, with "act" and "op" fixed. key goes in the
     * form body, out of the URL, and pageSize is sent as "page".
     */
    @Override
    public void userMsgList(Context context, String key, String curPage, String pageSize, OnCompleteListener<String> listener) {
        // Of the five values sent, only key is a form field. curPage, pageSize and the two fixed
        // values all go through addParam, and curPage is sent as "curpage".
        new OkHttpUtils<String>(context)
                .setWXInfoRequestUrl("http://www.shop.example/mobile/index.php")
                .addFormParam("key", key)
                .addParam("curpage", curPage)
                .addParam("page", pageSize)
                .addParam("act", "member_message")
                .addParam("op", "message_list")
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void readmsg(Context context, String uid, OnCompleteListener<String> listener) {
        // Sends only uid. It pairs with userMsgNum, which queries the count for the same uid key.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/readmsg")
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void updatePwd(Context context, String id, String pwd, OnCompleteListener<String> listener) {
        // The path is "/user/updateupwd", and the user is identified by id rather than phone.
        // Unlike login, which also sends "pwd", this makes no post() call.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/updateupwd")
                .addParam("id", id)
                .addParam("pwd", pwd)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void bandWX(Context context, String id, String openId, OnCompleteListener<String> listener) {
        // Sends only id and openid. bindWX targets the same "/user/bindwx" path.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/bindwx")
                .addParam("id", id)
                .addParam("openid", openId)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void tixianData(Context context, String uid, OnCompleteListener<String> listener) {
        // Sends uid to "/index/getbase", which is under "/index" rather than "/user" like tixian.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/getbase")
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void tixian(Context context, String type, String code, String money, OnCompleteListener<String> listener) {
        // Sends type, code and money. No uid or phone is added to this request.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/refund")
                .addParam("type", type)
                .addParam("code", code)
                .addParam("money", money)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void cate(Context context, OnCompleteListener<String> listener) {
        // Takes no request values; only the path is set before execute.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getcate")
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Seller registration combining text fields with four optional images. Key mapping worth
     * noting: syleCode goes to "store_class_ids", dzCode to "sc_id" and fee to
     * "store_class_commis_rates". Each image part takes its name from the file, falling back to ""
     * when the file is null so getName() is never called on null.
     * Every image is labelled "image/jpeg" whatever its actual format.
     */
    @Override
    public void shopRegister(Context context, String phone, String addres, String link, String linkPhone, String shopName, String syleCode, String styleName,
                             String dzCode, String dzName, String fee, String isPerson, String yyzzCode, String yhCode, File yhFile, File zzFIle, File tcFile, File yyFile,
                             OnCompleteListener<String> listener) {
        // The other text fields are renamed as follows. addres becomes "company_address_detail",
        // link "contacts_name", linkPhone "contacts_phone", shopName "store_name", styleName
        // "store_class_names", dzName "sc_name", isPerson "is_person", yyzzCode
        // "business_licence_number" and yhCode "settlement_bank_account_number". Keep the text key
        // "business_licence_number" distinct from the image part "business_licence_number_elc".
        // For a non-null yhFile at "/x/card.png", the part is named "card.png".
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/seller")
                .addParam("phone", phone)
                .addParam("company_address_detail", addres)
                .addParam("contacts_name", link)
                .addParam("contacts_phone", linkPhone)
                .addParam("store_name", shopName)
                .addParam("store_class_ids", syleCode)
                .addParam("store_class_names", styleName)
                .addParam("sc_id", dzCode)
                .addParam("sc_name", dzName)
                .addParam("store_class_commis_rates", fee)
                .addParam("is_person", isPerson)
                .addParam("business_licence_number", yyzzCode)
                .addParam("settlement_bank_account_number", yhCode)
                .addFormParam("bank_licence_electronic", yhFile != null ? yhFile.getName() : "", "image/jpeg", yhFile)
                .addFormParam("organization_code_electronic", zzFIle != null ? zzFIle.getName() : "", "image/jpeg", zzFIle)
                .addFormParam("general_taxpayer", tcFile != null ? tcFile.getName() : "", "image/jpeg", tcFile)
                .addFormParam("business_licence_number_elc", yyFile != null ? yyFile.getName() : "", "image/jpeg", yyFile)

                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void checkseller(Context context, String phone, OnCompleteListener<String> listener) {
        // Sends only phone, under the same "phone" key that shopRegister uses.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/checkseller")
                .addParam("phone", phone)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void beproxy(Context context, String yaoCode, String payType, OnCompleteListener<String> listener) {
        // The payment type goes under "plateform" and the invite code under "yaocode", matching
        // the keys used by chongzhi and register.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/beproxy")
                .addParam("plateform", payType)
                .addParam("yaocode", yaoCode)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Same endpoint as userChongZhi, but always adds check=1.
     */
    @Override
    public void chongzhi(Context context, String money, String payType, String uid, OnCompleteListener<String> listener) {
        // check is always the string "1". Dropping this call would make the request identical to
        // userChongZhi's.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/pay")
                .addParam("plateform", payType)
                .addParam("money", money)
                .addParam("check", "1")
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void sendMsgNotify(Context context, String phone, OnCompleteListener<String> listener) {
        // Sends only phone, to "/user/sendmsg".
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/sendmsg")
                .addParam("phone", phone)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Adds "type" on top of what bandWX sends to the same endpoint.
     */
    @Override
    public void bindWX(Context context, String id, String openId, String type, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/bindwx")
                .addParam("id", id)
                .addParam("openid", openId)
                .addParam("type", type)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Looks vouchers up by phone. delVoucher and statVoucher address a single voucher by id
     * instead.
     */
    @Override
    public void loadVoucher(Context context, String phone, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getvoucher")
                .addParam("phone", phone)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void delVoucher(Context context, String id, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/delvoucher")
                .addParam("id", id)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void statVoucher(Context context, String id, String state, OnCompleteListener<String> listener) {
        // Passes state unchanged alongside id to "/user/validvoucher".
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/validvoucher")
                .addParam("id", id)
                .addParam("state", state)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void checkVersion(Context context, OnCompleteListener<String> listener) {
        // The query "type=0" is written into the path string rather than added through addParam.
        // Changing the version type therefore means editing that literal.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/version?type=0")
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Unlike createVoucher, no price is sent.
     */
    @Override
    public void upgradeCoupon(Context context, String phone, String title, String desc, String limit, String total, String eachLimit, String endDate, String id, OnCompleteListener<String> listener) {
        // id is the last argument in the signature but the first value added. The other keys use
        // the same "voucher_t_" prefix as createVoucher.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/editvou")
                .addParam("id", id)
                .addParam("phone", phone)
                .addParam("voucher_t_title", title)
                .addParam("voucher_t_desc", desc)
                .addParam("voucher_t_limit", limit)
                .addParam("voucher_t_total", total)
                .addParam("voucher_t_eachlimit", eachLimit)
                .addParam("voucher_t_end_date", endDate)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void getPrice(Context context, OnCompleteListener<String> listener) {
        // Takes no request values; only the path is set.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getprice")
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void createVoucher(Context context, String phone, String title, String desc, String price, String limit, String total, String eachLimit, String endDate, OnCompleteListener<String> listener) {
        // The argument order is phone, title, desc, price, limit, total, eachLimit, endDate.
        // upgradeCoupon uses the same order without price and with id appended, so calls cannot be
        // swapped between the two without reordering their arguments.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/savevoucher")
                .addParam("phone", phone)
                .addParam("voucher_t_title", title)
                .addParam("voucher_t_desc", desc)
                .addParam("voucher_t_price", price)
                .addParam("voucher_t_limit", limit)
                .addParam("voucher_t_total", total)
                .addParam("voucher_t_eachlimit", eachLimit)
                .addParam("voucher_t_end_date", endDate)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void defaultAddr(Context context, String phone, String isDefault, OnCompleteListener<String> listener) {
        // Uses the "/pdd" path prefix, and sends isDefault under the key "isdefault".
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/getaddr")
                .addParam("phone", phone)
                .addParam("isdefault", isDefault)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void pddinfo(Context context, String pid, OnCompleteListener<String> listener) {
        // Sends only pid, to "/pdd/pddinfo".
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/pddinfo")
                .addParam("pid", pid)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void chatStore(Context context, String phone, OnCompleteListener<String> listener) {
        // Looks up the store by phone alone.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getstore")
                .addParam("phone", phone)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void regHX(Context context, String phone, OnCompleteListener<String> listener) {
        // The path prefix is "/chart". Only phone is sent.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/chart/reg")
                .addParam("phone", phone)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void getLocation(Context context, String phone, double latitude, double longitude, OnCompleteListener<String> listener) {
        // The coordinates are turned into text with String.valueOf. A latitude of 31.5 becomes
        // "31.5", but a magnitude below 0.001 switches to exponent form, so 0.0001 becomes
        // "1.0E-4".
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/location")
                .addParam("phone", phone)
                .addParam("lat", String.valueOf(latitude))
                .addParam("lon", String.valueOf(longitude))
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void getShopMoney(Context context, OnCompleteListener<String> listener) {
        // Takes no request values; only the path is set.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getshopmoney")
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void getShopPay(Context context, String phone, String payType, OnCompleteListener<String> listener) {
        // Sends phone, and sends payType under "plateform" like the other payment calls.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/shoppay")
                .addParam("phone", phone)
                .addParam("plateform", payType)
                .targetClass(String.class)
                .execute(listener);
    }
}
