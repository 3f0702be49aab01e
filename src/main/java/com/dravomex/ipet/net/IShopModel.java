package com.dravomex.ipet.net;

import android.content.Context;

/**
 * Contract for shop, article and group-buy requests. Results arrive as raw String bodies through
 * the listener. The implementation binds arguments by position, so the names here need not match
 * the request keys.
 */
public interface IShopModel {
    void getCates(Context context, String cuid, OnCompleteListener<String> data);

    void loadGoodsList(Context context, String cuid, String type, String page, String pagesize, String user, String city, OnCompleteListener<String> data);

    void detailShop(Context context, String user, String id, OnCompleteListener<String> data);

    void detailGoods(Context context, String id, OnCompleteListener<String> data);

    void likeShops(Context context, String user, String townid, OnCompleteListener<String> data);

    void loadBanner(Context context, String type, OnCompleteListener<String> data);

    void kanJia(Context context, String id, String mobile, OnCompleteListener<String> data);

    /**
     * Five strings select this overload, which sends cuid, page, pagesize and uid. The six-string
     * overload sends type and state instead of cuid.
     */
    void loadHomeList(Context context, String ctype, String type, String page, String pagesize, OnCompleteListener<String> data);

    void loadHomeList(Context context, String type, String page, String pagesize, String townid, String phone, OnCompleteListener<String> data);

    void detailWenzhang(Context context, String id, String type, OnCompleteListener<String> data);

    void wzLikeList(Context context, String townid, OnCompleteListener<String> data);

    void checkAD(Context context, String id, String type, OnCompleteListener<String> data);

    void collection(Context context, String id, String type, String hit, String type1, OnCompleteListener<String> data);

    void search(Context context, String uid, String page, String pagesize, String type, String title, String townid, OnCompleteListener<String> data);

    void shopOrder(Context context, String uid, String page, String pagesize, String type, OnCompleteListener<String> data);

    void choujiang(Context context, String uid, String aid, String num, OnCompleteListener<String> data);

    void shareAD(Context context, String id, String type, OnCompleteListener<String> data);

    void scanqrCode(Context context, String barcode, String barcode1, OnCompleteListener<String> data);

    void confirmOrder(Context context, String code, OnCompleteListener<String> data);

    void commentTimeLine(Context context, String title, String content, String barcode, String barcode1, OnCompleteListener<String> data);

    void delCommentTimeLine(Context context, String barcode, String sellerrate, OnCompleteListener<String> data);

    void delTimeLine(Context context, String title, String content, OnCompleteListener<String> data);

    void timeLineNewMsg(Context context, String uid, OnCompleteListener<String> data);

    void timeLineUpDateMsgStat(Context context, String uid, OnCompleteListener<String> data);

    void timeLineCheckStore(Context context, String id, OnCompleteListener<String> data);

    void getUrl(Context context, String type, OnCompleteListener<String> data);

    void goodsDetail(Context context, String appkey, String id, String num, String uid, OnCompleteListener<String> data);

    void ptList(Context context, String keyword, String num, OnCompleteListener<String> data);

    void ptStoreList(Context context, String qudao, String keyword, String num, OnCompleteListener<String> data);

    /**
     * The parameter names here differ from those in the implementation; only the order of the
     * arguments counts.
     */
    void ptGoodsList(Context context, String qudao, String keyword, String num, String orderno, OnCompleteListener<String> data);

    void addGoodspt(Context context, String id, String appkey, String barcode, OnCompleteListener<String> data);

    void ptDelList(Context context, String id, String barcode, OnCompleteListener<String> data);

    /**
     * Takes eight strings in a fixed order. Swapping any two still compiles but sends each value
     * under the wrong key.
     */
    void pddBuy(Context context, String username, String barcode, String barcode1, String pass, String exdate, String barcode2, String replenishment, String id, OnCompleteListener<String> data);
}
