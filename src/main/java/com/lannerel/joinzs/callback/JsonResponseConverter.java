/*
 * Converts an OkHttp Response into the requested Java type. The type is given as a Type or Class
 * at construction, or read from a subclass's generic superclass. Plain classes go to parseClass,
 * which returns raw text, a JSONObject or a JSONArray directly and otherwise uses Gson.
 * Parameterized types go to parseParameterizedType, which unwraps the LzyResponse envelope,
 * accepts codes 0, 516 and 519 and throws "code:msg" for any other code. Other Type kinds go to
 * parseType. Each parser returns null when its type or the body is null.
 */
package com.lannerel.joinzs.callback;

import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.SimpleResponse;
import com.lannerel.joinzs.utils.GsonUtils;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ================================================
 * 处理Gson {@link Response} 返回值
 * <p>
 * ================================================
 */
public class JsonResponseConverter<T> implements com.lzy.okgo.c.a<T> {
    private Type type;
    private Class<T> clazz;

    /**
     * With neither field set, b reads the type from this object's generic superclass. That works
     * only for a subclass that parameterizes this class; a plain instance's superclass is not a
     * ParameterizedType, so the cast throws.
     */
    public JsonResponseConverter() {
    }

    /**
     * 利用Type进行Gson解析
     *
     * @param type
     */
    public JsonResponseConverter(Type type) {
        this.type = type;
    }

    /**
     * 利用Class进行Gson解析
     *
     * @param clazz 需要解析的类
     */
    public JsonResponseConverter(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T b(Response response) throws IOException,JSONException {
        // A Type takes precedence; clazz is used only when no type was given.
        if (type == null) {
            if (clazz == null) {// 如果没有通过构造函数传进来，就自动解析父类泛型的真实类型
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return parseClass(response,clazz);
            }
        }

        // Example: LzyResponse<Foo> goes to parseParameterizedType, Foo.class goes to parseClass,
        // and a wildcard or type variable goes to parseType.
        if (type instanceof ParameterizedType) {// 有泛型
            return parseParameterizedType(response,(ParameterizedType) type);
        } else if (type instanceof Class) {// 无泛型
            return parseClass(response,(Class<?>) type);
        } else {// 其他Type
            return parseType(response,type);
        }
    }



    /**
     * 通过Class对象解析
     */
    private T parseClass(Response response, Class<?> rawType) throws IOException,JSONException {
        if (rawType == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        // The reader is made before the checks but is read only on the Gson path. The String,
        // JSONObject and JSONArray branches call body.string() instead.
        JsonReader jsonReader = new JsonReader(body.charStream());
        T t=null;
        //说明里是要返回一个字符串
        if (rawType == String.class) {
            t = (T) body.string();
            return t;
        }
        //说明了需要返回一个JSONObject的类型
        else if (rawType == JSONObject.class) {
            t = (T) new JSONObject(body.string());
            return t;
        }
        //说明了需要返回一个JSONArray的类型
        else if (rawType == JSONArray.class) {
            t = (T) new JSONArray(body.string());
            return t;
        }
        t = (T) GsonUtils.fromJson(jsonReader, rawType);
        response.close();
        return t;
    }


    private T parseType(Response response, Type type) {
        if (type == null) {
            return null;
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return null;
        }
        T t = null;
        JsonReader jsonReader = new JsonReader(responseBody.charStream());
        t = (T) GsonUtils.fromJson(jsonReader, type);
        response.close();
        return t;
    }

    private T parseParameterizedType(Response response, ParameterizedType type) {
        if (type == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }

        JsonReader jsonReader = new JsonReader(body.charStream());

        //主要：获取外层的泛型类型，List<T>或LzyResponse<T>等
        Type rawType = type.getRawType();//
        Type typeArgument = type.getActualTypeArguments()[0];//内层泛型的类型

        //处理泛型为Void类型的特殊情况
        if (rawType == LzyResponse.class && typeArgument == Void.class) {
            SimpleResponse simpleResponse = (SimpleResponse) GsonUtils.fromJson(jsonReader,
                    SimpleResponse.class);
            response.close();
            return (T) simpleResponse.toLzyResponse();
        }

        if (rawType == LzyResponse.class) {
            LzyResponse lzyResponse = (LzyResponse) GsonUtils.fromJson(jsonReader, type);
            response.close();

            // Example: a body with code 401 and msg "expired" throws
            // IllegalStateException("401:expired"), which DialogCallback splits back into 401 and
            // "expired".
            int code = lzyResponse.code;
            if (code == 0 || code == 516 || code == 519) {
                //0、516、519 都认为是成功，其他则认为是数据获取失败
                return (T) lzyResponse;
            } else {
                //抛出异常，交给 onError 统一处理，格式为 code:msg
                throw new IllegalStateException(code + ":" + lzyResponse.msg);
            }
        }
        //返回的不是标准的模板数据
        else {
            // Any other generic type, such as List<Foo>, is read straight from the body using the
            // full parameterized type.
            T t = (T) GsonUtils.fromJson(jsonReader, type);
            response.close();
            return t;
        }
    }

}
