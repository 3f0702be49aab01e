package com.dravomex.ipet;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.EncryptUtils;
import com.dravomex.ipet.ui.activity.LoginActivity;
import com.dravomex.ipet.ui.activity.MainActivity;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend replacement on a free loopback port and points the app at it; waits on the main looper. */
public final class TestSupport {
    private static BackendServer server;

    private TestSupport() {
    }

    public static BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("ipet.server", server.root());
        return server;
    }

    /**
     * Points the app at a loopback server that answers calls to path with body, and any other with 404; returns the
     * queries asked of path. backend() points the app back.
     */
    public static List<String> answering(String path, String body) throws IOException {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            if (ex.getRequestURI().getPath().equals(path)) {
                asked.add(String.valueOf(ex.getRequestURI().getQuery()));
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
            } else {
                ex.sendResponseHeaders(404, -1);
            }
            ex.close();
        });
        s.start();
        System.setProperty("ipet.server", "http://127.0.0.1:" + s.getAddress().getPort());
        return asked;
    }

    /** Points the app at a loopback port that nobody listens on, so every call fails as with no network; backend() points it back. */
    public static void offline() {
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("ipet.server", "http://127.0.0.1:" + closed.getLocalPort());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** An answer of the replacement, asked over HTTP as any client would. */
    public static String get(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend().root() + pathAndQuery).openConnection();
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** An account made the way the app's registration makes it: an SMS code, then the md5 password. */
    public static void account(String phone, String password) {
        get("/index/sendsms?phone=" + phone + "&check=0&type=1");
        get("/index/register?phone=" + phone + "&type=1&pwd=" + EncryptUtils.encryptMD5ToString(password).toLowerCase());
    }

    /**
     * Logs in from the launcher screen as a user does, and plays the shop site's hidden login page (the host's
     * part): it sets the shop cookie and follows the page's ipet://ready link. Returns the MainActivity it opens.
     */
    public static MainActivity logIn(String phone, String password) {
        account(phone, password);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, logIn(login, phone, password)).setup().get();
    }

    /** Types the account into LoginActivity, plays the web login; returns the intent of the screen it opens. */
    public static Intent logIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.acc_num_et)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd_num_et)).setText(password);
        login.findViewById(R.id.btn_confirm).performClick();
        ViewGroup web = login.findViewById(R.id.web_view);
        waitFor(() -> web.getChildCount() > 0);
        WebView page = (WebView) web.getChildAt(0);
        CookieManager.getInstance().setCookie(page.getUrl(), "PHPSESSID=s" + phone);
        CookieManager.getInstance().setCookie(page.getUrl(), "key=" + phone);
        android.webkit.WebView inner = (android.webkit.WebView) page.getView();
        shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "ipet://ready");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Pulls the list down as a user does and waits until the reload has ended. */
    public static void pullDown(SwipeRefreshLayout srl) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(srl, "mListener")).onRefresh();
        waitFor(() -> !srl.isRefreshing()); // the reload's answer is handled
    }

    /** Scrolls to the last row and lets the list come to rest there, as a fling to the end does. */
    public static void scrollToEnd(RecyclerView rv) {
        for (int i = 0; i < 100 && rv.canScrollVertically(1); i++) rv.scrollBy(0, 1000);
        ReflectionHelpers.callInstanceMethod(rv, "setScrollState", ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_DRAGGING));
        ReflectionHelpers.callInstanceMethod(rv, "setScrollState", ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (the replacement answers on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
