// Stand-in for OkGo 3's AbsCallback (obfuscated b.a): each default passes on to the next name of the same callback.
package com.lzy.okgo.b;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class a<T> implements com.lzy.okgo.c.a<T> {
    /** onStart, on the main thread before the request is sent. */
    public void a(Request<T, ? extends Request> request) {}

    public void onSuccess(Response<T> response) { b(response); }

    public void b(Response<T> response) { b((com.lzy.okgo.model.a<T>) response); }

    public void b(com.lzy.okgo.model.a<T> response) {}

    /** onError. */
    public void a(Response<T> response) { a((com.lzy.okgo.model.a<T>) response); }

    public void a(com.lzy.okgo.model.a<T> response) {}

    public void onFinish() { a(); }

    public void a() {}
}
