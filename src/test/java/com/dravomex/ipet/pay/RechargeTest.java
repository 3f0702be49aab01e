/*
 * Drives the three recharge screens under Robolectric against the test backend. Each test logs in,
 * opens a screen through MFGT and clicks a payment option. It then checks the orders the backend
 * recorded and the PayReq objects the app handed to the WeChat SDK. The wxSent list is filled by
 * the proxy that logIn installs, and paid compares it with a count taken before each payment.
 * Orders are matched by one field, and paid waits for the n-th match, so its calls must follow the
 * order in which the payments are made.
 */
package com.dravomex.ipet.pay;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravomex.ipet.R;
import com.dravomex.ipet.TestSupport;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.ui.activity.Chongzhi1Activity;
import com.dravomex.ipet.ui.activity.ChongzhiActivity;
import com.dravomex.ipet.ui.activity.ChongzhiMyActivity;
import com.dravomex.ipet.ui.activity.MainActivity;
import com.dravomex.ipet.widget.MFGT;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * Grows by one on each sendReq call through the proxy; paid compares its size against the
     * count passed as wxBefore.
     */
    private final List<PayReq> wxSent = new ArrayList<>();

    /** Logs in and records what the app hands to the WeChat SDK (the SDK itself still answers). */
    private MainActivity logIn(String phone) {
        MainActivity main = TestSupport.logIn(phone, "secret1");
        IWXAPI real = App.getIwxapi();
        // The proxy records the argument of each sendReq call, then forwards every call to the
        // IWXAPI that was set before, so the app still gets that object's return values.
        App.setIwxapi((IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (p, m, a) -> {
            if (m.getName().equals("sendReq")) wxSent.add((PayReq) a[0]);
            return m.invoke(real, a);
        }));
        return main;
    }

    private static <T extends Activity> T open(Activity from, Class<T> c) {
        // Builds the activity from the Intent the caller started last, so the MFGT call must come
        // right before open.
        return Robolectric.buildActivity(c, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static List<Map<String, Object>> orders(String key, String value) {
        // Keeps the backend payments whose field key equals value, in the order of payments(), so
        // index n - 1 is the n-th matching order.
        return TestSupport.backend().payments().stream().filter(o -> value.equals(o.get(key))).collect(Collectors.toList());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click runs the work the click posted before the test asserts on it.
        TestSupport.idle();
    }

    /** Waits for the n-th order of the user and checks the app handed that order to the SDK chosen. */
    private Map<String, Object> paid(String key, String value, int n, String plateform, int wxBefore) {
        TestSupport.waitFor(() -> orders(key, value).size() == n);
        Map<String, Object> o = orders(key, value).get(n - 1);
        assertEquals(plateform, o.get("plateform"));
        // Platform "1" is the WeChat path: exactly one more PayReq must reach the SDK, and its
        // prepayId is "wx" plus the order number, so order_sn 123 gives "wx123". Any other
        // platform must leave the count unchanged.
        if ("1".equals(plateform)) {
            TestSupport.waitFor(() -> wxSent.size() == wxBefore + 1);
            assertEquals("wx" + o.get("order_sn"), wxSent.get(wxBefore).prepayId);
        } else {
            assertEquals(wxBefore, wxSent.size());
        }
        assertEquals(false, o.get("paid"));
        return o;
    }

    private static void settle() throws InterruptedException {
        // The pause gives work on other threads time to post back before idle runs it on the main
        // looper.
        Thread.sleep(200);
        TestSupport.idle();
    }

    @Test
    public void rechargeFromAShopPageSendsTheOrderToTheChosenSdkAndStaysUnpaid() throws Exception {
        MainActivity main = logIn("13900130010");
        // The amount and source tag prefill both the amount field and the WeChat price label.
        MFGT.gtChongZhi1(main, "12.50", "ShopFragment");
        Chongzhi1Activity a = open(main, Chongzhi1Activity.class);
        EditText amount = a.findViewById(R.id.et_chongzhi);
        assertEquals("12.50", amount.getText().toString());
        assertEquals("(￥12.50)", ((TextView) a.findViewById(R.id.wx_money)).getText().toString());

        click(a, R.id.wx_rl);
        assertEquals("12.50", paid("phone", "13900130010", 1, "1", 0).get("amount"));
        settle();
        assertFalse(a.isFinishing());

        // a refusal without payment parameters leaves the screen open
        List<String> asked = TestSupport.answering("/user/pay", "{\"error\":1,\"msg\":\"系统繁忙\",\"data\":\"\"}");
        click(a, R.id.wx_rl);
        TestSupport.waitFor(() -> !asked.isEmpty());
        settle();
        assertFalse(a.isFinishing());
        TestSupport.backend();

        // a pasted second point is refused
        amount.getText().insert(3, "5.1");
        assertEquals("12.50", amount.getText().toString());
        amount.setText("3");
        amount.getText().append("0.1.2");
        assertEquals("3", amount.getText().toString());

        amount.setText("30");
        click(a, R.id.alipay_rl);
        // Amount "30" is stored as "30.00". The count of 1 shows that the refused request sent
        // nothing to the SDK.
        assertEquals("30.00", paid("phone", "13900130010", 2, "2", 1).get("amount"));
        settle();
        assertFalse(a.isFinishing());

        // An empty amount and "0.00" create no order, so the count stays at 2.
        amount.setText("");
        click(a, R.id.wx_rl);
        amount.setText("0.00");
        click(a, R.id.alipay_rl);
        settle();
        assertEquals(2, orders("phone", "13900130010").size());
    }

    @Test
    public void rechargeMyBalanceNeedsAnAmountAndAMethod() throws Exception {
        MainActivity main = logIn("13900130011");
        MFGT.gtChongzhiMyActivity(main);
        ChongzhiMyActivity a = open(main, ChongzhiMyActivity.class);
        TextView notes = a.findViewById(R.id.tv_zysx);
        // Polls until the notes show the data string that the content endpoint returns for type 2,
        // cut out of the raw JSON by the regex.
        TestSupport.waitFor(() -> notes.getText().toString().equals(TestSupport.get("/index/getcontent?type=2").replaceAll(".*\"data\":\"([^\"]*)\".*", "$1")));
        assertTrue(notes.getText().length() > 0);

        EditText amount = a.findViewById(R.id.et_chongzhi);
        amount.setText("45");
        click(a, R.id.btn_confirm);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        ((RadioButton) a.findViewById(R.id.wx_btn)).setChecked(true);
        amount.setText("");
        click(a, R.id.btn_confirm);
        assertEquals("请输入充值数额", ShadowToast.getTextOfLatestToast());
        settle();
        // Neither refused click created an order.
        assertEquals(0, orders("phone", "13900130011").size());

        amount.setText("45");
        click(a, R.id.btn_confirm);
        assertEquals("45.00", paid("phone", "13900130011", 1, "1", 0).get("amount"));
        settle();
        assertFalse(a.isFinishing());
        // a digit typed over a selection replaces it
        amount.getText().replace(0, 1, "3");
        assertEquals("35", amount.getText().toString());
    }

    @Test
    public void becomingAnAgentPaysTheFeeWithTheInviteCode() throws Exception {
        MainActivity main = logIn("13900130012");
        MFGT.gtChongzhi(main, null, "Y130012");
        ChongzhiActivity bad = open(main, ChongzhiActivity.class);
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(bad.isFinishing());
        MFGT.gtChongzhi(main, "199.00", "");
        assertTrue(open(main, ChongzhiActivity.class).isFinishing());

        MFGT.gtChongzhi(main, "199.00", "Y130012");
        ChongzhiActivity a = open(main, ChongzhiActivity.class);
        assertFalse(a.isFinishing());
        assertEquals("199.00", ((EditText) a.findViewById(R.id.et_chongzhi)).getText().toString());
        click(a, R.id.btn_confirm);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        settle();
        // Orders from this screen are matched by invite code rather than by phone.
        assertEquals(0, orders("yaocode", "Y130012").size());

        ((RadioButton) a.findViewById(R.id.alipay_btn)).setChecked(true);
        click(a, R.id.btn_confirm);
        assertEquals("199.00", paid("yaocode", "Y130012", 1, "2", 0).get("amount"));
        settle();
        ((RadioButton) a.findViewById(R.id.wx_btn)).setChecked(true);
        click(a, R.id.btn_confirm);
        // wxBefore stays 0 because the earlier Alipay order sent nothing to the SDK; this is the
        // second order for the code and goes through WeChat.
        paid("yaocode", "Y130012", 2, "1", 0);
        settle();
        assertFalse(a.isFinishing());
    }
}
