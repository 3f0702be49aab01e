// Stand-in for the QQ Open SDK's Constants (request codes of QQ screens).
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
}
