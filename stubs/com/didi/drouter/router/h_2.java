// Alias: DRouter's Request under the name the code calls (DRouter.build(path), putExtra, start);
// every call hands on to the real Request it wraps.
package com.didi.drouter.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import com.didi.drouter.api.DRouter;
import java.io.Serializable;

public class h_2 {
    public final Request request;
    /** The address the request goes to (Request.getUri). */
    public final Uri d;

    /** The request's extras (Request.getExtra): the same bundle the request carries. */
    public Bundle b;
    /** The request's serial number (Request.getNumber). */
    public String h;
    /** The callback of the router node running this request, while it runs. */
    public Object i;

    public h_2(Request request) {
        this.request = request;
        this.d = request.getUri();
        this.b = request.getExtra();
        this.h = request.getNumber();
    }

    /** The lifecycle the request is bound to (Request.lifecycle; null when none was set). */
    public androidx.lifecycle.Lifecycle getF() {
        return request.lifecycle;
    }

    /** The context the request was started from (Request.getContext). */
    public Context getE() {
        return request.getContext();
    }

    /** Points the request at another extras bundle (shared with the request it was copied from). */
    public void setB(Bundle extras) {
        request.extra = extras;
        this.b = extras;
    }

    /** The request's additions (values that are not put in the bundle). */
    public java.util.Map<String, Object> getC() {
        return request.getAddition();
    }

    public void setC(java.util.Map<String, Object> addition) {
        request.addition = addition;
    }

    /** Starts the request from this context (sets Request.context). */
    public void setE(Context context) {
        request.context = context;
    }

    /** Binds the request to this lifecycle (sets Request.lifecycle). */
    public void setF(androidx.lifecycle.Lifecycle lifecycle) {
        request.lifecycle = lifecycle;
    }

    /** The kind of target the request resolved to (Request.getRouterType; -1 several targets). */
    public int getG() {
        return request.getRouterType();
    }

    public void setG(int routerType) {
        request.routerType = routerType;
    }

    /** Gives the request another serial number (a branch of a request that found several targets). */
    public void setH(String number) {
        request.serialNumber = number;
        this.h = number;
    }

    /** The callback the running interceptor answers through z(): continue or interrupt. */
    public void setChain(IRouterInterceptor.IInterceptor chain) {
        request.interceptor = chain;
    }

    public static h_2 y(String uri) {
        return new h_2(DRouter.build(uri));
    }

    public h_2 u(String key, String value) {
        return putExtra(key, value);
    }

    /** putExtra for a value whose type is only known at run time. */
    public h_2 t(String key, Object value) {
        if (value == null || value instanceof String) {
            request.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            request.putExtra(key, (int) (Integer) value);
        } else if (value instanceof Long) {
            request.putExtra(key, (long) (Long) value);
        } else if (value instanceof Boolean) {
            request.putExtra(key, (boolean) (Boolean) value);
        } else if (value instanceof Float) {
            request.putExtra(key, (float) (Float) value);
        } else if (value instanceof Double) {
            request.putExtra(key, (double) (Double) value);
        } else if (value instanceof Bundle) {
            request.putExtra(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            request.putExtra(key, (Parcelable) value);
        } else if (value instanceof CharSequence) {
            request.putExtra(key, (CharSequence) value);
        } else if (value instanceof Serializable) {
            request.putExtra(key, (Serializable) value);
        } else {
            throw new IllegalArgumentException("Unsupported extra type for " + key + ": " + value.getClass());
        }
        return this;
    }

    /** putExtra with the value first, as some callers pass it. */
    public h_2 s(int value, String key) {
        return putExtra(key, value);
    }

    public h_2 putExtra(String key, String value) {
        request.putExtra(key, value);
        return this;
    }

    public h_2 putExtra(String key, int value) {
        request.putExtra(key, value);
        return this;
    }

    public h_2 putExtra(String key, long value) {
        request.putExtra(key, value);
        return this;
    }

    public h_2 putExtra(String key, boolean value) {
        request.putExtra(key, value);
        return this;
    }

    public h_2 putExtra(String key, Parcelable value) {
        request.putExtra(key, value);
        return this;
    }

    public h_2 putExtra(String key, Serializable value) {
        request.putExtra(key, value);
        return this;
    }

    public h_2 putExtra(String key, Bundle value) {
        request.putExtra(key, value);
        return this;
    }

    public void A(Context context) {
        request.start(context);
    }

    public void navigate(Context context) {
        request.start(context);
    }

    public void start(Context context) {
        request.start(context);
    }

    /** Request.getString. */
    public String r(String key) {
        return request.getString(key);
    }

    /** Sets the callback the request's current interceptor answers to (Request.interceptor). */
    public void setInterceptor(IRouterInterceptor.IInterceptor interceptor) {
        request.interceptor = interceptor;
    }

    /** The interceptor chain this request waits on (Request.getInterceptor). */
    public Chain z() {
        return new Chain(request.getInterceptor());
    }

    /** IRouterInterceptor.IInterceptor under the name the code calls: a() lets the request go on. */
    public static final class Chain {
        private final IRouterInterceptor.IInterceptor interceptor;

        Chain(IRouterInterceptor.IInterceptor interceptor) {
            this.interceptor = interceptor;
        }

        public void a() {
            interceptor.onContinue();
        }

        /** Stops the request here (onInterrupt). */
        public void o() {
            interceptor.onInterrupt();
        }
    }
}
