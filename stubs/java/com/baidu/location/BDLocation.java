// Stand-in for the Baidu location SDK's BDLocation (a located place; the app keeps one in its preferences).
package com.baidu.location;

public class BDLocation {
    private String city;

    public String getCity() {
        return city;
    }
}
