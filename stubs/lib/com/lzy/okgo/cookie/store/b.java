// Stand-in for OkGo 3's MemoryCookieStore (obfuscated cookie.store.b): cookies kept in memory.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class b {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public synchronized void save(List<Cookie> list) {
        // Ignores the request host, which OkGo's memory store files cookies under.
        for (Cookie c : list) cookies.put(c.name() + "@" + c.domain() + c.path(), c);
    }

    public synchronized List<Cookie> load(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        for (Cookie c : new ArrayList<>(cookies.values())) {
            if (c.expiresAt() < System.currentTimeMillis()) cookies.values().remove(c);
            else if (c.matches(url)) out.add(c);
        }
        return out;
    }
}
