/*
 * Keeps four untyped slots (target, config, items and extra) and casts them to different types in
 * each interface method, so which methods work depends on how the instance was filled. The mode
 * constructor supplies the collections that visit, wrapperFor and menuFor use. The four-argument
 * constructors wire routing, voice-login, analytics or Gson callbacks, and obtain fills one shared
 * instance with constraint trackers. The casts are unchecked, so calling a method on an instance
 * built for another role throws ClassCastException.
 */
package app.router.hub;

import android.content.Context;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import action.ActionCallback;
import action.ActionModeHandle;
import action.ActionModeWrapper;

import app.router.Router2;
import app.router.ViewFinder;

import cn.thinkingdata.android.TDWebAppInterface;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.didi.drouter.router.e_2;
import com.didi.drouter.router.h_2;
import com.google.gson.internal.ObjectConstructor;
import com.litatom.libguard.LibGuard;
import com.sylabex.party.PartyNetCallbackWrapper;
import com.sylabex.party.VoiceEngineHolder;
import com.sylabex.party.VoiceLoginCallback;
import com.sylabex.party.entity.PartyRoom;
import com.sylabex.party.manager.PartyRoomState;
import com.sylabex.party.manager.TaskResultCallback;
import com.sylabex.party.ranking.ToastUtils;

import factory.ObjectFactory;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.JoinChannelOptions;
import io.sentry.android.core.L_2;

import menu.BannerData;
import menu.MenuWrapper;

import pool.ObjectPool;

import source.SourceState;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Queue;

