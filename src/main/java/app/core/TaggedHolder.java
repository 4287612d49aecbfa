/*
 * Bundles many small callbacks into one class. Each constructor stores a tag in type and the
 * object to work on in value, and each method casts value to the kind of object its role expects.
 * The largest path, a(), resolves a router request to targets, taken either from an explicit
 * intent or from the route table, and then runs each target's interceptors with a shared result
 * and a shared stop flag; m() and o() end a request that an interceptor stopped. Other roles hand
 * out WorkManager job ids inside a database transaction, encode and transcode Glide data, read
 * big-endian buffers, query a font provider, and handle search, menu, insets and billing results.
 */
package app.core;

import android.app.Dialog;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.D0_2;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import androidx.work.impl.WorkDatabase;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.didi.drouter.store.RouterMeta;
import com.didi.drouter.store.RouterStore;
import com.bumptech.glide.load.engine.v_2;
import com.bumptech.glide.load.engine.w_2;
import com.bumptech.glide.load.engine.y_2;
import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;
import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemsSearchActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.BatchAdRequestManager;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.common.collect.ImmutableMap;
import com.google.common.reflect.u_2;

import io.sentry.android.core.L_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import shared.ExtrasKeywordsPair;

public class TaggedHolder implements com.google.common.reflect.f_2.Table, search.QueryListener, androidx.activity.result.ActivityResultCallback, transcode.ResourceConverter, load.DataEncoder, pool.ObjectFactory, com.didi.drouter.router.d_2, Toolbar.OnMenuItemClickListener, D0_2, OnApplyWindowInsetsListener, provider.ProviderQuery {
    /**
     * Role tag set by each constructor. createDigest is the only method here that branches on it:
     * 15 builds the Glide engine part, and any other value gives a SHA-256 digest.
     */
    public int type;
    /**
     * The object the current role works on. Every method casts it without checking, so calling a
     * method that does not match how the holder was built throws ClassCastException.
     */
    public Object value;

