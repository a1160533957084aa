/*
 * Minimal ParameterizedType holding a raw class and its type arguments, with no owner type, which
 * HttpManager uses to describe response types such as EntityResponseBean<List<Foo>>; a null
 * argument array becomes an empty one.
 */
package com.fenrevel.market.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 参数化的类型
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class rawType;

    private final Type[] typeArguments;

    public ParameterizedTypeImpl(Class rawType, Type... typeArguments) {
        this.rawType = rawType;
        this.typeArguments = typeArguments != null ? typeArguments : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    /**
     * Visits the given class first and then each superclass up to Object; only arguments that are
     * plain Class objects reach the callback, so type variables such as T are skipped.
     */
    public static void collectTypeArguments(Class clazz, TypeCallback typeCallback) {
        while (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] typeArguments = ((ParameterizedType) type).getActualTypeArguments();
                for (Type t : typeArguments) {
                    if (t instanceof Class && typeCallback != null) {
                        typeCallback.onType(t);
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    /**
     * 类型回调接口
     */
    public interface  TypeCallback {
        void onType(Type type);
    }
}
