/*
 * Version check result: a version string, a url and a content text, read-only.
 */
package com.dravomex.ipet.bean;

public class VersionBean {
    private String version;
    private String url;
    private String content;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
