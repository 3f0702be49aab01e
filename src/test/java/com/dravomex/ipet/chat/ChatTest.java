/*
 * Runs one chat between two accounts through the replacement backend. User b is registered and
 * logged into chat over the backend's /easemob HTTP endpoints, while user a logs in through the
 * app and talks from ChatActivity. The steps run in a fixed order: the app sends and b polls for
 * it, b sends and the app must list it and post a notification, the screen is rebuilt to show the
 * stored conversation, and a recall is delivered through MainActivity's listener. Each step relies
 * on the state the earlier ones left in the shared EMClient, so the order cannot be changed.
 * chat() is b's raw HTTP client and count() reads how many messages the screen shows.
 */
package com.dravomex.ipet.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.blankj.utilcode.util.EncryptUtils;
import com.dravomex.ipet.R;
import com.dravomex.ipet.TestSupport;
import com.dravomex.ipet.ui.activity.ChatActivity;
import com.dravomex.ipet.ui.activity.MainActivity;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Posts json to /easemob/<op> on the backend with a new OkHttpClient and parses the reply as a
     * JSON object. The response is closed by try-with-resources, and a reply that is not a JSON
     * object makes getAsJsonObject throw.
     */
    static JsonObject chat(String op, String json) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(TestSupport.backend().root() + "/easemob/" + op)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }

    /**
     * Item count of the chat screen's adapter, used as the number of messages shown.
     */
    static int count(ActivityController<ChatActivity> c) {
        return ((RecyclerView) c.get().findViewById(R.id.recycler_chat)).getAdapter().getItemCount();
    }

    @Test
    public void chatSendsReceivesNotifiesAndSavesRecalls() throws Exception {
        String a = "13900150031", b = "13900150032";
        // b needs an app account and a chat registration on the backend before it can log in to
        // chat.
        TestSupport.account(b, "secret1");
        TestSupport.get("/chart/reg?phone=" + b);
        // b's chat password is the lowercase md5 of "IPET" followed by the phone. The returned
        // token names b in the later poll and send calls.
        String tokenB = chat("login", "{\"username\":\"" + b + "\",\"password\":\"" + EncryptUtils.encryptMD5ToString("IPET" + b).toLowerCase() + "\"}")
                .get("token").getAsString();
        MainActivity main = TestSupport.logIn(a, "secret1");
        // Chat login finishes on another thread, so the test waits until the client reports a as
        // its current user.
        TestSupport.waitFor(() -> a.equals(EMClient.getInstance().getCurrentUser()));

        // chatPhone selects the peer and chatName is shown as the title bar text, which the next
        // line checks.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chatPhone", b).putExtra("chatName", "小B");
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, open).setup();
        assertEquals("小B", ((EasyTitleBar) c.get().findViewById(R.id.title_chat)).getTitleView().getText().toString());
        // Tapping send with the input empty adds no message, so the count stays at zero.
        c.get().findViewById(R.id.btn_send).performClick();
        TestSupport.idle();
        assertEquals(0, count(c));
        ((EditText) c.get().findViewById(R.id.et_chat)).setText("你好");
        c.get().findViewById(R.id.btn_send).performClick();
        // A send with text shows the message at once, without waiting for the server.
        assertEquals(1, count(c));
        JsonObject got = null;
        // Polls b's inbox up to 50 times, 100 ms apart, which is about five seconds, and stops at
        // the first message. If nothing arrives, got stays null and the assertion below throws.
        for (int i = 0; i < 50 && got == null; i++) {
            com.google.gson.JsonArray messages = chat("poll", "{\"token\":\"" + tokenB + "\"}").getAsJsonArray("messages");
            if (messages.size() > 0) got = messages.get(0).getAsJsonObject();
            else Thread.sleep(100);
        }
        assertEquals("你好", got.get("text").getAsString());
        assertEquals(a, got.get("from").getAsString());

        // b sends a text to a with a userName ext. The app must show it as the second message and
        // post a notification for it.
        chat("send", "{\"token\":\"" + tokenB + "\",\"message\":{\"to\":\"" + a + "\",\"type\":\"TXT\",\"chatType\":\"Chat\",\"text\":\"在吗\","
                + "\"ext\":{\"userName\":\"%E5%B0%8FB\"}}}");
        TestSupport.waitFor(() -> count(c) == 2);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean titled = false, opens = false;
        // Each check may be met by a different notification: one must carry the chat name as its
        // title, and one must open ChatActivity for b.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            titled |= "小B".equals(n.extras.getString(Notification.EXTRA_TITLE));
            Intent i = shadowOf(n.contentIntent).getSavedIntent();
            opens |= ChatActivity.class.getName().equals(i.getComponent().getClassName()) && b.equals(i.getStringExtra("chatPhone"));
        }
        assertTrue(titled && opens);

        // The rebuilt screen, opened with the same intent, shows both messages again, so they were
        // kept in the local conversation and not only in the destroyed adapter.
        c.pause().stop().destroy();
        ActivityController<ChatActivity> again = Robolectric.buildActivity(ChatActivity.class, open).setup();
        assertEquals(2, count(again));

        // Index 1 is b's message, which came after the one a sent.
        EMMessage received = EMClient.getInstance().chatManager().getConversation(b).getAllMessages().get(1);
        // MainActivity's private listener is read by reflection so a recall can be delivered as if
        // the chat server had sent it.
        Field f = MainActivity.class.getDeclaredField("messageListener");
        f.setAccessible(true);
        ((EMMessageListener) f.get(main)).onMessageRecalled(Collections.singletonList(received));
        // The recall appends a new last message flagged message_recall that carries the recalled
        // message's time and sender.
        List<EMMessage> all = EMClient.getInstance().chatManager().getConversation(b).getAllMessages();
        EMMessage saved = all.get(all.size() - 1);
        assertEquals(Boolean.TRUE, saved.ext().get("message_recall"));
        assertEquals(received.getMsgTime(), saved.getMsgTime());
        assertEquals(b, saved.getFrom());
    }
}
