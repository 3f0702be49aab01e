package com.dravomex.ipet.net;

import android.content.Context;

import com.dravomex.ipet.net.utils.OkHttpUtils;

/**
 * Shop, article and group-buy requests. Request keys are bound by argument position, not by
 * parameter name, so several values go out under a different key, as noted below. Every response
 * reaches the listener as an unparsed String.
 */
public class ShopModel implements IShopModel {
    /**
     * The interface calls the argument cuid; it is sent as "type".
     */
    @Override
    public void getCates(Context context, String type, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/shop/getcates")
                .addParam("type", type)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * cuid is sent as "type", type as "sid" and user as "uid".
     */
    @Override
    public void loadGoodsList(Context context, String cuid, String type, String page, String pagesize,
                              String user, String city, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/shop/getgoods")
                .addParam("type", cuid)
                .addParam("sid", type)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .addParam("uid", user)
                .addParam("city", city)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * user is sent as "id" and id as "uid".
     */
    @Override
    public void detailShop(Context context, String user, String id, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/shop/getshop")
                .addParam("id", user)
                .addParam("uid", id)
                .targetClass(String.class)
                .execute(data);
    }

    @Override
    public void detailGoods(Context context, String id, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/getitem")
                .addParam("id", id)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * user is sent as "id" and townid as "uid".
     */
    @Override
    public void likeShops(Context context, String user, String townid, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/shop/getrelshops")
                .addParam("id", user)
                .addParam("uid", townid)
                .targetClass(String.class)
                .execute(data);
    }

    @Override
    public void loadBanner(Context context, String type, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/pics")
                .addParam("type", type)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * id is sent as "gid" and mobile as "uid".
     */
    @Override
    public void kanJia(Context context, String id, String mobile, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/kj")
                .addParam("gid", id)
                .addParam("uid", mobile)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * ctype is sent as "cuid" and type as "uid". No "type" key is sent.
     */
    @Override
    public void loadHomeList(Context context, String ctype, String type, String page, String pagesize, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/articles")
                .addParam("cuid", ctype)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .addParam("uid", type)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * user is sent as "uid" and phone as "state". Both overloads share the /index/articles path.
     */
    @Override
    public void loadHomeList(Context context, String type, String page, String pagesize, String user, String phone, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/articles")
                .addParam("type", type)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .addParam("uid", user)
                .addParam("state", phone)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * type is sent as "uid".
     */
    @Override
    public void detailWenzhang(Context context, String id, String type, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/article")
                .addParam("id", id)
                .addParam("uid", type)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * townid is sent as "id".
     */
    @Override
    public void wzLikeList(Context context, String townid, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/relarticle")
                .addParam("id", townid)
                .targetClass(String.class)
                .execute(data);
    }

    @Override
    public void checkAD(Context context, String id, String type, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/ahits")
                .addParam("id", id)
                .addParam("type", type)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * type is sent as "uid", hit as "opear" and type1 as "type".
     */
    @Override
    public void collection(Context context, String id, String type, String hit, String type1, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/collect")
                .addParam("id", id)
                .addParam("uid", type)
                .addParam("opear", hit)
                .addParam("type", type1)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * title is sent as "name" and townid as "city".
     */
    @Override
    public void search(Context context, String uid, String page, String pagesize, String type, String title, String townid, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/search")
                .addParam("uid", uid)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .addParam("type", type)
                .addParam("name", title)
                .addParam("city", townid)
                .targetClass(String.class)
                .execute(data);
    }

    @Override
    public void shopOrder(Context context, String uid, String page, String pagesize, String type, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/shop/getorder")
                .addParam("uid", uid)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .addParam("type", type)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * num is sent as "type".
     */
    @Override
    public void choujiang(Context context, String uid, String aid, String num, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/lucky")
                .addParam("uid", uid)
                .addParam("aid", aid)
                .addParam("type", num)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * id is sent as "uid" and type as "phone".
     */
    @Override
    public void shareAD(Context context, String id, String type, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/share")
                .addParam("uid", id)
                .addParam("phone", type)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * barcode is sent as "uid" and barcode1 as "data".
     */
    @Override
    public void scanqrCode(Context context, String barcode, String barcode1, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/shop/scan")
                .addParam("uid", barcode)
                .addParam("data", barcode1)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * code is sent as "data".
     */
    @Override
    public void confirmOrder(Context context, String code, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/shop/confirm")
                .addParam("data", code)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * title is sent as "uid", content as "aid", barcode as "cid" and barcode1 as "content".
     */
    @Override
    public void commentTimeLine(Context context, String title, String content,
                                String barcode, String barcode1, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/comment")
                .addParam("uid", title)
                .addParam("aid", content)
                .addParam("cid", barcode)
                .addParam("content", barcode1)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * barcode is sent as "uid" and sellerrate as "cid".
     */
    @Override
    public void delCommentTimeLine(Context context, String barcode, String sellerrate, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/delcomment")
                .addParam("uid", barcode)
                .addParam("cid", sellerrate)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * title is sent as "uid" and content as "aid".
     */
    @Override
    public void delTimeLine(Context context, String title, String content, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/delarticle")
                .addParam("uid", title)
                .addParam("aid", content)
                .targetClass(String.class)
                .execute(data);
    }

    @Override
    public void timeLineNewMsg(Context context, String uid, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/getmsg")
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(data);
    }

    @Override
    public void timeLineUpDateMsgStat(Context context, String uid, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/updatemsg")
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(data);
    }

    @Override
    public void timeLineCheckStore(Context context, String id, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/checkstore")
                .addParam("uid", id)
                .targetClass(String.class)
                .execute(data);
    }

    @Override
    public void getUrl(Context context, String type, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/getcontent")
                .addParam("type", type)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * appkey is sent as "cid", id as "key", num as "pid" and uid as "gid".
     */
    @Override
    public void goodsDetail(Context context, String appkey, String id, String num, String uid, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/goodsdetail")
                .addParam("cid", appkey)
                .addParam("key", id)
                .addParam("pid", num)
                .addParam("gid", uid)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * keyword is sent as "page" and num as "pagesize".
     */
    @Override
    public void ptList(Context context, String keyword, String num, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/pddlist")
                .addParam("page", keyword)
                .addParam("pagesize", num)
                .targetClass(String.class)
                .execute(data);
    }

    @Override
    public void ptStoreList(Context context, String qudao, String keyword, String num, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/storepdd")
                .addParam("phone", qudao)
                .addParam("page", keyword)
                .addParam("pagesize", num)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * The parameter names differ from the interface's. In positional order, the values are sent as
     * "phone", "page", "pagesize" and "name".
     */
    @Override
    public void ptGoodsList(Context context, String qudao, String gid, String page, String pagesize, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/getgoods")
                .addParam("phone", qudao)
                .addParam("page", gid)
                .addParam("pagesize", page)
                .addParam("name", pagesize)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * id is sent as "phone", appkey as "gid" and barcode as "num".
     */
    @Override
    public void addGoodspt(Context context, String id, String appkey, String barcode, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/addpdd")
                .addParam("phone", id)
                .addParam("gid", appkey)
                .addParam("num", barcode)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * The interface names these id and barcode. The first is sent as "phone" and the second as
     * "id".
     */
    @Override
    public void ptDelList(Context context, String phone, String id, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/delpdd")
                .addParam("phone", phone)
                .addParam("id", id)
                .targetClass(String.class)
                .execute(data);
    }

    /**
     * In order, the eight strings are sent as phone, gid, pid, addr, nums, follow, plateform and
     * use. Callers must follow this order, not the parameter names.
     */
    @Override
    public void pddBuy(Context context, String username, String phone, String barcode, String pass, String exdate, String barcode2, String replenishment, String orderno, OnCompleteListener<String> data) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/pddbuy")
                .addParam("phone", username)
                .addParam("gid", phone)
                .addParam("pid", barcode)
                .addParam("addr", pass)
                .addParam("nums", exdate)
                .addParam("follow", barcode2)
                .addParam("plateform", replenishment)
                .addParam("use", orderno)
                .targetClass(String.class)
                .execute(data);
    }
}
