/*
 * Tests a shop's coupon screens, the list in CouponBzActivity and the form in
 * CouponSettingActivity, against the replacement backend. shop() logs in and turns the user into
 * an approved shop, and seed() stores a coupon straight over HTTP. list() opens the coupon list as
 * the app does and waits until the footer shows a final state. row(), text() and rows() read the
 * list, with the last adapter item taken as the footer, while pick(), click() and type() drive the
 * form's dialogs and fields. Each test uses its own phone number, so coupons left by one test do
 * not reach another.
 */
package com.dravomex.ipet.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.dravomex.ipet.R;
import com.dravomex.ipet.TestSupport;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.ui.activity.CouponBzActivity;
import com.dravomex.ipet.ui.activity.CouponSettingActivity;
import com.dravomex.ipet.ui.activity.MainActivity;
import com.dravomex.ipet.widget.MFGT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 2000dp-tall screen leaves room for every row and the footer, so
 * findViewHolderForAdapterPosition finds their holders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CouponTest {

    /** Logs in and makes the user a shop: the app's shop application, then the operator's approval. */
    private static MainActivity shop(String phone) throws Exception {
        // The same three-byte temp file serves as each image the application needs. The call
        // answers on another thread, so done is a one-element array that the callback can set.
        MainActivity main = TestSupport.logIn(phone, "secret1");
        File img = File.createTempFile("lic", ".jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        final boolean[] done = {false};
        new UserModel().shopRegister(main, phone, "Road 1", "Li", phone, "Shop" + phone, "1", "Pets", "1", "Pets", "0", "2",
                "", "", img, null, null, img, new OnCompleteListener<String>() {
                    public void onSuccess(String s) { done[0] = true; }
                    // An error reply throws inside the callback and leaves done false, so the wait
                    // below then times out.
                    public void onError(String e) { throw new AssertionError(e); }
                });
        TestSupport.waitFor(() -> done[0]);
        assertTrue(TestSupport.backend().approveShop(phone));
        return main;
    }

    private static void seed(String phone, String title) {
        // The seeded coupon has price 10, minimum spend 50, total 100, per-person limit 0 and end
        // date 2099-12-31. The list tests read these back as 10, 50.00, 100, 无限 and the date
        // range.
        TestSupport.get("/user/savevoucher?phone=" + phone + "&voucher_t_title=" + title + "&voucher_t_desc=d&voucher_t_price=10"
                + "&voucher_t_limit=50&voucher_t_total=100&voucher_t_eachlimit=0&voucher_t_end_date=2099-12-31");
    }

    private static String footer(CouponBzActivity a) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // The last adapter item is the footer. Its text is empty while that holder is not laid
        // out.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1);
        return h == null ? "" : ((TextView) h.itemView.findViewById(R.id.tv_footer)).getText().toString();
    }

    /** Opens my coupons as the app does and waits for the list's answer. */
    private static CouponBzActivity list(Activity from) {
        // MFGT starts the screen from the given activity. The intent it started is taken from the
        // shadow and used to build the activity.
        MFGT.gtCouponBzActivity(from);
        CouponBzActivity a = Robolectric.buildActivity(CouponBzActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        String loading = a.getString(R.string.load_more);
        // The wait ends when the footer shows anything other than empty or the loading text, such
        // as the no-data, error or not-a-shop message.
        TestSupport.waitFor(() -> !footer(a).isEmpty() && !footer(a).equals(loading));
        return a;
    }

    private static View row(CouponBzActivity a, int pos, int id) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Expects the row at pos to be laid out. If it is not, findViewHolderForAdapterPosition
        // returns null and this line throws.
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    private static String text(CouponBzActivity a, int pos, int id) {
        return ((TextView) row(a, pos, id)).getText().toString();
    }

    private static int rows(CouponBzActivity a) {
        // The adapter count less one for the footer.
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount() - 1;
    }

    /**
     * Collects v and every descendant that is an instance of c, depth first, with each parent
     * before its children.
     */
    private static void all(View v, Class<?> c, List<View> out) {
        if (c.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), c, out);
    }

    /** Picks the option at index in the option picker stand-in opened last, and confirms. */
    private static void pick(int index) {
        // Takes the first NumberPicker in the last dialog as the option wheel, and the last Button
        // in its view tree as the confirm button.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> l = new ArrayList<>();
        all(root, NumberPicker.class, l);
        ((NumberPicker) l.get(0)).setValue(index);
        l.clear();
        all(root, Button.class, l);
        l.get(l.size() - 1).performClick();
    }

    /** A tap; the idle lets ButterKnife's debounce take the next one. */
    private static void click(View v) {
        // performClick runs the listener at once. The idle then runs the main looper's queue,
        // which the doc comment above relies on.
        v.performClick();
        TestSupport.idle();
    }

    private static void type(EditText e, String s) {
        // Appends one character at a time, so whatever limits the field runs on each added
        // character. Typing "30.456" this way leaves "30.45".
        for (char c : s.toCharArray()) e.getText().append(c);
    }

    @Test
    public void myCouponsListTheShopsCouponsOrTheEmptyAndErrorFooter() throws Exception {
        MainActivity main = shop("13900130001");
        // A fresh shop has no coupons, so the list has zero rows and the no-data footer.
        CouponBzActivity empty = list(main);
        assertEquals(0, rows(empty));
        assertEquals("暂无数据", footer(empty));

        seed("13900130001", "Spring");
        // Each list() call opens a new screen, which loads the coupon just seeded.
        CouponBzActivity a = list(main);
        assertEquals(1, rows(a));
        assertEquals("Spring", text(a, 0, R.id.title));
        assertEquals("10", text(a, 0, R.id.tv_miane));
        // The minimum spend of 50 shows with two decimals, and a per-person limit of 0 shows as
        // 无限.
        assertEquals("50.00", text(a, 0, R.id.tv_money_guize));
        assertEquals("100", text(a, 0, R.id.tv_quan_size));
        assertEquals("无限", text(a, 0, R.id.tv_quan_max));
        // The shown range starts today: the first ten characters of TimeUtils' formatted current
        // time, followed by " - 2099-12-31".
        String today = TimeUtils.millis2String(System.currentTimeMillis()).substring(0, 10);
        assertEquals(today + " - 2099-12-31", text(a, 0, R.id.tv_time));
        assertTrue(((Switch) row(a, 0, R.id.iv_sw)).isChecked());

        // a pull-down with no network stops the spinner and says so in the footer
        TestSupport.offline();
        TestSupport.pullDown(a.findViewById(R.id.srl));
        // The failed reload keeps the one row that was already shown.
        assertEquals("网络错误，加载失败", footer(a));
        assertEquals(1, rows(a));
        TestSupport.backend();

        MainActivity notShop = TestSupport.logIn("13900130002", "secret1");
        // A user who is not a shop gets a list whose footer says so.
        assertEquals("您还不是商家", footer(list(notShop)));
    }

    @Test
    public void switchingACouponStaysAfterReloadAndAnErrorPutsItBack() throws Exception {
        MainActivity main = shop("13900130003");
        seed("13900130003", "Summer");
        CouponBzActivity a = list(main);
        Switch sw = (Switch) row(a, 0, R.id.iv_sw);
        // Turning the switch off reaches the server, where the stored coupon gets voucher_t_state
        // 2. A new list then shows the switch unchecked.
        sw.performClick();
        TestSupport.waitFor(() -> TestSupport.get("/user/getvoucher?phone=13900130003").contains("\"voucher_t_state\":2"));
        CouponBzActivity again = list(main);
        assertFalse(((Switch) row(again, 0, R.id.iv_sw)).isChecked());

        // the coupon is gone on the server: the switch is refused and goes back to off
        String id = TestSupport.get("/user/getvoucher?phone=13900130003").replaceAll("(?s).*\"voucher_t_id\":(\\d+).*", "$1");
        TestSupport.get("/user/delvoucher?id=" + id);
        Switch sw2 = (Switch) row(again, 0, R.id.iv_sw);
        // The tap turns the switch on at once, and the server's refusal turns it back off. The
        // loop that follows checks for half a second that it stays off rather than flipping again.
        sw2.performClick();
        assertTrue(sw2.isChecked());
        TestSupport.waitFor(() -> !((Switch) row(again, 0, R.id.iv_sw)).isChecked());
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            TestSupport.idle();
            assertFalse(((Switch) row(again, 0, R.id.iv_sw)).isChecked());
        }

        // putting the switch back after a refusal asks nothing more; a failed request puts it back too
        List<String> asked = TestSupport.answering("/user/validvoucher", "{\"error\":1,\"msg\":\"代金券不存在\",\"data\":\"\"}");
        row(again, 0, R.id.iv_sw).performClick();
        TestSupport.waitFor(() -> !((Switch) row(again, 0, R.id.iv_sw)).isChecked());
        Thread.sleep(300);
        TestSupport.idle();
        assertEquals(1, asked.size());
        // With no server listening, the failed request also leaves the switch off.
        TestSupport.offline();
        row(again, 0, R.id.iv_sw).performClick();
        TestSupport.waitFor(() -> !((Switch) row(again, 0, R.id.iv_sw)).isChecked());
        TestSupport.backend();
    }

    @Test
    public void deletingACouponRemovesItForGood() throws Exception {
        MainActivity main = shop("13900130004");
        seed("13900130004", "Old");
        seed("13900130004", "Keep");
        CouponBzActivity a = list(main);
        assertEquals(2, rows(a));
        // Coupons are listed newest first, so row 1 is "Old" and "Keep" remains at row 0.
        row(a, 1, R.id.tv_del).performClick();
        TestSupport.waitFor(() -> rows(a) == 1);
        assertEquals("Keep", text(a, 0, R.id.title));
        CouponBzActivity again = list(main);
        // A new list shows one row, so the delete reached the server and was not only made on
        // screen.
        assertEquals(1, rows(again));
        assertEquals("Keep", text(again, 0, R.id.title));

        // a delete and a switch tapped while an earlier delete is answered act on the coupons tapped
        seed("13900130004", "A");
        seed("13900130004", "B");
        // The rows are B, A and Keep, newest first.
        CouponBzActivity b = list(main);
        // Deletes B and waits until the server no longer has it. The following taps still use the
        // positions from the list that showed B.
        row(b, 0, R.id.tv_del).performClick();
        while (TestSupport.get("/user/getvoucher?phone=13900130004").contains("\"voucher_t_title\":\"B\"")) Thread.sleep(20);
        Thread.sleep(200);
        // At those positions, row 2 is Keep and row 1 is A. Keep must be deleted and A switched
        // off, which leaves the single row A, unchecked.
        row(b, 2, R.id.tv_del).performClick();
        row(b, 1, R.id.iv_sw).performClick();
        TestSupport.waitFor(() -> rows(b) == 1 && TestSupport.get("/user/getvoucher?phone=13900130004").contains("\"voucher_t_state\":2"));
        Thread.sleep(200);
        TestSupport.idle();
        assertEquals("A", text(b, 0, R.id.title));
        assertFalse(((Switch) row(b, 0, R.id.iv_sw)).isChecked());
    }

    @Test
    public void creatingACouponAsksForEachFieldThenSavesIt() throws Exception {
        MainActivity main = shop("13900130005");
        MFGT.gtCouponSettingActivity(main);
        CouponSettingActivity s = Robolectric.buildActivity(CouponSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The latest dialog is the form's loading dialog, and the fields are used only after it
        // closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing());
        View ok = s.findViewById(R.id.button2);

        // Each confirm with a field missing toasts the first missing one, in form order: title,
        // minimum spend, amount, end date, total, per-person limit and description.
        click(ok);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) s.findViewById(R.id.et_title_text)).setText("Autumn");
        click(ok);
        assertEquals("请输入最低消费", ShadowToast.getTextOfLatestToast());
        EditText limit = s.findViewById(R.id.et_1);
        type(limit, "30.456");
        assertEquals("30.45", limit.getText().toString());
        click(ok);
        assertEquals("请选择满减金额", ShadowToast.getTextOfLatestToast());
        click(s.findViewById(R.id.et_title_text3));
        // Option index 2 sets the amount to 20. The same index in the per-person picker later sets
        // 2.
        pick(2);
        assertEquals("20", ((TextView) s.findViewById(R.id.et_3)).getText().toString());
        click(ok);
        assertEquals("请选择结束日期", ShadowToast.getTextOfLatestToast());
        click(s.findViewById(R.id.et_title_text2));
        View time = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> wheels = new ArrayList<>();
        all(time, NumberPicker.class, wheels);
        // The date dialog's first wheel is the year. It is set to next year so the end date lies
        // ahead.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        ((NumberPicker) wheels.get(0)).setValue(year);
        time.findViewById(R.id.tv_finish).performClick();
        String end = ((TextView) s.findViewById(R.id.et_2)).getText().toString();
        assertTrue(end, end.startsWith(year + "-"));
        click(ok);
        assertEquals("请输入总数量", ShadowToast.getTextOfLatestToast());
        ((EditText) s.findViewById(R.id.et_4)).setText("40");
        click(ok);
        assertEquals("请选择每人可领数量", ShadowToast.getTextOfLatestToast());
        click(s.findViewById(R.id.et_title_text5));
        pick(2);
        assertEquals("2", ((TextView) s.findViewById(R.id.et_5)).getText().toString());
        click(ok);
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());
        ((EditText) s.findViewById(R.id.et_6)).setText("For all pets");

        click(ok);
        TestSupport.waitFor(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(s.isFinishing());
        CouponBzActivity a = list(main);
        assertEquals("Autumn", text(a, 0, R.id.title));
        assertEquals("20", text(a, 0, R.id.tv_miane));
        assertEquals("30.45", text(a, 0, R.id.tv_money_guize));
        assertEquals("2", text(a, 0, R.id.tv_quan_max));
        // tv_time reads as a 10-character start date, then " - ", then the end date, so the end
        // starts at index 13.
        assertEquals(end, text(a, 0, R.id.tv_time).substring(13));
    }

    @Test
    public void editingACouponOpensTheFilledFormAndSavesTheChange() throws Exception {
        MainActivity main = shop("13900130006");
        seed("13900130006", "Winter");
        CouponBzActivity a = list(main);
        row(a, 0, R.id.tv_bianji).performClick();
        // The edit tap starts the form for that coupon, and its fields show the seeded values in
        // the same formats the list uses.
        Intent edit = shadowOf(a).getNextStartedActivity();
        CouponSettingActivity s = Robolectric.buildActivity(CouponSettingActivity.class, edit).setup().get();
        EditText title = s.findViewById(R.id.et_title_text);
        assertEquals("Winter", title.getText().toString());
        assertEquals("50.00", ((EditText) s.findViewById(R.id.et_1)).getText().toString());
        assertEquals("10", ((TextView) s.findViewById(R.id.et_3)).getText().toString());
        assertEquals("2099-12-31", ((TextView) s.findViewById(R.id.et_2)).getText().toString());
        assertEquals("100", ((EditText) s.findViewById(R.id.et_4)).getText().toString());
        assertEquals("无限", ((TextView) s.findViewById(R.id.et_5)).getText().toString());
        assertEquals("d", ((EditText) s.findViewById(R.id.et_6)).getText().toString());

        // Only the title changes. Saving updates the same coupon, so the list still has one row
        // and the per-person limit stays unlimited.
        title.setText("Winter sale");
        click(s.findViewById(R.id.button2));
        TestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(s.isFinishing());
        CouponBzActivity again = list(main);
        assertEquals(1, rows(again));
        assertEquals("Winter sale", text(again, 0, R.id.title));
        assertEquals("无限", text(again, 0, R.id.tv_quan_max));
    }
}
