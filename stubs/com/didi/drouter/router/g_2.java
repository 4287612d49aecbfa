// Stand-in for DRouter's interceptor store (its loader is package-private): a holds the one
// instance of each interceptor class, a(cls) gives that instance, making it on first use with the
// class's no-argument constructor.
package com.didi.drouter.router;

import androidx.collection.ArrayMap;

public final class g_2 {
    public static final ArrayMap<Class<?>, Object> a = new ArrayMap<>();

    private g_2() {
    }

    public static synchronized Object a(Class<?> interceptorClass) {
        if (interceptorClass == null) {
            return null;
        }
        Object instance = a.get(interceptorClass);
        if (instance == null) {
            try {
                instance = interceptorClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create interceptor " + interceptorClass.getName(), e);
            }
            a.put(interceptorClass, instance);
        }
        return instance;
    }
}
