// Stand-in for OkGo 3's OkGo: static request factories.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {
    public static <T> PostRequest<T> post(String url) { return new PostRequest<>(url); }

    public static <T> PostRequest<T> b(String url) { return post(url); }

    public static <T> GetRequest<T> get(String url) { return new GetRequest<>(url); }
}
