/*
 * Flat category list under cate. Each entry has an int sc_id, a name and a check flag that starts
 * false unless the data sets it, and only the flag has a setter.
 */
package com.dravomex.ipet.bean;

import java.util.List;

public class RegisterTypeBean {
    private List<CateBean> cate;

    public List<CateBean> getCate() {
        return cate;
    }

    public static class CateBean {
        private int sc_id;
        private String sc_name;
        private boolean check;

        public int getSc_id() {
            return sc_id;
        }

        public String getSc_name() {
            return sc_name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
