// Stand-in for OkGo 3's model.Response under its real name.
package com.lzy.okgo.model;

public class Response<T> extends a<T> {
    public Response(T body, Throwable exception) { super(body, exception); }

    public T body() { return a(); }
}
