/*
 * Implements IHomeModel by building a fresh OkHttpUtils request for each call. Each call sets a
 * path, adds each argument as a named parameter, asks for a String body through targetClass, then
 * executes with the caller's listener. No fields are kept, so the model imposes no call order.
 */
package com.dravomex.ipet.net;

import android.content.Context;

import com.dravomex.ipet.net.utils.OkHttpUtils;

public class HomeModel implements IHomeModel {
    @Override
    public void loadHomeList(Context context, String type, String page, String pagesize, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/articles")
                .addParam("type", type)
                .addParam("page", page)
                .addParam("pagesize", pagesize)
                .targetClass(String.class)
                .execute(listener);
    }

    @Override
    public void upTokenXG(Context context, String token, String plateform, String phone, OnCompleteListener<String> listener) {
        // The server receives this key spelled "plateform"; ShopModel.pddBuy sends the same
        // spelling.
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/bindtoken")
                .addParam("token",token)
                .addParam("plateform", plateform)
                .addParam("phone", phone)
                .targetClass(String.class)
                .execute(listener);
    }


    @Override
    public void logoutTokenXG(Context context, String phone, OnCompleteListener<String> listener) {
        new OkHttpUtils<String>(context)
                .setRequestUrl("/index/logout")
                .addParam("phone", phone)
                .targetClass(String.class)
                .execute(listener);
    }
}
