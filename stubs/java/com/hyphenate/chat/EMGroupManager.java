// Stand-in for the Hyphenate SDK's EMGroupManager. The chat replacement has no groups, so there is nothing to load.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
