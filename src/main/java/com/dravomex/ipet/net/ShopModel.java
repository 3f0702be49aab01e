/*
 * Fulfils IShopModel with one self-contained request per method. Each request builds a new
 * OkHttpUtils on the given Context, sets a path, fills in addParam calls, is told to produce a
 * String through targetClass, and executes with the listener. The class has no fields, so calls
 * share no state here and need no order. Paths are grouped under /shop, /index, /user and /pdd.
 * Most keys equal the Java parameter names; the exceptions are operation, code and platform.
 */
package com.dravomex.ipet.net;

import android.content.Context;

import com.dravomex.ipet.net.utils.OkHttpUtils;

/**
 * Shop, article and group-buy requests. Every response reaches the listener as an unparsed String.
 */
public class ShopModel implements IShopModel {
    @Override
    public void getCates(Context context, String type, OnCompleteListener<String> listener) {
        // Single-key request; the caller receives whatever String the server returns for that type
        // and must parse it itself.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/shop/getcates")
                .addParam("type", type)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void loadGoodsList(Context context, String type, String sid, String page, String pagesize,
                              String uid, String city, OnCompleteListener<String> listener) {
        // Adds six keys in parameter order; page and pagesize are Strings, so callers convert
        // numbers first, e.g. page 2 of 10 items becomes "2" and "10".
        new OkHttpUtils<String>(context)
                .setRequestUrl("/shop/getgoods")
                .addParam("type", type)
                .addParam("sid", sid)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .addParam("uid", uid)
                .addParam("city", city)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void detailShop(Context context, String id, String uid, OnCompleteListener<String> listener) {
        // Pairs the id with uid, unlike detailGoods, which sends the id alone.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/shop/getshop")
                .addParam("id", id)
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void detailGoods(Context context, String id, OnCompleteListener<String> listener) {
        // Uses an /index path rather than /shop and adds no uid.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/getitem")
                .addParam("id", id)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void likeShops(Context context, String id, String uid, OnCompleteListener<String> listener) {
        // Same two keys as detailShop, id and uid, sent to a different /shop path.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/shop/getrelshops")
                .addParam("id", id)
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void loadBanner(Context context, String type, OnCompleteListener<String> listener) {
        // Same single-key shape as getCates, sending type to an /index path instead of /shop.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/pics")
                .addParam("type", type)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void kanJia(Context context, String gid, String uid, OnCompleteListener<String> listener) {
        // gid is added before uid; both are taken straight from the arguments with no checks in
        // this method.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/kj")
                .addParam("gid", gid)
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * No "type" key is sent.
     */
    @Override
    public void loadHomeList(Context context, String cuid, String uid, String page, String pagesize, OnCompleteListener<String> listener) {
        // Keys go out as cuid, page, pagesize, uid; uid is added last even though it is the second
        // Java argument, so reordering the parameters would not change the request.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/articles")
                .addParam("cuid", cuid)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(listener);
    }

    /**
     * Both overloads share the /index/articles path.
     */
    @Override
    public void loadHomeList(Context context, String type, String page, String pagesize, String uid, String state, OnCompleteListener<String> listener) {
        // Adds five keys including state, while HomeModel reaches the same path with only type,
        // page and pagesize.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/articles")
                .addParam("type", type)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .addParam("uid", uid)
                .addParam("state", state)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void detailWenzhang(Context context, String id, String uid, OnCompleteListener<String> listener) {
        // Uses the singular /index/article path with id and uid, while the list requests use
        // /index/articles.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/article")
                .addParam("id", id)
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void wzLikeList(Context context, String id, OnCompleteListener<String> listener) {
        // Takes only the id; no user key is added.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/relarticle")
                .addParam("id", id)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void checkAD(Context context, String id, String type, OnCompleteListener<String> listener) {
        // Two keys, id and type; nothing here reads the result, which goes only to the listener.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/ahits")
                .addParam("id", id)
                .addParam("type", type)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void collection(Context context, String id, String uid, String operation, String type, OnCompleteListener<String> listener) {
        // The operation argument is sent under the key "opear", so no key named operation reaches
        // the server; id, uid and type keep their names.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/user/collect")
                .addParam("id", id)
                .addParam("uid", uid)
                .addParam("opear", operation)
                .addParam("type", type)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void search(Context context, String uid, String page, String pagesize, String type, String name, String city, OnCompleteListener<String> listener) {
        // Keys match the parameter names one for one; name and city pass through as given, with no
        // trimming or defaulting in this method.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/search")
                .addParam("uid", uid)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .addParam("type", type)
                .addParam("name", name)
                .addParam("city", city)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void shopOrder(Context context, String uid, String page, String pagesize, String type, OnCompleteListener<String> listener) {
        // Uses the same paging pair as search, page then pagesize, and adds type last.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/shop/getorder")
                .addParam("uid", uid)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .addParam("type", type)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void choujiang(Context context, String uid, String aid, String type, OnCompleteListener<String> listener) {
        // Three keys: uid, aid and type; aid is also the key the comment and delete requests below
        // use.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/lucky")
                .addParam("uid", uid)
                .addParam("aid", aid)
                .addParam("type", type)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void shareAD(Context context, String uid, String phone, OnCompleteListener<String> listener) {
        // Sends both uid and phone; neither is derived from the other here, so callers supply
        // both.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/share")
                .addParam("uid", uid)
                .addParam("phone", phone)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void scanqrCode(Context context, String uid, String code, OnCompleteListener<String> listener) {
        // The code argument travels under the key "data", not "code"; confirmOrder uses the same
        // key.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/shop/scan")
                .addParam("uid", uid)
                .addParam("data", code)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void confirmOrder(Context context, String code, OnCompleteListener<String> listener) {
        // Sends only the data key, with no uid, unlike scanqrCode.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/shop/confirm")
                .addParam("data", code)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void commentTimeLine(Context context, String uid, String aid,
                                String cid, String content, OnCompleteListener<String> listener) {
        // Four keys: uid, aid, cid and content; delCommentTimeLine sends the same cid key.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/comment")
                .addParam("uid", uid)
                .addParam("aid", aid)
                .addParam("cid", cid)
                .addParam("content", content)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void delCommentTimeLine(Context context, String uid, String cid, OnCompleteListener<String> listener) {
        // Identifies the comment with uid and cid only; no aid is sent.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/delcomment")
                .addParam("uid", uid)
                .addParam("cid", cid)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void delTimeLine(Context context, String uid, String aid, OnCompleteListener<String> listener) {
        // Mirrors delCommentTimeLine, with aid in place of cid.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/delarticle")
                .addParam("uid", uid)
                .addParam("aid", aid)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void timeLineNewMsg(Context context, String uid, OnCompleteListener<String> listener) {
        // This and the next two requests share one shape: a single uid key and a path under
        // /index.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/getmsg")
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void timeLineUpDateMsgStat(Context context, String uid, OnCompleteListener<String> listener) {
        // Separate from timeLineNewMsg; calling one does not trigger the other, because each
        // builds its own request.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/updatemsg")
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void timeLineCheckStore(Context context, String uid, OnCompleteListener<String> listener) {
        // Same uid-only shape as the two message requests above.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/checkstore")
                .addParam("uid", uid)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void getUrl(Context context, String type, OnCompleteListener<String> listener) {
        // Sends type alone to /index/getcontent; interpreting the returned String is left to the
        // listener.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/getcontent")
                .addParam("type", type)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void goodsDetail(Context context, String cid, String key, String pid, String gid, OnCompleteListener<String> listener) {
        // Four keys, cid, key, pid and gid, added in parameter order under the /pdd prefix that
        // the remaining methods share.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/goodsdetail")
                .addParam("cid", cid)
                .addParam("key", key)
                .addParam("pid", pid)
                .addParam("gid", gid)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void ptList(Context context, String page, String pagesize, OnCompleteListener<String> listener) {
        // Sends only the paging keys; unlike ptStoreList, no phone is sent.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/pddlist")
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void ptStoreList(Context context, String phone, String page, String pagesize, OnCompleteListener<String> listener) {
        // phone comes before the paging pair, both here and in ptGoodsList.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/storepdd")
                .addParam("phone", phone)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void ptGoodsList(Context context, String phone, String page, String pagesize, String name, OnCompleteListener<String> listener) {
        // Adds name last, on top of ptStoreList's keys.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/getgoods")
                .addParam("phone", phone)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .addParam("name", name)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void addGoodspt(Context context, String phone, String gid, String num, OnCompleteListener<String> listener) {
        // Three keys: phone, gid and num; num is a String, e.g. "3" for a count of three.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/addpdd")
                .addParam("phone", phone)
                .addParam("gid", gid)
                .addParam("num", num)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void ptDelList(Context context, String phone, String id, OnCompleteListener<String> listener) {
        // Two keys, phone and id, with phone first as in addGoodspt.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/delpdd")
                .addParam("phone", phone)
                .addParam("id", id)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void pddBuy(Context context, String phone, String gid, String pid, String addr, String nums, String follow, String platform, String use, OnCompleteListener<String> listener) {
        // Eight keys; the platform argument is sent as "plateform", the same spelling
        // HomeModel.upTokenXG uses, while the other seven keys match their parameter names.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/pdd/pddbuy")
                .addParam("phone", phone)
                .addParam("gid", gid)
                .addParam("pid", pid)
                .addParam("addr", addr)
                .addParam("nums", nums)
                .addParam("follow", follow)
                .addParam("plateform", platform)
                .addParam("use", use)
                .targetClass(String.class)
                .execute(listener);
    }
}
