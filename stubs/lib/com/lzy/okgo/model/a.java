// Stand-in for OkGo 3's model.Response (obfuscated a): a() = body(), b() = getException().
package com.lzy.okgo.model;

public class a<T> {
    private final T body;
    private final Throwable exception;

    public a(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T a() { return body; }

    public Throwable b() { return exception; }
}
