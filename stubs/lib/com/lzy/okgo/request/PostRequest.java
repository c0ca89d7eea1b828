// Stand-in for OkGo 3's PostRequest: a() = upJson / isMultipart / execute, params() adds file parts.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private String json;
    private final MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private int fileCount;

    public PostRequest(String url) { super(url); }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> a(String json) { return upJson(json); }

    /**
     * Ignores the flag: only added files give a multipart body, while OkGo's isMultipart(true)
     * forces one.
     */
    public PostRequest<T> a(boolean isMultipart) { return this; }

    public PostRequest<T> params(String key, File file, String fileName) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        parts.addFormDataPart(key, fileName, RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
        fileCount++;
        return this;
    }

    public void a(com.lzy.okgo.b.a<T> callback) { execute(callback); }

    @Override
    protected RequestBody body() {
        if (json != null) return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        if (fileCount > 0) return parts.build();
        return new FormBody.Builder().build();
    }
}
