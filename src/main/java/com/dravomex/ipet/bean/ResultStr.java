/*
 * Read-only envelope like Result, but with data fixed to a String: error, msg and data.
 */
package com.dravomex.ipet.bean;

public class ResultStr {
    private int error;
    private String msg;
    private String data;

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
