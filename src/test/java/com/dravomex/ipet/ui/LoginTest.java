/*
 * Robolectric tests that drive LoginActivity on the JVM against the local backend from
 * TestSupport, and check the screens, toasts, logs and requests that follow. Requests are observed
 * through recorder(). It starts a relay HttpServer, writes the relay's address into the
 * ipet.server system property, and collects each path with its query in a list that the tests poll
 * with TestSupport.waitFor. A test must call recorder() before the step whose requests it checks,
 * because earlier requests are not in that list. The title, type, click and next helpers have
 * package access so that RegisterTest can import them.
 */
package com.dravomex.ipet.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.EncryptUtils;
import com.dravomex.ipet.PostUrlShadow;
import com.dravomex.ipet.R;
import com.dravomex.ipet.TestSupport;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.ui.activity.LoginActivity;
import com.dravomex.ipet.ui.activity.MainActivity;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;
import com.hyphenate.chat.EMClient;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void appStartsOnTheLoginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // Both static handles must already be set by the application's start-up, before any
        // activity is built.
        assertNotNull(App.getIwxapi());
        assertNotNull(App.getmTencent());
        // The launch intent is resolved from the manifest's launcher entry, so this check pins
        // LoginActivity as the first screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, launch).setup();
        LoginActivity login = c.get();
        assertEquals("登录", title(login));
        for (int id : new int[]{R.id.acc_num_et, R.id.pwd_num_et, R.id.btn_confirm, R.id.zhuce_tv, R.id.forget_pwd_btn,
                R.id.qq_btn, R.id.wx_btn}) {
            // isShown() is true only when the view and every ancestor are visible, so a hidden
            // parent fails this check too.
            assertTrue(login.findViewById(id).isShown());
        }
        // Creating the screen must add it to the app's activity list, and the full pause, stop and
        // destroy sequence below must take it out again.
        assertTrue(App.getInstance().getmActivityList().contains(login));
        login.onBackPressed();
        c.pause().stop().destroy();
        assertFalse(App.getInstance().getmActivityList().contains(login));
    }

    @Test
    public void registeredUserLogsInToTheMainScreen() {
        TestSupport.backend();
        TestSupport.account("13900090001", "secret1");
        // Fine location is granted so the login path can ask for a position; the test later
        // requires that no location listener is left registered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The recorder starts after the screen is built, so the list holds only requests caused by
        // the login.
        List<String> seen = recorder();
        Intent next = TestSupport.logIn(login, "13900090001", "secret1");
        TestSupport.waitFor(() -> seen.stream().anyMatch(u -> u.startsWith("/user/location?phone=13900090001&lat="))); // its answer is not awaited
        assertTrue(seen.contains("/index/login")); // phone and password go in the body, as they do to the shop's login page
        // The web_view container holds the Tencent WebView as its first child; that WebView's
        // inner platform view carries the PostUrlShadow, which keeps the last posted body.
        WebView page = (WebView) ((ViewGroup) login.findViewById(R.id.web_view)).getChildAt(0);
        // The expected body pairs the phone with the password's MD5 in lower-case hex:
        // uname=13900090001&upwd= followed by the 32 hex digits for secret1.
        assertEquals("uname=13900090001&upwd=" + EncryptUtils.encryptMD5ToString("secret1").toLowerCase(),
                ((PostUrlShadow) Shadow.extract(page.getView())).getLastPostData());
        assertTrue(shadowOf((LocationManager) login.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
        assertTrue(seen.contains("/chart/reg?phone=13900090001"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("13900090001", App.getUserBean().getPhone());
        // The app's cookie map is read with the leading space in its key, which is how the map
        // holds it.
        assertEquals("13900090001", App.getsCookieMap().get(" key"));
        assertEquals("13900090001", EMClient.getInstance().getCurrentUser());
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void loginMistakesAreToldAndTheDialogCloses() {
        TestSupport.backend();
        TestSupport.account("13900090002", "secret2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the account check comes first and only its toast is shown.
        click(login, R.id.btn_confirm);
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.acc_num_et, "13900090002");
        click(login, R.id.btn_confirm);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.pwd_num_et, "wrong22");
        // performClick is used without the idle that click() adds, so the loading dialog is caught
        // before the main looper runs anything else.
        login.findViewById(R.id.btn_confirm).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The wrong-password toast comes only after the network round trip, so it is polled for;
        // the dialog must be dismissed by then.
        TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatAndQQLoginWithoutTheirApps() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.wx_btn);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        click(login, R.id.qq_btn);
        // QQ login without the QQ app ends in the listener's error callback, which logs code -6,
        // and the activity logs its own error line as well.
        assertTrue(ShadowLog.getLogsForTag("BaseUIListener").stream().anyMatch(l -> l.msg.startsWith("onError: -6")));
        assertTrue(ShadowLog.getLogsForTag("LoginActivity").stream().anyMatch(l -> l.msg.startsWith("error")));
        // the code WeChat would hand over reaches the app's receiver and is exchanged at /index/wxtoken
        List<String> seen = recorder();
        LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(new Intent("com.dravomex.ipet").putExtra("wxCode", "wx9"));
        // The code exchange is checked only by its recorded request; idle() then runs any
        // main-thread work from the answer, and the login screen must still be open afterwards.
        TestSupport.waitFor(() -> seen.contains("/index/wxtoken?code=wx9"));
        TestSupport.idle();
        assertFalse(login.isFinishing());
    }

    /** Points the app at a recorder that keeps each path and query asked and forwards the call to the replacement. */
    public static List<String> recorder() {
        // The backend's address is read first; every recorded request is relayed to the same path
        // and query there.
        String root = TestSupport.backend().root();
        // A CopyOnWriteArrayList is used because the server's handler thread adds entries while
        // the test thread polls.
        List<String> seen = new CopyOnWriteArrayList<>();
        try {
            // Port 0 lets the system pick a free port, so each call starts a new relay and the
            // property then names the newest one.
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.createContext("/", ex -> {
                // The raw request URI holds the path and query, such as
                // /chart/reg?phone=13900090001, which is the form the tests match.
                seen.add(ex.getRequestURI().toString());
                HttpURLConnection c = (HttpURLConnection) new URL(root + ex.getRequestURI()).openConnection();
                c.setRequestMethod(ex.getRequestMethod());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                // The content type is copied so that form and multipart bodies are parsed the same
                // way at the backend.
                if (type != null) c.setRequestProperty("Content-Type", type);
                byte[] body = read(ex.getRequestBody());
                // Output is enabled only when there is a body, since HttpURLConnection turns a GET
                // into a POST once its output stream is used.
                if (body.length > 0) {
                    c.setDoOutput(true);
                    try (OutputStream o = c.getOutputStream()) {
                        o.write(body);
                    }
                }
                // Only the backend's body is relayed, always under status 200; its response
                // headers are not passed on.
                byte[] out = read(c.getInputStream());
                ex.sendResponseHeaders(200, out.length);
                ex.getResponseBody().write(out);
                ex.close();
            });
            s.start();
            System.setProperty("ipet.server", "http://127.0.0.1:" + s.getAddress().getPort());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return seen;
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Reading stops when read() returns -1 at the end of the stream; with a 4096-byte buffer
        // it does not return 0.
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    static String title(Activity a) {
        // Every screen checked with this helper uses title_login as the id of its EasyTitleBar.
        return ((EasyTitleBar) a.findViewById(R.id.title_login)).getTitleView().getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap; the idle lets ButterKnife take the next tap. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestSupport.idle();
    }

    /** The screen a started and the test builds, after checking its class. */
    static <T extends Activity> T next(Activity a, Class<T> cls) {
        // Started intents are taken in order, and each one for another class is dropped (for
        // example a web page opened on the way); a dropped intent cannot be found by a later call.
        Intent i = shadowOf(a).getNextStartedActivity();
        while (i != null && !cls.getName().equals(i.getComponent().getClassName())) i = shadowOf(a).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " not started", i);
        return Robolectric.buildActivity(cls, i).setup().get();
    }
}
