/*
 * Listens for RongIM connection status changes and records each status on RongCloudManager. It
 * then reacts to a few statuses and reports every non-null status as an analytics event. A
 * connected status posts an AppHelper event on the default EventBus. A network-unavailable status
 * can schedule a delayed action on the main thread, and being kicked by another client logs the
 * user out. A null status is still recorded but skips both the reactions and the event.
 */
package com.sylabex.ofo.business.chat.core;

import android.os.Handler;
import android.os.Looper;

import app.AppGlobals;
import app.AppThread;
import app.context.AppHelper;
import com.sylabex.bill.ActionRunnable;
import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.ofo.business.chat.RongCloudManager;
import com.sylabex.ofo.business.login.LoginModel;

import io.rong.imlib.RongIMClient;
import org.greenrobot.eventbus.EventBus;

public final class ConnectionStatusHandler implements RongIMClient.ConnectionStatusListener {

    @Override
    public final void onChanged(ConnectionStatus status) {
        // This runs before any null check, so a null status also replaces the last recorded one.
        RongCloudManager.INSTANCE.setLastConnectionStatus(status);

        if (status != null) {
            switch (status) {
                case CONNECTED:
                    EventBus.getDefault().post(new AppHelper());
                    break;
                case NETWORK_UNAVAILABLE:
                    // The delayed action is scheduled only when the manager's connection state is
                    // not 3.
                    if (RongCloudManager.INSTANCE.getConnectionState() != 3) {
                        AppThread thread = AppGlobals.ThreadUtil;
                        // The action runs 3000 ms later on the main looper. Each callback that
                        // passes the check posts its own runnable, so repeated callbacks queue
                        // several.
                        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(thread, 7), 3000L);
                    }
                    break;
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    LoginModel.logout2();
                    break;
                default:
                    break;
            }
        }

        // Maps the status to the label sent as the event's action, and any status not listed
        // becomes unknown. CONN_USER_BLOCKED and USER_LOGOUT get labels that differ from their
        // enum names.
        String action;
        if (status != null) {
            switch (status) {
                case CONNECTED:
                    action = "connected";
                    break;
                case CONNECTING:
                    action = "connecting";
                    break;
                case NETWORK_UNAVAILABLE:
                    action = "network_unavailable";
                    break;
                case CONN_USER_BLOCKED:
                    action = "disconn_exception";
                    break;
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    action = "kicked_offline";
                    break;
                case TOKEN_INCORRECT:
                    action = "token_incorrect";
                    break;
                case SUSPEND:
                    action = "suspend";
                    break;
                case SIGN_OUT:
                    action = "signout";
                    break;
                case CONNECTION_STATUS_PROXY_UNAVAILABLE:
                    action = "proxy_unavailable";
                    break;
                case TIMEOUT:
                    action = "timeout";
                    break;
                case UNCONNECTED:
                    action = "unconnected";
                    break;
                case USER_LOGOUT:
                    action = "user_abandon";
                    break;
                default:
                    action = "unknown";
                    break;
            }
            // The event name, key and label go into the call. The status code, enum name and
            // message are added before track() is called.
            GAEvent event = androidx.core.app.k_2.f("rongyun_app_status", "action", action);
            event.putInt(status.getValue(), "code");
            event.putString("name", status.name());
            event.putString("message", status.getMessage());
            event.track();
        }
    }
}
