// Stand-in for OkGo 3's Converter (obfuscated c.a): b() = convertResponse.
package com.lzy.okgo.c;

public interface a<T> {
    T b(okhttp3.Response response) throws Throwable;
}
