// Stand-in for XG push's XGPushClickedResult (the push notification a user tapped).
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String content, customContent;

    XGPushClickedResult(String content, String customContent) {
        this.content = content;
        this.customContent = customContent;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
