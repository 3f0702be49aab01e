// Stand-in for the Hyphenate chat client: JSON over HTTP to backend.ChatService at <ipet.server>/easemob/, callbacks on the main thread.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {
    static final int USER_ALREADY_LOGIN = 200, SERVER_NOT_REACHABLE = 300;
    private static final EMClient instance = new EMClient();
    final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "EMClient-io");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    volatile String token, currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Context and options are ignored here, while the Hyphenate SDK's init sets the client up with
     * the app key and settings from the options.
     */
    public void init(Context context, EMOptions options) {
        // nothing to set up: the server root is read from ipet.server on every call
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * Login posts JSON over HTTP to the ipet.server root instead of connecting to Hyphenate's
     * servers, and the callback is posted to the main thread, whereas the SDK calls EMCallBack on
     * its own worker thread.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        if (token != null) {
            answer(callback, USER_ALREADY_LOGIN, "User is already login");
            return;
        }
        io.execute(() -> {
            try {
                JsonObject req = new JsonObject();
                req.addProperty("username", username);
                req.addProperty("password", password);
                JsonObject res = call("login", req);
                int code = res.get("code").getAsInt();
                if (code == 0) {
                    currentUser = username;
                    token = res.get("token").getAsString();
                    poll(token);
                }
                answer(callback, code, code == 0 ? null : res.get("msg").getAsString());
            } catch (IOException e) {
                answer(callback, SERVER_NOT_REACHABLE, e.toString());
            }
        });
    }

    /**
     * unbindToken is ignored here; the SDK uses it to decide whether to unbind the device's push
     * token on logout.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        final String t = token;
        token = null;
        currentUser = null;
        chatManager.clear();
        if (t == null) {
            answer(callback, 0, null);
            return;
        }
        io.execute(() -> {
            try {
                JsonObject req = new JsonObject();
                req.addProperty("token", t);
                call("logout", req);
                answer(callback, 0, null);
            } catch (IOException e) {
                answer(callback, SERVER_NOT_REACHABLE, e.toString());
            }
        });
    }

    /** Asks the server for new messages every 300 ms while the session t is the current one. */
    private void poll(final String t) {
        Thread th = new Thread(() -> {
            while (t.equals(token)) {
                try {
                    Thread.sleep(300);
                    JsonObject req = new JsonObject();
                    req.addProperty("token", t);
                    JsonObject res = call("poll", req);
                    if (res.get("code").getAsInt() != 0 || res.getAsJsonArray("messages").size() == 0) continue;
                    final List<EMMessage> messages = new ArrayList<>();
                    for (JsonElement e : res.getAsJsonArray("messages")) messages.add(EMMessage.fromJson(e.getAsJsonObject()));
                    main.post(() -> {
                        if (t.equals(token)) chatManager.deliver(messages);
                    });
                } catch (InterruptedException e) {
                    return;
                } catch (IOException e) {
                    // the server is unreachable for now: try again on the next round
                }
            }
        }, "EMClient-poll");
        th.setDaemon(true);
        th.start();
    }

    void answer(final EMCallBack callback, final int code, final String error) {
        if (callback == null) return;
        main.post(() -> {
            if (code == 0) callback.onSuccess();
            else callback.onError(code, error);
        });
    }

    JsonObject call(String op, JsonObject req) throws IOException {
        String root = System.getProperty("ipet.server");
        if (root == null) throw new IOException("chat server unknown: ipet.server is not set");
        HttpURLConnection c = (HttpURLConnection) new URL(root + "/easemob/" + op).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(req.toString().getBytes("UTF-8"));
        }
        try (Reader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject();
        } finally {
            c.disconnect();
        }
    }
}
