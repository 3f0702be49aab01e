/*
 * Opens a route to a destination in an installed map app by building a URI in the scheme of the
 * app chosen by type and starting the one Intent held by the instance. It also shifts coordinates
 * between systems with the Baidu SDK's CoordinateConverter: the SDK converts only toward BD09, so
 * the reverse is estimated by mirroring the SDK's offset. checkMapAppsIsExist reports whether a
 * package is installed, and startMap does not call it.
 */
package com.dravomex.ipet.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.dravomex.ipet.bean.StartLocatrionBean;

import java.math.BigDecimal;

public class MapWidget {

    /**
     * GAODE_PKG holds the same string that startMap passes to setPackage in the type 1 branch.
     */
    private static final String BAIDU_PKG = "com.baidu.BaiduMap";//百度地图包名
    private static final String GAODE_PKG = "com.autonavi.minimap";//高德地图包名
    private static final String TX_PKG = "com.tencent.map";//腾讯地图包名
    /**
     * coord_type=gcj02 declares the destination latlng as GCJ-02, which is the system BD09ToGCJ02
     * writes into the beans.
     */
    private static final String BAIDU_HEAD = "baidumap://map/direction?region=0&coord_type=gcj02";//BAIDU_HEAD

    private static final String BAIDU_DESTINATION = "&destination=";//终点地址

    private static final String BAIDU_ORIGIN = "&origin=";//起始点地址
    private static final String BAIDU_MODE = "&mode=transit";//交通方式


    /**
     * The start keys (slat, slon, sname) are appended with no value, so only the destination is
     * filled in.
     */
    private static final String GAODE_HEAD = "androidamap://route?sourceApplication=zhihui";//高德地图Url头

    private static final String GAODE_SLAT = "&slat=";//起点维度
    private static final String GAODE_SLON = "&slon=";//起点经度
    private static final String GAODE_SNAME = "&sname=";//起点名称

    private static final String GAODE_DLAT = "&dlat=";//终点维度
    private static final String GAODE_DLON = "&dlon=";//终点经度
    private static final String GAODE_DNAME = "&dname=";//终点名称

    private static final String GAODE_MODE = "&dev=0&t=1";//交通方式



    private static final String TX_HEAD = "qqmap://map/routeplan?type=bus";//腾讯地图头

    private static final String TX_FROM = "&from=";//起点名称
    private static final String TX_FROMCOORD = "&fromcoord=";//起点坐标

    private static final String TX_TO = "&to=" ;//终点名称
    private static final String TX_TOCOORD = "&tocoord=";//终点坐标

    private static final String TX_END = "&policy=0&referer=myapp";//默认策略，来源应用

    /**
     * The Intent is reused across startMap calls, so values one branch sets stay on it for later
     * calls unless they are reset.
     */
    private Context mContext;
    private Intent intent;

    public MapWidget(Context mContext) {
        this.mContext = mContext;
        this.intent = new Intent();
    }

