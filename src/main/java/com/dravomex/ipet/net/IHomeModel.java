/*
 * Contract for three requests; each takes a Context and returns nothing directly, so any String
 * result reaches the caller only through the listener.
 */
package com.dravomex.ipet.net;

import android.content.Context;

public interface IHomeModel {
    void loadHomeList(Context context, String type, String page, String pagesize, OnCompleteListener<String> listener);

    void upTokenXG(Context context, String token, String plateform, String phone, OnCompleteListener<String> listener);

    void logoutTokenXG(Context context, String phone, OnCompleteListener<String> listener);

}
