// Stand-in for OkGo 3's OkGo singleton (obfuscated a): holds the OkHttpClient and retry count set at init.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;

import okhttp3.OkHttpClient;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private OkHttpClient client;
    private int retryCount = 3;

    public static a_2 a() { return INSTANCE; }

    public a_2 a(Application app) { return this; }

    public a_2 a(OkHttpClient client) { this.client = client; return this; }

    public a_2 a(CacheMode mode) { return this; }

    public a_2 a(long time) { return this; }

    public a_2 a(int count) { retryCount = count; return this; }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public int getRetryCount() { return retryCount; }
}