    /**
     * Picks the initial value from the tag alone: 11 gets an asynchronous main-thread Handler, 22
     * an empty ConcurrentHashMap, 29 an empty ImmutableMap, and any other tag the shared
     * placeholder.
     */
    public TaggedHolder(int i) {
        this.type = i;
        if (i != 11) {
            if (i != 22) {
                if (i != 29) {
                    this.value = defaults.Placeholder.VALUE;
                    return;
                } else {
                    this.value = ImmutableMap.of();
                    return;
                }
            }
            this.value = new ConcurrentHashMap();
            return;
        }
        Looper mainLooper = Looper.getMainLooper();
        Handler handlerAsync;
        // Handler.createAsync is public only from API 28, so older releases take the reflective
        // branch below.
        if (Build.VERSION.SDK_INT >= 28) {
            handlerAsync = Handler.createAsync(mainLooper);
        } else {
            // Handler(Looper, Callback, boolean async) is hidden before API 28
            try {
                handlerAsync = (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{mainLooper, null, Boolean.TRUE});
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                // If reflection cannot reach the constructor, a plain synchronous Handler on the
                // main looper is used instead of failing.
                L_2.s("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                handlerAsync = new Handler(mainLooper);
            } catch (InvocationTargetException e2) {
                // An exception thrown inside the constructor itself is rethrown unwrapped: runtime
                // exceptions and errors as they are, and checked causes wrapped in
                // RuntimeException.
                Throwable cause = e2.getCause();
                if (!(cause instanceof RuntimeException)) {
                    if (cause instanceof Error) {
                        throw ((Error) cause);
                    }
                    throw new RuntimeException(cause);
                }
                throw ((RuntimeException) cause);
            }
        }
        this.value = handlerAsync;
    }

    /**
     * Generic constructor that stores the object and the tag as given, with no check that the two
     * belong together.
     */
    public TaggedHolder(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    /**
     * Accepts only URLs shaped like data:image...;base64,payload, and throws
     * IllegalArgumentException unless all three checks pass. For example,
     * "data:image/png;base64,..." has its comma at index 21, and the header before it ends with
     * ";base64", so the text after index 21 is decoded.
     */
    public static ByteArrayInputStream decodeImageDataUrl(String imageDataUrl) {
        if (!imageDataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int indexOfComma = imageDataUrl.indexOf(',');
        if (indexOfComma == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!imageDataUrl.substring(0, indexOfComma).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        // Flag 0 is Base64.DEFAULT, and a malformed payload makes Base64.decode throw
        // IllegalArgumentException as well.
        byte[] imageData = Base64.decode(imageDataUrl.substring(indexOfComma + 1), 0);
        return new ByteArrayInputStream(imageData);
    }

    /**
     * Resolves the routing request held in value.first to its targets and starts each target
     * through its interceptors, reporting to the callback in value.second. Query parameters are
     * merged into the extras first. Then either an Intent stored in the extras or the route table
     * supplies the targets, and if nothing matches, the request ends as not_found.
     */
    @Override
    public final void a() {
        ((com.didi.drouter.router.h_2) ((ExtrasKeywordsPair) this.value).first).getClass();
        Bundle bundle = (Bundle) ((com.didi.drouter.router.h_2) ((ExtrasKeywordsPair) this.value).first).b;
        Uri uri = ((com.didi.drouter.router.h_2) ((ExtrasKeywordsPair) this.value).first).d;
        // Copy the URI query parameters into the request extras
        Map map;
        if (uri == null) {
            map = Collections.emptyMap();
        } else {
            map = new androidx.collection.ArrayMap();
            for (String it : uri.getQueryParameterNames()) {
                map.put(it, uri.getQueryParameter(it));
            }
        }
        // Query values overwrite extras with the same key, because putString replaces. A null URI
        // adds nothing.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }
        final ExtrasKeywordsPair extrasKeywordsPair = (ExtrasKeywordsPair) this.value;
        extrasKeywordsPair.getClass();
        // Insertion order here decides the order in which targets are started further down.
        LinkedHashMap<com.didi.drouter.router.h_2, RouterMeta> targetMap = new LinkedHashMap<>();
        // An Intent stored under this key bypasses the route lookup. It is removed from the extras
        // so it does not travel on with the request.
        Parcelable parcelable = ((Bundle) ((com.didi.drouter.router.h_2) extrasKeywordsPair.first).b).getParcelable("router_start_activity_via_intent");
        if (parcelable instanceof Intent) {
            ((Bundle) ((com.didi.drouter.router.h_2) extrasKeywordsPair.first).b).remove("router_start_activity_via_intent");
            final Intent intent = (Intent) parcelable;
            Object[] intentArgs = {((com.didi.drouter.router.h_2) extrasKeywordsPair.first).h, intent};
            if (app.router.ViewFinder.debug) {
                Log.d("DRouterCore", text.MessageFormatter.format("request %s, intent \"%s\"", intentArgs));
            }
            // Flag 65536 is MATCH_DEFAULT_ONLY. If any activity resolves, the request is marked
            // type 1, which the route branch treats as an activity, and the Intent becomes the
            // only target; if none resolves, no target is added and the request ends as not_found.
            List<ResolveInfo> queryIntentActivities = ((com.didi.drouter.router.h_2) extrasKeywordsPair.first).getE().getPackageManager().queryIntentActivities(intent, 65536);
            if (!queryIntentActivities.isEmpty()) {
                ((com.didi.drouter.router.h_2) extrasKeywordsPair.first).setG(1);
                Object[] foundArgs = {((com.didi.drouter.router.h_2) extrasKeywordsPair.first).h, queryIntentActivities.get(0).activityInfo.name, ((com.didi.drouter.router.h_2) extrasKeywordsPair.first).getG()};
                if (app.router.ViewFinder.debug) {
                    Log.d("DRouterCore", text.MessageFormatter.format("request \"%s\" find target class \"%s\", type \"%s\"", foundArgs));
                }
                com.didi.drouter.router.h_2 intentRequest = (com.didi.drouter.router.h_2) extrasKeywordsPair.first;
                RouterMeta intentMeta = RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(intent);
                targetMap.put(intentRequest, intentMeta);
            }
        } else {
            ArrayList arrayList = new ArrayList();
            // Candidates are looked up by the full request URI.
            Set foundRoutes = RouterStore.getRouterMetas(((com.didi.drouter.router.h_2) extrasKeywordsPair.first).d);
            ArrayList arrayList2 = new ArrayList(foundRoutes);
            String defaultSchemeHost = ((com.didi.drouter.router.h_2) extrasKeywordsPair.first).r("router_start_activity_with_default_scheme_host");
            // When the URI starts with the configured default scheme and host, routes registered
            // under the bare path are added as well, but only those of type 1.
            if (defaultSchemeHost != null && defaultSchemeHost.length() != 0 && ((com.didi.drouter.router.h_2) extrasKeywordsPair.first).d.toString().startsWith(defaultSchemeHost)) {
                for (RouterMeta pathRoute : (Iterable<RouterMeta>) RouterStore.getRouterMetas(Uri.parse(((com.didi.drouter.router.h_2) extrasKeywordsPair.first).d.getPath()))) {
                    if (pathRoute.getRouterType() == 1) {
                        arrayList2.add(pathRoute);
                    }
                }
            }
            // Sorting happens before selection, so the candidate of each type that comes first in
            // the comparator's order is the one kept.
            Collections.sort(arrayList2, new comparators.MultiComparator((Object) null));
            // At most one activity, fragment and view target each; handler targets are all kept
            SparseArray sparseArray = new SparseArray();
            for (RouterMeta candidate : (ArrayList<RouterMeta>) arrayList2) {
                int routeType = candidate.getRouterType();
                if (routeType == 1) {
                    if (sparseArray.get(0) != null) {
                        Object[] ignoredArgs = {candidate.getSimpleClassName()};
                        if (app.router.ViewFinder.debug) {
                            L_2.r("DRouterCore", text.MessageFormatter.format("warning: request match more than one activity and this \"%s\" will be ignored", ignoredArgs));
                        }
                    } else {
                        sparseArray.put(0, candidate);
                    }
                } else if (routeType == 2) {
                    if (sparseArray.get(1) != null) {
                        Object[] ignoredArgs = {candidate.getSimpleClassName()};
                        if (app.router.ViewFinder.debug) {
                            L_2.r("DRouterCore", text.MessageFormatter.format("warning: request match more than one fragment and this \"%s\" will be ignored", ignoredArgs));
                        }
                    } else {
                        sparseArray.put(1, candidate);
                    }
                } else if (routeType == 3) {
                    if (sparseArray.get(2) != null) {
                        Object[] ignoredArgs = {candidate.getSimpleClassName()};
                        if (app.router.ViewFinder.debug) {
                            L_2.r("DRouterCore", text.MessageFormatter.format("warning: request match more than one view and this \"%s\" will be ignored", ignoredArgs));
                        }
                    } else {
                        sparseArray.put(2, candidate);
                    }
                } else if (routeType == 4) {
                    arrayList.add(candidate);
                }
            }
            // Only one of the three kinds survives, chosen in the order activity, fragment, view,
            // and it is placed after all handler targets. For example, one activity, one view and
            // two handlers give [handler, handler, activity].
            if (sparseArray.get(0) != null) {
                arrayList.add((RouterMeta) sparseArray.get(0));
            } else if (sparseArray.get(1) != null) {
                arrayList.add((RouterMeta) sparseArray.get(1));
            } else if (sparseArray.get(2) != null) {
                arrayList.add((RouterMeta) sparseArray.get(2));
            }
            // index counts only accepted targets, so the suffixes on copied requests stay
            // consecutive even when an injection fails.
            int index = 0;
            for (final RouterMeta meta : (ArrayList<RouterMeta>) arrayList) {
                final Uri uri2 = ((com.didi.drouter.router.h_2) extrasKeywordsPair.first).d;
                final Bundle bundle2 = (Bundle) ((com.didi.drouter.router.h_2) extrasKeywordsPair.first).b;
                // A target whose URI placeholders cannot be filled into the extras is logged and
                // skipped, and it gets no request.
                if (!meta.injectPlaceHolder(uri2, bundle2)) {
                    Object[] errorArgs = {meta.getSimpleClassName(), ((com.didi.drouter.router.h_2) extrasKeywordsPair.first).d};
                    if (app.router.ViewFinder.debug) {
                        L_2.e("DRouterCore", text.MessageFormatter.format("inject placeholder key value to bundle error, class=%s, uri=%s", errorArgs));
                    }
                } else {
                    // multiple is measured against the whole candidate list, including candidates
                    // that may still fail injection.
                    boolean multiple = arrayList.size() > 1;
                    int nextIndex = index + 1;
                    com.didi.drouter.router.h_2 request = (com.didi.drouter.router.h_2) extrasKeywordsPair.first;
                    // The original request is marked -1 when it fans out to several targets;
                    // otherwise it takes the single target's type.
                    request.setG(multiple ? -1 : meta.getRouterType());
                    // In a fan-out, each target gets its own request built from the same URI and
                    // given the original's extras and its getC, getE and getF values, with the id
                    // suffixed by _index. For example, an id req with two targets gives req_0 and
                    // req_1.
                    if (multiple) {
                        com.didi.drouter.router.h_2 copy = com.didi.drouter.router.h_2.y(request.d.toString());
                        copy.setB((Bundle) request.b);
                        copy.setC((Map) request.getC());
                        copy.setE(request.getE());
                        copy.setF(request.getF());
                        copy.setH(request.h + "_" + index);
                        copy.setG(meta.getRouterType());
                        request = copy;
                    }
                    Object[] targetArgs = {request.h, meta.getSimpleClassName(), meta.getRouterType(), meta.getPriority()};
                    if (app.router.ViewFinder.debug) {
                        Log.d("DRouterCore", text.MessageFormatter.format("request \"%s\" find target class \"%s\", type \"%s\", priority \"%s\"", targetArgs));
                    }
                    // Each copy is a distinct key, so several targets never overwrite each other.
                    // Without a fan-out, the single entry uses the original request.
                    targetMap.put(request, meta);
                    index = nextIndex;
                }
            }
        }
        // With no target, the request is ended with reason not_found, and no interceptor runs.
        if (targetMap.isEmpty()) {
            Object[] emptyArgs = new Object[0];
            if (app.router.ViewFinder.debug) {
                L_2.r("DRouterCore", text.MessageFormatter.format("warning: there is no request target match", emptyArgs));
            }
            com.didi.drouter.router.h_2 routerRequest = (com.didi.drouter.router.h_2) ((ExtrasKeywordsPair) this.value).first;
            Set setSingleton = Collections.singleton(routerRequest);
            new com.didi.drouter.router.i_2(routerRequest, setSingleton, (com.didi.drouter.router.RouterCallback) ((ExtrasKeywordsPair) this.value).second);
            com.didi.drouter.router.j_2.c((com.didi.drouter.router.h_2) ((ExtrasKeywordsPair) this.value).first, "not_found");
            return;
        }
        com.didi.drouter.router.h_2 routerRequest2 = (com.didi.drouter.router.h_2) ((ExtrasKeywordsPair) this.value).first;
        Set targetRequests = targetMap.keySet();
        targetMap.size();
        // A single result object is built over every target request and passed to each interceptor
        // callback below.
        final com.didi.drouter.router.i_2 result = new com.didi.drouter.router.i_2(routerRequest2, targetRequests, (com.didi.drouter.router.RouterCallback) ((ExtrasKeywordsPair) this.value).second);
        if (targetMap.size() > 1) {
            Object[] countArgs = {targetMap.size()};
            if (app.router.ViewFinder.debug) {
                L_2.r("DRouterCore", text.MessageFormatter.format("warning: request match %s targets", countArgs));
            }
        }
        // One-element flag shared by reference with each interceptor callback. Once it is set, the
        // remaining entries are ended as stop_by_router_target instead of being started.
        final boolean[] stopped = {false};
        for (final Map.Entry<com.didi.drouter.router.h_2, RouterMeta> targetEntry : targetMap.entrySet()) {
            if (stopped[0]) {
                com.didi.drouter.router.j_2.c(targetEntry.getKey(), "stop_by_router_target");
            } else {
                final com.didi.drouter.router.h_2 key = targetEntry.getKey();
                final RouterMeta value = targetEntry.getValue();
                // The callback carries this holder, the current entry, the stop flag and the
                // shared result into the interceptor chain.
                final com.google.firebase.messaging.s_2 interceptorCallback = new com.google.firebase.messaging.s_2();
                interceptorCallback.source = this;
                interceptorCallback.payload = targetEntry;
                interceptorCallback.options = stopped;
                interceptorCallback.target = result;
                Object[] enterArgs = {key.h};
                if (app.router.ViewFinder.debug) {
                    Log.d("DRouterCore", text.MessageFormatter.format(">> Enter request \"%s\" (related) interceptors", enterArgs));
                }
                androidx.collection.ArrayMap interceptorCache = com.didi.drouter.router.g_2.a;
                // The ArraySet merges interceptors named by class with those named by global name,
                // so one listed both ways is queued once.
                androidx.collection.ArraySet interceptorClasses = new androidx.collection.ArraySet(0);
                Class[] classes = value.getInterceptors();
                if (classes != null) {
                    interceptorClasses.addAll(Arrays.asList(classes));
                }
                String[] names = value.getInterceptorNames();
                if (names != null) {
                    int length = names.length;
                    for (int i = 0; i < length; i++) {
                        String name = names[i];
                        // The global interceptor table is loaded before each name lookup. An
                        // unknown name adds null to the set.
                        RouterStore.checkAndLoad(RouterStore.HOST, false);
                        RouterMeta global = (RouterMeta) RouterStore.getInterceptors().get(name);
                        interceptorClasses.add(global == null ? null : global.getRouterClass());
                    }
                }
                comparators.MultiComparator comparator = new comparators.MultiComparator();
                // 5 is only the initial capacity. The queue orders the instances returned by g_2.a
                // with the comparator, and dispatch walks it for this target's request.
                PriorityQueue queue = new PriorityQueue(5, comparator);
                for (Class interceptorClass : (Iterable<Class>) interceptorClasses) {
                    queue.add(com.didi.drouter.router.g_2.a(interceptorClass));
                }
                routing.InterceptorDispatcher.dispatch(queue, key, interceptorCallback);
            }
        }
    }

    /**
     * Submitting a query and changing it both just refilter the adapter of the search activity
     * held in value.
     */
    @Override
    public final void onSearchQuerySubmitted(String str) {
        com.google.android.ads.mediationtestsuite.adapters.ItemsListRecyclerViewAdapter holder = ((ConfigurationItemsSearchActivity) this.value).adapter;
        holder.getClass();
        holder.getFilter().filter(str);
    }

    /**
     * Tag 15 assembles the Glide engine part from the seven parts stored in value. Every other tag
     * returns a fresh SHA-256 digest holder, and a platform without SHA-256 fails with
     * RuntimeException.
     */
    @Override
    public final Object createDigest() {
        switch (this.type) {
            case 15:
                v_2.Parts parts = (v_2.Parts) this.value;
                return new v_2((com.bumptech.glide.load.engine.executor.GlideExecutor) parts.a, (com.bumptech.glide.load.engine.executor.GlideExecutor) parts.b, (com.bumptech.glide.load.engine.executor.GlideExecutor) parts.c, (com.bumptech.glide.load.engine.executor.GlideExecutor) parts.d, (w_2) parts.e, (y_2) parts.f, (androidx.core.util.Pools.Pool) parts.g);
            default:
                try {
                    return new diskcache.DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    /**
     * Releases the client acquired by the Context and Uri constructor. A null client, which occurs
     * when no provider serves the Uri, is skipped.
     */
    @Override
    public final void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.value;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    /**
     * Wraps a decoded bitmap resource as a drawable resource tied to the Resources in value. A
     * null input passes through as null.
     */
    @Override
    public final com.bumptech.glide.load.engine.Resource transformResource(com.bumptech.glide.load.engine.Resource resource, com.bumptech.glide.load.Options options) {
        Resources resources = (Resources) this.value;
        if (resource == null) {
            return null;
        }
        return com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource.obtain(resources, resource);
    }

    @Override
    public final void onSearchQueryChanged(String str) {
        com.google.android.ads.mediationtestsuite.adapters.ItemsListRecyclerViewAdapter holder = ((ConfigurationItemsSearchActivity) this.value).adapter;
        holder.getClass();
        holder.getFilter().filter(str);
    }

    /**
     * Returns null both when no client was acquired and when the call fails with RemoteException,
     * so callers must read null as no result. The selection is fixed to "query = ?", and its
     * single placeholder takes the selectionArgs.
     */
    @Override
    public final Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.value;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            L_2.s("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Copies the stream into the file in 64 KiB chunks, using a buffer borrowed from the ArrayPool
     * in value. Returns true only when every chunk was written and the output closed without an
     * IOException. The input stream is left open for the caller.
     */
    @Override
    public final boolean writeStreamToFile(Object obj, File file, com.bumptech.glide.load.Options options) {
        InputStream inputStream = (InputStream) obj;
        byte[] buffer = ((com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) this.value).get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = kotlin.reflect.full.a.h(new FileOutputStream(file), file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try makes a failure on close count as a failed write. The second
            // close in finally swallows its own IOException.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) this.value).put(buffer);
        }
        return success;
    }

    /**
     * Stores the insets on the layout only when it fits system windows, and stores null otherwise.
     * A new layout is requested only when the stored value actually changes, and the insets are
     * always returned with their system window part consumed.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.value;
        collapsingToolbarLayout.getClass();
        WindowInsetsCompat appliedInsets = ViewCompat.getFitsSystemWindows(collapsingToolbarLayout) ? windowInsets : null;
        if (!Objects.equals(com.google.android.material.appbar.CollapsingToolbarInsets.get(collapsingToolbarLayout), appliedInsets)) {
            com.google.android.material.appbar.CollapsingToolbarInsets.set(collapsingToolbarLayout, appliedInsets);
            collapsingToolbarLayout.requestLayout();
        }
        return windowInsets.consumeSystemWindowInsets();
    }

    /**
     * Reads the counter for name, stores the next value and returns the one it read, all in one
     * transaction. A missing key counts as 0, and after Integer.MAX_VALUE the stored value wraps
     * to 0. For example, a stored 41 returns 41 and stores 42.
     */
    public final int nextIdFor(String name) {
        ((WorkDatabase) this.value).beginTransaction();
        try {
            Long storedId = ((WorkDatabase) this.value).preferenceDao().getLongValue(name);
            int currentId = storedId != null ? storedId.intValue() : 0;
            int i = currentId == Integer.MAX_VALUE ? 0 : currentId + 1;
            ((WorkDatabase) this.value).preferenceDao().insertPreference(new androidx.work.impl.model.Preference(name, (long) i));
            ((WorkDatabase) this.value).setTransactionSuccessful();
            return currentId;
        } finally {
            ((WorkDatabase) this.value).endTransaction();
        }
    }

    /**
     * Returns an id from 0 to size. The class-wide lock serialises callers within this process. An
     * id outside the range resets the counter: 0 is returned and 1 is stored for the next call.
     * For example, with size 100, a stored 101 returns 0 and stores 1, while a stored 100 returns
     * 100.
     */
    public final int nextJobSchedulerId(int size) {
        int idFor;
        synchronized (TaggedHolder.class) {
            idFor = nextIdFor("next_job_scheduler_id");
            if (idFor < 0 || idFor > size) {
                ((WorkDatabase) this.value).preferenceDao().insertPreference(new androidx.work.impl.model.Preference("next_job_scheduler_id", 1L));
                idFor = 0;
            }
        }
        return idFor;
    }

    /**
     * Ends the original request with reason stop_by_interceptor. o() forwards here.
     */
    @Override
    public final void m() {
        com.didi.drouter.router.h_2 routerRequest = (com.didi.drouter.router.h_2) ((ExtrasKeywordsPair) this.value).first;
        Set setSingleton = Collections.singleton(routerRequest);
        new com.didi.drouter.router.i_2(routerRequest, setSingleton, (com.didi.drouter.router.RouterCallback) ((ExtrasKeywordsPair) this.value).second);
        com.didi.drouter.router.j_2.c((com.didi.drouter.router.h_2) ((ExtrasKeywordsPair) this.value).first, "stop_by_interceptor");
    }

    /**
     * Reads four bytes at the current position in the buffer's byte order, moves the position on
     * by 4, and masks the result to unsigned. For example, bytes FF FF FF FE read as int -2 and
     * are returned as 4294967294.
     */
    public final long readUnsignedInt() {
        return ((ByteBuffer) this.value).getInt() & 4294967295L;
    }

    @Override
    public final void o() {
        m();
    }

    /**
     * Forwards the billing response code from the returned intent, with its extras or null, to the
     * activity's receiver when one is set. Any outcome other than RESULT_OK with response 0 is
     * logged, and the proxy activity is finished on every path.
     */
    @Override
    public final void onActivityResult(Object obj) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.value;
        ActivityResult activityResult = (ActivityResult) obj;
        proxyBillingActivityV2.getClass();
        Intent intent = activityResult.getData();
        int responseCode = zzb.zze(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = proxyBillingActivityV2.f;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = activityResult.getResultCode();
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    /**
     * For the one menu id it handles, this shows a non-cancelable dialog, gathers the configs of
     * the checked items into a set so duplicates collapse, and starts a batch ad request that
     * carries the activity and the dialog. Every click is reported as handled.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == 2131363137) {
            final ConfigurationItemDetailActivity configurationItemDetailActivity = (ConfigurationItemDetailActivity) this.value;
            configurationItemDetailActivity.getClass();
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(configurationItemDetailActivity, 2131952506);
            dialogBuilder.setTitle(2131886803);
            dialogBuilder.setView(2131558893);
            dialogBuilder.setCancelable(false);
            app.ui.ClickHandler clickHandler = new app.ui.ClickHandler(configurationItemDetailActivity, 0);
            dialogBuilder.setNegativeButton(2131886770, clickHandler);
            final Dialog dialog = dialogBuilder.create();
            dialog.show();
            HashSet hashSet = new HashSet();
            for (com.google.android.ads.mediationtestsuite.viewmodels.ItemViewModel networkItem : configurationItemDetailActivity.checkedItems) {
                hashSet.add(networkItem.config);
            }
            configurationItemDetailActivity.l = new BatchAdRequestManager(configurationItemDetailActivity, hashSet, new ExtrasKeywordsPair(configurationItemDetailActivity, dialog, 13));
            configurationItemDetailActivity.l.c();
        }
        return true;
    }

    /**
     * Builds a resolver around the variable and this holder, then delegates to
     * resolveTypeVariable.
     */
    public final Type resolveType(TypeVariable typeVariable) {
        return resolveTypeVariable(typeVariable, new com.google.common.reflect.f_2(typeVariable, this));
    }

    /**
     * Looks the variable up in the ImmutableMap held in value, and a mapped variable has its
     * mapped type resolved further. An unmapped variable with no bounds is returned as it is.
     * Otherwise its bounds are resolved: the same variable is returned when u_2.a is set and the
     * bounds did not change, and a new variable with the resolved bounds is built in every other
     * case.
     */
    public Type resolveTypeVariable(TypeVariable typeVariable, com.google.common.reflect.f_2 resolver) {
        ImmutableMap immutableMap = (ImmutableMap) this.value;
        com.google.common.reflect.g_2 key = new com.google.common.reflect.g_2(typeVariable);
        Object obj = immutableMap.get(key);
        if (obj == null) {
            Type[] bounds = typeVariable.getBounds();
            if (bounds.length == 0) {
                return typeVariable;
            }
            Type[] resolvedBounds = new com.google.common.reflect.j_2(resolver).c(bounds);
            if (u_2.a && Arrays.equals(bounds, resolvedBounds)) {
                return typeVariable;
            }
            return com.google.common.reflect.y_2.e(typeVariable.getGenericDeclaration(), typeVariable.getName(), resolvedBounds);
        }
        return new com.google.common.reflect.j_2(resolver).b((Type) obj);
    }

    /**
     * Moves the position by i without reading, so a negative i moves it back. A position beyond
     * the limit or below zero makes Buffer.position throw IllegalArgumentException.
     */
    public final void skipBytes(int i) {
        ((Buffer) (ByteBuffer) this.value).position(((ByteBuffer) this.value).position() + i);
    }

    public TaggedHolder(MaterialButtonToggleGroup materialButtonToggleGroup) {
        // Stores the toggle group under tag 27.
        this(materialButtonToggleGroup, 27);
    }

    /**
     * Tag 14 keeps a read-only copy of the built data's key-value map, so later changes to the
     * builder do not show here.
     */
    public TaggedHolder(androidx.work.Data.Builder dataBuilder) {
        this.type = 14;
        this.value = Collections.unmodifiableMap(new HashMap(dataBuilder.build().getKeyValueMap()));
    }

    public TaggedHolder(Resources resources) {
        this.type = 19;
        this.value = resources;
    }

    /**
     * Tag 5. The client is null when no provider serves the Uri, and queryProvider and close both
     * allow for that. The client is released only through close.
     */
    public TaggedHolder(Context context, Uri uri) {
        this.type = 5;
        this.value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Tag 9. The buffer is kept, not copied, and switching its order to big-endian here also
     * affects anyone else holding it.
     */
    public TaggedHolder(ByteBuffer byteBuffer) {
        this.type = 9;
        this.value = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public TaggedHolder(com.bumptech.glide.e_2 glideContext) {
        // Tag 3 holds the Glide context as given.
        this.type = 3;
        this.value = glideContext;
    }
}
