package com.dravomex.ipet.chat;

import android.content.Intent;
import android.view.ViewGroup;

import com.dravomex.ipet.R;
import com.dravomex.ipet.TestSupport;
import com.dravomex.ipet.ui.activity.MineWebViewActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Reads a field declared on o's own class. A field inherited from a superclass is not found
     * and makes getDeclaredField throw.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void tokenIsBoundAfterLoginAndLogoutIsReported() throws Exception {
        String phone = "13900150041";
        TestSupport.logIn(phone, "secret1");
        String token = XGPushConfig.getToken(RuntimeEnvironment.getApplication());
        Map<?, ?> tokens = (Map<?, ?>) field(TestSupport.backend(), "tokens");
        // tokens is the server's live map, so each poll sees the bindings made so far on other
        // threads.
        TestSupport.waitFor(() -> phone.equals(tokens.get(token)));

        List<String> logouts = new ArrayList<>();
        HttpServer server = (HttpServer) field(TestSupport.backend(), "server");
        // Records each logout request. The finally block removes the context, so later tests see
        // the server as it was.
        server.createContext("/index/logout", ex -> {
            logouts.add(ex.getRequestURI().toString());
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        try {
            MineWebViewActivity w = Robolectric.buildActivity(MineWebViewActivity.class,
                    new Intent().putExtra("mineUrl", "http://www.shop.example/wap/tmpl/member/member.html")).setup().get();
            WebView x5 = (WebView) ((ViewGroup) w.findViewById(R.id.web_view)).getChildAt(0);
            android.webkit.WebView inner = (android.webkit.WebView) x5.getView();
            // The link goes straight to the page's WebViewClient, as a tap on it in the page
            // would.
            shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "ipet://logout");
            TestSupport.waitFor(() -> !logouts.isEmpty());
        } finally {
            server.removeContext("/index/logout");
        }
    }

    @Test
    public void headsetPlugToasts() {
        // state 1 with microphone 1 is a plug-in with a microphone, and the toast reports both as
        // true.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
        TestSupport.idle();
        assertEquals("耳机插入: true, 有麦克风: true", ShadowToast.getTextOfLatestToast());
    }
}
