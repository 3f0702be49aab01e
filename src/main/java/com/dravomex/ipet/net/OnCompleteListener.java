/*
 * Empty subinterface of OkHttpUtils.OnCompleteListener; model signatures in this package use this
 * type.
 */
package com.dravomex.ipet.net;

import com.dravomex.ipet.net.utils.OkHttpUtils;

public interface OnCompleteListener<T> extends OkHttpUtils.OnCompleteListener<T> {
}
