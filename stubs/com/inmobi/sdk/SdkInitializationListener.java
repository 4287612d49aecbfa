// Stand-in for InMobi's SdkInitializationListener: null error means initialized.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
