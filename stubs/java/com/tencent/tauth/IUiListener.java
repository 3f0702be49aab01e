// Stand-in for the QQ Open SDK's IUiListener (answer of a QQ login, user-info or share call).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
