/*
 * Each method takes a Context first and an OnCompleteListener last, and every other argument is
 * typed as String, including page numbers and ids. ShopModel fulfils it by mapping each method to
 * one server path. The two loadHomeList overloads differ only in their argument lists, so a call
 * site selects one by how many Strings it passes.
 */
package com.dravomex.ipet.net;

import android.content.Context;

/**
 * Contract for shop, article and group-buy requests. Results arrive as raw String bodies through
 * the listener.
 */
public interface IShopModel {
    void getCates(Context context, String type, OnCompleteListener<String> listener);

    void loadGoodsList(Context context, String type, String sid, String page, String pagesize, String uid, String city, OnCompleteListener<String> listener);

    void detailShop(Context context, String id, String uid, OnCompleteListener<String> listener);

    /**
     * Takes only an id, with no uid, unlike detailShop and likeShops.
     */
    void detailGoods(Context context, String id, OnCompleteListener<String> listener);

    void likeShops(Context context, String id, String uid, OnCompleteListener<String> listener);

    void loadBanner(Context context, String type, OnCompleteListener<String> listener);

    void kanJia(Context context, String gid, String uid, OnCompleteListener<String> listener);

    /**
     * Four-String overload with cuid first; it has no type or state argument.
     */
    void loadHomeList(Context context, String cuid, String uid, String page, String pagesize, OnCompleteListener<String> listener);

    /**
     * Five-String overload; the count of Strings (five here, four in the other) is all that
     * separates the two at a call site.
     */
    void loadHomeList(Context context, String type, String page, String pagesize, String uid, String state, OnCompleteListener<String> listener);

    void detailWenzhang(Context context, String id, String uid, OnCompleteListener<String> listener);

    void wzLikeList(Context context, String id, OnCompleteListener<String> listener);

    void checkAD(Context context, String id, String type, OnCompleteListener<String> listener);

    /**
     * ShopModel sends operation under the key "opear", not "operation".
     */
    void collection(Context context, String id, String uid, String operation, String type, OnCompleteListener<String> listener);

    void search(Context context, String uid, String page, String pagesize, String type, String name, String city, OnCompleteListener<String> listener);

    void shopOrder(Context context, String uid, String page, String pagesize, String type, OnCompleteListener<String> listener);

    void choujiang(Context context, String uid, String aid, String type, OnCompleteListener<String> listener);

    void shareAD(Context context, String uid, String phone, OnCompleteListener<String> listener);

    /**
     * ShopModel sends code under the key "data"; confirmOrder does the same with its code.
     */
    void scanqrCode(Context context, String uid, String code, OnCompleteListener<String> listener);

    void confirmOrder(Context context, String code, OnCompleteListener<String> listener);

    /**
     * Both aid and cid are passed; delCommentTimeLine later needs only uid and cid.
     */
    void commentTimeLine(Context context, String uid, String aid, String cid, String content, OnCompleteListener<String> listener);

    void delCommentTimeLine(Context context, String uid, String cid, OnCompleteListener<String> listener);

    void delTimeLine(Context context, String uid, String aid, OnCompleteListener<String> listener);

    void timeLineNewMsg(Context context, String uid, OnCompleteListener<String> listener);

    void timeLineUpDateMsgStat(Context context, String uid, OnCompleteListener<String> listener);

    void timeLineCheckStore(Context context, String uid, OnCompleteListener<String> listener);

    void getUrl(Context context, String type, OnCompleteListener<String> listener);

    void goodsDetail(Context context, String cid, String key, String pid, String gid, OnCompleteListener<String> listener);

    void ptList(Context context, String page, String pagesize, OnCompleteListener<String> listener);

    void ptStoreList(Context context, String phone, String page, String pagesize, OnCompleteListener<String> listener);

    void ptGoodsList(Context context, String phone, String page, String pagesize, String name, OnCompleteListener<String> listener);

    void addGoodspt(Context context, String phone, String gid, String num, OnCompleteListener<String> listener);

    void ptDelList(Context context, String phone, String id, OnCompleteListener<String> listener);

    /**
     * Nine String arguments come before the listener; ShopModel sends platform under the key
     * "plateform".
     */
    void pddBuy(Context context, String phone, String gid, String pid, String addr, String nums, String follow, String platform, String use, OnCompleteListener<String> listener);
}
