// Stand-in for OkGo 3's request.base.Request: builds the call, sends it through OkHttp on a worker thread, answers on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.a_2;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "okgo");
        t.setDaemon(true);
        return t;
    });
    protected final String url;
    protected final Headers.Builder headers = new Headers.Builder();
    protected Object tag;

    public Request(String url) { this.url = url; }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public R a(String key, String value) { return headers(key, value); }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The method's body; null for GET. */
    protected abstract RequestBody body();

    /** Start runs here on the caller's (main) thread; convert on a worker; success or error, then finish, on the main thread. */
    public void execute(final com.lzy.okgo.b.a<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.a(this);
        WORKERS.execute(() -> {
            T body = null;
            Throwable error = null;
            try {
                body = callback.b(send());
            } catch (Throwable e) {
                error = e;
            }
            final Response<T> response = new Response<>(body, error);
            main.post(() -> {
                if (response.b() == null) callback.onSuccess(response);
                else callback.a(response);
                callback.onFinish();
            });
        });
    }

    private okhttp3.Response send() throws IOException {
        HttpUrl target = HttpUrl.get(url);
        // Not in OkGo: a non-empty value of this system property replaces the scheme, host and
        // port of every request URL and keeps its path and query.
        String server = System.getProperty("joinzs.server");
        if (server != null && !server.isEmpty()) {
            HttpUrl s = HttpUrl.get(server);
            target = target.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
        }
        RequestBody body = body();
        okhttp3.Request request = new okhttp3.Request.Builder().url(target).headers(headers.build())
                .method(body == null ? "GET" : "POST", body).tag(tag).build();
        okhttp3.Response response;
        for (int i = 0; ; i++) {
            try {
                response = a_2.a().getOkHttpClient().newCall(request).execute();
                break;
            } catch (SocketTimeoutException e) {
                if (i >= a_2.a().getRetryCount()) throw e;
            }
        }
        if (response.code() == 404 || response.code() >= 500) {
            response.close();
            throw new IOException("network error! http response code is " + response.code());
        }
        return response;
    }
}
