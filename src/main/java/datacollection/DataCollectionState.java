/*
 * Keeps the data-collection-enabled flag for one app id in shared preferences and publishes an
 * event when it changes. The starting value comes from the stored preference if present. Otherwise
 * it comes from the manifest meta-data, and failing that it is true. setEnabled writes through to
 * the preferences and notifies the publisher only on a real change.
 */
package datacollection;

import events.DataCollectionPublisher;
import events.Event;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.firebase.DataCollectionDefaultChange;

public final class DataCollectionState {
    public final Context context;
    public final SharedPreferences prefs;
    public final DataCollectionPublisher publisher;
    public boolean enabled;

    public DataCollectionState(Context context, String appId, DataCollectionPublisher publisher) {
        Context realContext;
        // From API 24 the preferences live in device-protected storage, which can be read before
        // the user first unlocks the device.
        if (Build.VERSION.SDK_INT >= 24) {
            realContext = ContextCompat.createDeviceProtectedStorageContext(context);
        } else {
            realContext = context;
        }
        this.context = realContext;
        this.prefs = realContext.getSharedPreferences("com.google.firebase.common.prefs:" + appId, 0);
        this.publisher = publisher;
        this.enabled = prefs.contains("firebase_data_collection_default_enabled")
                ? prefs.getBoolean("firebase_data_collection_default_enabled", true)
                : this.isDefaultEnabledInManifest();
    }

    public final boolean isDefaultEnabledInManifest() {
        Context ctx = this.context;
        try {
            PackageManager pm = ctx.getPackageManager();
            if (pm != null) {
                // 128 is PackageManager.GET_META_DATA; without it, metaData would be null.
                ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), 128);
                if (ai != null) {
                    BaseBundle metaData = ai.metaData;
                    if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                        return ai.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {}
        // A missing package, absent meta-data or absent key all default to enabled.
        return true;
    }


    public final synchronized void setEnabled(boolean enabled) {
        // Setting the same value again does nothing: there is no preference write and no event.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            this.prefs.edit().putBoolean("firebase_data_collection_default_enabled", enabled).apply();
            this.publisher.publish(new Event(new DataCollectionDefaultChange(enabled)));
        }
    }
}
