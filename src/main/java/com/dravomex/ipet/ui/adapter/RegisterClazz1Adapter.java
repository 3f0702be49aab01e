/*
 * Reuses RegisterClazzAdapter's binding and click handling unchanged, typed to the second-level
 * category beans.
 */
package com.dravomex.ipet.ui.adapter;

import android.content.Context;

import com.dravomex.ipet.bean.RegisterClazzBean;

import java.util.List;

/**
 * Second level of the shop category tree.
 */
public class RegisterClazz1Adapter extends RegisterClazzAdapter<RegisterClazzBean.ClazzBean.ChildrenBeanX> {

    public RegisterClazz1Adapter(Context context, List<RegisterClazzBean.ClazzBean.ChildrenBeanX> list) {
        super(context, list);
    }
}
