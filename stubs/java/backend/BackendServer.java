// Stand-in for the app's backend server (not available here): a small HTTP server on the JDK's HttpServer that keeps
// accounts, posts, shops, vouchers, group buys, orders and messages in memory and answers the app's /index, /user,
// /pdd and /chart paths plus the shop site's mobile API and WAP login. Pay calls only hand out pay parameters:
// nothing is marked paid here. Operator reviews are the public methods publishArticle/rejectArticle/approveShop/rejectShop.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class BackendServer implements HttpHandler {
    private static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    private static final String GOODS = "/data/upload/shop/store/goods/", JOININ = "/data/upload/shop/store_joinin/";

    static class M extends LinkedHashMap<String, Object> {
        M with(Object... kv) {
            for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]);
            return this;
        }

        String s(String k) {
            Object v = get(k);
            return v == null ? null : String.valueOf(v);
        }

        @SuppressWarnings("unchecked")
        List<String> l(String k) {
            return (List<String>) get(k);
        }
    }

    private final HttpServer server;
    private final JsonObject cat;
    private final List<M> users = new ArrayList<>(), articles = new ArrayList<>(), comments = new ArrayList<>(),
            shops = new ArrayList<>(), vouchers = new ArrayList<>(), pdds = new ArrayList<>(), orders = new ArrayList<>(),
            msgs = new ArrayList<>(), feedbacks = new ArrayList<>(), addrs = new ArrayList<>();
    private final Map<String, String> sms = new HashMap<>(), keys = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, Object[]> files = new HashMap<>();
    private final Random rnd = new Random();
    private int seq = 1000;
    private Map<String, String> q;
    private Map<String, List<Object[]>> up;
    private String host, rtype, cookie;

    private BackendServer(int port) throws IOException {
        cat = new JsonParser().parse(catalogue()).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer(port);
            ChatService.reset();
            ChatService.install(b.server);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String root() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).root());
    }

    private static String catalogue() throws IOException {
        if (Files.exists(Paths.get("stubs/java/backend/goods.json")))
            return new String(Files.readAllBytes(Paths.get("stubs/java/backend/goods.json")), StandardCharsets.UTF_8);
        InputStream in = BackendServer.class.getResourceAsStream("/backend/goods.json");
        if (in == null) throw new IOException("goods.json not found");
        return new String(readAll(in), StandardCharsets.UTF_8);
    }

    // ---- operator side (reviews done by hand at the shop) ----

    public synchronized boolean publishArticle(String id) {
        return review(find(articles, id), "1", "");
    }

    public synchronized boolean rejectArticle(String id, String reason) {
        return review(find(articles, id), "2", reason);
    }

    private boolean review(M a, String state, String reason) {
        if (a == null || !"0".equals(a.s("state"))) return false;
        a.with("state", state, "msg", reason);
        notify(a.s("uid"), "1".equals(state) ? "您的动态已通过审核" : "您的动态未通过审核：" + reason);
        return true;
    }

    public synchronized boolean shopFeeDue(String phone) {
        M s = shopOf(phone, "11");
        if (s != null) s.with("joinin_state", "20", "joinin_message", "待支付开店费用");
        return s != null;
    }

    public synchronized boolean approveShop(String phone) {
        M s = shopOf(phone, "11");
        if (s == null) s = shopOf(phone, "20");
        if (s == null) return false;
        s.with("joinin_state", "40", "joinin_message", "审核通过", "store_id",
                String.valueOf(shops.stream().filter(x -> x.get("store_id") != null).count() + 1));
        notify(s.s("uid"), "您的店铺" + s.s("store_name") + "已开通");
        return true;
    }

    public synchronized boolean rejectShop(String phone, String reason) {
        M s = shopOf(phone, "11");
        if (s == null) return false;
        s.with("joinin_state", "31", "joinin_message", reason);
        notify(s.s("uid"), "您的开店申请未通过：" + reason);
        return true;
    }

    public synchronized String addAddress(String phone, String name, String mobile, String area, String address) {
        M u = byPhone(phone);
        if (u == null || empty(name) || empty(mobile) || empty(area) || empty(address)) return null;
        M a = m("address_id", id(), "uid", u.s("id"), "true_name", name, "mob_phone", mobile, "area_info", area,
                "address", address, "is_default", addrs.stream().anyMatch(x -> x.s("uid").equals(u.s("id"))) ? "0" : "1");
        addrs.add(a);
        return a.s("address_id");
    }

    public synchronized List<Map<String, Object>> payments() {
        return new ArrayList<>(orders);
    }

    // ---- transport ----

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        byte[] out;
        rtype = "application/json; charset=utf-8";
        cookie = null;
        try {
            String h = ex.getRequestHeaders().getFirst("Host");
            host = "http://" + (h != null ? h : "127.0.0.1:" + port());
            q = new HashMap<>();
            up = new HashMap<>();
            form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/"))
                multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else if (ct != null && ct.startsWith("application/x-www-form-urlencoded"))
                form(new String(body, StandardCharsets.UTF_8));
            Object r = route(ex.getRequestURI().getPath());
            out = r instanceof byte[] ? (byte[]) r : String.valueOf(r).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            out = env(1, "服务器错误", "").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", rtype);
        if (cookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + md5(cookie + seq) + "; Path=/");
            ex.getResponseHeaders().add("Set-Cookie", "key=" + cookie + "; Path=/");
        }
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private void form(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] b, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, sep, 0);
        while (pos >= 0 && pos + sep.length + 2 <= b.length && b[pos + sep.length] != '-') {
            int start = pos + sep.length + 2, next = indexOf(b, sep, start);
            int he = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || he < 0) return;
            String head = new String(b, start, he - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, he + 4, Math.max(he + 4, next - 2));
            String name = attr(head, "name"), fn = attr(head, "filename");
            String type = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
            if (fn == null) q.put(name, new String(data, StandardCharsets.UTF_8));
            else if (data.length > 0)
                up.computeIfAbsent(name, k -> new ArrayList<>()).add(new Object[]{fn, type.equals(head) ? "application/octet-stream" : type.trim(), data});
            pos = next;
        }
    }

    private static String attr(String head, String a) {
        java.util.regex.Matcher mt = java.util.regex.Pattern.compile("(?i)(?<![a-z])" + a + "=\"([^\"]*)\"").matcher(head);
        return mt.find() ? mt.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    // ---- helpers ----

    static M m(Object... kv) {
        return new M().with(kv);
    }

    private String p(String k) {
        String v = q.get(k);
        return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static boolean isNum(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static double dbl(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private String id() {
        return String.valueOf(++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String enc(String s) {
        try {
            return s == null ? "" : URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            return s;
        }
    }

    private static M find(List<M> l, String id) {
        for (M x : l) if (id != null && id.equals(x.s("id"))) return x;
        return null;
    }

    private static String env(int e, String msg, Object data) {
        return G.toJson(m("error", e, "msg", msg, "data", data));
    }

    private static String ok(Object data) {
        return env(0, "", data);
    }

    private static String err(String msg) {
        return env(1, msg, "");
    }

    private static String errL(String msg) {
        return env(1, msg, new ArrayList<>());
    }

    // Object envelopes are URL-decoded whole by the app, so literal % and + are escaped to survive it.
    private static String obj(int e, String msg, Object data) {
        return env(e, msg, data).replace("%", "%25").replace("+", "%2B");
    }

    private <T> List<T> page(List<T> l) {
        int size = Math.max(1, num(p("pagesize"), 20)), from = (Math.max(1, num(p("page"), 1)) - 1) * size;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private M user(String id) {
        return find(users, id);
    }

    private M byPhone(String phone) {
        for (M u : users) if (phone != null && phone.equals(u.s("phone"))) return u;
        return null;
    }

    private M byAny(String v) {
        for (M u : users)
            if (v != null && (v.equals(u.s("phone")) || v.equals(u.s("wxopenid")) || v.equals(u.s("qqopenid")))) return u;
        return null;
    }

    private M userView(M u) {
        M s = store(u);
        return m("id", u.s("id"), "phone", u.s("phone"), "name", u.s("name"), "password", u.s("password"),
                "headimg", u.s("headimg"), "store_name", s == null ? "" : s.s("store_name"),
                "store_image", s == null ? "" : u.s("headimg"), "account", u.get("account"));
    }

    private M shopOf(String phone, String state) {
        for (M s : shops) if (s.s("phone").equals(phone) && (state == null || state.equals(s.s("joinin_state")))) return s;
        return null;
    }

    private M store(M u) {
        return u == null ? null : shopOf(u.s("phone"), "40");
    }

    private M storeById(String sid) {
        for (M s : shops) if (sid != null && sid.equals(s.s("store_id"))) return s;
        return null;
    }

    private M storeView(M s) {
        M u = user(s.s("uid"));
        return m("store_id", s.s("store_id"), "store_name", enc(s.s("store_name")), "member_name", enc(u.s("name")),
                "store_phone", u.s("phone"), "store_avatar", u.s("headimg"), "sc_name", s.s("sc_name"),
                "contacts_phone", s.s("contacts_phone"), "company_address_detail", s.s("company_address_detail"));
    }

    private void notify(String uid, String body) {
        msgs.add(m("id", id(), "uid", uid, "message_body", body, "message_time", now(), "read", false));
    }

    private String save(Object[] f, String prefix) {
        String fn = String.valueOf(f[0]), name = prefix + id() + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : "");
        files.put(name, new Object[]{f[1], f[2]});
        return name;
    }

    private Object[] file(String name) {
        List<Object[]> l = up.get(name);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    private String pay(M order) {
        String sn = order.s("order_sn"), amount = order.s("amount"), ts = String.valueOf(System.currentTimeMillis() / 1000);
        // In this stub the Alipay order string is signed with a bare MD5 of itself, and it has no
        // sign_type. A real Alipay app payment string is signed with the merchant's RSA key, so
        // Alipay would not accept this one.
        String ali = "app_id=ipet&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + sn + "&total_amount=" + amount
                + "&subject=" + order.s("subject") + "&timestamp=" + ts;
        M wx = m("appid", "ipet", "partnerid", "ipet", "prepayid", "wx" + sn, "package", "Sign=WXPay",
                "noncestr", md5(sn + ts).substring(0, 16), "timestamp", ts);
        // This stub signs with the upper-case MD5 of the other fields' JSON. WeChat Pay instead
        // signs the sorted key=value fields together with the merchant key. The prepayid is also
        // built from the order number here, where WeChat issues it, so WeChat would turn these
        // requests down.
        wx.put("sign", md5(G.toJson(wx)).toUpperCase());
        return Base64.getEncoder().encodeToString(G.toJson(m("ali", ali + "&sign=" + md5(ali), "wx", wx)).getBytes(StandardCharsets.UTF_8));
    }

    private M order(String kind, M u, double amount, String subject) {
        M o = m("id", id(), "order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + seq, "kind", kind,
                "uid", u == null ? null : u.s("id"), "phone", u == null ? null : u.s("phone"), "amount", money(amount),
                "subject", subject, "plateform", p("plateform"), "paid", false, "order_state", "10", "ctime", now());
        orders.add(o);
        return o;
    }

    // ---- catalogue ----

    private JsonArray goods() {
        return cat.getAsJsonArray("goods");
    }

    private static String js(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
    }

    private JsonObject common(String cid) {
        for (JsonElement e : goods()) if (e.getAsJsonObject().get("goods_commonid").getAsString().equals(cid)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject sku(String gid) {
        for (JsonElement e : goods())
            for (JsonElement k : e.getAsJsonObject().getAsJsonArray("skus"))
                if (k.getAsJsonObject().get("goods_id").getAsString().equals(gid)) return k.getAsJsonObject();
        return null;
    }

    private JsonObject commonOfSku(String gid) {
        for (JsonElement e : goods())
            for (JsonElement k : e.getAsJsonObject().getAsJsonArray("skus"))
                if (k.getAsJsonObject().get("goods_id").getAsString().equals(gid)) return e.getAsJsonObject();
        return null;
    }

    private String img(JsonObject c, int i) {
        JsonArray a = c.getAsJsonArray("images");
        return a.size() > i ? host + GOODS + js(c, "store_id") + "/" + a.get(i).getAsString() : "";
    }

    private int sold(String pid) {
        return orders.stream().filter(o -> pid.equals(o.s("pid")) && Boolean.TRUE.equals(o.get("paid"))).mapToInt(o -> num(o.s("nums"), 0)).sum();
    }

    // ---- routes ----

    private Object route(String path) throws Exception {
        if (path.startsWith("/upload/") || path.startsWith(JOININ)) {
            Object[] f = files.get(path.substring(path.lastIndexOf('/') + 1));
            if (f == null) return err("文件不存在");
            rtype = String.valueOf(f[0]);
            return f[1];
        }
        if (path.startsWith(GOODS)) return placeholder(path);
        if (path.equals("/wap") || path.equals("/wap/")) return wapLogin();
        switch (path) {
            case "/index/sendsms": return sendsms();
            case "/index/checkcode": return sms.containsValue(p("code")) ? ok("") : err("验证码错误");
            case "/index/register": return register();
            case "/index/login": return login();
            case "/index/wxtoken": case "/index/wxtoken1": return obj(1, "微信授权失败", "");
            case "/index/version": return obj(1, "已是最新版本", "");
            case "/index/bindtoken": return bindtoken();
            case "/index/logout": tokens.values().removeIf(v -> v.equals(p("phone"))); return ok("");
            case "/index/share": return share();
            case "/index/upload": return upload();
            case "/index/addarticle": return addArticle();
            case "/index/articles": return articles();
            case "/index/article": return article();
            case "/index/comment": return comment();
            case "/index/delcomment": return delComment();
            case "/index/delarticle": return delArticle();
            case "/index/getmsg": return newComments();
            case "/index/updatemsg": return readComments();
            case "/index/checkstore": return checkStore();
            case "/index/getitem": return getItem();
            case "/index/getcontent": return cat.getAsJsonObject("content").has(String.valueOf(p("type")))
                    ? ok(cat.getAsJsonObject("content").get(p("type")).getAsString()) : err("内容不存在");
            case "/user/getuser": return getUser();
            case "/user/getuser1": return getUser1();
            case "/user/location": return location();
            case "/user/updateuser": case "/user/updateuser1": return updateUser();
            case "/user/updateupwd": return updatePwd();
            case "/user/bindwx": return bindWx();
            case "/user/collect": return collect();
            case "/user/checkseller": return checkSeller();
            case "/user/getcate": return obj(0, "", m("cate", cat.get("cate"), "clazz", cat.get("clazz"), "class", cat.get("clazz")));
            case "/user/seller": return seller();
            case "/user/getshopmoney": return ok(cat.get("fee").getAsString());
            case "/user/shoppay": return shopPay();
            case "/user/pay": return recharge();
            case "/user/beproxy": return beProxy();
            case "/user/msgcount": return msgCount();
            case "/user/readmsg": return readMsg();
            case "/user/feedback": return feedback();
            case "/user/getstore": return getStore();
            case "/user/sendmsg": return sendMsg();
            case "/user/getprice": return ok(cat.get("prices"));
            case "/user/savevoucher": return saveVoucher(null);
            case "/user/editvou": return saveVoucher(find(vouchers, p("id")));
            case "/user/getvoucher": return getVouchers();
            case "/user/delvoucher": return delVoucher();
            case "/user/validvoucher": return validVoucher();
            case "/pdd/pddlist": return ok(page(pddViews(null)));
            case "/pdd/storepdd": return byPhone(p("phone")) == null ? errL("用户不存在") : ok(page(pddViews(p("phone"))));
            case "/pdd/delpdd": return delPdd();
            case "/pdd/getgoods": return pddGoods();
            case "/pdd/addpdd": return addPdd();
            case "/pdd/goodsdetail": return goodsDetail();
            case "/pdd/getaddr": return getAddr();
            case "/pdd/pddbuy": return pddBuy();
            case "/pdd/pddinfo": return pddInfo();
            case "/chart/reg": return chatReg();
            case "/mobile/index.php": return mobile();
            default: return err("接口不存在");
        }
    }

    private Object placeholder(String path) throws IOException {
        BufferedImage im = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = im.getGraphics();
        g.setColor(new Color(path.hashCode() | 0x808080));
        g.fillRect(0, 0, 240, 240);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, "png", o);
        rtype = "image/png";
        return o.toByteArray();
    }

    private Object wapLogin() {
        M u = byPhone(p("uname"));
        rtype = "text/html; charset=utf-8";
        String go = "ipet://login";
        if (u != null && u.s("password").equals(p("upwd"))) {
            cookie = md5(u.s("id") + rnd.nextLong());
            keys.put(cookie, u.s("phone"));
            go = "ipet://ready";
        }
        return "<html><body><script>setTimeout(function(){location.href='" + go + "';},100);</script></body></html>";
    }

    // ---- accounts ----

    private String sendsms() {
        String phone = p("phone");
        if (phone == null || !phone.matches("1\\d{10}")) return env(2, "手机号格式错误", "");
        M u = byPhone(phone);
        String code = String.format("%06d", rnd.nextInt(1000000));
        if ("1".equals(p("check"))) {
            if (u == null) return env(1, "手机号未注册", "");
        } else if (u != null && !"2".equals(p("type"))) return env(1, "手机号已注册", "");
        sms.put(phone, code);
        if ("2".equals(p("type")) && "0".equals(p("check")))
            return u == null ? env(3, "手机号未注册", m("verfycode", code)) : env(0, "", m("verfycode", code, "id", u.s("id")));
        return env(0, "", m("verfycode", code));
    }

    private String register() {
        String phone = p("phone"), pwd = p("pwd");
        if (phone == null || pwd == null) return obj(1, "手机号和密码不能为空", "");
        if (byPhone(phone) != null) return obj(1, "手机号已注册", "");
        if (sms.remove(phone) == null) return obj(1, "请先获取验证码", "");
        String name = p("name") != null ? p("name") : phone.substring(0, 3) + "****" + phone.substring(7);
        M u = m("id", id(), "phone", phone, "password", pwd, "name", name, "headimg", p("headimg") == null ? "" : p("headimg"),
                "account", 0.0, "points", 0.0, "code", p("code"), "yaocode", p("yaocode"), "ctime", now());
        if (p("openid") != null && p("type") != null) u.put("2".equals(p("type")) ? "qqopenid" : "wxopenid", p("openid"));
        users.add(u);
        notify(u.s("id"), "欢迎加入i宠！");
        return obj(0, "注册成功", userView(u));
    }

    private String login() {
        if (p("phone") == null || p("pwd") == null) return obj(1, "账号和密码不能为空", "");
        M u = byPhone(p("phone"));
        if (u == null) return obj(1, "账号不存在", "");
        if (!u.s("password").equals(p("pwd"))) return obj(1, "密码错误", "");
        return obj(0, "登录成功", userView(u));
    }

    private String getUser() {
        M u = byAny(p("phone"));
        return u == null ? obj(1, "用户不存在", "") : obj(0, "", userView(u));
    }

    private String getUser1() {
        M u = byPhone(p("phone")), s = store(u);
        if (s == null) return obj(1, "店铺不存在", "");
        return obj(0, "", m("store_avatar", u.s("headimg"), "seller_name", u.s("name"), "is_person", num(s.s("is_person"), 1),
                "settlement_bank_account_number", s.s("settlement_bank_account_number")));
    }

    private String location() {
        M u = byPhone(p("phone"));
        if (u == null) return err("用户不存在");
        if (!isNum(p("lat")) || !isNum(p("lon"))) return err("位置参数错误");
        u.with("lat", p("lat"), "lon", p("lon"), "ltime", now());
        return ok("");
    }

    private String updateUser() {
        M u = user(p("id"));
        if (u == null) return err("用户不存在");
        if (p("name") == null) return err("昵称不能为空");
        u.put("name", p("name"));
        return ok("");
    }

    private String updatePwd() {
        M u = byPhone(p("id"));
        if (u == null) return err("手机号未注册");
        if (p("pwd") == null) return err("密码不能为空");
        if (sms.remove(u.s("phone")) == null) return err("请先获取验证码");
        u.put("password", p("pwd"));
        return ok("");
    }

    private String bindWx() {
        M u = user(p("id"));
        if (u == null) return err("用户不存在");
        if (p("openid") == null) return err("授权信息为空");
        if (byAny(p("openid")) != null) return err("该账号已绑定");
        u.put("2".equals(p("type")) ? "qqopenid" : "wxopenid", p("openid"));
        return ok("");
    }

    private String bindtoken() {
        if (p("token") == null) return err("token不能为空");
        tokens.put(p("token"), p("phone") == null ? "" : p("phone"));
        return ok("");
    }

    private String share() {
        M u = user(p("uid"));
        if (u == null) return err("用户不存在");
        u.put("shares", num(u.s("shares"), 0) + 1);
        return ok("");
    }

    private String upload() {
        M u = user(p("id") != null ? p("id") : p("sid"));
        if (u == null) return err("用户不存在");
        Object[] f = file("file");
        if (f == null) return err("请选择图片");
        String url = host + "/upload/" + save(f, "head");
        u.put("headimg", url);
        return ok(url);
    }

    private String getStore() {
        M s = store(byPhone(p("phone")));
        return s == null ? obj(1, "店铺不存在", "") : obj(0, "", storeView(s));
    }

    private String sendMsg() {
        M u = byPhone(p("phone"));
        if (u == null) return err("用户不存在");
        u.put("chatnotify", num(u.s("chatnotify"), 0) + 1);
        return ok("");
    }

    private String chatReg() {
        M u = byPhone(p("phone"));
        if (u == null) return err("用户不存在");
        boolean created = ChatService.register(u.s("phone"), md5("IPET" + u.s("phone")));
        return env(0, created ? "注册成功" : "已注册", "");
    }

    // ---- timeline ----

    private M articleView(M a, String viewer) {
        M u = user(a.s("uid")), s = store(u);
        List<String> hn = a.l("likes").stream().map(x -> user(x) == null ? "" : user(x).s("name")).collect(Collectors.toList());
        List<M> cs = new ArrayList<>();
        for (M c : comments)
            if (c.s("aid").equals(a.s("id")) && "0".equals(c.s("cid"))) {
                List<M> rs = new ArrayList<>();
                for (M r : comments)
                    if (c.s("id").equals(r.s("root")) && !"0".equals(r.s("cid")))
                        rs.add(m("id", r.s("id"), "aid", r.s("aid"), "cid", r.s("cid"), "uid", r.s("uid"), "name", enc(user(r.s("uid")).s("name")),
                                "replyname", enc(user(r.s("ruid")).s("name")), "content", r.s("content")));
                cs.add(m("id", c.s("id"), "aid", c.s("aid"), "uid", c.s("uid"), "name", enc(user(c.s("uid")).s("name")), "content", c.s("content"), "comments", rs));
            }
        return m("id", a.s("id"), "uid", a.s("uid"), "store_id", s == null ? "0" : s.s("store_id"), "name", enc(u.s("name")),
                "headimg", u.s("headimg"), "title", a.s("title"), "description", a.s("description"), "ctime", a.s("ctime"),
                "state", a.s("state"), "msg", a.s("msg"), "iheart", a.l("likes").contains(viewer) ? "1" : "0", "heartname", hn,
                "images", a.get("images"), "videos", a.get("videos"), "comments", cs);
    }

    private List<M> newest(List<M> l) {
        List<M> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    private String addArticle() {
        M u = user(p("uid"));
        if (u == null) return err("用户不存在");
        if (p("description") == null) return err("内容不能为空");
        List<String> images = new ArrayList<>(), videos = new ArrayList<>();
        for (Object[] f : up.getOrDefault("file[]", new ArrayList<>()))
            ("2".equals(p("type")) ? videos : images).add(host + "/upload/" + save(f, "2".equals(p("type")) ? "video" : "img"));
        if (images.isEmpty() && videos.isEmpty()) return err("请选择图片或视频");
        Object[] th = file("thumb");
        articles.add(m("id", id(), "uid", u.s("id"), "type", p("type"), "title", p("title") == null ? "" : p("title"),
                "description", p("description"), "images", images, "videos", videos, "thumb", th == null ? "" : host + "/upload/" + save(th, "thumb"),
                "ctime", now(), "state", "0", "msg", "", "likes", new ArrayList<String>(), "hits", 0));
        return env(0, "发布成功，等待审核", "");
    }

    private String articles() {
        String viewer = p("cuid") != null ? p("cuid") : p("uid");
        if (user(viewer) == null) return errL("请先登录");
        String state = p("state");
        List<M> r = new ArrayList<>();
        for (M a : newest(articles))
            if (state == null ? "1".equals(a.s("state")) : a.s("uid").equals(p("uid")) && ("3".equals(state) || state.equals(a.s("state"))))
                r.add(articleView(a, viewer));
        return ok(page(r));
    }

    private String article() {
        M a = find(articles, p("id"));
        if (a == null) return obj(1, "动态不存在或已删除", "");
        if (!"1".equals(a.s("state")) && !a.s("uid").equals(p("uid"))) return obj(1, "动态正在审核中", "");
        a.put("hits", num(a.s("hits"), 0) + 1);
        return obj(0, "", articleView(a, p("uid")));
    }

    private String comment() {
        M u = user(p("uid")), a = find(articles, p("aid"));
        if (u == null) return obj(1, "请先登录", "");
        if (a == null || !"1".equals(a.s("state"))) return obj(1, "动态不存在", "");
        if (p("content") == null) return obj(1, "评论内容不能为空", "");
        String cid = p("cid") == null ? "0" : p("cid");
        M to = "0".equals(cid) ? null : find(comments, cid);
        if (!"0".equals(cid) && (to == null || !to.s("aid").equals(a.s("id")))) return obj(1, "评论不存在", "");
        M c = m("id", id(), "aid", a.s("id"), "uid", u.s("id"), "cid", cid, "root", to == null ? null : to.s("root"),
                "ruid", to == null ? a.s("uid") : to.s("uid"), "content", p("content"), "ctime", now(), "unread", new ArrayList<String>());
        if (to == null) c.put("root", c.s("id"));
        for (String x : Arrays.asList(a.s("uid"), c.s("ruid"))) if (!x.equals(u.s("id")) && !c.l("unread").contains(x)) c.l("unread").add(x);
        comments.add(c);
        if (to == null) return obj(0, "评论成功", m("id", c.s("id"), "aid", c.s("aid"), "uid", u.s("id"), "name", enc(u.s("name")),
                "content", c.s("content"), "comments", new ArrayList<>()));
        return obj(0, "回复成功", m("id", c.s("id"), "aid", c.s("aid"), "cid", cid, "uid", u.s("id"), "name", enc(u.s("name")),
                "replyname", enc(user(c.s("ruid")).s("name")), "content", c.s("content")));
    }

    private String delComment() {
        M c = find(comments, p("cid"));
        if (c == null) return err("评论不存在");
        if (!c.s("uid").equals(p("uid"))) return err("只能删除自己的评论");
        comments.removeIf(x -> x == c || c.s("id").equals(x.s("root")) && c.s("id").equals(c.s("root")));
        return ok("");
    }

    private String delArticle() {
        M a = find(articles, p("aid"));
        if (a == null) return err("动态不存在");
        if (!a.s("uid").equals(p("uid"))) return err("只能删除自己的动态");
        articles.remove(a);
        comments.removeIf(x -> x.s("aid").equals(a.s("id")));
        return ok("");
    }

    private String newComments() {
        if (user(p("uid")) == null) return errL("用户不存在");
        List<M> r = new ArrayList<>();
        for (M c : newest(comments))
            if (c.l("unread").contains(p("uid"))) {
                M u = user(c.s("uid"));
                r.add(m("id", c.s("id"), "aid", c.s("aid"), "uid", u.s("id"), "name", enc(u.s("name")), "headimg", u.s("headimg"),
                        "content", c.s("content"), "ctime", c.s("ctime")));
            }
        return ok(r);
    }

    private String readComments() {
        if (user(p("uid")) == null) return err("用户不存在");
        for (M c : comments) c.l("unread").remove(p("uid"));
        return ok("");
    }

    private String checkStore() {
        M u = user(p("uid"));
        if (u == null) return err("请先登录");
        return store(u) != null ? ok("0") : env(0, "您发布的动态需经平台审核后才会显示，确定继续吗？", "1");
    }

    private String collect() {
        M u = user(p("uid")), a = find(articles, p("id"));
        if (u == null) return obj(1, "请先登录", "");
        if (a == null || !"1".equals(a.s("state"))) return obj(1, "动态不存在", "");
        boolean liked = a.l("likes").contains(u.s("id"));
        if ("1".equals(p("opear"))) {
            if (liked) return obj(1, "已经赞过了", "");
            a.l("likes").add(u.s("id"));
        } else {
            if (!liked) return obj(1, "还没有赞过", "");
            a.l("likes").remove(u.s("id"));
        }
        return obj(0, "", "");
    }

    // ---- messages ----

    private List<M> msgsOf(String uid) {
        return newest(msgs).stream().filter(x -> x.s("uid").equals(uid)).collect(Collectors.toList());
    }

    private String msgCount() {
        if (user(p("uid")) == null) return err("用户不存在");
        return ok(String.valueOf(msgsOf(p("uid")).stream().filter(x -> !Boolean.TRUE.equals(x.get("read"))).count()));
    }

    private String readMsg() {
        if (user(p("uid")) == null) return err("用户不存在");
        msgsOf(p("uid")).forEach(x -> x.put("read", true));
        return ok("");
    }

    private String feedback() {
        M u = byPhone(p("phone"));
        if (u == null) return err("用户不存在");
        if (p("content") == null) return err("反馈内容不能为空");
        feedbacks.add(m("id", id(), "uid", u.s("id"), "content", p("content"), "ctime", now()));
        return env(0, "感谢您的反馈", "");
    }

    private String mobile() {
        String key = p("key");
        M u = key == null ? null : keys.containsKey(key) ? byPhone(keys.get(key)) : byAny(key);
        if (u == null) return G.toJson(m("code", 400, "login", "0", "datas", m("error", "请登录")));
        String op = p("act") + "/" + p("op");
        if (op.equals("member_message/message_list")) {
            int size = Math.max(1, num(p("page"), 20)), cur = Math.max(1, num(p("curpage"), 1));
            List<M> all = msgsOf(u.s("id")), r = new ArrayList<>();
            for (int i = (cur - 1) * size; i < Math.min(all.size(), cur * size); i++)
                r.add(m("message_id", all.get(i).s("id"), "message_time", all.get(i).s("message_time"), "message_body", all.get(i).s("message_body")));
            return G.toJson(m("code", 200, "hasmore", all.size() > cur * size, "page_total", (all.size() + size - 1) / size,
                    "datas", m("order_group_list", r)));
        }
        if (op.equals("member_address/address_list"))
            return G.toJson(m("code", 200, "datas", m("address_list", addrs.stream().filter(a -> a.s("uid").equals(u.s("id"))).collect(Collectors.toList()))));
        if (op.equals("member_address/address_add")) {
            String id = addAddress(u.s("phone"), p("true_name"), p("mob_phone"), p("area_info"), p("address"));
            return id == null ? G.toJson(m("code", 400, "datas", m("error", "请填写完整的收货信息")))
                    : G.toJson(m("code", 200, "datas", m("address_id", id)));
        }
        return G.toJson(m("code", 400, "datas", m("error", "不支持的操作")));
    }

    // ---- shops ----

    private M shopView(M s) {
        M v = m();
        v.putAll(s);
        v.put("is_person", num(s.s("is_person"), 1));
        v.put("sc_bail", 0);
        v.put("store_state", "40".equals(s.s("joinin_state")) ? 1 : 0);
        v.put("member_name", s.s("phone"));
        return v;
    }

    private String checkSeller() {
        M u = byPhone(p("phone"));
        if (u == null) return obj(1, "用户不存在", "");
        M s = shopOf(u.s("phone"), null);
        return s == null ? obj(1, "未申请开店", "") : obj(0, "", shopView(s));
    }

    private String seller() {
        M u = byPhone(p("phone"));
        if (u == null) return err("用户不存在");
        M old = shopOf(u.s("phone"), null);
        if (old != null && !"31".equals(old.s("joinin_state"))) return err("40".equals(old.s("joinin_state")) ? "店铺已开通" : "开店申请审核中");
        boolean person = "1".equals(p("is_person"));
        List<String> need = new ArrayList<>(Arrays.asList("store_name", "contacts_name", "contacts_phone", "company_address_detail", "sc_id", "is_person"));
        if (person) need.addAll(Arrays.asList("business_licence_number", "settlement_bank_account_number"));
        for (String k : need) if (p(k) == null) return err("请填写完整的开店信息");
        List<String> imgs = person ? Arrays.asList("organization_code_electronic", "general_taxpayer", "business_licence_number_elc")
                : Arrays.asList("bank_licence_electronic", "business_licence_number_elc");
        for (String k : imgs) if (file(k) == null) return err("请上传完整的证件照片");
        M s = m("id", id(), "uid", u.s("id"), "phone", u.s("phone"), "seller_name", u.s("name"), "joinin_state", "11", "joinin_message", "", "ctime", now());
        for (String k : Arrays.asList("store_name", "contacts_name", "contacts_phone", "company_address_detail", "sc_id", "sc_name",
                "is_person", "business_licence_number", "settlement_bank_account_number", "store_class_ids", "store_class_names",
                "store_class_commis_rates")) s.put(k, p(k));
        for (String k : imgs) s.put(k, save(file(k), "joinin"));
        if (old != null) shops.remove(old);
        shops.add(s);
        return ok("");
    }

    private String shopPay() {
        M u = byPhone(p("phone"));
        M s = u == null ? null : shopOf(u.s("phone"), null);
        if (s == null) return env(1, "请先提交开店申请", "e30=");
        if (p("plateform") == null) return env(1, "请选择支付方式", "e30=");
        return ok(pay(order("shop", u, dbl(cat.get("fee").getAsString()), "开店费用")));
    }

    private String recharge() {
        M u = user(p("uid"));
        if (u == null) return env(1, "用户不存在", "e30=");
        double amount = dbl(p("money"));
        if (amount <= 0) return env(1, "请输入正确的充值金额", "e30=");
        if (p("plateform") == null) return env(1, "请选择支付方式", "e30=");
        return ok(pay(order("recharge", u, amount, "账户充值")));
    }

    private String beProxy() {
        if (p("plateform") == null) return env(1, "请选择支付方式", "e30=");
        M o = order("proxy", null, dbl(cat.get("proxy_fee").getAsString()), "成为代理");
        o.put("yaocode", p("yaocode"));
        return ok(pay(o));
    }

    private M goodsView(JsonObject c) {
        JsonObject k = c.getAsJsonArray("skus").get(0).getAsJsonObject();
        return m("goods_id", js(k, "goods_id"), "goods_commonid", js(c, "goods_commonid"), "goods_name", js(c, "goods_name"),
                "goods_price", js(k, "goods_price"), "goods_pdd_price", js(k, "goods_pdd_price"), "goods_storage", js(k, "goods_storage"),
                "goods_image", c.getAsJsonArray("images").get(0).getAsString(), "goods_image_url", img(c, 0), "store_id", js(c, "store_id"));
    }

    private String getItem() {
        JsonObject k = sku(p("id")), c = k != null ? commonOfSku(p("id")) : common(p("id"));
        if (c == null) return err("商品不存在");
        return ok(m("goods_id", k != null ? js(k, "goods_id") : p("id"), "goods_name", js(c, "goods_name"), "url", host + GOODS,
                "store_id", js(c, "store_id"), "goods_image", c.getAsJsonArray("images").get(0).getAsString()));
    }

    // ---- vouchers ----

    private String saveVoucher(M old) {
        M u = byPhone(p("phone")), s = store(u);
        if (s == null) return err("您还不是商家");
        if (old == null && p("id") != null || old != null && !old.s("phone").equals(u.s("phone"))) return err("代金券不存在");
        long end;
        try {
            end = new SimpleDateFormat("yyyy-MM-dd").parse(p("voucher_t_end_date")).getTime() / 1000 + 86399;
        } catch (Exception e) {
            return err("请选择有效期");
        }
        if (p("voucher_t_title") == null) return err("请输入代金券名称");
        if (end < System.currentTimeMillis() / 1000) return err("有效期不能早于今天");
        int total = num(p("voucher_t_total"), 0), each = num(p("voucher_t_eachlimit"), -1);
        if (total < 1) return err("请输入发放总数");
        if (each < 0 || each > 5) return err("每人限领数量错误");
        if (dbl(p("voucher_t_limit")) < 0) return err("请输入最低消费金额");
        if (old == null) {
            int price = num(p("voucher_t_price"), 0);
            boolean known = false;
            for (JsonElement e : cat.getAsJsonArray("prices")) known |= String.valueOf(price).equals(js(e.getAsJsonObject(), "voucher_price"));
            if (!known) return err("请选择面额");
            if (dbl(p("voucher_t_limit")) < price) return err("最低消费不能低于面额");
            long t = System.currentTimeMillis() / 1000;
            old = m("id", id(), "phone", u.s("phone"), "voucher_t_price", price, "voucher_t_start_date", t, "voucher_t_add_date", t,
                    "voucher_t_store_id", num(s.s("store_id"), 0), "voucher_t_storename", s.s("store_name"), "voucher_t_sc_id", num(s.s("sc_id"), 0),
                    "voucher_t_creator_id", num(u.s("id"), 0), "voucher_t_state", 1, "voucher_t_giveout", 0, "voucher_t_used", 0);
            old.put("voucher_t_id", num(old.s("id"), 0));
            vouchers.add(old);
        } else if (dbl(p("voucher_t_limit")) < (Integer) old.get("voucher_t_price")) return err("最低消费不能低于面额");
        old.with("voucher_t_title", p("voucher_t_title"), "voucher_t_desc", p("voucher_t_desc") == null ? "" : p("voucher_t_desc"),
                "voucher_t_limit", money(dbl(p("voucher_t_limit"))), "voucher_t_total", total, "voucher_t_eachlimit", each, "voucher_t_end_date", end);
        return env(0, "保存成功", "");
    }

    private String getVouchers() {
        M u = byPhone(p("phone"));
        if (store(u) == null) return errL("您还不是商家");
        return ok(newest(vouchers).stream().filter(v -> v.s("phone").equals(u.s("phone"))).collect(Collectors.toList()));
    }

    private String delVoucher() {
        M v = find(vouchers, p("id"));
        if (v == null) return err("代金券不存在");
        vouchers.remove(v);
        return ok("");
    }

    private String validVoucher() {
        M v = find(vouchers, p("id"));
        if (v == null) return err("代金券不存在");
        if (!"1".equals(p("state")) && !"2".equals(p("state"))) return err("状态错误");
        v.put("voucher_t_state", num(p("state"), 1));
        return ok("");
    }

    // ---- group buys ----

    private List<M> pddViews(String phone) {
        List<M> r = new ArrayList<>();
        for (M d : newest(pdds))
            if (phone == null || phone.equals(d.s("phone"))) {
                JsonObject c = common(d.s("gid"));
                r.add(m("id", d.s("id"), "gid", d.s("gid"), "goods_name", enc(js(c, "goods_name")), "goods_image", img(c, 0),
                        "store_id", js(c, "store_id"), "price", js(c.getAsJsonArray("skus").get(0).getAsJsonObject(), "goods_pdd_price"),
                        "pnum", String.valueOf(sold(d.s("id"))), "num", d.s("num"), "ctime", d.s("ctime")));
            }
        return r;
    }

    private String delPdd() {
        M d = find(pdds, p("id"));
        if (d == null) return err("拼团不存在");
        if (!d.s("phone").equals(p("phone"))) return err("只能删除自己店铺的拼团");
        pdds.remove(d);
        return ok("");
    }

    private String pddGoods() {
        M s = store(byPhone(p("phone")));
        if (s == null) return errL("您还不是商家");
        List<M> r = new ArrayList<>();
        for (JsonElement e : goods()) {
            JsonObject c = e.getAsJsonObject();
            if (s.s("store_id").equals(js(c, "store_id")) && (p("name") == null || js(c, "goods_name").contains(p("name")))) r.add(goodsView(c));
        }
        return ok(page(r));
    }

    private String addPdd() {
        M s = store(byPhone(p("phone")));
        if (s == null) return err("您还不是商家");
        JsonObject c = common(p("gid"));
        if (c == null || !s.s("store_id").equals(js(c, "store_id"))) return err("商品不存在");
        int n = num(p("num"), 0);
        if (n < 2) return err("成团人数至少2人");
        pdds.add(m("id", id(), "gid", p("gid"), "phone", s.s("phone"), "store_id", s.s("store_id"), "num", String.valueOf(n), "ctime", now()));
        return env(0, "创建成功", "");
    }

    private List<M> groups(M d) {
        Map<String, M> g = new LinkedHashMap<>();
        for (M o : orders)
            if (d.s("id").equals(o.s("pid")) && Boolean.TRUE.equals(o.get("paid"))) {
                String gid = o.s("follow") == null ? o.s("id") : o.s("follow");
                M u = user(o.s("uid"));
                long left = 86400 - (System.currentTimeMillis() - num(o.s("stamp"), 0) * 1000L) / 1000;
                g.computeIfAbsent(gid, k -> m("id", k, "left", Math.max(0, left), "num", num(d.s("num"), 2), "msg", new ArrayList<M>()));
                ((List<M>) g.get(gid).get("msg")).add(m("name", u.s("name"), "avatar", u.s("headimg")));
            }
        return g.values().stream().filter(x -> ((List<?>) x.get("msg")).size() < (Integer) x.get("num") && (Long) x.get("left") > 0).collect(Collectors.toList());
    }

    private String goodsDetail() {
        M d = find(pdds, p("pid"));
        JsonObject c = d == null ? null : common(d.s("gid")), k = null;
        if (c != null && p("gid") != null) {
            k = sku(p("gid"));
            if (k == null || !c.equals(commonOfSku(p("gid")))) c = null;
        } else if (c != null && p("cid") != null && !p("cid").equals(d.s("gid"))) c = null;
        if (c == null) return obj(0, "", m("code", 400));
        if (k == null) k = c.getAsJsonArray("skus").get(0).getAsJsonObject();
        M specs = m();
        for (JsonElement e : c.getAsJsonArray("skus")) specs.put(js(e.getAsJsonObject(), "spec"), js(e.getAsJsonObject(), "goods_id"));
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < c.getAsJsonArray("images").size(); i++) imgs.add(img(c, i));
        List<M> evals = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("evals")) {
            JsonObject v = e.getAsJsonObject();
            evals.add(m("geval_frommembername", enc(js(v, "geval_frommembername")), "geval_content", js(v, "geval_content"),
                    "geval_addtime_again_date", js(v, "geval_addtime_again_date"), "geval_image_240", js(v, "geval_image_240")));
        }
        M s = storeById(js(c, "store_id"));
        String body = js(c, "mobile_body").replace("src=\"", "src=\"" + host + GOODS + js(c, "store_id") + "/");
        return obj(0, "", m("code", 200, "datas", m("goods_image", String.join(",", imgs),
                "goods_info", m("goods_id", js(k, "goods_id"), "goods_commonid", js(c, "goods_commonid"), "goods_name", js(c, "goods_name"),
                        "goods_price", js(k, "goods_price"), "goods_pdd_price", js(k, "goods_pdd_price"), "goods_storage", js(k, "goods_storage"),
                        "goods_freight", js(c, "goods_freight"), "mobile_body", body, "spec_name", c.get("spec_name"), "spec_value", c.get("spec_value")),
                "spec_list", specs, "store_info", s == null ? m() : storeView(s), "pdd_info", m("pnum", String.valueOf(sold(d.s("id")))),
                "pdd_list", groups(d), "goods_eval_list", evals)));
    }

    private String getAddr() {
        M u = byPhone(p("phone"));
        boolean one = "1".equals(p("isdefault"));
        if (u == null) return one ? obj(1, "用户不存在", "") : errL("用户不存在");
        List<M> l = addrs.stream().filter(a -> a.s("uid").equals(u.s("id"))).collect(Collectors.toList());
        if (!one) return ok(l);
        M def = l.stream().filter(a -> "1".equals(a.s("is_default"))).findFirst().orElse(l.isEmpty() ? m() : l.get(0));
        return obj(0, money((Double) u.get("points")), def);
    }

    private String pddBuy() {
        M u = byPhone(p("phone")), d = find(pdds, p("pid"));
        if (u == null) return env(1, "用户不存在", "e30=");
        JsonObject k = sku(p("gid"));
        if (d == null || k == null || !js(commonOfSku(p("gid")), "goods_commonid").equals(d.s("gid"))) return env(1, "拼团商品不存在", "e30=");
        if (addrs.stream().noneMatch(x -> x.s("address_id").equals(p("addr")) && x.s("uid").equals(u.s("id")))) return env(1, "请选择收货地址", "e30=");
        int n = num(p("nums"), 0);
        if (n < 1) return env(1, "购买数量错误", "e30=");
        if (n > num(js(k, "goods_storage"), 0)) return env(1, "库存不足", "e30=");
        if (p("follow") != null && groups(d).stream().noneMatch(g -> p("follow").equals(g.s("id")))) return env(1, "该团不存在或已结束", "e30=");
        if (p("plateform") == null) return env(1, "请选择支付方式", "e30=");
        double total = (dbl(js(commonOfSku(p("gid")), "goods_freight")) + dbl(js(k, "goods_pdd_price"))) * n;
        M o = order("pdd", u, total, js(commonOfSku(p("gid")), "goods_name"));
        o.with("pid", d.s("id"), "gid", p("gid"), "nums", String.valueOf(n), "addr", p("addr"), "follow", p("follow"),
                "store_id", d.s("store_id"), "use", p("use"), "stamp", String.valueOf(System.currentTimeMillis() / 1000));
        if (!"0".equals(p("plateform"))) return ok(pay(o));
        double points = "1".equals(p("use")) ? Math.min((Double) u.get("points"), total) : 0;
        if ((Double) u.get("account") + points < total) {
            orders.remove(o);
            return env(1, "余额不足，请选择其他支付方式", "");
        }
        u.with("points", (Double) u.get("points") - points, "account", (Double) u.get("account") - (total - points));
        o.with("paid", true, "order_state", "20");
        return env(0, "购买成功", "");
    }

    private String pddInfo() {
        M d = find(pdds, p("pid"));
        if (d == null) return obj(1, "拼团不存在", "");
        JsonObject c = common(d.s("gid")), k = c.getAsJsonArray("skus").get(0).getAsJsonObject();
        List<M> g = groups(d);
        int left = g.isEmpty() ? num(d.s("num"), 2) : num(d.s("num"), 2) - ((List<?>) g.get(0).get("msg")).size();
        return obj(0, "", m("left", String.valueOf(left), "pdd_price", js(k, "goods_pdd_price"), "title", js(c, "goods_name"),
                "price", js(k, "goods_price"), "image", img(c, 0)));
    }
}
