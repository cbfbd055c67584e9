/*
 * Callback base that learns its response class from its own generic superclass. It must therefore
 * be subclassed with a concrete class as the type argument, as in new
 * MultipleRequestCallBack<Foo>(){...}, which yields Foo.class. A raw or parameterized argument
 * makes the constructor's casts fail.
 */
package com.dorvoza.readawrite.dataaccess.webservice.common;

import java.lang.reflect.ParameterizedType;

public abstract class MultipleRequestCallBack<T> extends BaseCallback<T> {
    private final Class<T> responseDataClass;

    @SuppressWarnings("unchecked")
    public MultipleRequestCallBack() {
        super();
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        responseDataClass = (Class<T>) parameterizedType.getActualTypeArguments()[0];
    }

    public Class<T> getResponseDataClass() {
        return responseDataClass;
    }
}
