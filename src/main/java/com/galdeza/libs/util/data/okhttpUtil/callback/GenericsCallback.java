/*
 * Base callback that turns an HTTP response body into a T: a String target gets the raw body, any
 * other class goes through GenericsSerializator. Subclasses either pass the class to the
 * constructor or fix T in an anonymous subclass.
 */
package com.galdeza.libs.util.data.okhttpUtil.callback;

import com.galdeza.libs.util.GenericsSerializator;
import com.galdeza.libs.util.data.okhttp3.Response;

import java.lang.reflect.ParameterizedType;

public abstract class GenericsCallback<T> extends Callback<T> {
    GenericsSerializator mGenericsSerializator;
    /**
     * Null with the no-argument constructor, which makes parseNetworkResponse fall back to the
     * subclass's type argument.
     */
    Class<T> mEntityClass;

    public GenericsCallback() {
        mGenericsSerializator = new GenericsSerializator();
    }

    public GenericsCallback(Class<T> entityClass) {
        this();
        mEntityClass = entityClass;
    }

    @Override
    public T parseNetworkResponse(Response response, Exception e) throws Exception {
        String string = response.body().string();
        // The class given to the constructor, else the T that a subclass fixes, for example
        // new GenericsCallback<Foo>(){}.
        Class<T> entityClass = mEntityClass != null ? mEntityClass : (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return entityClass == String.class ? (T)string : (T) mGenericsSerializator.transform(string, entityClass);
    }

}
