// Stand-in for EaseUI's EaseUser (a chat contact as the app's profile provider describes it).
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getInitialLetter() {
        char c = username.isEmpty() ? '#' : Character.toUpperCase(username.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
