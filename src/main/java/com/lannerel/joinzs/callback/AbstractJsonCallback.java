/*
 * Base JSON callback whose response conversion is delegated to JsonResponseConverter. The target
 * type comes from the generic argument that the concrete subclass gives its superclass.
 */
package com.lannerel.joinzs.callback;

import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONException;

public abstract class AbstractJsonCallback<T> extends com.lzy.okgo.b.a<T> {

    private Type type;
    private Class<T> clazz;

    @Override
    public void a(Request<T, ? extends Request> request) {
        super.a(request);
    }

    /**
     * On the first call, type is read by reflection and cached in the field, so later calls skip
     * reflection. The runtime class's direct superclass must be parameterized, or the cast throws
     * ClassCastException. Example: new DialogCallback<LzyResponse<Foo>>(ctx){...} resolves type to
     * LzyResponse<Foo>.
     */
    @Override
    public T b(Response response) throws IOException, JSONException {
        if (type == null) {
            if (clazz == null) {
                //从子类声明的父类泛型中取出实际类型
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                return new JsonResponseConverter<T>(type).b(response);
            } else {
                return new JsonResponseConverter<T>(clazz).b(response);
            }
        }
        return new JsonResponseConverter<T>(type).b(response);
    }
}
