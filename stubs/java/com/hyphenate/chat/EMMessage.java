// Stand-in for the Hyphenate SDK's EMMessage: one chat message, with its JSON form for backend.ChatService.
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMMessage {
    /**
     * Only text and command messages exist here; the SDK also has image, voice, video, location
     * and file types.
     */
    public enum Type { TXT, CMD }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    private String from, to;
    private Type type;
    private ChatType chatType = ChatType.Chat;
    private Direct direct;
    private Status status = Status.CREATE;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private long msgTime = System.currentTimeMillis(), localTime = msgTime;
    private boolean unread;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        unread = direct == Direct.RECEIVE;
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, Direct.RECEIVE);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage m = new EMMessage(Type.TXT, Direct.SEND);
        m.from = EMClient.getInstance().getCurrentUser();
        m.to = username;
        m.body = new EMTextMessageBody(content);
        return m;
    }

    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }
    public String getUserName() { return direct == Direct.RECEIVE ? from : to; }
    public Type getType() { return type; }
    public ChatType getChatType() { return chatType; }
    public void setChatType(ChatType chatType) { this.chatType = chatType; }
    public Direct direct() { return direct; }
    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
    public EMMessageBody getBody() { return body; }
    public void addBody(EMMessageBody body) { this.body = body; }
    public void setUnread(boolean unread) { this.unread = unread; }
    public long getMsgTime() { return msgTime; }
    public void setMsgTime(long msgTime) { this.msgTime = msgTime; }
    public long getLocalTime() { return localTime; }
    public void setLocalTime(long localTime) { this.localTime = localTime; }
    public Map<String, Object> ext() { return attributes; }
    /**
     * Only boolean and String attributes can be set here; the SDK also takes int, long and JSON
     * values.
     */
    public void setAttribute(String key, boolean value) { attributes.put(key, value); }
    public void setAttribute(String key, String value) { attributes.put(key, value); }

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("to", to);
        o.addProperty("type", type.name());
        o.addProperty("chatType", chatType.name());
        if (body instanceof EMTextMessageBody) o.addProperty("text", ((EMTextMessageBody) body).getMessage());
        if (body instanceof EMCmdMessageBody) o.addProperty("action", ((EMCmdMessageBody) body).action());
        JsonObject ext = new JsonObject();
        for (Map.Entry<String, Object> e : attributes.entrySet())
            ext.add(e.getKey(), e.getValue() instanceof Boolean ? new JsonPrimitive((Boolean) e.getValue()) : new JsonPrimitive(String.valueOf(e.getValue())));
        o.add("ext", ext);
        return o;
    }

    static EMMessage fromJson(JsonObject o) {
        EMMessage m = createReceiveMessage(Type.valueOf(o.get("type").getAsString()));
        m.from = o.get("from").getAsString();
        m.to = o.get("to").getAsString();
        m.chatType = ChatType.valueOf(o.get("chatType").getAsString());
        m.msgTime = m.localTime = o.get("time").getAsLong();
        m.body = m.type == Type.TXT ? new EMTextMessageBody(o.get("text").getAsString()) : new EMCmdMessageBody(o.get("action").getAsString());
        for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("ext").entrySet()) {
            JsonPrimitive p = e.getValue().getAsJsonPrimitive();
            m.attributes.put(e.getKey(), p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString());
        }
        m.status = Status.SUCCESS;
        return m;
    }
}
