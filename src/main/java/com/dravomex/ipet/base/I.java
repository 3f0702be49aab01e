/*
 * Gathers the app's shared constants in one interface: key names for user and location values,
 * server roots with the relative request paths joined to them, paging defaults, list-row types,
 * refresh actions and result codes. Every field is implicitly public static final. The string and
 * int ones are compile-time constants, so the compiler copies their values into each class that
 * reads them, and that code must be recompiled to pick up a changed value.
 */
package com.dravomex.ipet.base;

public interface I {
    /**
     * Key names under which user fields are stored or sent; the Java name and the key text differ
     * in places, such as user_class giving "class" and USER_AVATAR_URL giving "head_image".
     */
    interface User{
        String uid="uid";
        String sex="sex";
        String phone="phone";
        String pwd="pwd";
        String name="name";
        String school="school";
        String user_class="class";
        String USER_AVATAR_URL="head_image";

        /**
         * Spelled like the field names in a WeChat OAuth token reply.
         */
        String WX_TOKEN="access_token";
        String WX_OPEN="openid";
        String WX_UID="unionid";
    }

    interface Loc{
        String LAT="latitude";
        String LNG = "longitude";
        String locDesc ="locationDesc";
    }


    String SERVER_ROOT="https://backend.shopsite.example";//正式服务器
    String UTF_8 = "utf-8";
    /**
     * Default paging starts at page 1, not 0, with 20 rows per page.
     */
    int PAGE_ID_DEFAULT = 1;
    int PAGE_SIZE_DEFAULT = 20;
    String COOKIE = "cookieCache";//登陆信息
    int IMAGE_COMPRESS_SIZE_DEFAULT = 800;

    String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * The item view types -1, 0 and 1 are distinct, so a header, a body row and a footer can be
     * told apart; a new type needs another unused value.
     */
    int TYPE_HEADER = -1;
    int TYPE_ITEM = 0;
    int TYPE_FOOTER = 1;
    String LOGIN = "/index/login";
    String REGISTER = "/index/register";
    /**
     * Already carries the query "?type=0", so any further parameter must be joined with "&", not
     * "?".
     */
    String REQ_version = "/index/version?type=0";
    String REQ_getuser = "/user/getuser";
    String REQ_sign = "/user/sign";
    String REQ_signin = "/user/signin";
    String REQ_bindtoken = "/index/bindtoken";
    String REQ_share = "/index/share";
    String REQ_logouttoken = "/index/logout";
    String REQ_getorder = "/user/getorder";
    String REQ_getbase = "/index/getbase";

    String PULOAD = "/index/upload";


    String REQ_updateuser = "/user/updateuser";
    String REQ_updateupwd = "/user/updateupwd";
    String REQ_addarticle = "/index/addarticle";
    String REQ_articles = "/index/articles";
    String REQ_article = "/index/article";
    String REQ_getgoods = "/shop/getgoods";
    String REQ_search = "/index/search";
    String REQ_relarticle = "/index/relarticle";
    String REQ_pics = "/index/pics";
    String REQ_comment = "/index/comment";
    String REQ_delcomment = "/index/delcomment";
    String REQ_ahits = "/index/ahits";
    String REQ_buy = "/user/buy";
    String REQ_kj = "/index/kj";
    String REQ_getrelshops = "/shop/getrelshops";
    String REQ_getitem = "/index/getitem";
    String REQ_checkstore = "/index/checkstore";
    String REQ_getcate = "/user/getcate";
    String REQ_orderone = "/user/orderone";
    String REQ_getcontent = "/index/getcontent";
    String REQ_updatemsg = "/index/updatemsg";
    String REQ_suggest = "/user/feedback";
    String REQ_refund = "/user/refund";
    String REQ_geteorder = "/user/geteorder";
    String REQ_seller = "/user/seller";
    String REQ_checkseller = "/user/checkseller";
    String REQ_getgood = "/shop/getgood";
    String REQ_savevoucher = "/user/savevoucher";
    String REQ_validvoucher = "/user/validvoucher";
    String REQ_delarticle = "/index/delarticle";
    String REQ_getstore = "/user/getstore";
    String REQ_getshop = "/shop/getshop";
    String REQ_back = "/user/back";
    String REQ_getlocation = "/user/location";
    String REQ_getcates = "/shop/getcates";
    String REQ_getshops = "/shop/getshops";
    String REQ_sendmsg = "/user/sendmsg";
    String REQ_getmsg = "/index/getmsg";
    String REQ_bindwx = "/user/bindwx";
    String REQ_pay = "/user/pay";
    String REQ_getprice = "/user/getprice";
    String REQ_shop_pay = "/user/shoppay";
    String REQ_LUCKY = "/index/lucky";
    /**
     * Holds the same path as REQ_share; changing one leaves the other as it is.
     */
    String REQ_SHARE = "/index/share";
    String REQ_collect = "/user/collect";
    String REQ_getvoucher = "/user/getvoucher";
    String REQ_shop_scan = "/shop/scan";
    String REQ_shop_confirm = "/shop/confirm";
    String REQ_shop_getorder = "/shop/getorder";
    String REQ_getmorder = "/user/getmorder";
    String REQ_shop_money = "/user/getshopmoney";
    String REQ_msgcount = "/user/msgcount";
    String REQ_delvoucher = "/user/delvoucher";
    String REQ_editvou = "/user/editvou";
    String REQ_readmsg = "/user/readmsg";
    String REQ_mycollect = "/user/mycollect";
    String REQ_chart_reg="/chart/reg";


