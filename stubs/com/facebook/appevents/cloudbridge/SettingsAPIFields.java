// Stand-in for the Facebook SDK's conversions-API setting names: the keys the saved credentials
// are read from and stored under.
package com.facebook.appevents.cloudbridge;

public enum SettingsAPIFields {
    URL("url"),
    ACCESSKEY("accessKey"),
    DATASETID("datasetID");

    private final String rawValue;

    SettingsAPIFields(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
