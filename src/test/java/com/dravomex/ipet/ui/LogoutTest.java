/*
 * A Robolectric test that logs in, feeds an ipet link to the WebViewClient of the 我的 tab's
 * WebView, and checks that the session ends: the logout request is made, the push token is
 * unbound, cookies and saved user data are cleared, chat is logged out and the LoginActivity is
 * started. follow() must run before assertLoggedOut(), since it installs the recorder whose list
 * goes into the seen field that the assertion polls. tokens() reads the backend's token map by
 * reflection.
 */
package com.dravomex.ipet.ui;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dravomex.ipet.TestSupport;
import com.dravomex.ipet.bean.UserBean;
import com.dravomex.ipet.ui.activity.LoginActivity;
import com.dravomex.ipet.ui.activity.MainActivity;
import com.dravomex.ipet.ui.fragment.MyFragment;
import com.dravomex.ipet.utils.AppPreferences;
import com.hyphenate.chat.EMClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private static final String PHONE = "13900090031";
    private List<String> seen;

    /** Logs in, then follows url on the 我的 tab page's WebViewClient with the requests recorded. */
    private MainActivity follow(String url) {
        MainActivity main = TestSupport.logIn(PHONE, "secret31");
        assertNotNull(AppPreferences.getObject(UserBean.class));
        // Waiting for the push token to be bound gives meaning to the later check that it is gone.
        TestSupport.waitFor(() -> tokens().containsValue(PHONE));
        assertTrue(CookieManager.getInstance().hasCookies());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        Fragment my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) my = f;
        WebView page = ReflectionHelpers.getField(my, "mWebView");
        android.webkit.WebView inner = (android.webkit.WebView) page.getView();
        // The recorder starts after the login, so seen holds only the requests that the link
        // causes.
        seen = LoginTest.recorder();
        // A return of true means the client handles the ipet link itself instead of loading it.
        assertTrue(shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, url));
        return main;
    }

    private void assertLoggedOut(MainActivity main) {
        // the recorder sees the request before the replacement handles it
        TestSupport.waitFor(() -> seen.contains("/index/logout?phone=" + PHONE) && !tokens().containsValue(PHONE));
        assertFalse(CookieManager.getInstance().hasCookies());
        assertNull(AppPreferences.getObject(UserBean.class));
        assertNull(AppPreferences.getString("phone"));
        assertTrue(main.isFinishing());
        assertNull(EMClient.getInstance().getCurrentUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The replacement's push tokens and the phone each is bound to. */
    private static Map<String, String> tokens() {
        return ReflectionHelpers.getField(TestSupport.backend(), "tokens");
    }

    @Test
    public void logoutLinkAndAccountWarningEndTheSession() {
        assertLoggedOut(follow("ipet://logout"));
        // A second login follows the first logout; the login link first shows a warning, and only
        // the warning's positive button ends the session.
        MainActivity main = follow("ipet://login");
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("账号异常，存在风险，请重新登录！", ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        assertFalse(main.isFinishing());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLoggedOut(main);
    }
}