    /**
     * @return 检查地图安装包是否存在
     */
    public boolean checkMapAppsIsExist(String packagename) {
        // Starting from null means any failed lookup gives false.
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed; the
            // catch turns that into false.
            packageInfo = mContext.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * @param type  要启动地图的类型（0百度,1高德,2腾讯）
     * @param startLocatrionBean 起点
     * @param endLocatrionBean  终点
     *                    启动地图
     */
    public void startMap(int type, StartLocatrionBean startLocatrionBean,
                         StartLocatrionBean endLocatrionBean) {
        // A package set by an earlier Gaode launch must not restrict this one.
        intent.setPackage(null);
        // For a destination named Park at 39.9, 116.4 the data becomes BAIDU_HEAD +
        // "&destination=name:Park|latlng:39.9,116.4&mode=transit".
        if (type == 0) {//百度地图
            intent.setData(Uri.parse(BAIDU_HEAD + BAIDU_DESTINATION + "name:"+ endLocatrionBean.getName() +
                    "|latlng:" + endLocatrionBean.getLatitude() + ","
                    +  endLocatrionBean.getLongitude()
                    + BAIDU_MODE));
            Log.e("baidumap", "startMap: "+endLocatrionBean.getLatitude()+","+endLocatrionBean.getLongitude()+";"+endLocatrionBean.getName() );

        } else if (type==2){
            // from and fromcoord stay empty, so for the same destination the URI ends
            // "&from=&fromcoord=&to=Park&tocoord=39.9,116.4&policy=0&referer=myapp".
            intent.setData(Uri.parse(TX_HEAD + TX_FROM + TX_FROMCOORD
                    +  TX_TO + endLocatrionBean.getName()
                    +  TX_TOCOORD+ endLocatrionBean.getLatitude() + "," +  endLocatrionBean.getLongitude()
                    + TX_END));
        }else if (type==1){
            // Only this branch sets an action, a package and a category; the action and category
            // stay on the shared Intent for later calls.
            intent.setAction("android.intent.action.VIEW");
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(GAODE_HEAD
                    + GAODE_SLAT + GAODE_SLON + GAODE_SNAME
                    + GAODE_DLAT + endLocatrionBean.getLatitude() + GAODE_DLON + endLocatrionBean.getLongitude()  + GAODE_DNAME + endLocatrionBean.getName()
                    + GAODE_MODE));

        }
        // For a type other than 0, 1 or 2 no branch runs, and the Intent starts with the data it
        // already holds.
        mContext.startActivity(intent);
    }
    /**
     * @param startLocatrionBean 起点
     * @param endLocatrionBean  终点
     *                    坐标转换
     */
    public void BD09ToGCJ02(StartLocatrionBean startLocatrionBean,
                            StartLocatrionBean endLocatrionBean ) {

        // Both beans are overwritten in place with the converted values: the SDK converts GCJ-02
        // (COMMON) to BD09, and the inverse is estimated as in convertBaiduToGPS.
        LatLng StartBd = new LatLng(startLocatrionBean.getLatitude(),startLocatrionBean.getLongitude());
        LatLng EndBd = new LatLng(endLocatrionBean.getLatitude(),endLocatrionBean.getLongitude());
        // Treats the input as GCJ-02 (COMMON) and converts it forward to BD09.
        LatLng StartLatlng = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON).coord(StartBd).convert();
        LatLng EndLatlng  = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON).coord(EndBd).convert();

        // If the SDK maps 39.900 to 39.906, then 2 × 39.900 − 39.906 = 39.894; this relies on the
        // offset being almost the same at nearby points.
        startLocatrionBean.setLatitude(StartBd.latitude * 2 - StartLatlng.latitude);
        startLocatrionBean.setLongitude(StartBd.longitude * 2 - StartLatlng.longitude);

        endLocatrionBean.setLatitude(EndBd.latitude * 2 - EndLatlng.latitude);
        endLocatrionBean.setLongitude(EndBd.longitude * 2 - EndLatlng.longitude);




    }

    public static LatLng convertBaiduToGPS(LatLng latLng){
        // 将google地图、soso地图、aliyun地图、mapabc地图和amap地图
        // 所用坐标转换成百度地图可以使用的BD09坐标
        LatLng sourceLatLng = latLng;
        // The SDK converts to BD09 only; the inverse is estimated below.
        CoordinateConverter converter = new CoordinateConverter();
        // Converts from GPS here rather than COMMON, so the mirrored result estimates GPS
        // coordinates from BD09 input.
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();
        // 反向算一下
        double GPSLatitude = sourceLatLng.latitude * 2 - desLatLng.latitude;
        double GPSLongitude = sourceLatLng.longitude * 2 - desLatLng.longitude;
        // new BigDecimal(double) keeps the exact binary value, and setScale(6, ROUND_HALF_UP) then
        // rounds it; for example 39.8940125 becomes 39.894013.
        BigDecimal bd_latitude = new BigDecimal(GPSLatitude);
        bd_latitude = bd_latitude.setScale(6, BigDecimal.ROUND_HALF_UP);
        BigDecimal bd_longitude = new BigDecimal(GPSLongitude);
        bd_longitude = bd_longitude.setScale(6, BigDecimal.ROUND_HALF_UP);
        return new LatLng(bd_latitude.doubleValue(), bd_longitude.doubleValue());

    }
}
