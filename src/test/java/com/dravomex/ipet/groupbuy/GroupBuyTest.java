package com.dravomex.ipet.groupbuy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.dravomex.ipet.R;
import com.dravomex.ipet.TestSupport;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.bean.PTDetailBean;
import com.dravomex.ipet.ui.activity.AddGoodsPtActivity;
import com.dravomex.ipet.ui.activity.ChatActivity;
import com.dravomex.ipet.ui.activity.CreatePTOrderActivity;
import com.dravomex.ipet.ui.activity.MineWebViewActivity;
import com.dravomex.ipet.ui.activity.PTGoodsDetailActivity;
import com.dravomex.ipet.ui.activity.PTGoodsListActivity;
import com.dravomex.ipet.ui.activity.PTGoodsUserListActivity;
import com.dravomex.ipet.ui.activity.PTListActivity;
import com.dravomex.ipet.ui.activity.ShareShopAddrListActivity;
import com.dravomex.ipet.ui.adapter.DetailGoodsAdapter;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Own sandbox (so its own replacement): the catalogue's goods belong to the first shop approved there.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "backend")
public class GroupBuyTest {
    /**
     * Accounts used across the tests: SHOP owns the shop and its group buys, BUYER browses and
     * shares, and PAYER places orders; all of them use PWD.
     */
    static final String SHOP = "13900140001", BUYER = "13900140002", PAYER = "13900140003", PWD = "pt1234";

    static void shopLogIn() {
        // shop() runs first so the account and its approved shop exist before the app logs in as
        // the owner.
        shop();
        TestSupport.logIn(SHOP, PWD);
    }

    /** A group buy of the shop for these goods (made as the shop's screen makes it); returns its id. */
    static String pdd(String gid) {
        shop();
        // The answer must carry error 0, so a failed add stops the test here rather than later on
        // a row that never appears.
        assertTrue(TestSupport.get("/pdd/addpdd?phone=" + SHOP + "&gid=" + gid + "&num=2").contains("\"error\":0"));
        // Page 1 with pagesize 1 holds one row, and the regex keeps only the digits of its first
        // "id" field; the tests treat that first listed row as the one just added. If no id
        // matches, replaceAll returns the whole answer unchanged.
        return TestSupport.get("/pdd/storepdd?phone=" + SHOP + "&page=1&pagesize=1").replaceAll(".*?\"id\":\"(\\d+)\".*", "$1");
    }

