/*
 * Robolectric tests that drive MainActivity's five tabs and the app's web-view screens, mostly by
 * replaying link taps and file-chooser calls on the platform WebView inside each tab's X5WebView
 * container. The private helpers at the end find a tab's fragment by class (frag), reach its top
 * WebView (inner), read the last URL it loaded (last), and play a tap that the page's
 * WebViewClient must handle (tap). Started intents are taken in order from Robolectric's queue by
 * next and drain, so each test has to consume them before checking the next one. Some checks wait
 * with Thread.sleep where a time gap between taps matters, and a few read or change backend state
 * by reflection.
 */
package com.dravomex.ipet.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.dravomex.ipet.R;
import com.dravomex.ipet.TestSupport;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.I;
import com.dravomex.ipet.bean.StartLocatrionBean;
import com.dravomex.ipet.bean.WZBean;
import com.dravomex.ipet.ui.activity.*;
import com.dravomex.ipet.ui.fragment.FenleiFragment;
import com.dravomex.ipet.ui.fragment.GouwucheFragment;
import com.dravomex.ipet.ui.fragment.HomeFragment;
import com.dravomex.ipet.ui.fragment.MyFragment;
import com.dravomex.ipet.ui.fragment.ShopFragment;
import com.dravomex.ipet.ui.fragment.TimeLineFragment;
import com.dravomex.ipet.widget.MapWidget;
import com.dravomex.ipet.timeline.TimeLineTest;
import com.dravomex.ipet.widget.X5WebView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.CookieManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static com.dravomex.ipet.TestSupport.idle;
import static com.dravomex.ipet.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Tabs in tab-bar order: frag(main, i) finds tab i's fragment by this class, and the broadcast
     * test uses the simple names as extra keys.
     */
    private static final Class<?>[] TABS = {ShopFragment.class, TimeLineFragment.class, FenleiFragment.class, GouwucheFragment.class, MyFragment.class};
    /**
     * CART is the cart tab's home, with iback=1 appended.
     */
    private static final String SHOP = "http://www.mall.example/wap/", CART = "http://www.mall.example/wap/tmpl/cart_list.html?iback=1";

    @Test
    public void tabsShowTheirPagesAndGoHome() {
        MainActivity main = TestSupport.logIn("13900100001", "secret1");
        ViewGroup tabs = main.findViewById(R.id.tab_main);
        // The home URL that a second tap on each selected tab loads; tab 1 has no web page, so it
        // is null and skipped.
        String[] homes = {SHOP, null, "http://www.mall.example/wap/tmpl/product_first_categroy.html?go=1", CART,
                "http://www.shop.example/wap/tmpl/member/member.html"};
        // Runs from the last tab to the first, and each click must show only its own fragment; the
        // message i/j names the tab and fragment that failed.
        for (int i = 4; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            idle();
            for (int j = 0; j < 5; j++) assertEquals(i + "/" + j, i != j, frag(main, j).isHidden());
            if (homes[i] == null) continue;
            // Tab 0 has just been selected, so 1.1 s of real time passes before the second tap,
            // which must then load SHOP.
            if (i == 0) sleep(1100);
            tabs.getChildAt(i).performClick();
            assertEquals(homes[i], last(frag(main, i)));
            idle();
        }
        // A cart link tapped in the shop page switches to the cart tab rather than loading in the
        // shop.
        tap(frag(main, 0), "http://www.mall.example/wap/tmpl/cart_list.html");
        assertFalse(frag(main, 3).isHidden());
        // A blank page first, so the next assert proves a fresh load of CART.
        load(frag(main, 3), "about:blank");
        tap(frag(main, 0), "ipet://cart1");
        assertEquals(CART, last(frag(main, 3)));
        load(frag(main, 0), "about:blank");
        android.webkit.WebView mine = inner(frag(main, 4));
        // A link in the mine tab's page brings the shop tab back to its home and shows it.
        shadowOf(mine).getWebViewClient().shouldOverrideUrlLoading(mine, "ipet://index");
        assertEquals(SHOP, last(frag(main, 0)));
        idle();
        assertFalse(frag(main, 0).isHidden());
        tap(frag(main, 0), "ipet://goback");
        assertEquals(SHOP, last(frag(main, 0)));
        for (int t : new int[]{3, 4}) {
            shadowOf(inner(frag(main, t))).setCanGoBack(true);
            tap(frag(main, t), "ipet://goback");
            assertEquals(1, shadowOf(inner(frag(main, t))).getGoBackInvocations());
        }
        main.backShopHome1(I.HIDE_TAB);
        assertEquals(View.GONE, tabs.getVisibility());
        main.backShopHome1(I.SHOW_TAB);
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }

    @Test
    public void backGoesBackInThePageThenAsksThenExits() {
        MainActivity main = TestSupport.logIn("13900100002", "secret2");
        ViewGroup tabs = main.findViewById(R.id.tab_main);
        tabs.getChildAt(2).performClick();
        idle();
        android.webkit.WebView kinds = inner(frag(main, 2));
        // canGoBack is set before a page link is tapped; two back presses then produce a single
        // goBack on the category page.
        shadowOf(kinds).setCanGoBack(true);
        tap(frag(main, 2), "http://www.mall.example/wap/tmpl/product_list.html?gc_id=1");
        main.onBackPressed();
        main.onBackPressed();
        assertEquals(1, shadowOf(kinds).getGoBackInvocations());
        tabs.getChildAt(0).performClick();
        idle();
        android.webkit.WebView shop = inner(frag(main, 0));
        // Toast count before the presses, so later counts are relative.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(shop).setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, shadowOf(shop).getGoBackInvocations());
        // Going back within the page shows no toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
        shadowOf(shop).setCanGoBack(false);
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // After 2.1 s the earlier press no longer counts, so this press asks again (a second
        // toast) and the activity stays; the press right after finishes it.
        sleep(2100);
        main.onBackPressed();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pageLinksOpenTheirScreens() {
        MainActivity main = TestSupport.logIn("13900100003", "secret3");
        Fragment shop = frag(main, 0), my = frag(main, 4);
        tap(shop, "ipet://chongzhi?money=12.5");
        // The recharge link passes the amount and the tag of the fragment that asked.
        Intent i = next(main, Chongzhi1Activity.class);
        assertEquals("12.5", i.getStringExtra("shangcheng"));
        assertEquals("ShopFragment", i.getStringExtra("payTag"));
        shadowOf(main).receiveResult(i, Activity.RESULT_OK, new Intent());
        idle();
        // An OK result makes the shop page run its czback JavaScript callback.
        assertEquals("javascript:czback();", last(shop));
        tap(shop, "ipet://message");
        // The cookieKey extra carries the logged-in phone.
        assertEquals("13900100003", next(main, MsgActivity.class).getStringExtra("cookieKey"));
        // The URL-encoded store name arrives decoded in the chatName extra.
        tap(shop, "ipet://kefu?phone=13900100099&store_name=%E5%B0%8F%E5%BA%97&store_img=http://img.example/a.png");
        i = next(main, ChatActivity.class);
        assertEquals("13900100099", i.getStringExtra("chatPhone"));
        assertEquals("小店", i.getStringExtra("chatName"));
        assertEquals("http://img.example/a.png", i.getStringExtra("chatImg"));
        // Clears the queue so the null check below sees only what the next tap starts.
        drain(main);
        tap(my, "ipet://plateform?phone=&name=x&headimg=y");
        // An empty phone in the link starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(my, "ipet://plateform?phone=13900100098&name=%E5%B9%B3%E5%8F%B0&headimg=h");
        assertEquals("平台", next(main, ChatActivity.class).getStringExtra("chatName"));
        tap(my, "ipet://proxy?money=99&yaocode=AB12");
        i = next(main, ChongzhiActivity.class);
        assertEquals("99", i.getStringExtra("moneys"));
        assertEquals("AB12", i.getStringExtra("yaocode"));
        Object[][] links = {{shop, "ipet://enpdd", PTGoodsUserListActivity.class}, {my, "ipet://pdds", PTGoodsListActivity.class},
                {my, "ipet://addpdd", AddGoodsPtActivity.class}, {my, "ipet://voucher", CouponBzActivity.class},
                {my, "ipet://addvoucher", CouponSettingActivity.class}, {my, "ipet://article", WenZhangListActivity.class},
                {my, "ipet://feedback", FeedBackActivity.class}, {my, "ipet://buy", ChongzhiMyActivity.class},
                {my, "ipet://info1", MyInfo1Activity.class}, {my, "ipet://info", MyInfoActivity.class}};
        // Each link must start its listed screen, read in order; afterwards i holds the last one's
        // intent, the MyInfoActivity request.
        for (Object[] l : links) {
            tap((Fragment) l[0], (String) l[1]);
            i = next(main, (Class<?>) l[2]);
        }
        // Only that last request is answered; its OK result reloads the mine page once.
        shadowOf(main).receiveResult(i, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, shadowOf(inner(my)).getReloadInvocations());
        tap(shop, "tel:10086");
        i = shadowOf(main).getNextStartedActivity();
        // tel: links open the dialer with the number as data.
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        assertEquals("tel:10086", i.getDataString());
        tap(my, "mqqwpa://im/chat?chat_type=wpa&uin=123");
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        tap(my, "ipet://version");
        // The version link opens the store details page for the app's own package.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        tap(my, "ipet://circle");
        // The circle link shows a loading dialog, and the stop link closes it.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        tap(my, "ipet://stop");
        assertFalse(loading.isShowing());
        tap(my, "ipet://logout");
        next(main, LoginActivity.class);
    }

    @Test
    public void payShareMapSellerAndLoginLinks() {
        MainActivity main = TestSupport.logIn("13900100004", "secret4");
        Fragment shop = frag(main, 0), my = frag(main, 4);
        // The backend's /user/pay makes a payment code; it is URL-encoded because it travels as a
        // query value.
        JsonObject pay = new JsonParser().parse(TestSupport.get("/user/pay?uid=" + App.getUserBean().getId() + "&money=1&plateform=2")).getAsJsonObject();
        String code = Uri.encode(pay.get("data").getAsString());
        tap(shop, "ipet://topay?code=" + code + "&type=2");
        tap(shop, "ipet://topay?code=" + code + "&type=1");
        sleep(500);
        idle();
        // Half a second after both payment types are tapped, the page has not been sent its
        // payback callback.
        assertNotEquals("javascript:payback();", last(shop));
        // The current dialog is kept so the wait below can tell when a new one replaces it.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(shop, "ipet://share?id=1001");
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信好友"));
        ShadowDialog.getLatestDialog().dismiss();
        tap(my, "ipet://appshare");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(shop, "ipet://position?lat=30.5&lon=114.3&name=%E5%BA%97");
        String map = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The navigation chooser offers its title and cancel, and no option contains the map text.
        assertTrue(map, map.contains("选择导航") && map.contains("取消") && !map.contains("地图"));
        // Clears started intents so the startMap checks read only their own.
        drain(main);
        MapWidget maps = new MapWidget(main);
        StartLocatrionBean from = new StartLocatrionBean(114.30660823444987, 30.50566156539435, "起"), to = new StartLocatrionBean(114.30660823444987, 30.50566156539435, "店");
        // Type 1 targets the map app's package, and type 0 leaves the package unset.
        maps.startMap(1, null, to);
        assertEquals("com.autonavi.minimap", shadowOf(main).getNextStartedActivity().getPackage());
        maps.startMap(0, null, to);
        assertNull(shadowOf(main).getNextStartedActivity().getPackage());
        // BD09ToGCJ02 converts from's BD-09 coordinates to GCJ-02 and writes them into to:
        // 30.50566, 114.30661 becomes about 30.5, 114.3.
        maps.BD09ToGCJ02(from, to);
        assertEquals(30.5, to.getLatitude(), 0.0001);
        assertEquals(114.3, to.getLongitude(), 0.0001);
        tap(my, "ipet://seller");
        // The seller screen starts after an asynchronous step, so its intent is awaited.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, RegisterShopActivity.class);
        tap(shop, "ipet://login");
        android.support.v7.app.AlertDialog login = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(login.getWindow().getDecorView()).contains("账号异常，存在风险，请重新登录！"));
        // The positive button of the login dialog leads to the login screen.
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        next(main, LoginActivity.class);
    }

    @Test
    public void fileChooserCompressesThePickOrSaysPermissionIsMissing() throws Exception {
        MainActivity main = TestSupport.logIn("13900100005", "secret5");
        android.webkit.WebView page = inner(frag(main, 0));
        List<Uri[]> got = new ArrayList<>();
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The page's callback is got::add, so each answer becomes one element, null on a cancel.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, got::add, null);
        idle();
        // With permission granted, the chooser is the Matisse picker.
        Intent pick = next(main, MatisseActivity.class);
        File photo = new File(main.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 1600×2400 JPEG; the answer must be another file that exists, so the app delivers a
            // processed copy and not the pick itself.
            Bitmap.createBitmap(1600, 2400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(photo));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, picked));
        idle();
        assertEquals(1, got.size());
        assertEquals("file", got.get(0)[0].getScheme());
        assertNotEquals(photo.getPath(), got.get(0)[0].getPath());
        assertTrue(new File(got.get(0)[0].getPath()).exists());
        android.webkit.WebView cart = inner(frag(main, 3)), mine = inner(frag(main, 4));
        shadowOf(cart).getWebChromeClient().onShowFileChooser(cart, got::add, null);
        idle();
        // A cancelled pick answers the page with null.
        shadowOf(main).receiveResult(next(main, MatisseActivity.class), Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(2, got.size());
        assertNull(got.get(1));
        // A copy with no file extension must still be delivered as an existing file.
        File bare = new File(main.getCacheDir(), "photo");
        java.nio.file.Files.copy(photo.toPath(), bare.toPath());
        picked.set(0, Uri.fromFile(bare));
        shadowOf(mine).getWebChromeClient().onShowFileChooser(mine, got::add, null);
        idle();
        shadowOf(main).receiveResult(next(main, MatisseActivity.class), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, picked));
        idle();
        assertEquals(3, got.size());
        assertTrue(new File(got.get(2)[0].getPath()).exists());
        shadowOf(main.getApplication()).denyPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // For tabs 0, 2 and 3 the chooser first starts a permission screen; denying both
        // permissions there shows the dialog, and the page gets null.
        for (int t : new int[]{0, 2, 3}) {
            page = inner(frag(main, t));
            shadowOf(page).getWebChromeClient().onShowFileChooser(page, got::add, null);
            idle();
            Intent ask = shadowOf(main).getNextStartedActivity();
            // The started permission screen is built from the class name its intent carries.
            Activity asking = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(ask.getComponent().getClassName()), ask).setup().get();
            // The permissions requested are read from the intent's KEY_INPUT_PERMISSIONS extra and
            // both are denied.
            asking.onRequestPermissionsResult(0, ask.getStringArrayExtra("KEY_INPUT_PERMISSIONS"), new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals("权限不足", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().dismiss();
            assertEquals(4, got.size());
            // got held three answers; each denial adds a fourth, null, which is removed so the
            // count holds for the next tab.
            assertNull(got.remove(3));
        }
    }

    @Test
    public void recreatedTabsReadThePageCookiesAndDropTheirOldReceivers() {
        MainActivity main = TestSupport.logIn("13900100008", "secret8");
        for (String site : new String[]{"http://www.mall.example/", "http://www.shop.example/"}) {
            // Both site cookies are set so a tab built again can read the key and session.
            CookieManager.getInstance().setCookie(site, "PHPSESSID=s13900100008");
            CookieManager.getInstance().setCookie(site, "key=13900100008");
        }
        for (int t : new int[]{2, 3, 4}) {
            Fragment f = frag(main, t);
            android.webkit.WebView old = inner(f);
            // Emptying the cookie map means the assert below proves the reattached tab read the
            // cookies again.
            App.setsCookieMap(new HashMap<>());
            main.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
            // While the tab is detached, a broadcast keyed by its simple class name must not make
            // the old WebView run payback; for tab 2 that WebView must also be destroyed.
            LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.dravomex.ipet").putExtra(TABS[t].getSimpleName(), true));
            idle();
            assertNotEquals("javascript:payback();", shadowOf(old).getLastLoadedUrl());
            if (t == 2) assertTrue(shadowOf(old).wasDestroyCalled());
            main.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
            // The key keeps a leading space, as the second pair in a cookie string follows "; ".
            assertEquals("13900100008", App.getsCookieMap().get(" key"));
        }
    }

    @Test
    public void aMessageFromAnotherChatAccountNotifiesAndRefreshesTheTabs() throws Exception {
        MainActivity main = TestSupport.logIn("13900100006", "secret6");
        TestSupport.account("13900100066", "other6");
        // A second account is registered for chat and logs in through /easemob/login with the
        // lower-case MD5 of the prefixed phone.
        TestSupport.get("/chart/reg?phone=13900100066");
        String token = chat("login", "{\"username\":\"13900100066\",\"password\":\""
                + EncryptUtils.encryptMD5ToString("IPET13900100066").toLowerCase() + "\"}").get("token").getAsString();
        // Blank pages first, so the getChatCount check below proves a fresh load in every web tab.
        for (int t : new int[]{0, 2, 3, 4}) load(frag(main, t), "about:blank");
        // The sender's name in ext is URL-encoded and must arrive decoded as the notification
        // title.
        chat("send", "{\"token\":\"" + token + "\",\"message\":{\"to\":\"13900100006\",\"type\":\"TXT\",\"chatType\":\"Chat\","
                + "\"text\":\"在吗\",\"ext\":{\"userName\":\"%E5%B0%8F%E7%8E%8B\"}}}");
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getAllNotifications().stream().anyMatch(n -> "小王".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))));
        for (int t : new int[]{0, 2, 3, 4}) assertEquals("javascript:getChatCount();", last(frag(main, t)));
        // The backend records chatnotify on the receiver's account, and no screen shows it, so the
        // record is read by reflection.
        waitFor(() -> userField("13900100006", "chatnotify") != null);
    }

    @Test
    public void webViewScreensOpenWithTheirExtras() {
        TestSupport.logIn("13900100007", "secret7");
        // With isGoods, swva is a goods id and opens the product detail; without it, swva is a
        // store id.
        ShopWebViewActivity goods = Robolectric.buildActivity(ShopWebViewActivity.class,
                new Intent().putExtra("swva", "1001").putExtra("isGoods", true)).setup().get();
        ViewGroup pages = goods.findViewById(R.id.web_view);
        assertEquals("http://www.shop-site.example/wap/tmpl/product_detail.html?go=1&goods_id=1001", last(pages));
        tap(pages, "ipet://kefu?phone=13900100077&store_name=a&store_img=b");
        assertEquals("13900100077", next(goods, ChatActivity.class).getStringExtra("chatPhone"));
        // A cart link reloads in the same page with iback=1 added.
        tap(pages, "http://www.shop-site.example/wap/tmpl/cart_list.html");
        assertEquals("http://www.shop-site.example/wap/tmpl/cart_list.html?iback=1", last(pages));
        // A product-list link stacks a second WebView in the container; goback removes it, and at
        // the first page goback finishes the screen.
        tap(pages, "http://www.shop-site.example/wap/tmpl/product_list.html?gc_id=1");
        assertEquals(2, pages.getChildCount());
        tap(pages, "ipet://goback");
        assertEquals(1, pages.getChildCount());
        tap(pages, "ipet://chongzhi?money=1");
        shadowOf(goods).receiveResult(next(goods, Chongzhi1Activity.class), Activity.RESULT_OK, new Intent());
        assertEquals("javascript:czback();", last(pages));
        cancelFileChooser(goods, pages);
        tap(pages, "ipet://goback");
        assertTrue(goods.isFinishing());
        ShopWebViewActivity store = Robolectric.buildActivity(ShopWebViewActivity.class, new Intent().putExtra("swva", "7")).setup().get();
        assertEquals("http://www.shop-site.example/wap/tmpl/store.html?go=1&store_id=7", last((ViewGroup) store.findViewById(R.id.web_view)));
        MineWebViewActivity mine = Robolectric.buildActivity(MineWebViewActivity.class,
                new Intent().putExtra("mineUrl", "http://www.shop.example/wap/tmpl/member/address_opera.html")).setup().get();
        pages = mine.findViewById(R.id.web_view);
        assertEquals("http://www.shop.example/wap/tmpl/member/address_opera.html?third=1", last(pages));
        cancelFileChooser(mine, pages);
        tap(pages, "ipet://addrbk");
        assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());
        assertTrue(mine.isFinishing());
        mine = Robolectric.buildActivity(MineWebViewActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ipet://open?type=order"))).setup().get();
        assertEquals("http://www.shop-portal.example/wap/tmpl/member/order_list.html?third=1", last((ViewGroup) mine.findViewById(R.id.web_view)));
        mine = Robolectric.buildActivity(MineWebViewActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ipet://mine"))).setup().get();
        assertFalse(mine.isFinishing());
        String[][] agreements = {{"1", "用户协议"}, {"0", "入驻协议"}};
        for (String[] a : agreements) {
            // Type 1 and type 0 load the agreement through about.html with the backend's query;
            // the title names the agreement, and the backend text starts with the matching
            // heading.
            MyWebViewActivity agreement = Robolectric.buildActivity(MyWebViewActivity.class, new Intent().putExtra("type", a[0])).setup().get();
            String query = "/index/getcontent?type=" + a[0];
            assertEquals("file:///android_asset/html/about.html?url=" + TestSupport.backend().root() + query,
                    last((ViewGroup) agreement.findViewById(R.id.fl_web)));
            assertTrue(texts(agreement.findViewById(R.id.title_web)).contains(a[1]));
            assertTrue(TestSupport.get(query).contains(a[0].equals("1") ? "用户协议：" : "开店协议："));
        }
    }

    /** The page's file input opens the chooser and the user cancels it: the page is told no file came. */
    private static void cancelFileChooser(Activity a, ViewGroup pages) {
        android.webkit.WebView w = inner(pages);
        List<Uri[]> got = new ArrayList<>();
        shadowOf(w).getWebChromeClient().onShowFileChooser(w, got::add, null);
        // The chooser's start is answered with a cancel.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(1, got.size());
        assertNull(got.get(0));
    }

    @Test
    public void homeListRecoversFromFailuresAndLoadsOneNextPageAtATime() throws Exception {
        MainActivity main = TestSupport.logIn("13900100008", "secret8");
        TestSupport.account("13900100088", "other8");
        // 41 posts by another account: two full pages and one more, so a page 3 exists while page
        // 2 is checked.
        for (int i = 0; i < 41; i++) TimeLineTest.published("13900100088", "home " + i, false);
        HomeFragment home = new HomeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView rv = home.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rv.getAdapter().getItemCount() == 21); // a page of 20, footer
        // with no network a pull-down stops its spinner, and the next page that fails is asked for again
        TestSupport.offline();
        TestSupport.pullDown(home.getView().findViewById(R.id.refresh_layout));
        TestSupport.scrollToEnd(rv);
        sleep(500);
        idle();
        // back online, two stops at the end while the next page is on its way load page 2 once
        TestSupport.backend();
        TestSupport.scrollToEnd(rv);
        TestSupport.scrollToEnd(rv);
        // Two scrolls at the end while page 2 loads must still add it only once.
        waitFor(() -> rv.getAdapter().getItemCount() >= 41);
        // Half a second more lets a second request for page 2, if one was sent, land before the
        // list is counted.
        sleep(500);
        idle();
        List<WZBean> list = ReflectionHelpers.getField(home, "mList");
        JsonArray page2 = new JsonParser().parse(TestSupport.get("/index/articles?cuid=" + App.getUserBean().getId() + "&page=2&pagesize=20"))
                .getAsJsonObject().getAsJsonArray("data");
        // Exactly 40 items means page 2 was added once, and its ids match the server's page 2 in
        // order.
        assertEquals(40, list.size());
        for (int i = 0; i < 20; i++) assertEquals(page2.get(i).getAsJsonObject().get("id").getAsString(), list.get(20 + i).getId());
        // a recycled row with no pictures or videos drops the cover of the row it showed before
        RecyclerView.ViewHolder row = rv.getChildViewHolder(rv.getChildAt(0));
        ImageView cover = row.itemView.findViewById(R.id.item_riv);
        // The cover must have loaded before the rebind, so a change proves the bind cleared it.
        waitFor(() -> cover.getDrawable() != null); // the picture has landed
        android.graphics.drawable.Drawable shown = cover.getDrawable();
        // An item with no images or videos is appended and bound into the first row's holder; the
        // cover must no longer be the loaded picture.
        list.add(new Gson().fromJson("{\"id\":\"0\",\"title\":\"t\",\"name\":\"n\",\"images\":[],\"videos\":[]}", WZBean.class));
        rv.getAdapter().onBindViewHolder(row, list.size() - 1);
        assertNotSame(shown, cover.getDrawable());
    }

    private static Fragment frag(MainActivity main, int tab) {
        // Matches by class among the activity's fragments, so their order in the manager does not
        // matter; a tab with no fragment throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (TABS[tab].isInstance(f)) return f;
        throw new AssertionError("no tab " + tab);
    }

    private static android.webkit.WebView inner(ViewGroup pages) {
        // The container can stack several X5WebViews; the last child is the top page, and
        // getView() gives the platform WebView that Robolectric shadows.
        return (android.webkit.WebView) ((X5WebView) pages.getChildAt(pages.getChildCount() - 1)).getView();
    }

    private static android.webkit.WebView inner(Fragment f) {
        return inner((ViewGroup) f.getView().findViewById(R.id.web_my));
    }

    private static String last(Fragment f) {
        // The last loaded URL includes javascript: calls the app ran through loadUrl.
        return shadowOf(inner(f)).getLastLoadedUrl();
    }

    private static String last(ViewGroup pages) {
        return shadowOf(inner(pages)).getLastLoadedUrl();
    }

    private static void load(Fragment f, String url) {
        inner(f).loadUrl(url);
    }

    /** A tap on a link of the page: the page's own WebViewClient decides. */
    private static void tap(ViewGroup pages, String url) {
        android.webkit.WebView w = inner(pages);
        // The client must claim the URL by returning true, so a link left to the WebView fails the
        // test; idling then runs what the tap posted.
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, url));
        idle();
    }

    private static void tap(Fragment f, String url) {
        tap((ViewGroup) f.getView().findViewById(R.id.web_my), url);
    }

    private static Intent next(Activity a, Class<?> screen) {
        // Takes the oldest unread started intent, so one a test skipped turns up here.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
    }

    private static String texts(View v) {
        // Joins the text of each TextView, depth first, with "|" after each, and callers check it
        // with contains.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static JsonObject chat(String op, String json) throws Exception {
        // Posts raw JSON to the backend's /easemob endpoint for op and parses the answer as UTF-8
        // JSON.
        HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.backend().root() + "/easemob/" + op).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes("UTF-8"));
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    /** A field of an account as the replacement keeps it (for effects no answer shows). */
    @SuppressWarnings("unchecked")
    private static Object userField(String phone, String key) {
        try {
            // Reads the backend's private users list by reflection; the first account with the
            // phone gives the value, and null comes back when there is no such account or key.
            Field f = BackendServer.class.getDeclaredField("users");
            f.setAccessible(true);
            for (Map<String, Object> u : (List<Map<String, Object>>) f.get(TestSupport.backend()))
                if (phone.equals(u.get("phone"))) return u.get(key);
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(long ms) {
        try {
            // Real time passes here; an interrupt becomes an AssertionError.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