public final class CompositeDelegate
        implements ActionCallback,
                cn.thinkingdata.android.d_2,
                com.didi.drouter.router.d_2,
                ObjectConstructor,
                ObjectFactory,
                VoiceLoginCallback {
    public Object target;
    public Object config;
    public Object items;
    public Object extra;

    public CompositeDelegate() {}

    // Modes 4 and 7 select alternative initial field contents.
    public CompositeDelegate(int mode) {
        // Any mode except 4 and 7 gets an object pool, a SimpleArrayMap, an ArrayList and a
        // HashSet.
        if (mode != 4) {
            if (mode != 7) {
                this.target = new ObjectPool(10, 1);
                this.config = new SimpleArrayMap();
                this.items = new ArrayList<>();
                this.extra = new HashSet<>();
                return;
            }
            // Mode 7 fills only config and extra, and target and items stay null.
            this.target = null;
            this.config = new ArrayList<>();
            this.items = null;
            this.extra = "";
            return;
        }
        this.target = new ArrayMap<>();
        this.config = new SparseArray<>();
        this.items = new LongSparseArray<>();
        this.extra = new ArrayMap<>();
    }

    /**
     * Parameters land out of order: the first goes to extra and the second to target. onResult
     * reads extra as PartyRoomState, target as PartyRoom and items as PartyNetCallbackWrapper.
     */
    public CompositeDelegate(Object rtmStateHolder, Serializable conn, Object rtmEventListenerHolder, Object channelHolder) {
        this.extra = rtmStateHolder;
        this.target = conn;
        this.config = rtmEventListenerHolder;
        this.items = channelHolder;
    }

    /**
     * Synchronized on the class so that concurrent first calls build only one instance. Later
     * calls ignore their arguments and return that instance.
     */
    public static synchronized CompositeDelegate obtain(Context context, TaskExecutor activityListener) {
        if (instance == null) {
            CompositeDelegate gdtClickEventDispatcher = new CompositeDelegate();
            // The trackers get the application context, so the stored singleton keeps no reference
            // to the Context passed in.
            Context applicationContext = context.getApplicationContext();
            gdtClickEventDispatcher.target = new BatteryChargingTracker(applicationContext, activityListener);
            gdtClickEventDispatcher.config = new BatteryNotLowTracker(applicationContext, activityListener);
            gdtClickEventDispatcher.items = new NetworkStateTracker(applicationContext, activityListener);
            gdtClickEventDispatcher.extra = new StorageNotLowTracker(applicationContext, activityListener);
            instance = gdtClickEventDispatcher;
        }
        return instance;
    }

    public CompositeDelegate(Object visitedFragmentTabManager, Object visitedActivityTabManager, Object currentOpenTabContainer, Object animAlphaTabContainer) {
        this.target = visitedFragmentTabManager;
        this.config = visitedActivityTabManager;
        this.items = currentOpenTabContainer;
        this.extra = animAlphaTabContainer;
    }

    @Override // com.didi.drouter.router.d_2
    public final void a() {
        // Continues routing with the queue in target, the h_2 in config and the callback in items.
        Router2.proceed((Queue) this.target, (h_2) this.config, (com.didi.drouter.router.d_2) this.items);
    }

    @Override // com.didi.drouter.router.d_2
    public final void m() {
        // The log arguments are built before the debug check, so config must be an h_2 and extra a
        // non-null e_2 even with logging off. The interrupt then goes on to the callback in items.
        Object[] objArr = {((h_2) this.config).h, ((e_2) this.extra).getClass().getSimpleName()};
        if (ViewFinder.debug) {
            L_2.r("DRouterCore", String.format("request \"%s\" interrupt by \"%s\"", objArr));
        }
        ((com.didi.drouter.router.d_2) this.items).m();
    }

    @Override // com.didi.drouter.router.d_2
    public final void o() {
        m();
    }

    /**
     * Depth-first topological sort over adjacency lists held in config. A node is appended to
     * arrayList only after its dependencies, and hashSet holds the current path. With a→[b] and
     * b→[c], visit(a) appends c, b, a, and meeting a node already on the path throws.
     */
    public final void visit(Object o, ArrayList arrayList, HashSet hashSet) {
        if (arrayList.contains(o)) {
            return;
        }
        if (hashSet.contains(o)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(o);
        ArrayList arrayList2 = (ArrayList) ((SimpleArrayMap) this.config).getOrDefault(o, null);
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                visit(arrayList2.get(i), arrayList, hashSet);
            }
        }
        // The node leaves the path before it is marked done, so a later branch that reaches it
        // returns at the first check instead of reporting a cycle.
        hashSet.remove(o);
        arrayList.add(o);
    }

    @Override // action.ActionCallback
    public final boolean prepare(ActionModeHandle mode, BannerData menu) {
        // Like create, click and destroy, this maps the handle and menu to cached framework
        // wrappers before forwarding to the ActionMode.Callback in target.
        return ((ActionMode.Callback) this.target).onPrepareActionMode(wrapperFor(mode), menuFor(menu));
    }

    @Override // action.ActionCallback
    public final boolean create(ActionModeHandle mode, BannerData menu) {
        return ((ActionMode.Callback) this.target).onCreateActionMode(wrapperFor(mode), menuFor(menu));
    }

    @Override // com.sylabex.party.VoiceLoginCallback
    public final void onResult(boolean z, ErrorInfo errorInfo) {
        // On success, creates an RTM channel for the room in target with the listener kept in
        // extra, stores it back in extra and joins it. The join result is reported through a
        // TaskResultCallback built on this instance.
        if (z) {
            PartyRoomState partyRoomState = (PartyRoomState) this.extra;
            PartyRoom partyRoom = (PartyRoom) this.target;
            partyRoomState.setRtmChannel(VoiceEngineHolder.getInstance().getRtmClient()
                    .createChannel(partyRoom.getId(), ((PartyRoomState) this.extra).getChatChannelListener()));
            JoinChannelOptions joinChannelOptions = new JoinChannelOptions();
            // The room token goes through LibGuard.b().a before it becomes the join token.
            joinChannelOptions.token = LibGuard.b().a(partyRoom.token);
            ((PartyRoomState) this.extra).getRtmChannel().join(joinChannelOptions, new TaskResultCallback(this, 0));
            return;
        }
        // A null ErrorInfo is reported as code -1 with a fixed message. Otherwise its own code and
        // description are passed on.
        if (errorInfo == null) {
            ((PartyNetCallbackWrapper) this.items).dispatchResult(-1, "error info is null");
        } else {
            ((PartyNetCallbackWrapper) this.items).dispatchResult(errorInfo.getErrorCode(), errorInfo.getErrorDescription());
        }
    }

    public final ActionModeWrapper wrapperFor(ActionModeHandle mode) {
        ActionModeWrapper wrap = null;
        Context context;
        boolean z;
        // Scans items for a wrapper whose actionMode is this very handle (identity, not equals),
        // so one handle keeps one wrapper across callbacks. Null entries are skipped.
        int size = ((ArrayList) this.items).size();
        int i = 0;
        while (true) {
            if (i >= size) {
                context = (Context) this.config;
                z = false;
                break;
            }
            wrap = (ActionModeWrapper) ((ArrayList) this.items).get(i);
            if (wrap != null && wrap.actionMode == mode) {
                context = (Context) this.config;
                z = true;
                break;
            }
            i++;
        }
        if (!z) {
            // With no match, a wrapper bound to the context in config is created and appended so
            // that later calls reuse it.
            wrap = new ActionModeWrapper(context, mode);
            ((ArrayList) this.items).add(wrap);
        }
        return wrap;
    }

    public final Menu menuFor(BannerData view) {
        // Menus are cached per BannerData in the map in extra. A miss builds a MenuWrapper on the
        // context in config, so repeat calls return the same object.
        Menu wrap = (Menu) ((SimpleArrayMap) this.extra).getOrDefault(view, null);
        if (wrap == null) {
            wrap = new MenuWrapper((Context) this.config, view);
            ((SimpleArrayMap) this.extra).put(view, wrap);
        }
        return wrap;
    }

    @Override // action.ActionCallback
    public final boolean click(ActionModeHandle mode, MenuItem item) {
        // Items are not cached: each click wraps the item afresh, and the item must be a
        // SupportMenuItem or the cast fails.
        return ((ActionMode.Callback) this.target).onActionItemClicked(wrapperFor(mode), new androidx.appcompat.view.menu.MenuItemWrapperICS((Context) this.config, (SupportMenuItem) item));
    }

    @Override // action.ActionCallback
    public final void destroy(ActionModeHandle mode) {
        ((ActionMode.Callback) this.target).onDestroyActionMode(wrapperFor(mode));
    }

    @Override // cn.thinkingdata.android.d_2
    public final void M(ThinkingAnalyticsSDK sdk) {
        // Acts only for the SDK whose token equals the String in target. It marks the SourceState
        // in config as connected, then hands the String in items to trackFromH5 on the interface
        // in extra.
        if (!sdk.getToken().equals((String) this.target)) {
            return;
        }
        ((SourceState) this.config).connected = true;
        ((TDWebAppInterface) this.extra).trackFromH5((String) this.items, sdk);
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        try {
            // Instantiates the Class in config through the ToastUtils in target. Any failure is
            // rethrown with the Type in items named in the message.
            return ((ToastUtils) this.target).newInstance((Class) this.config);
        } catch (Exception e) {
            throw new RuntimeException("Unable to invoke no-args constructor for " + ((Type) this.items) + ". Registering an InstanceCreator with Gson for this type may fix this problem.", e);
        }
    }

    /**
     * Set once by obtain, and the constructors never assign it.
     */
    public static CompositeDelegate instance;
}
