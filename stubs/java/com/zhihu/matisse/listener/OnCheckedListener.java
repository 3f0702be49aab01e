// Stand-in for Matisse's OnCheckedListener (the library is not served): the "original picture" toggle.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