    /** The shop owner's account; the first time, applies for the shop and has the operator approve it (store 1). */
    static void shop() {
        TestSupport.account(SHOP, PWD);
        // The application below is skipped when the goods lookup already shows a goods_id, as it
        // does once the shop is approved, so later calls only make sure the account exists.
        if (TestSupport.get("/pdd/getgoods?phone=" + SHOP).contains("goods_id")) return;
        try {
            // Multipart boundary: each part opens with "--" plus this value, and the body ends
            // with the value followed by "--".
            String b = "----pt";
            HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.backend().root() + "/user/seller").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
            StringBuilder s = new StringBuilder();
            // Name/value pairs that the loop reads two at a time; an odd length would throw on
            // kv[i + 1].
            String[] kv = {"phone", SHOP, "store_name", "宠物小店", "contacts_name", "张三", "contacts_phone", SHOP,
                    "company_address_detail", "北京", "sc_id", "1", "sc_name", "宠物食品", "is_person", "0"};
            for (int i = 0; i < kv.length; i += 2)
                s.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(kv[i]).append("\"\r\n\r\n").append(kv[i + 1]).append("\r\n");
            // Two file parts carry a few bytes labelled image/jpeg, so the form's licence file
            // fields are present.
            for (String f : new String[]{"bank_licence_electronic", "business_licence_number_elc"})
                s.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(f).append("\"; filename=\"a.jpg\"\r\nContent-Type: image/jpeg\r\n\r\nJPEG\r\n");
            s.append("--").append(b).append("--\r\n");
            // try-with-resources closes the request body before the response is read.
            try (OutputStream o = c.getOutputStream()) {
                o.write(s.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Reading the input stream sends the request and waits for the answer; an HTTP error
            // status makes getInputStream throw, and the catch turns that into an AssertionError.
            c.getInputStream().close();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The approval is made directly on the backend object and must report success; per the
        // class note, the first shop approved in the sandbox owns the catalogue goods the tests
        // pick.
        assertTrue(TestSupport.backend().approveShop(SHOP));
    }

    /** Plays a tap on an ipet:// link in the shop site's page; returns the intent of the screen it starts, if any. */
    static Intent link(String url) {
        // The page URL is only a starting point; nothing is clicked in the page, and only its
        // WebViewClient is asked about the link.
        MineWebViewActivity web = Robolectric.buildActivity(MineWebViewActivity.class,
                new Intent().putExtra("mineUrl", "http://www.shop.example/wap/")).setup().get();
        // The web_view container holds the SDK WebView, whose getView() is the platform
        // android.webkit.WebView that Robolectric can shadow.
        android.webkit.WebView inner = (android.webkit.WebView) ((WebView) ((ViewGroup) web.findViewById(R.id.web_view)).getChildAt(0)).getView();
        // Calling shouldOverrideUrlLoading directly plays the tap. Its boolean result is ignored
        // here, whereas MainTabsTest.tap requires true.
        shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, url);
        // Idling lets work the handler posted run before the started activities are read.
        TestSupport.idle();
        return next(web);
    }

    /** The next screen the activity started (permission requests skipped). */
    static Intent next(Activity a) {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null && i.getComponent() == null) ;
        return i;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Fails at once if the intent targets another screen, then runs the screen through setup
        // with that same intent so its extras reach it.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The first view under root showing exactly this text, laid out first so recycler rows exist. */
    static View viewWithText(View root, String s) {
        // Measures at 1080 px wide and up to 20000 px tall so a RecyclerView lays out many rows;
        // without a layout pass no rows exist to search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return find(root, s);
    }

    private static View find(View v, String s) {
        // Only exact text matches, so a TextView holding longer text is passed over; the first
        // match in depth-first child order wins.
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), s);
                if (r != null) return r;
            }
        return null;
    }

    static View row(View root, String s) {
        // The list fills after an asynchronous load, so the text is awaited first; the walk below
        // then climbs to the row's item view, where the row's click listener sits.
        TestSupport.waitFor(() -> viewWithText(root, s) != null);
        View v = viewWithText(root, s);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** A tap once the main looper is idle (ButterKnife lets one click through per looper turn). */
    static void click(View v) {
        TestSupport.idle();
        v.performClick();
    }

    static String textOf(View root, int id) {
        // Throws ClassCastException when the id is not a TextView, and NullPointerException when
        // root lacks it.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String textOf(Activity a, int id) {
        return textOf(a.getWindow().getDecorView(), id);
    }

    /** The share dialog, once shown. */
    static View shareDialog() {
        // Requires a showing dialog whose laid-out content has the friend-share label, so any
        // other latest dialog is not taken for the share dialog.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友") != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void scrollToEnd(RecyclerView rv) {
        // smoothScrollToPosition animates, so the loop then advances the main looper 30 times by
        // 100 ms, three seconds of clock, for the scroll to reach the end and the load-more to
        // fire.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 30; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Pulls the list down from its top as a user does and waits until the reload has ended. */
    static void pullDown(Activity a) {
        ((RecyclerView) a.findViewById(R.id.recycler_pt_list)).scrollToPosition(0);
        // scrollToPosition(0) takes effect on the next layout, so the clock moves 100 ms before
        // the pull, which must start with the list at its top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.pullDown(a.findViewById(R.id.srl));
    }

    /**
     * From the top, pages the list to its last page, short with n rows in all; fills the server's pages, pulls
     * down and scrolls: the second page comes again.
     */
    static void pagesOnAfterAShortLastPage(Activity a, int n) {
        RecyclerView rv = a.findViewById(R.id.recycler_pt_list);
        pullDown(a);
        // Example with n = 53: after the pull 21 items show; shown = 40 waits for 41, shown = 60
        // waits for min(60, 53) + 1 = 54, and shown = 80 is not below 73, so the loop stops with
        // all 53 rows and the footer.
        for (int shown = 40; shown < n + 20; shown += 20) {
            scrollToEnd(rv);
            // The + 1 is the footer row the adapter appends after the data.
            int want = Math.min(shown, n) + 1;
            TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == want);
        }
        // Tops the server up to the next multiple of 20, at least 40; with n = 53 this adds 7 to
        // reach 60. When n is already such a multiple nothing is added.
        for (int i = n; i < 40 || i % 20 != 0; i++) pdd("100");
        pullDown(a);
        scrollToEnd(rv);
        // After the reload the first scroll must bring page 2 again, 20 + 20 + footer = 41,
        // showing that paging restarted after the short last page.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 41);
    }

    static void toast(String s) {
        try {
            // On a timeout the catch repeats the check with assertEquals, so the failure shows the
            // expected and actual toast text.
            TestSupport.waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(s, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shopPicksGoodsForAGroupBuyAndFindsItInItsList() {
        shopLogIn();
        Activity add = open(AddGoodsPtActivity.class, link("ipet://addpdd"));
        add.findViewById(R.id.ll_select_goods).performClick();
        // The picker is started for a result; its request intent is kept so the result can be
        // handed back to the add screen with receiveResult below, since the two screens are built
        // separately.
        Intent req = next(add);
        Activity pick = open(PTListActivity.class, req);
        View list = pick.findViewById(R.id.recycler_pt_list);
        // Waiting for the unfiltered list first means the search check below proves rows left, not
        // that they never loaded.
        row(list, "幼犬全价粮");
        ((EditText) pick.findViewById(R.id.et_search)).setText("磨牙");
        pick.findViewById(R.id.iv_search).performClick();
        TestSupport.waitFor(() -> viewWithText(list, "幼犬全价粮") == null);
        row(list, "耐咬磨牙绳结").performClick();
        pick.findViewById(R.id.btn_confirm).performClick();
        // Goods 101 is the item the search found, and the picker returns it as the gid extra.
        assertEquals("101", shadowOf(pick).getResultIntent().getStringExtra("gid"));
        shadowOf(add).receiveResult(req, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // The add screen shows only a selected label, not the goods name.
        assertEquals("已选择", ((TextView) add.findViewById(R.id.tv_goods)).getText().toString());
        ((EditText) add.findViewById(R.id.et_num)).setText("3");
        click(add.findViewById(R.id.btn_confirm));
        toast("添加成功");
        // After a successful add the screen finishes itself.
        assertTrue(add.isFinishing());
        Activity shop = open(PTGoodsListActivity.class, link("ipet://pdds"));
        View r = row(shop.findViewById(R.id.recycler_pt_list), "耐咬磨牙绳结");
        // A new group buy shows its price with two decimals, zero joined items, and a yyyy-MM-dd
        // creation date.
        assertEquals("￥12.90", ((TextView) r.findViewById(R.id.money_tv_price)).getText().toString());
        assertEquals("已拼0件", ((TextView) r.findViewById(R.id.tv_pt_num)).getText().toString());
        assertTrue(((TextView) r.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d创建"));
    }

    @Test
    public void shopListLoadsMorePagesUntilNoneLeftAndDeletesARowForGood() {
        shopLogIn();
        // The "gid" occurrences in one large page are counted; split gives one more piece than
        // there are matches, hence the minus one.
        int n = TestSupport.get("/pdd/storepdd?phone=" + SHOP + "&pagesize=1000").split("\"gid\"").length - 1;
        // Makes the total a multiple of 20 and at least 40, so the last page is full and one more
        // load-more returns nothing; for example 27 rows become 40 and 41 become 60.
        for (; n < 40 || n % 20 != 0; n++) pdd("100");
        int total = n;
        // Built with no intent, the screen lists the logged-in shop's group buys.
        Activity list = Robolectric.buildActivity(PTGoodsListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_pt_list);
        // The first page of 20 plus the footer.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 21);
        // offline, a pull-down stops its spinner and a failed load-more leaves its page to be asked again
        TestSupport.offline();
        pullDown(list);
        scrollToEnd(rv);
        // The progress dialog must close once the offline load fails.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Calling backend() again brings the server back, as after offline() elsewhere in these
        // tests.
        TestSupport.backend();
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Each step must add exactly one page, for example 41 then 61 with a total of 60, which
        // shows the offline failure did not move the page number on.
        for (int shown = 40; shown <= total; shown += 20) {
            scrollToEnd(rv);
            int want = shown + 1;
            TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == want);
        }
        scrollToEnd(rv);
        // A load past the last page shows the empty footer text instead of new rows.
        TestSupport.waitFor(() -> viewWithText(rv, "暂未找到") != null);
        String first = TestSupport.get("/pdd/storepdd?phone=" + SHOP + "&page=1&pagesize=1").replaceAll(".*?\"id\":\"(\\d+)\".*", "$1");
        rv.scrollToPosition(0);
        // The top row is the first one the server lists; deleting it takes the item count from
        // total + 1 to total.
        click(row(rv, "幼犬全价粮").findViewById(R.id.tv_del_btn));
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == total);
        // The server no longer lists that id either.
        assertFalse(TestSupport.get("/pdd/storepdd?phone=" + SHOP + "&pagesize=1000").contains("\"id\":\"" + first + "\""));
        // Now total - 1 rows remain, one short of a page boundary, so the helper can check that
        // paging restarts after a short last page.
        pagesOnAfterAShortLastPage(list, total - 1);
    }

    @Test
    public void buyerOpensAGroupBuyFromTheListAndSeesItsDetail() {
        String pid = pdd("100");
        TestSupport.logIn(BUYER, PWD);
        Activity users = open(PTGoodsUserListActivity.class, link("ipet://enpdd"));
        // The first row with this goods name must be the group buy just made, so its id is the pid
        // of the intent it starts.
        click(row(users.findViewById(R.id.recycler_pt_list), "幼犬全价粮"));
        Intent i = next(users);
        assertEquals(pid, i.getStringExtra("pid"));
        // When the open group buys fill whole pages, one more is added so the last page is short,
        // as pagesOnAfterAShortLastPage needs.
        int n = TestSupport.get("/pdd/pddlist?pagesize=1000").split("\"gid\"").length - 1;
        if (n % 20 == 0) pdd("100");
        pagesOnAfterAShortLastPage(users, n % 20 == 0 ? n + 1 : n);
        // The detail screen is opened with the intent kept before the paging checks.
        Activity d = open(PTGoodsDetailActivity.class, i);
        // cl1 becomes visible once the detail answer has been applied.
        TestSupport.waitFor(() -> d.findViewById(R.id.cl1).getVisibility() == View.VISIBLE);
        assertEquals("￥49.00", textOf(d, R.id.tv_pt_num));
        assertEquals("￥59.00", textOf(d, R.id.tv_price_num));
        View goods = d.findViewById(R.id.recycler_view_goods);
        // The goods adapter shows the name, the joined count, the hint for no open groups, and a
        // review's author, text and date.
        for (String s : new String[]{"幼犬全价粮", "已拼0件", "还没有团，快去开团吧！", "小白", "狗狗很爱吃", "2019-05-02"})
            assertNotNull(s, viewWithText(goods, s));
        // The banner's first child is its RecyclerView, and it holds one page for each goods
        // picture.
        RecyclerView pages = (RecyclerView) ((ViewGroup) d.findViewById(R.id.banner_plus)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getItemCount());
        // Called only for its layout pass, so the banner pages exist as children before one is
        // clicked; the same holds for the later calls with an empty string.
        viewWithText(pages, "");
        click(pages.getChildAt(0));
        Intent viewer = next(d);
        assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
        ArrayList<View> share = new ArrayList<>();
        // The title bar's share button is found by its content description "right".
        d.findViewById(R.id.title_goods_etb).findViewsWithText(share, "right", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(share.get(0));
        shareDialog();
        click(d.findViewById(R.id.tv_kefu));
        Intent chat = next(d);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The service button opens a chat with the shop owner's phone.
        assertEquals(SHOP, chat.getStringExtra("chatPhone"));
        // An unknown pid makes the screen toast that the goods were not found.
        Robolectric.buildActivity(PTGoodsDetailActivity.class, new Intent().putExtra("pid", "999999")).setup();
        toast("未找到商品");
    }

    @Test
    public void buyerPicksSpecAndQuantityThenOrdersButNothingIsPaid() {
        String pid = pdd("101");
        TestSupport.logIn(PAYER, PWD);
        // Goods 101 has colour and size specs, and cid names it next to the group buy's pid.
        Activity d = Robolectric.buildActivity(PTGoodsDetailActivity.class, new Intent().putExtra("cid", "101").putExtra("pid", pid)).setup().get();
        TestSupport.waitFor(() -> d.findViewById(R.id.cl1).getVisibility() == View.VISIBLE);
        click(d.findViewById(R.id.ll_buys));
        // The same content view is read again after later clicks on ll_buys, so the screen must
        // reuse one popup.
        View pop = shadowOf(d.getApplication()).getLatestPopupWindow().getContentView();
        click(viewWithText(pop, "红色"));
        // With only a colour picked, the label asks for the size, OK stays disabled, and the plus
        // button toasts that a spec must be picked first.
        assertEquals("请选择：尺寸", textOf(pop, R.id.tv_guige));
        assertFalse(pop.findViewById(R.id.tv_ok).isEnabled());
        click(pop.findViewById(R.id.tv_shop_num_add));
        toast("请先选择规格");
        click(viewWithText(pop, "蓝色"));
        click(viewWithText(pop, "小号"));
        // The price appears once the spec's detail arrives; the popup drops the trailing zero,
        // while the order screen shows two decimals.
        TestSupport.waitFor(() -> "￥12.9".equals(textOf(pop, R.id.tv_price)));
        click(pop.findViewById(R.id.tv_shop_num_add));
        // The plus button is refused at this spec's stock.
        toast("不能大于库存");
        click(pop.findViewById(R.id.tv_ok));
        Activity o = open(CreatePTOrderActivity.class, next(d));
        // With no address on file the field shows the add-address prompt.
        TestSupport.waitFor(() -> "添加收货地址".equals(textOf(o, R.id.tv_addr)));
        assertEquals(View.GONE, o.findViewById(R.id.jf_rl).getVisibility());
        assertEquals(View.VISIBLE, o.findViewById(R.id.ll_info_view).getVisibility());
        // the balance falls short, so no payment method is picked for the user, at first or after a recount
        click(o.findViewById(R.id.btn_pay));
        toast("请选择支付方式");
        // With a method chosen but no address, paying fails on the address.
        click(o.findViewById(R.id.wx_btn));
        click(o.findViewById(R.id.btn_pay));
        toast("获取地址失败");
        // The quantity change triggers the recount that the note above describes, so the method
        // has to be chosen again.
        click(o.findViewById(R.id.tv_shop_num_sub));
        click(o.findViewById(R.id.btn_pay));
        toast("请选择支付方式");
        click(o.findViewById(R.id.wx_btn));
        // The address is written on the backend directly; the address list screen loads it when it
        // opens.
        TestSupport.backend().addAddress(PAYER, "李四", PAYER, "北京市朝阳区", "建国路1号");
        click(o.findViewById(R.id.xuanzedizhi));
        Intent req = next(o);
        Activity addrs = open(ShareShopAddrListActivity.class, req);
        click(row(addrs.findViewById(R.id.recycler_addrs), "李四"));
        // The picked address comes back as the result of the request kept above and fills the
        // address field.
        shadowOf(o).receiveResult(req, Activity.RESULT_OK, shadowOf(addrs).getResultIntent());
        assertEquals("北京市朝阳区建国路1号", textOf(o, R.id.tv_addr));
        click(o.findViewById(R.id.btn_pay));
        // With a method and an address set, the order is still refused for stock.
        toast("库存不足");

        click(d.findViewById(R.id.ll_buys));
        // Blue large costs 18.9 each, and the plus button makes two of them 37.8.
        click(viewWithText(pop, "大号"));
        TestSupport.waitFor(() -> "￥18.9".equals(textOf(pop, R.id.tv_price)));
        click(pop.findViewById(R.id.tv_shop_num_add));
        assertEquals("￥37.8", textOf(pop, R.id.tv_price));
        click(pop.findViewById(R.id.tv_ok));
        Activity o2 = open(CreatePTOrderActivity.class, next(d));
        TestSupport.waitFor(() -> "北京市朝阳区建国路1号".equals(textOf(o2, R.id.tv_addr)));
        // 37.8 for the goods plus 12.00 delivery gives the 49.80 subtotal.
        assertEquals("49.80", textOf(o2, R.id.tv_money_xiaoji));
        assertEquals("快递：￥12.00", textOf(o2, R.id.tv_kuaidi));
        // Payments recorded so far are counted so that only this loop's two are checked.
        int before = TestSupport.backend().payments().size();
        // Each method makes the server record a payment, but nothing is paid: the button is
        // enabled again, the screen stays, and no other screen starts.
        for (int btn : new int[]{R.id.wx_btn, R.id.alipay_btn}) {
            click(o2.findViewById(btn));
            click(o2.findViewById(R.id.btn_pay));
            TestSupport.waitFor(() -> o2.findViewById(R.id.btn_pay).isEnabled());
            assertFalse(o2.isFinishing());
            assertNull(next(o2));
        }
        List<Map<String, Object>> p = TestSupport.backend().payments();
        assertEquals(before + 2, p.size());
        // Both new records carry the same gid, two items and paid false.
        for (Map<String, Object> x : p.subList(before, p.size())) assertEquals("1014 2 false", x.get("gid") + " " + x.get("nums") + " " + x.get("paid"));
        // offline, the order fails and the pay button is there for another try
        TestSupport.offline();
        click(o2.findViewById(R.id.btn_pay));
        toast("网络错误，提交失败");
        assertTrue(o2.findViewById(R.id.btn_pay).isEnabled());
        TestSupport.backend();
        // the shop withdraws the group buy: the next spec's detail is not found, so OK stays off
        TestSupport.get("/pdd/delpdd?phone=" + SHOP + "&id=" + pid);
        click(d.findViewById(R.id.ll_buys));
        click(viewWithText(pop, "小号"));
        toast("未找到商品");
        // The failed detail lookup leaves OK disabled.
        assertFalse(pop.findViewById(R.id.tv_ok).isEnabled());
    }

    @Test
    public void pointsBoxDecidesWhetherPointsPayTheOrder() {
        String pid = pdd("101"), buyer = "13900140004";
        TestSupport.account(buyer, PWD);
        TestSupport.backend().addAddress(buyer, "王五", buyer, "北京市海淀区", "中关村1号");
        // points and balance as earlier paid orders would have left them
        Map<String, Object> u = ReflectionHelpers.callInstanceMethod(TestSupport.backend(), "byPhone",
                ReflectionHelpers.ClassParameter.from(String.class, buyer));
        // A balance of 30.0 on the account.
        u.put("account", 30.0);
        TestSupport.logIn(buyer, PWD);
        Activity d = Robolectric.buildActivity(PTGoodsDetailActivity.class, new Intent().putExtra("cid", "101").putExtra("pid", pid)).setup().get();
        TestSupport.waitFor(() -> d.findViewById(R.id.cl1).getVisibility() == View.VISIBLE);
        click(d.findViewById(R.id.ll_buys));
        View pop = shadowOf(d.getApplication()).getLatestPopupWindow().getContentView();
        click(viewWithText(pop, "蓝色"));
        click(viewWithText(pop, "大号"));
        // 10 points, then unticked: the balance pays all 24.90; 100 points, ticked: they pay all of it
        for (double points : new double[]{10, 100}) {
            u.put("points", points);
            // The first pass reuses the popup that is already open; the second opens it again
            // after the first order.
            if (points == 100) click(d.findViewById(R.id.ll_buys));
            TestSupport.waitFor(() -> "￥18.9".equals(textOf(pop, R.id.tv_price)));
            click(pop.findViewById(R.id.tv_ok));
            Activity o = open(CreatePTOrderActivity.class, next(d));
            TestSupport.waitFor(() -> "北京市海淀区中关村1号".equals(textOf(o, R.id.tv_addr)));
            CheckBox box = o.findViewById(R.id.cb_jf);
            assertTrue(box.isChecked());
            // The box starts ticked. One blue large with delivery comes to 24.90: 10 points leave
            // 14.90, and 100 points cover everything, rendered with a space as "￥ 0.00".
            assertEquals(points == 10 ? "￥14.90" : "￥ 0.00", textOf(o, R.id.tv_heji_num));
            if (points == 10) {
                click(box);
                assertEquals("￥24.90", textOf(o, R.id.tv_heji_num));
            }
            // Clearing toasts means the success wait cannot be met by the previous pass's toast.
            ShadowToast.reset();
            click(o.findViewById(R.id.btn_pay));
            toast("购买成功");
            // Unticked pass: points stay at 10 and the balance falls from 30 to 5.10. Ticked pass:
            // 100 - 24.90 = 75.10 points, and the balance stays at 5.10.
            assertEquals(points == 10 ? 10 : 75.1, (Double) u.get("points"), 0.001);
            assertEquals(5.1, (Double) u.get("account"), 0.001);
        }
    }

    @Test
    public void detailRowsWithoutEvaluationsCountDownOncePerGroup() {
        // A bare activity hosts the adapter directly, apart from any of the app's screens.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // no goods_eval_list, one open group with 100 s left
        PTDetailBean bean = new Gson().fromJson("{\"code\":200,\"datas\":{\"goods_info\":{\"goods_name\":\"幼犬全价粮\"},"
                + "\"pdd_info\":{\"pnum\":\"1\"},\"pdd_list\":[{\"id\":\"1\",\"left\":100,\"num\":2,\"msg\":[{\"name\":\"小白\"}]}]}}", PTDetailBean.class);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(new DetailGoodsAdapter(a, bean));
        a.setContentView(rv);
        // The first row's timer view is kept so it can be read after rebinding and after the
        // adapter is swapped.
        TextView left = row(rv, "小白").findViewById(R.id.tv_timer_down);
        // rebound half a second on, the row shows the new countdown only
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        rv.getAdapter().notifyDataSetChanged();
        viewWithText(rv, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // The first bind's timer would tick at 1000 ms, inside the 700 ms wait, showing 00:01:39;
        // 00:01:40 (100 s) shows the rebind replaced that timer, and the new one has not yet
        // ticked.
        assertEquals("剩余00:01:40", left.getText().toString());
        // a reload replaces the adapter: the old row's countdown stops
        rv.setAdapter(new DetailGoodsAdapter(a, bean));
        viewWithText(rv, "");
        String shown = left.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Two more seconds leave the kept view's text unchanged, so the old adapter's timer is no
        // longer updating it.
        assertEquals(shown, left.getText().toString());
    }

    @Test
    public void sharingAGroupBuyTellsThePlacesLeft() {
        String pid = pdd("100");
        TestSupport.logIn(BUYER, PWD);
        List<Object> sent = new ArrayList<>();
        // App gets an IWXAPI proxy that records each argument to sendReq and returns false, 0 or
        // null by return type; the primitive defaults are needed because null cannot be unboxed.
        App.setIwxapi((IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (x, m, a) -> {
            if (m.getName().equals("sendReq")) sent.add(a[0]);
            return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
        }));
        // The share link opens a dialog, not a screen, so no intent is started.
        assertNull(link("ipet://pddshare?pid=" + pid));
        click(viewWithText(shareDialog(), "微信好友"));
        TestSupport.waitFor(() -> !sent.isEmpty());
        // The title tells the places left (2 for the new group buy), the group price, and the
        // goods name.
        assertEquals("【仅剩2个名额】我用￥49.00拼了幼犬全价粮", ((SendMessageToWX.Req) sent.get(0)).message.title);
        link("ipet://pddshare?pid=999999");
        // An unknown group buy id gives a toast instead of the dialog.
        toast("拼团不存在");
    }
}
