// Stand-in for Google Mobile Ads' InitializationStatus: adapter readiness by class name.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
