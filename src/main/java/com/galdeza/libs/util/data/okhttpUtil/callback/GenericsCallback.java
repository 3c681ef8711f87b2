package com.galdeza.libs.util.data.okhttpUtil.callback;

import com.galdeza.libs.util.GenericsSerializator;
import com.galdeza.libs.util.data.okhttp3.Response;

import java.lang.reflect.ParameterizedType;

public abstract class GenericsCallback<T> extends Callback<T> {
    GenericsSerializator mGenericsSerializator;

    public GenericsCallback() {
        mGenericsSerializator = new GenericsSerializator();
    }

    @Override
    public T parseNetworkResponse(Response response, Exception e) throws Exception {
        // The body can only be read once, so it is held in this string.
        String string = response.body().string();
        // Only works when a subclass fixes T, for example new GenericsCallback<Foo>(){}; otherwise
        // the cast fails.
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // String targets skip deserialization.
        return entityClass == String.class ? (T)string : (T) mGenericsSerializator.transform(string, entityClass);
    }

}