    String SMS_CHECK = "/index/checkcode";
    String SEND_SMS_CODE = "/index/sendsms";

    /**
     * Both end in "id=", so the id is appended directly; SERVER_CHOUJIANG + 42 ends in cj?id=42.
     */
    String SERVER_CHOUJIANG = "http://ceshi.devstudio.example/index/cj?id=";
    String SERVER_CHOUJIANG_SHARE="http://ceshi.devstudio.example/index/art?id=";
    /**
     * Three distinct action codes, 0 to 2, for a load, a pull-down and a pull-up.
     */
    int ACTION_DOWNLOAD = 0;
    int ACTION_PULL_DOWN = 1;
    int ACTION_PULL_UP = 2;
    /**
     * The codes 1010, 1110, 1111, 1100 and 1001 all differ, so a handler comparing them can tell
     * each case apart.
     */
    int RESULT_OK = 1010;
    int HIDE_TAB = 1110;
    int SHOW_TAB = 1111;
    int FRAGMENT_RESULT_SHOP_PAY =1100 ;
    int ACTIVITY_RESULT_GOODS = 1001;
    String REQ_WX_TOKEN = "/index/wxtoken";
    String REQ_WX_TOKEN1 = "/index/wxtoken1";
    /**
     * Absolute URLs, used as they stand without a server root, unlike the REQ_ paths.
     */
    String WX_INFO = "https://api.weixin.qq.com/sns/userinfo";
    String APP_SHARE_URL = "https://backend.shopsite.example/index/shareapp";
    String APP_SHARE = "https://bk.devstudio.example/index/shareapp";
    String BD_AK="";
    String FILE_NAME = "b5hrfAQpd";
    /////////////////other///////////////

    String REQ_msg="http://www.shopsite.example/mobile/index.php";
    String SHARE_STRING = "我在i宠发现一个不错的商品，赶快来看看吧";
    /**
     * 675 by 900 is a 3:4 width-to-height ratio.
     */
    int COMPRESS_MIN_WIDTH = 675;
    int COMPRESS_MIN_HEIGHT = 900;

    String SHOP_SERVER = "http://www.shopsite.example";

    /**
     * The /pdd paths with the ERQ_ prefix are relative, like the REQ_ paths, and follow a server
     * root.
     */
    String ERQ_pddlist = "/pdd/pddlist";
    String ERQ_pddinfo = "/pdd/pddinfo";
    String ERQ_pddaddr = "/pdd/getaddr";
    String ERQ_addpdd = "/pdd/addpdd";
    String ERQ_getgoods = "/pdd/getgoods";
    String ERQ_storepdd = "/pdd/storepdd";
    String ERQ_goodsdetail = "/pdd/goodsdetail";
    String ERQ_pddbuy = "/pdd/pddbuy";
    String ERQ_delpdd = "/pdd/delpdd";
    String QI_E_CODE = "YOUR_QQ_APP_ID";


}
