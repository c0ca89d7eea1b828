// Stand-in for OkGo 3's CookieJarImpl (obfuscated cookie.a): an OkHttp CookieJar over a cookie store.
package com.lzy.okgo.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class a implements CookieJar {
    private final com.lzy.okgo.cookie.store.b store;

    public a(com.lzy.okgo.cookie.store.b store) { this.store = store; }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) { store.save(cookies); }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) { return store.load(url); }
}
