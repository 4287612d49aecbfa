// Stand-in for the LiveEventBus library (not served here): a keyed event bus. Each key holds one
// LiveData; post() hands the value to it (set on the main thread, posted from any other), so
// observers of that key's LiveData receive it.
package com.jeremyliao.liveeventbus;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public final class LiveEventBus {
    private static final Map<String, Observable> CHANNELS = new HashMap<>();

    private LiveEventBus() {
    }

    public static synchronized Observable get(String key) {
        Observable channel = CHANNELS.get(key);
        if (channel == null) {
            channel = new Observable();
            CHANNELS.put(key, channel);
        }
        return channel;
    }

    public static final class Observable {
        private final MutableLiveData<Object> data = new MutableLiveData<>();

        public void post(Object value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                data.setValue(value);
            } else {
                data.postValue(value);
            }
        }

        public LiveData<Object> liveData() {
            return data;
        }
    }
}
