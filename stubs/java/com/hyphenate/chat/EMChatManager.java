// Stand-in for the Hyphenate SDK's EMChatManager: sends through backend.ChatService, keeps conversations, feeds the listeners.
package com.hyphenate.chat;

import com.google.gson.JsonObject;
import com.hyphenate.EMMessageListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Conversations are kept only in memory and dropped on logout, while the SDK stores them in
     * its local database.
     */
    private final Map<String, EMConversation> conversations = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    public synchronized void saveMessage(EMMessage message) {
        EMConversation c = conversations.get(message.getUserName());
        if (c == null) conversations.put(message.getUserName(), c = new EMConversation());
        c.add(message);
    }

    /**
     * The outcome is only written into the message's status; the SDK also reports it through the
     * message's status callback.
     */
    public void sendMessage(final EMMessage message) {
        message.setStatus(EMMessage.Status.INPROGRESS);
        saveMessage(message);
        final String token = client.token;
        client.io.execute(() -> {
            try {
                JsonObject req = new JsonObject();
                req.addProperty("token", token);
                req.add("message", message.toJson());
                JsonObject res = client.call("send", req);
                int code = res.get("code").getAsInt();
                if (code == 0) message.setMsgTime(res.get("time").getAsLong());
                message.setStatus(code == 0 ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
            } catch (IOException e) {
                message.setStatus(EMMessage.Status.FAIL);
            }
        });
    }

    synchronized void clear() {
        conversations.clear();
    }

    /** Runs on the main thread with the messages the server handed over. */
    void deliver(List<EMMessage> messages) {
        List<EMMessage> txt = new ArrayList<>(), cmd = new ArrayList<>();
        for (EMMessage m : messages) {
            if (m.getType() == EMMessage.Type.CMD) {
                cmd.add(m);
            } else {
                saveMessage(m);
                txt.add(m);
            }
        }
        // Listeners are called here on the main thread, while the SDK calls EMMessageListener on
        // its own thread.
        for (EMMessageListener l : listeners) {
            if (!txt.isEmpty()) l.onMessageReceived(txt);
            if (!cmd.isEmpty()) l.onCmdMessageReceived(cmd);
        }
    }
}
