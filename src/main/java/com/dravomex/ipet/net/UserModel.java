package com.dravomex.ipet.net;

import android.content.Context;

import com.dravomex.ipet.net.utils.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Each method builds a fresh OkHttpUtils request, sends it, and hands the raw response body to the
 * listener as a String, so parsing is left to the caller. Parameter keys must match the server's
 * spelling exactly, including "plateform" and "yaocode"; renaming a key changes what the server
 * receives.
 */
public class UserModel implements IUserModel {

    @Override
    public void login(Context context, String phone, String pwd, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/login")
                .addParam("phone", phone)
                .addParam("pwd", pwd)
                .post()
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void getSMS(Context context, String phone, String check, String type, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/sendsms")
                .addParam("phone", phone)
                .addParam("check", check)
                .addParam("type", type)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void checkSMS(Context context, String code, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/checkcode")
                .addParam("code", code)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * Java argument names differ from the keys they fill: step is sent as "type", k as "headimg",
     * openId as "openid" and yCode as "yaocode". Callers must pass values in declaration order,
     * not by key name.
     */
    @Override
    public void register(Context context, String step, String phone, String code, String openId, String pwd, String k, String pName,
                         String yCode, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/register")
                .addParam("phone", phone)
                .addParam("code", code)
                .addParam("type", step)
                .addParam("openid", openId)
                .addParam("pwd", pwd)
                .addParam("headimg", k)
                .addParam("name", pName)
                .addParam("yaocode", yCode)
                .targetClass(String.class)
                .execute(onCompleteListener);

    }

    /**
     * The id argument is sent under the key "phone", so callers pass the value the server looks up
     * by phone. userinfo1 does the same against "/user/getuser1".
     */
    @Override
    public void userinfo(Context context, String id, String state, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getuser")
                .addParam("phone", id)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void userinfo1(Context context, String id, String state, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getuser1")
                .addParam("phone", id)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void userMsgNum(Context context, String id, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/msgcount")
                .addParam("uid", id)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * goodses is sent as "gid" and type as "plateform".
     */
    @Override
    public void createOrderPay(Context context, String uid, String goodses, String type, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/buy")
                .addParam("uid", uid)
                .addParam("gid", goodses)
                .addParam("plateform", type)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * Pagination is passed as strings: page goes to "page", pageSize to "pagesize", and type
     * filters the order list.
     */
    @Override
    public void userOderList(Context context, String uid, String page, String pageSize, String type, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getorder")
                .addParam("uid", uid)
                .addParam("page", page)
                .addParam("pagesize", pageSize)
                .addParam("type", type)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void userOrderDetail(Context context, String id, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/orderone")
                .addParam("id", id)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void doSign(Context context, String uid, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/sign")
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void recordStatus(Context context, String uid, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/signin")
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * Multipart upload with the form field "path" fixed to "headImg". fileType fills the part's
     * file-name slot and type its content-type slot, the same slots shopRegister fills with
     * getName() and "image/jpeg". The user id goes in as "id"; uploadImg1 differs only in sending
     * it as "sid".
     */
    @Override
    public void uploadImg(Context context, File file, String fileType, String type, String uid, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/upload")
                .addParam("id", uid)
                .post()
                .addFormParam("path", "headImg")
                .addFormParam("file", fileType, type, file)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void uploadImg1(Context context, File file, String fileType, String type, String uid, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/upload")
                .addParam("sid", uid)
                .post()
                .addFormParam("path", "headImg")
                .addFormParam("file", fileType, type, file)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * Multi-file article upload, marked with type "1". Every file goes under the same key
     * "file[]", sharing one name and one content type. Unlike the single-file upload methods, this
     * one does not call post() before adding form fields.
     */
    @Override
    public void uploadWZ(Context context, ArrayList<File> files, String fileType, String type, String title, String content, String id, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/addarticle")
                .addParam("uid", id)
                .addParam("type", "1")
                .addParam("title", title)
                .addParam("description", content)
                .addFormParam("file[]", fileType, type, files)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * Video article upload, marked with type "2", and the only request here that sets timeout(10,
     * 10, 10). Both part names derive from fileType: with "clip" the video is sent as "clip.mp4"
     * and the thumbnail as "clip.jpg". The video's content type comes from type, while the
     * thumbnail is always "image/jpeg". Here "path" is a plain parameter, not a form field as in
     * uploadImg.
     */
    @Override
    public void uploadWZ(Context context, File file, File file1, String fileType, String type, String title, String content, String id, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/addarticle")
                .timeout(10, 10, 10)
                .addParam("uid", id)
                .addParam("type", "2")
                .addParam("title", title)
                .addParam("description", content)
                .addParam("path", "phoneVideos")
                .addFormParam("file[]", fileType + ".mp4", type, file)
                .addFormParam("thumb", fileType + ".jpg", "image/jpeg", file1)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * fileType is sent as the "name" field. upgrade1 is the same call against "/user/updateuser1".
     */
    @Override
    public void upgrade(Context context, String id, String fileType, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/updateuser")
                .addParam("id", id)
                .addParam("name", fileType)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void upgrade1(Context context, String id, String fileType, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/updateuser1")
                .addParam("id", id)
                .addParam("name", fileType)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void orderBack(Context context, String id, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/back")
                .addParam("oid", id)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * uid is sent as "phone" and fileType as the feedback "content".
     */
    @Override
    public void feedback(Context context, String uid, String fileType, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/feedback")
                .addParam("phone", uid)
                .addParam("content", fileType)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * fileType is sent as "pagesize". page and uid are sent as named.
     */
    @Override
    public void zhBeanList(Context context, String id, String page, String fileType, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/geteorder")
                .addParam("page", page)
                .addParam("uid", id)
                .addParam("pagesize", fileType)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * fileType is sent as "pagesize" and type as "type". shouCangList uses the same mapping.
     */
    @Override
    public void userYEList(Context context, String id, String page, String fileType, String type, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getmorder")
                .addParam("page", page)
                .addParam("uid", id)
                .addParam("pagesize", fileType)
                .addParam("type", type)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * Shares "/user/pay" with chongzhi. This variant sends no "check" field, while chongzhi always
     * adds check=1; fileType is sent as "plateform".
     */
    @Override
    public void userChongZhi(Context context, String id, String money, String fileType, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/pay")
                .addParam("money", money)
                .addParam("uid", id)
                .addParam("plateform", fileType)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void shouCangList(Context context, String id, String page, String fileType, String type, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/mycollect")
                .addParam("page", page)
                .addParam("uid", id)
                .addParam("pagesize", fileType)
                .addParam("type", type)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * id is sent as "code". wxToken1 does the same against "/index/wxtoken1".
     */
    @Override
    public void wxToken(Context context, String id, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/wxtoken")
                .addParam("code", id)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void wxToken1(Context context, String id, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/wxtoken1")
                .addParam("code", id)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * Uses setWXInfoRequestUrl with a full URL rather than a relative path. page is sent as
     * "access_token" and id as "openid".
     */
    @Override
    public void wxInfo(Context context, String page, String id, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setWXInfoRequestUrl("https://api.weixin.qq.com/sns/userinfo")
                .addParam("access_token", page)
                .addParam("openid", id)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * Also uses setWXInfoRequestUrl with a full URL, with "act" and "op" fixed. The mapping is
     * shifted: page is sent as "key" (in the form body, out of the URL), id as "curpage", and
     * fileType as "page". A caller passing a page number in the first argument therefore fills "key".
     */
    @Override
    public void userMsgList(Context context, String page, String id, String fileType, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setWXInfoRequestUrl("http://www.shop.example/mobile/index.php")
                .addFormParam("key", page)
                .addParam("curpage", id)
                .addParam("page", fileType)
                .addParam("act", "member_message")
                .addParam("op", "message_list")
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * The single argument, named page, is sent as "uid".
     */
    @Override
    public void readmsg(Context context, String page, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/readmsg")
                .addParam("uid", page)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * page is sent as "id" and id as the new "pwd". Swapping the arguments sends the password as
     * the id.
     */
    @Override
    public void updatePwd(Context context, String page, String id, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/updateupwd")
                .addParam("id", page)
                .addParam("pwd", id)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * Shares "/user/bindwx" with bindWX. This variant sends no "type" field.
     */
    @Override
    public void bandWX(Context context, String page, String id, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/bindwx")
                .addParam("id", page)
                .addParam("openid", id)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void tixianData(Context context, String page, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/getbase")
                .addParam("uid", page)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * bean is sent as "code" and number as "money".
     */
    @Override
    public void tixian(Context context, String type, String bean, String number, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/refund")
                .addParam("type", type)
                .addParam("code", bean)
                .addParam("money", number)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void cate(Context context, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getcate")
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * Seller registration combining text fields with four optional images. Key mapping worth
     * noting: syleCode goes to "store_class_ids", dzCode to "sc_id", fee to
     * "store_class_commis_rates" and isForever to "is_person". Each image part takes its name from
     * the file, falling back to "" when the file is null so getName() is never called on null.
     * Every image is labelled "image/jpeg" whatever its actual format.
     */
    @Override
    public void shopRegister(Context context, String phone, String addres, String link, String linkPhone, String shopName, String syleCode, String styleName,
                             String dzCode, String dzName, String fee, String isForever, String yyzzCode, String yhCode, File yhFile, File zzFIle, File tcFile, File yyFile,
                             OnCompleteListener<String> onCompleteListener) {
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
                .addParam("is_person", isForever)
                .addParam("business_licence_number", yyzzCode)
                .addParam("settlement_bank_account_number", yhCode)
                .addFormParam("bank_licence_electronic", yhFile != null ? yhFile.getName() : "", "image/jpeg", yhFile)
                .addFormParam("organization_code_electronic", zzFIle != null ? zzFIle.getName() : "", "image/jpeg", zzFIle)
                .addFormParam("general_taxpayer", tcFile != null ? tcFile.getName() : "", "image/jpeg", tcFile)
                .addFormParam("business_licence_number_elc", yyFile != null ? yyFile.getName() : "", "image/jpeg", yyFile)

                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void checkseller(Context context, String phone, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/checkseller")
                .addParam("phone", phone)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * beyongCode is sent as "yaocode", the same key register uses for yCode.
     */
    @Override
    public void beproxy(Context context, String beyongCode, String type, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/beproxy")
                .addParam("plateform", type)
                .addParam("yaocode", beyongCode)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * Same endpoint as userChongZhi, but always adds check=1. money and uid are sent as named, and
     * type as "plateform".
     */
    @Override
    public void chongzhi(Context context, String money, String type, String uid, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/pay")
                .addParam("plateform", type)
                .addParam("money", money)
                .addParam("check", "1")
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void sendMsgNotify(Context context, String phone, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/sendmsg")
                .addParam("phone", phone)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * phone is sent as "id". Adds "type" on top of what bandWX sends to the same endpoint.
     */
    @Override
    public void bindWX(Context context, String phone, String opID, String type, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/bindwx")
                .addParam("id", phone)
                .addParam("openid", opID)
                .addParam("type", type)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void loadVoucher(Context context, String phone, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getvoucher")
                .addParam("phone", phone)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * The argument named phone is sent as the voucher "id".
     */
    @Override
    public void delVoucher(Context context, String phone, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/delvoucher")
                .addParam("id", phone)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * opID is sent as "state".
     */
    @Override
    public void statVoucher(Context context, String id, String opID, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/validvoucher")
                .addParam("id", id)
                .addParam("state", opID)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * The query string type=0 is embedded in the path instead of going through addParam, so it is
     * fixed for every call.
     */
    @Override
    public void checkVersion(Context context, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/version?type=0")
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * Field mapping follows argument position, not argument name: count is the title, condition
     * the description, name the limit, contiom the total, money the per-user limit and time the
     * end date. No price is sent. In createVoucher, money fills "voucher_t_price" instead, so the
     * same argument name maps to different fields in the two methods.
     */
    @Override
    public void upgradeCoupon(Context context, String phone, String count, String condition, String name, String contiom, String money, String time, String id, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/editvou")
                .addParam("id", id)
                .addParam("phone", phone)
                .addParam("voucher_t_title", count)
                .addParam("voucher_t_desc", condition)
                .addParam("voucher_t_limit", name)
                .addParam("voucher_t_total", contiom)
                .addParam("voucher_t_eachlimit", money)
                .addParam("voucher_t_end_date", time)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void getPrice(Context context, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getprice")
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * count is the title, condition the description, money the price, name the limit, contiom the
     * total, scale the per-user limit and time the end date.
     */
    @Override
    public void createVoucher(Context context, String phone, String count, String condition, String money, String name, String contiom, String scale, String time, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/savevoucher")
                .addParam("phone", phone)
                .addParam("voucher_t_title", count)
                .addParam("voucher_t_desc", condition)
                .addParam("voucher_t_price", money)
                .addParam("voucher_t_limit", name)
                .addParam("voucher_t_total", contiom)
                .addParam("voucher_t_eachlimit", scale)
                .addParam("voucher_t_end_date", time)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * addr is sent as the "isdefault" flag, not as an address.
     */
    @Override
    public void defaultAddr(Context context, String moblie, String addr, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/getaddr")
                .addParam("phone", moblie)
                .addParam("isdefault", addr)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void pddinfo(Context context, String id, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/pddinfo")
                .addParam("pid", id)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * id is sent as "phone".
     */
    @Override
    public void chatStore(Context context, String id, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getstore")
                .addParam("phone", id)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void regHX(Context context, String mobile, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/chart/reg")
                .addParam("phone", mobile)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * Coordinates are converted with String.valueOf. For example, 31.2304 becomes "31.2304", but a
     * magnitude below 0.001 switches to scientific notation, so 0.0001 is sent as "1.0E-4".
     */
    @Override
    public void getLocation(Context context, String moblie, double latitude, double longitude, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/location")
                .addParam("phone", moblie)
                .addParam("lat", String.valueOf(latitude))
                .addParam("lon", String.valueOf(longitude))
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    @Override
    public void getShopMoney(Context context, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/getshopmoney")
                .targetClass(String.class)
                .execute(onCompleteListener);
    }

    /**
     * type is sent as "plateform", matching the other payment calls.
     */
    @Override
    public void getShopPay(Context context, String moblie, String type, OnCompleteListener<String> onCompleteListener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/shoppay")
                .addParam("phone", moblie)
                .addParam("plateform", type)
                .targetClass(String.class)
                .execute(onCompleteListener);
    }
}
