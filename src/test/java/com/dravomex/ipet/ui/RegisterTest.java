/*
 * Robolectric tests of sign-up, password reset and the bound-account shop login, stepping from
 * LoginActivity through RegisterActivity and Register2Activity with the helpers imported from
 * LoginTest. smsCode() reads the verification code from the activity's yzcode field once the
 * countdown has started, so no SMS is needed. Some toasts are asserted right after a tap, while
 * others, whose text only comes later, are polled for with toast().
 */
package com.dravomex.ipet.ui;

import android.content.Intent;
import android.widget.Button;

import com.blankj.utilcode.util.EncryptUtils;
import com.dravomex.ipet.PostUrlShadow;
import com.dravomex.ipet.R;
import com.dravomex.ipet.TestSupport;
import com.dravomex.ipet.ui.activity.LoginActivity;
import com.dravomex.ipet.ui.activity.MainActivity;
import com.dravomex.ipet.ui.activity.MyWebViewActivity;
import com.dravomex.ipet.ui.activity.Register2Activity;
import com.dravomex.ipet.ui.activity.RegisterActivity;
import com.dravomex.ipet.utils.AppPreferences;
import com.dravomex.ipet.utils.UIUtils;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.dravomex.ipet.ui.LoginTest.click;
import static com.dravomex.ipet.ui.LoginTest.next;
import static com.dravomex.ipet.ui.LoginTest.title;
import static com.dravomex.ipet.ui.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** Asks for the SMS code and returns it as the SMS would tell it, once the button counts down. */
    private static String smsCode(RegisterActivity reg, String phone) {
        type(reg, R.id.acc_num_et, phone);
        click(reg, R.id.yzm_btn);
        Button yzm = reg.findViewById(R.id.yzm_btn);
        // A disabled button marks the start of the countdown, and its label must then end with the
        // seconds-left text.
        TestSupport.waitFor(() -> !yzm.isEnabled());
        assertTrue(yzm.getText().toString().endsWith("秒后重新获取"));
        return ReflectionHelpers.getField(reg, "yzcode");
    }

    private static void toast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newUserRegistersThenLogsIn() {
        TestSupport.backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.zhuce_tv);
        RegisterActivity reg = next(login, RegisterActivity.class);
        assertEquals("注册", title(reg));
        type(reg, R.id.pwd_num_et, smsCode(reg, "13900090011"));
        click(reg, R.id.btn_confirm);
        Register2Activity reg2 = next(reg, Register2Activity.class);
        assertEquals("注册", title(reg2));
        type(reg2, R.id.pwd_num_et, "newpass11");
        type(reg2, R.id.pwd_num_et2, "newpass11");
        type(reg2, R.id.yao_code_et, "A1");
        click(reg2, R.id.xy_tv);
        // Tapping the agreement text opens MyWebViewActivity with the type extra "1".
        assertEquals("1", next(reg2, MyWebViewActivity.class).getIntent().getStringExtra("type"));
        Button ok = reg2.findViewById(R.id.btn_confirm);
        // The confirm button stays unclickable until the agreement box is ticked.
        assertFalse(ok.isClickable());
        click(reg2, R.id.cb_xy);
        assertTrue(ok.isClickable());
        click(reg2, R.id.btn_confirm);
        // Register2Activity finishes only after the registration answer, so the test waits for it.
        TestSupport.waitFor(reg2::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // After registration, the static activities list in UIUtils must be empty and
        // RegisterActivity must have finished, while the login screen stays open for the new
        // login.
        assertTrue(((List<?>) ReflectionHelpers.getStaticField(UIUtils.class, "activities")).isEmpty());
        assertTrue(reg.isFinishing());
        assertFalse(login.isFinishing());
        Intent main = TestSupport.logIn(login, "13900090011", "newpass11");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void registerMistakesAreTold() throws Exception {
        TestSupport.backend();
        TestSupport.account("13900090012", "secret12");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.zhuce_tv);
        RegisterActivity reg = next(login, RegisterActivity.class);
        // A seven-digit number fails the format check, and its toast is there right after the tap.
        type(reg, R.id.acc_num_et, "1390009");
        click(reg, R.id.yzm_btn);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.acc_num_et, "13900090012");
        click(reg, R.id.yzm_btn);
        // The number is already registered, and that answer arrives later, so the toast is polled
        // for.
        toast("手机号已注册");
        String code = smsCode(reg, "13900090013");
        // A wrong code is made by changing the first digit: 904512 becomes 104512 and 123456
        // becomes 923456, so it always differs from the real code.
        type(reg, R.id.pwd_num_et, code.startsWith("9") ? "1" + code.substring(1) : "9" + code.substring(1));
        click(reg, R.id.btn_confirm);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.pwd_num_et, code);
        click(reg, R.id.btn_confirm);
        Register2Activity reg2 = next(reg, Register2Activity.class);
        click(reg2, R.id.cb_xy);
        type(reg2, R.id.pwd_num_et, "newpass13");
        // The passwords first differ and then are only three characters long; neither attempt may
        // finish the screen.
        type(reg2, R.id.pwd_num_et2, "newpass14");
        click(reg2, R.id.btn_confirm);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(reg2, R.id.pwd_num_et, "abc");
        type(reg2, R.id.pwd_num_et2, "abc");
        click(reg2, R.id.btn_confirm);
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        assertFalse(reg2.isFinishing());
        TestSupport.offline(); // the registration fails once and says so
        type(reg2, R.id.pwd_num_et, "newpass13");
        type(reg2, R.id.pwd_num_et2, "newpass13");
        click(reg2, R.id.btn_confirm);
        toast("注册失败!请重试");
        assertFalse(reg2.isFinishing());
        TestSupport.backend();
    }

    @Test
    public void boundAccountOpensTheShopLoginWithItsPasswordInTheBody() {
        TestSupport.backend();
        TestSupport.account("13900090031", "secret31");
        // An openid is saved and RegisterActivity is built directly with the title and type
        // extras, instead of being reached from the login screen.
        AppPreferences.putString("openid", "wx31");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("title", true).putExtra("type", "1")).setup().get();
        type(reg, R.id.pwd_num_et, smsCode(reg, "13900090031"));
        click(reg, R.id.btn_confirm);
        WebView page = reg.findViewById(R.id.web_view);
        TestSupport.waitFor(() -> page.getUrl() != null);
        // The loaded URL must not carry upwd; the password goes only in the posted body, as
        // uname=13900090031&upwd= followed by the lower-case MD5 hex of secret31.
        assertFalse(page.getUrl().contains("upwd"));
        assertEquals("uname=13900090031&upwd=" + EncryptUtils.encryptMD5ToString("secret31").toLowerCase(),
                ((PostUrlShadow) Shadow.extract(page.getView())).getLastPostData());
    }

    @Test
    public void passwordResetLetsOnlyTheNewPasswordIn() {
        TestSupport.backend();
        TestSupport.account("13900090021", "oldpass21");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_pwd_btn);
        RegisterActivity reg = next(login, RegisterActivity.class);
        assertEquals("重置密码", title(reg));
        // A number that is not registered is refused when it asks for a reset code.
        type(reg, R.id.acc_num_et, "13900090029");
        click(reg, R.id.yzm_btn);
        toast("手机号未注册");
        type(reg, R.id.pwd_num_et, smsCode(reg, "13900090021"));
        click(reg, R.id.btn_confirm);
        Register2Activity reg2 = next(reg, Register2Activity.class);
        assertEquals("重置密码", title(reg2));
        type(reg2, R.id.pwd_num_et, "newpass21");
        type(reg2, R.id.pwd_num_et2, "newpass21");
        click(reg2, R.id.btn_confirm);
        toast("重置成功");
        assertTrue(reg2.isFinishing());
        // The reset returns to a fresh LoginActivity, where the old password is refused and the
        // new one logs in.
        LoginActivity again = next(reg2, LoginActivity.class);
        type(again, R.id.acc_num_et, "13900090021");
        type(again, R.id.pwd_num_et, "oldpass21");
        click(again, R.id.btn_confirm);
        toast("密码错误");
        Intent main = TestSupport.logIn(again, "13900090021", "newpass21");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
