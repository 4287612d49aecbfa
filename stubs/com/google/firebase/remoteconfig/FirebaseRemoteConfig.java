// Stand-in for Firebase's FirebaseRemoteConfig: keeps its settings; there is no config server, so nothing is ever fetched.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    FirebaseRemoteConfig() {
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** There is no config server here, so a fetch fails as a client-side fetch without a network would. */
    public Task<Void> fetch() {
        return Tasks.forException(new FirebaseRemoteConfigClientException("no remote config server"));
    }
}
