// Stand-in for Play Billing's internal service interface zzs (the Play Store's in-app billing service); only the Play Store implements it, and none is bound here.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzs {
    /** getBuyIntentExtraParams */
    Bundle zzg(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) throws RemoteException;

    /** getSkuDetails */
    Bundle zzk(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    /** getSkuDetailsExtraParams */
    Bundle zzl(int apiVersion, String packageName, String type, Bundle skusBundle, Bundle extraParams) throws RemoteException;
}
