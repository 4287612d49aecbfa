// Stand-in internals for Agora RTM: the in-process "server" that holds logged-in clients and joined channels and delivers between them.
package io.agora.rtm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Hub {
    static final Map<String, RtmClient> online = new HashMap<>();
    static final Map<String, List<RtmChannel>> channels = new HashMap<>();
    private static Handler main;

    private Hub() {
    }

    /** Callbacks arrive later on the main thread, as the SDK's arrive on its own thread. */
    static synchronized void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    static <T> void succeed(final ResultCallback<T> cb, final T result) {
        if (cb != null) {
            post(() -> cb.onSuccess(result));
        }
    }

    static void fail(final ResultCallback<?> cb, final int code, final String description) {
        if (cb != null) {
            post(() -> cb.onFailure(new ErrorInfo(code, description)));
        }
    }

    static synchronized List<RtmChannel> joined(String channelId) {
        List<RtmChannel> list = channels.get(channelId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    static final class Member extends RtmChannelMember {
        private final String userId;
        private final String channelId;

        Member(String userId, String channelId) {
            this.userId = userId;
            this.channelId = channelId;
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public String getChannelId() {
            return channelId;
        }
    }
}
