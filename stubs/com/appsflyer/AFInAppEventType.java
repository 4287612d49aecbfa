// Stand-in for AppsFlyer's AFInAppEventType: the standard event names the app logs.
package com.appsflyer;

public interface AFInAppEventType {
    String COMPLETE_REGISTRATION = "af_complete_registration";
}
