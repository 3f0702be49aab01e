/*
 * Generic response envelope holding an int error, a message and a payload of type T, all settable.
 * toString prints all three, using the payload's own toString and printing null as null.
 */
package com.dravomex.ipet.bean;

public class Result<T> {
    private int error;
    private String msg;
    private T data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Result{error=" + error + ", msg='" + msg + "', data=" + data + "}";
    }
}
