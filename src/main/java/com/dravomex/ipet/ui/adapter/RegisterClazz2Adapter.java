package com.dravomex.ipet.ui.adapter;

import android.content.Context;

import com.dravomex.ipet.bean.RegisterClazzBean;

import java.util.List;

/**
 * Third level (leaves, several may be checked) of the shop category tree.
 */
public class RegisterClazz2Adapter extends RegisterClazzAdapter<RegisterClazzBean.ClazzBean.ChildrenBeanX.ChildrenBean> {

    public RegisterClazz2Adapter(Context context, List<RegisterClazzBean.ClazzBean.ChildrenBeanX.ChildrenBean> list) {
        super(context, list);
    }
}
