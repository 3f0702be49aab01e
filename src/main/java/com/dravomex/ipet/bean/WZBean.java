/*
 * One post card: id, title, author name and headimg, plus image and video string lists. It has
 * getters only, and either list is null if never filled.
 */
package com.dravomex.ipet.bean;

import java.util.List;

public class WZBean {
    private String id;
    private String title;
    private String name;
    private String headimg;
    private List<String> images;
    private List<String> videos;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getVideos() {
        return videos;
    }
}
