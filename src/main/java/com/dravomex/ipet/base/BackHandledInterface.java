/*
 * Host callback that receives the fragment that has just been unhidden.
 */
package com.dravomex.ipet.base;

public interface BackHandledInterface {
    void setSelectedFragment(BackHandleFragment selectedFragment);
}
