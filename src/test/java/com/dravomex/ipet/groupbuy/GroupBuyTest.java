package com.dravomex.ipet.groupbuy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravomex.ipet.R;
import com.dravomex.ipet.TestSupport;
import com.dravomex.ipet.ui.activity.MineWebViewActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Own sandbox (so its own replacement): the catalogue's goods belong to the first shop approved there.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "backend")
public class GroupBuyTest {
    static final String SHOP = "13900140001", BUYER = "13900140002", PWD = "pt1234";

    /** Logs in as the shop owner; the first time, applies for the shop and has the operator approve it (store 1). */
    static void shopLogIn() {
        TestSupport.backend();
        TestSupport.logIn(SHOP, PWD);
        if (TestSupport.get("/pdd/getgoods?phone=" + SHOP).contains("goods_id")) return;
        try {
            String b = "----pt";
            HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.backend().root() + "/user/seller").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
            StringBuilder s = new StringBuilder();
            String[] kv = {"phone", SHOP, "store_name", "宠物小店", "contacts_name", "张三", "contacts_phone", SHOP,
                    "company_address_detail", "北京", "sc_id", "1", "sc_name", "宠物食品", "is_person", "0"};
            for (int i = 0; i < kv.length; i += 2)
                s.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(kv[i]).append("\"\r\n\r\n").append(kv[i + 1]).append("\r\n");
            for (String f : new String[]{"bank_licence_electronic", "business_licence_number_elc"})
                s.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(f).append("\"; filename=\"a.jpg\"\r\nContent-Type: image/jpeg\r\n\r\nJPEG\r\n");
            s.append("--").append(b).append("--\r\n");
            try (OutputStream o = c.getOutputStream()) {
                o.write(s.toString().getBytes(StandardCharsets.UTF_8));
            }
            c.getInputStream().close();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        assertTrue(TestSupport.backend().approveShop(SHOP));
    }

    /** Plays a tap on an ipet:// link in the shop site's page; returns the intent of the screen it starts, if any. */
    static Intent link(String url) {
        MineWebViewActivity web = Robolectric.buildActivity(MineWebViewActivity.class,
                new Intent().putExtra("mineUrl", "http://www.shop.example/wap/")).setup().get();
        android.webkit.WebView inner = (android.webkit.WebView) ((WebView) ((ViewGroup) web.findViewById(R.id.web_view)).getChildAt(0)).getView();
        shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, url);
        TestSupport.idle();
        return shadowOf(web).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The first view under root showing exactly this text, laid out first so recycler rows exist. */
    static View text(View root, String s) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return find(root, s);
    }

    private static View find(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), s);
                if (r != null) return r;
            }
        return null;
    }

    static View row(View root, String s) {
        TestSupport.waitFor(() -> text(root, s) != null);
        View v = text(root, s);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** A tap once the main looper is idle (ButterKnife lets one click through per looper turn). */
    static void click(View v) {
        TestSupport.idle();
        assertTrue(v.performClick());
    }

    static void toast(String s) {
        try {
            TestSupport.waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(s, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shopPicksGoodsForAGroupBuyAndFindsItInItsList() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        System.out.println("T0 " + System.currentTimeMillis());
        shopLogIn();
        System.out.println("T1 " + System.currentTimeMillis());
        Activity add = open(com.dravomex.ipet.ui.activity.AddGoodsPtActivity.class, link("ipet://addpdd"));
        add.findViewById(R.id.ll_select_goods).performClick();
        Intent req = shadowOf(add).getNextStartedActivity();
        Activity pick = open(com.dravomex.ipet.ui.activity.PTListActivity.class, req);
        View list = pick.findViewById(R.id.recycler_pt_list);
        row(list, "幼犬全价粮");
        ((EditText) pick.findViewById(R.id.et_search)).setText("磨牙");
        pick.findViewById(R.id.iv_search).performClick();
        TestSupport.waitFor(() -> text(list, "幼犬全价粮") == null);
        row(list, "耐咬磨牙绳结").performClick();
        pick.findViewById(R.id.btn_confirm).performClick();
        assertEquals("101", shadowOf(pick).getResultIntent().getStringExtra("gid"));
        shadowOf(add).receiveResult(req, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("已选择", ((TextView) add.findViewById(R.id.tv_goods)).getText().toString());
        ((EditText) add.findViewById(R.id.et_num)).setText("3");
        click(add.findViewById(R.id.btn_confirm));
        toast("添加成功");
        assertTrue(add.isFinishing());
        Activity shop = open(com.dravomex.ipet.ui.activity.PTGoodsListActivity.class, link("ipet://pdds"));
        View r = row(shop.findViewById(R.id.recycler_pt_list), "耐咬磨牙绳结");
        assertEquals("￥12.90", ((TextView) r.findViewById(R.id.money_tv_price)).getText().toString());
        assertEquals("已拼0件", ((TextView) r.findViewById(R.id.tv_pt_num)).getText().toString());
        assertTrue(((TextView) r.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d创建"));
    }
}
