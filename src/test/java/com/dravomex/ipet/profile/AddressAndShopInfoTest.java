/*
 * Robolectric tests for two profile screens, the address list used when sharing from a shop and
 * the seller-info screen, run against the backend that TestSupport provides. Each test logs in a
 * fresh phone number, seeds server data directly or over HTTP, builds the activity and then waits
 * on view state, because the screens load asynchronously. Robolectric only records the activities
 * a screen starts, so the test reads the started intent and hands a result back with receiveResult
 * to play the other screen.
 */
package com.dravomex.ipet.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravomex.ipet.R;
import com.dravomex.ipet.TestSupport;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.ui.activity.MineWebViewActivity;
import com.dravomex.ipet.ui.activity.MyInfo1Activity;
import com.dravomex.ipet.ui.activity.ShareShopAddrListActivity;
import com.dravomex.ipet.widget.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressAndShopInfoTest {

    /**
     * RecyclerView only creates its children during layout, which Robolectric does not run on its
     * own. Measuring exactly at 1080 by 1920 and laying out attaches the rows that fit, so
     * getChildAt(i) is the i-th attached row, which matches adapter position i while the list is
     * not scrolled.
     */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }

    @Test
    public void addressListReturnsTheChosenRowAndAddOpensTheShopPage() throws Exception {
        String phone = "13900150011";
        TestSupport.logIn(phone, "secret1");
        TestSupport.backend().addAddress(phone, "张三", "13900150099", "北京市海淀区", "中关村1号");
        ShareShopAddrListActivity a = Robolectric.buildActivity(ShareShopAddrListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_addrs);
        // With one seeded address, a count of 2 is that address plus the footer row that row(rv,
        // 1) reads below.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        View r = row(rv, 0);
        assertEquals("张三", ((TextView) r.findViewById(R.id.tv_addr_name)).getText().toString());

        // a pull-down with no network stops the spinner and says so in the footer
        TestSupport.offline();
        TestSupport.pullDown(a.findViewById(R.id.srl));
        assertEquals("网络错误，加载失败", ((TextView) row(rv, 1).findViewById(R.id.tv_footer)).getText().toString());
        // The later steps expect the server to answer again, so backend() is called right after
        // the offline check.
        TestSupport.backend();

        a.findViewById(R.id.tv_add_addr).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        MineWebViewActivity w = Robolectric.buildActivity(MineWebViewActivity.class, web).setup().get();
        // The web_view container holds the X5WebView as its first child; its getView() is the
        // platform WebView, whose shadow records the last URL loaded.
        X5WebView x5 = (X5WebView) ((ViewGroup) w.findViewById(R.id.web_view)).getChildAt(0);
        assertTrue(shadowOf((android.webkit.WebView) x5.getView()).getLastLoadedUrl()
                .startsWith("http://www.shop.example/wap/tmpl/member/address_opera.html?third=1"));
        // The address is added on the server as the web page would add it, and the activity is
        // handed a cancelled result. The list reloads even so, and 3 rows are now two addresses
        // plus the footer.
        TestSupport.backend().addAddress(phone, "李四", "13900150098", "上海市", "南京路2号");
        shadowOf(a).receiveResult(web, Activity.RESULT_CANCELED, null);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 3);

        row(rv, 1).performClick();
        assertTrue(a.isFinishing());
        // The picked row comes back in the result intent; addr joins the two address parts with
        // nothing between them.
        Intent back = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("李四", back.getStringExtra("name"));
        assertEquals("上海市南京路2号", back.getStringExtra("addr"));
        assertEquals("13900150098", back.getStringExtra("phone"));
        assertTrue(back.getStringExtra("id").length() > 0);
    }

    @Test
    public void shopInfoLoadsSavesAndUploadsTheSellerFields() throws Exception {
        String phone = "13900150012";
        TestSupport.logIn(phone, "secret1");
        File png = File.createTempFile("shop", ".png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String k : new String[]{"organization_code_electronic", "general_taxpayer", "business_licence_number_elc"})
            b.addFormDataPart(k, "a.png", RequestBody.create(MediaType.parse("image/png"), png));
        // The seller application is posted straight over HTTP, with the fields in the query and
        // the same 40 by 40 PNG in all three image parts. close() releases the response, and the
        // approval that follows lets the seller fields load.
        new OkHttpClient().newCall(new Request.Builder().url(TestSupport.backend().root() + "/user/seller?phone=" + phone
                + "&store_name=S&contacts_name=C&contacts_phone=" + phone + "&company_address_detail=D&sc_id=1&is_person=1"
                + "&business_licence_number=123&settlement_bank_account_number=pay@x.cn").post(b.build()).build()).execute().close();
        assertTrue(TestSupport.backend().approveShop(phone));

        MyInfo1Activity a = Robolectric.buildActivity(MyInfo1Activity.class).setup().get();
        TextView zfb = a.findViewById(R.id.dbvfbfdx);
        // The account line stays hidden until the seller info arrives, so its turning visible
        // marks the load as done.
        TestSupport.waitFor(() -> zfb.getVisibility() == View.VISIBLE);
        assertEquals("支付宝账号：pay@x.cn", zfb.getText().toString());
        assertEquals(phone, ((TextView) a.findViewById(R.id.phone_num)).getText().toString());

        a.findViewById(R.id.rl_avatar).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Permission is granted before the gallery button is tapped so the chooser starts at once.
        // The crop screen is not run; its result is supplied here with the same file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pop.getContentView().findViewById(R.id.btn_photo).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent clip = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(clip, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestSupport.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestSupport.get("/user/getuser1?phone=" + phone).contains("\"store_avatar\":\"" + TestSupport.backend().root() + "/upload/"));

        ((EditText) a.findViewById(R.id.nick_name_et)).setText("宠物店主");
        a.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.get("/user/getuser1?phone=" + phone).contains("\"seller_name\":\"宠物店主\""));
    }
}
