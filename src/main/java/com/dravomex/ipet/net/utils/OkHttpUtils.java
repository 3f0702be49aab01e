/*
 * Builds one HTTP request through chained setters, sends it asynchronously and hands the outcome
 * to a listener on the main thread. Callers set a url, add params or form parts, optionally call
 * post(), timeout() and targetClass(), then call execute once. The body reaches onSuccess as a
 * String when no target class or String.class is set, and otherwise as a Gson-parsed object. A bad
 * url, failed call, non-2xx status or parse error goes to onError instead.
 */
package com.dravomex.ipet.net.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravomex.ipet.base.I;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Chained request builder: GET with the params in the query string by default, a form POST after
 * post(), a multipart POST once a form param is added. The root is the "ipet.server" property
 * when set, else I.SERVER_ROOT; absolute shop-site URLs go to that root too, WeChat's do not.
 */
public class OkHttpUtils<T> {
    public interface OnCompleteListener<T> {
        void onSuccess(T result);

        void onError(String error);
    }

    /**
     * Shared by every instance so connections are pooled. timeout() derives a copy from it instead
     * of changing it.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String mUrl;
    private boolean mPost;
    /**
     * Keeps insertion order in the query or body. A repeated key replaces its value but keeps its
     * first position.
     */
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private MultipartBody.Builder mForm;
    /**
     * Counts the parts added, because MultipartBody.Builder.build() throws when there are none. In
     * that case execute posts an empty form instead.
     */
    private int mParts;
    private OkHttpClient mClient = CLIENT;
    private Class<T> mClazz;

    public OkHttpUtils(Context context) {
    }

    /** The "ipet.server" setting without a trailing slash, or null when it is not set. */
    private static String override() {
        String root = System.getProperty("ipet.server");
        if (root == null || root.isEmpty()) {
            return null;
        }
        // Strips one trailing slash so that root plus a path starting with a slash gives a single
        // slash: "R/" becomes "R". An empty property counts as unset.
        return root.endsWith("/") ? root.substring(0, root.length() - 1) : root;
    }

    public static String getServerRoot() {
        String root = override();
        return root == null ? I.SERVER_ROOT : root;
    }

    public OkHttpUtils<T> setRequestUrl(String path) {
        // The path is appended as given. With an override root, which never ends in a slash,
        // "/api/x" gives R/api/x, but "api/x" would run into the host.
        mUrl = getServerRoot() + path;
        return this;
    }

    public OkHttpUtils<T> setWXInfoRequestUrl(String url) {
        String root = override();
        HttpUrl u = HttpUrl.parse(url);
        // The url is rerouted only when an override is set and the host is not api.weixin.qq.com.
        // The root then replaces the scheme, host and port while the encoded path and query stay,
        // so a url ending in /a/b?c=1 becomes R/a/b?c=1. Any fragment is dropped, and an
        // unparsable url is kept as given.
        if (root != null && u != null && !u.host().equals("api.weixin.qq.com")) {
            String q = u.encodedQuery();
            url = root + u.encodedPath() + (q == null ? "" : "?" + q);
        }
        mUrl = url;
        return this;
    }

    public OkHttpUtils<T> addParam(String key, String value) {
        // A null value is skipped, so the key is not sent at all.
        if (value != null) {
            mParams.put(key, value);
        }
        return this;
    }

    public OkHttpUtils<T> post() {
        // Has no effect once any form method has run, since execute checks the multipart branch
        // first.
        mPost = true;
        return this;
    }

    private MultipartBody.Builder form() {
        if (mForm == null) {
            mForm = new MultipartBody.Builder().setType(MultipartBody.FORM);
        }
        return mForm;
    }

    public OkHttpUtils<T> addFormParam(String key, String value) {
        if (value != null) {
            form().addFormDataPart(key, value);
            mParts++;
        }
        return this;
    }

    public OkHttpUtils<T> addFormParam(String key, String fileName, String type, File file) {
        MediaType mt = MediaType.parse(type == null ? "application/octet-stream" : type);
        // A null file still adds an empty part and counts toward mParts. A null type falls back to
        // application/octet-stream.
        RequestBody body = file == null ? RequestBody.create(mt, new byte[0]) : RequestBody.create(mt, file);
        form().addFormDataPart(key, fileName == null ? "" : fileName, body);
        mParts++;
        return this;
    }

    public OkHttpUtils<T> addFormParam(String key, String fileName, String type, List<File> files) {
        // Creates the builder even for a null or empty list, which still switches execute to the
        // multipart branch.
        form();
        if (files != null) {
            for (File f : files) {
                if (f != null) {
                    addFormParam(key, fileName, type, f);
                }
            }
        }
        return this;
    }

    public OkHttpUtils<T> timeout(long connect, long read, long write) {
        // Values are in seconds. The derived client shares the pool, but only this instance uses
        // the new timeouts.
        mClient = CLIENT.newBuilder().connectTimeout(connect, TimeUnit.SECONDS)
                .readTimeout(read, TimeUnit.SECONDS).writeTimeout(write, TimeUnit.SECONDS).build();
        return this;
    }

    public OkHttpUtils<T> targetClass(Class<T> clazz) {
        // Without this call, or with String.class, the raw body is delivered through an unchecked
        // cast, so T must then be String.
        mClazz = clazz;
        return this;
    }

    public void execute(final OnCompleteListener<T> listener) {
        HttpUrl url = HttpUrl.parse(mUrl);
        if (url == null) {
            // A malformed url is reported through onError on the main thread instead of being
            // thrown.
            deliver(listener, null, "bad url: " + mUrl);
            return;
        }
        Request.Builder rb = new Request.Builder();
        if (mForm != null) {
            // Multipart: params go into the query and parts into the body. With zero parts, an
            // empty url-encoded form is posted instead.
            rb.url(withQuery(url)).post(mParts > 0 ? mForm.build() : new okhttp3.FormBody.Builder().build());
        } else if (mPost) {
            okhttp3.FormBody.Builder fb = new okhttp3.FormBody.Builder();
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                fb.add(e.getKey(), e.getValue());
            }
            rb.url(url).post(fb.build());
        } else {
            rb.url(withQuery(url));
        }
        // Callbacks run on OkHttp's threads, which is why every outcome goes through deliver.
        mClient.newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Falls back to toString because a null error would be delivered as a success.
                deliver(listener, null, e.getMessage() == null ? e.toString() : e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check, so an error response's body is
                    // consumed but not passed on.
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        deliver(listener, null, "HTTP " + response.code() + " " + response.message());
                    } else if (mClazz == null || mClazz == String.class) {
                        deliver(listener, (T) body, null);
                    } else {
                        // Gson returns null for an empty body, so onSuccess may receive null.
                        // Malformed JSON throws and lands in the catch as onError.
                        deliver(listener, new Gson().fromJson(body, mClazz), null);
                    }
                } catch (Exception e) {
                    deliver(listener, null, e.toString());
                } finally {
                    response.close();
                }
            }
        });
    }

    private HttpUrl withQuery(HttpUrl url) {
        HttpUrl.Builder b = url.newBuilder();
        for (Map.Entry<String, String> e : mParams.entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue());
        }
        return b.build();
    }

    private static <T> void deliver(final OnCompleteListener<T> listener, final T result, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null error means success, so every failure path above passes a non-null
                // message.
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onSuccess(result);
                }
            }
        });
    }
}
