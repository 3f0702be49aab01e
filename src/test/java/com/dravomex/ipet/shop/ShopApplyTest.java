/*
 * Robolectric tests of the shop-opening flow, from choosing a person or company application
 * through the forms, type and category pickers and picture uploads, to the status screen after the
 * operator approves or rejects. Each step takes the intent a screen started with next(), checks
 * its target and builds that activity with open(). When the chosen screen need not run, the test
 * hands its result back with receiveResult instead. The application as the server keeps it is read
 * back through /user/checkseller. click() idles the main looper before and after each tap, so
 * asynchronous loads and posts settle in order.
 */
package com.dravomex.ipet.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dravomex.ipet.R;
import com.dravomex.ipet.bean.ShopRegisterBean;
import com.dravomex.ipet.TestSupport;
import com.dravomex.ipet.ui.activity.ClipImageActivity;
import com.dravomex.ipet.ui.activity.CreatShopPayActivity;
import com.dravomex.ipet.ui.activity.MainActivity;
import com.dravomex.ipet.ui.activity.RegisterLeiMuActivity;
import com.dravomex.ipet.ui.activity.RegisterShop2Activity;
import com.dravomex.ipet.ui.activity.RegisterShopActivity;
import com.dravomex.ipet.ui.activity.RegisterShopLtdActivity;
import com.dravomex.ipet.ui.activity.RegisterShopPersonActivity;
import com.dravomex.ipet.ui.activity.RegisterShopTypeActivity;
import com.dravomex.ipet.ui.activity.ShopStatusActivity;
import com.dravomex.ipet.ui.fragment.MyFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopApplyTest {

    @Test
    public void personAppliesWithCategoriesPhotosAndIsUnderReview() throws Exception {
        TestSupport.backend();
        MainActivity main = TestSupport.logIn("13900120001", "secret1");
        // seller() plays the seller link on the 我的 page; with no application yet, it opens the
        // choice of application type.
        RegisterShopActivity kind = open(RegisterShopActivity.class, seller(main));
        click(kind, R.id.btn_next);
        assertEquals("请选择入驻商户类型", ShadowToast.getTextOfLatestToast());
        click(kind, R.id.ll_reg_person);
        click(kind, R.id.btn_next);
        RegisterShopPersonActivity form = open(RegisterShopPersonActivity.class, next(kind));
        click(form, R.id.btn_next);
        assertEquals("请检查填写内容", ShadowToast.getTextOfLatestToast());
        fill(form, "汪汪小店", "张三", "13900120001", "12345", "北京路1号");
        type(form, R.id.id_card_et, "110101199001011234");
        type(form, R.id.alipay_et, "pay@example.com");

        click(form, R.id.shop_type_ll);
        Intent toType = next(form);
        RegisterShopTypeActivity types = open(RegisterShopTypeActivity.class, toType);
        RecyclerView grid = types.findViewById(R.id.recycler_register_type);
        // Waiting for 4 items means the type list has loaded.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 4);
        click(types, R.id.btn_next);
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        // Position 1 is the type shown as 宠物用品; its id 2 later appears as sc_id in the stored
        // application.
        tap(grid, 1);
        click(types, R.id.btn_next);
        shadowOf(form).receiveResult(toType, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("宠物用品", ((TextView) form.findViewById(R.id.tv_type)).getText().toString());

        // a failed category load hides the loading dialog and says so
        TestSupport.offline();
        // This activity is built offline and never used again; only its failure toast and the
        // hidden loading dialog are checked.
        Robolectric.buildActivity(RegisterLeiMuActivity.class).setup();
        TestSupport.waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.backend();

        // the 店铺经营品类 row opens the three-column category picker
        click(form, R.id.shop_leimu_ll);
        Intent toLm = next(form);
        RegisterLeiMuActivity lm = open(RegisterLeiMuActivity.class, toLm);
        RecyclerView c0 = lm.findViewById(R.id.Recycler_clazz_0), c1 = lm.findViewById(R.id.Recycler_clazz_1),
                c2 = lm.findViewById(R.id.Recycler_clazz_2);
        // Two first-level rows mark the load as done. A tap in one column fills the next column,
        // and a tap in the last column ticks that path or, on a repeat, unticks it.
        TestSupport.waitFor(() -> c0.getAdapter().getItemCount() == 2);
        click(lm, R.id.btn_next);
        assertEquals("请选择类目", ShadowToast.getTextOfLatestToast());
        // The taps tick 1,11,111, then 1,12,121, then a third path that the repeated tap unticks.
        // That leaves two paths, with their names and the rates 5 and 8 in tick order, as checked
        // below.
        tap(c0, 0);
        tap(c1, 0);
        tap(c2, 0);
        tap(c1, 1);
        tap(c2, 0);
        tap(c1, 0);
        tap(c2, 1);
        tap(c2, 1); // unchecking the later of two equal rates keeps the rates lined up with the ids
        click(lm, R.id.btn_next);
        shadowOf(form).receiveResult(toLm, Activity.RESULT_OK, shadowOf(lm).getResultIntent());
        assertEquals("狗狗,狗粮,幼犬粮;狗狗,狗玩具,磨牙玩具", ((TextView) form.findViewById(R.id.tv_leimu)).getText().toString());

        click(form, R.id.btn_next);
        RegisterShop2Activity up = open(RegisterShop2Activity.class, next(form));
        ((CheckBox) up.findViewById(R.id.cb_xy)).setChecked(true);
        // With the agreement box ticked, the upload screen asks for the missing pictures in turn:
        // the two ID-card sides first, then the hand-held photo.
        click(up, R.id.btn_next);
        assertEquals("请上传身份证图片", ShadowToast.getTextOfLatestToast());
        pick(up, R.id.rl_add_z, false);
        pick(up, R.id.rl_add_f, false);
        click(up, R.id.btn_next);
        assertEquals("请上传手持身份证图片", ShadowToast.getTextOfLatestToast());
        pick(up, R.id.rl_add, true);
        TestSupport.offline(); // a failed submission says so
        click(up, R.id.btn_next);
        TestSupport.waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.backend();
        // Back online, the submission goes through and the fee screen is started.
        click(up, R.id.btn_next);
        assertEquals(CreatShopPayActivity.class.getName(), next(up).getComponent().getClassName());
        click(up, R.id.btn_next); // the server's refusal of a second submission shows
        TestSupport.waitFor(() -> "开店申请审核中".equals(ShadowToast.getTextOfLatestToast()));

        // stored() reads the application as the server keeps it; the category lists come back as
        // strings holding JSON arrays.
        JsonObject s = stored("13900120001");
        assertEquals("11", s.get("joinin_state").getAsString());
        assertEquals("汪汪小店", s.get("store_name").getAsString());
        assertEquals("1", s.get("is_person").getAsString());
        assertEquals("2", s.get("sc_id").getAsString());
        assertEquals("[\"1,11,111\",\"1,12,121\"]", s.get("store_class_ids").getAsString());
        assertEquals("[\"狗狗,狗粮,幼犬粮\",\"狗狗,狗玩具,磨牙玩具\"]", s.get("store_class_names").getAsString());
        assertEquals("[5, 8]", s.get("store_class_commis_rates").getAsString());
        // Each of the three image fields holds an uploaded picture after the three tiles above
        // were filled.
        for (String f : new String[]{"organization_code_electronic", "general_taxpayer", "business_licence_number_elc"})
            assertFalse(f, s.get(f).getAsString().isEmpty());

        // With the application pending, the same seller link now opens the status screen.
        ShopStatusActivity status = open(ShopStatusActivity.class, seller(main));
        assertEquals("审核中", ((TextView) status.findViewById(R.id.tv_status)).getText().toString());

        // refused, the person form filled from the bean forwards the edited values and the new type
        assertTrue(TestSupport.backend().rejectShop("13900120001", "照片不清晰"));
        ShopStatusActivity refused = open(ShopStatusActivity.class, seller(main));
        click(refused, R.id.btn_to_register);
        RegisterShopPersonActivity again = open(RegisterShopPersonActivity.class, next(refused));
        type(again, R.id.shop_name_et, "汪汪新店");
        type(again, R.id.qq_acc_et, "12345");
        click(again, R.id.shop_type_ll);
        // The type screen is not run here; its result is supplied with the rsIds and rsNames
        // extras that screen returns.
        shadowOf(again).receiveResult(next(again), Activity.RESULT_OK, new Intent().putExtra("rsIds", "3").putExtra("rsNames", "宠物医疗"));
        click(again, R.id.btn_next);
        // The next screen receives the whole application as a parcelable under the bean extra,
        // holding the edited name and the new type id.
        ShopRegisterBean b = next(again).getParcelableExtra("bean");
        assertEquals("汪汪新店", b.getStore_name());
        assertEquals("3", b.getSc_id());
    }

    @Test
    public void companyRefusedReappliesFromTheBeanPaysFeeUnpaidAndIsApproved() throws Exception {
        TestSupport.backend();
        String phone = "13900120002";
        MainActivity main = TestSupport.logIn(phone, "secret2");
        RegisterShopActivity kind = open(RegisterShopActivity.class, seller(main));
        // On the company path, the form goes on with the five shared fields and a type, with no
        // ID-card or payment-account field typed.
        click(kind, R.id.ll_reg_ltd);
        click(kind, R.id.btn_next);
        RegisterShopLtdActivity form = open(RegisterShopLtdActivity.class, next(kind));
        fill(form, "喵喵公司", "李四", phone, "54321", "上海路2号");
        // Without a type, the filled form is still refused; once a type comes back, the company
        // form goes on with no categories chosen.
        click(form, R.id.btn_next);
        assertEquals("请检查填写内容", ShadowToast.getTextOfLatestToast());
        click(form, R.id.shop_type_ll);
        shadowOf(form).receiveResult(next(form), Activity.RESULT_OK, new Intent().putExtra("rsIds", "3").putExtra("rsNames", "宠物医疗"));
        click(form, R.id.btn_next);
        RegisterShop2Activity up = open(RegisterShop2Activity.class, next(form));
        ((CheckBox) up.findViewById(R.id.cb_xy)).setChecked(true);
        // A company application asks for the licence picture first, then the bank-account picture.
        click(up, R.id.btn_next);
        assertEquals("请上传营业执照图片", ShadowToast.getTextOfLatestToast());
        pick(up, R.id.rl_add_ltd_card, true);
        click(up, R.id.btn_next);
        assertEquals("请上传银行开户图片", ShadowToast.getTextOfLatestToast());
        pick(up, R.id.rl_add_bank_licence, false);
        click(up, R.id.btn_next);
        // Waiting for the next started screen means the submission is done before stored() reads
        // it.
        next(up);
        JsonObject s = stored(phone);
        assertEquals("0", s.get("is_person").getAsString());
        assertFalse(s.get("bank_licence_electronic").getAsString().isEmpty());

        // refused by the operator: the reason shows, re-applying opens the company form filled from the bean
        assertTrue(TestSupport.backend().rejectShop(phone, "营业执照不清晰"));
        ShopStatusActivity refused = open(ShopStatusActivity.class, seller(main));
        assertEquals("审核失败", ((TextView) refused.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("营业执照不清晰", ((TextView) refused.findViewById(R.id.tv_desc)).getText().toString());
        click(refused, R.id.btn_to_register);
        RegisterShopLtdActivity again = open(RegisterShopLtdActivity.class, next(refused));
        assertEquals("喵喵公司", ((EditText) again.findViewById(R.id.shop_name_et)).getText().toString());
        assertEquals("宠物医疗", ((TextView) again.findViewById(R.id.tv_type)).getText().toString());
        click(again, R.id.btn_next);
        assertEquals("请检查填写内容", ShadowToast.getTextOfLatestToast()); // the QQ number is never sent, so not saved
        type(again, R.id.qq_acc_et, "54321");
        // edited values, a new type and new categories reach the stored application
        type(again, R.id.shop_name_et, "喵喵新公司");
        click(again, R.id.shop_type_ll);
        shadowOf(again).receiveResult(next(again), Activity.RESULT_OK, new Intent().putExtra("rsIds", "2").putExtra("rsNames", "宠物用品"));
        click(again, R.id.shop_leimu_ll);
        // The category picker's result is three parallel string lists, of ids, names and rates,
        // here holding one path.
        shadowOf(again).receiveResult(next(again), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("rcIds", new ArrayList<>(Arrays.asList("2,21,211")))
                .putStringArrayListExtra("rcNames", new ArrayList<>(Arrays.asList("猫咪,猫粮,全价猫粮")))
                .putStringArrayListExtra("rcRates", new ArrayList<>(Arrays.asList("5"))));
        click(again, R.id.btn_next);
        RegisterShop2Activity up2 = open(RegisterShop2Activity.class, next(again));
        // the prefill images can't be fetched here; the loading dialog still hides
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((CheckBox) up2.findViewById(R.id.cb_xy)).setChecked(true);
        pick(up2, R.id.rl_add_ltd_card, false);
        pick(up2, R.id.rl_add_bank_licence, false);
        click(up2, R.id.btn_next);
        next(up2);
        JsonObject s2 = stored(phone);
        assertEquals("11", s2.get("joinin_state").getAsString());
        assertEquals("喵喵新公司", s2.get("store_name").getAsString());
        assertEquals("2", s2.get("sc_id").getAsString());
        assertEquals("[\"2,21,211\"]", s2.get("store_class_ids").getAsString());

        // the fee is due: the seller link opens the fee screen; no method, then Alipay and WeChat stay unpaid
        assertTrue(TestSupport.backend().shopFeeDue(phone));
        // Once the fee is due, the seller link opens the fee screen, whose amount arrives as the
        // money field's hint.
        CreatShopPayActivity pay = open(CreatShopPayActivity.class, seller(main));
        EditText money = pay.findViewById(R.id.ed_money);
        TestSupport.waitFor(() -> "500.00".equals(String.valueOf(money.getHint())));
        click(pay, R.id.btn_confirm);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // For each payment button, the log is cleared and the test waits for the pay request's
        // success line in the log. It then pumps the looper for about 400 ms, 20 rounds of 20 ms,
        // before checking that the screen is still open.
        for (int method : new int[]{R.id.alipay_btn, R.id.wx_btn}) {
            ShadowLog.clear();
            pay.findViewById(method).performClick();
            click(pay, R.id.btn_confirm);
            TestSupport.waitFor(() -> ShadowLog.getLogsForTag("CreatShopPayActivity").stream()
                    .anyMatch(l -> l.msg.startsWith("onSuccess: app_id=ipet")));
            for (int i = 0; i < 20; i++) {
                Thread.sleep(20);
                TestSupport.idle();
            }
            assertFalse(pay.isFinishing());
        }
        // a refusal without data leaves the fee screen open
        List<String> asked = TestSupport.answering("/user/shoppay", "{\"error\":1,\"msg\":\"系统繁忙\",\"data\":\"\"}");
        click(pay, R.id.btn_confirm);
        TestSupport.waitFor(() -> !asked.isEmpty());
        Thread.sleep(200);
        TestSupport.idle();
        assertFalse(pay.isFinishing());
        // The remaining steps expect the ordinary backend answers again.
        TestSupport.backend();

        assertTrue(TestSupport.backend().approveShop(phone));
        ShopStatusActivity open = open(ShopStatusActivity.class, seller(main));
        assertEquals("已开通", ((TextView) open.findViewById(R.id.tv_status)).getText().toString());
    }

    /** Plays the 我的 page's ipet://seller link and returns the screen the answer of /user/checkseller opens. */
    private static Intent seller(MainActivity main) throws Exception {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The loop above empties the shared queue of started screens, so next(main) returns only
        // what this link starts; the MyFragment is then found among the attached fragments.
        MyFragment my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) my = (MyFragment) f;
        // mWebView is private, so reflection reaches it. Its getView() is the platform WebView,
        // and calling its WebViewClient's shouldOverrideUrlLoading plays the link without loading
        // any page. If no MyFragment is attached, my stays null and w.get(null) throws
        // NullPointerException.
        Field w = MyFragment.class.getDeclaredField("mWebView");
        w.setAccessible(true);
        android.webkit.WebView inner = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) w.get(my)).getView();
        shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "ipet://seller");
        return next(main);
    }

    /**
     * Waits until a start is queued, peeking so that nothing is removed, then pops it. It returns
     * the first queued intent whatever its class.
     */
    private static Intent next(Activity a) {
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Checking the target class first makes a wrong screen fail with a readable name mismatch
     * before the activity is built.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent i) {
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * Types the five fields the person and company forms share, with no idling between them.
     */
    private static void fill(Activity f, String shop, String contact, String phone, String qq, String addr) {
        type(f, R.id.shop_name_et, shop);
        type(f, R.id.lianxiren_et, contact);
        type(f, R.id.phone_et, phone);
        type(f, R.id.qq_acc_et, qq);
        type(f, R.id.addr_et, addr);
    }

    /**
     * Idling before the tap applies pending loads first, and idling after it runs what the tap
     * posted, so the following check sees the outcome.
     */
    private static void click(Activity a, int id) {
        TestSupport.idle();
        a.findViewById(id).performClick();
        TestSupport.idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Laying out at 1080 by 1920 creates the view holders. findViewHolderForAdapterPosition
     * returns null for a position not laid out, and the click then throws NullPointerException.
     */
    private static void tap(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** Taps a picture tile, picks from the gallery or shoots, crops in ClipImageActivity and hands the result back. */
    private static void pick(RegisterShop2Activity up, int tile, boolean camera) throws Exception {
        // Both storage permissions are granted, so neither the gallery path nor the camera path
        // stops at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps its roots in a static cache: drop the previous test's external directory
        Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        click(up, tile);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(camera ? R.id.btn_camera : R.id.btn_photo).performClick();
        Intent chooser = next(up);
        File photo;
        // For the camera, the screen chooses the output file itself, so its private tempFile is
        // read and the photo is written there, and the result carries no data. The gallery result
        // carries the file's URI instead.
        if (camera) {
            Field f = RegisterShop2Activity.class.getDeclaredField("tempFile");
            f.setAccessible(true);
            photo = (File) f.get(up);
        } else {
            photo = File.createTempFile("gallery", ".png");
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 64 by 48 PNG made with Android's Bitmap is enough for the crop screen.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(up).receiveResult(chooser, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(photo)));
        Intent toClip = next(up);
        // The crop screen runs for real, and its result is handed back on the intent that started
        // it.
        ClipImageActivity clip = open(ClipImageActivity.class, toClip);
        click(clip, R.id.btn_confirm);
        shadowOf(up).receiveResult(toClip, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
    }

    /**
     * Returns the data object of the checkseller reply; if the reply has no data member,
     * getAsJsonObject returns null.
     */
    private static JsonObject stored(String phone) {
        return new JsonParser().parse(TestSupport.get("/user/checkseller?phone=" + phone)).getAsJsonObject().getAsJsonObject("data");
    }
}
