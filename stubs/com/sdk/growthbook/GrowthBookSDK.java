// Stand-in for GrowthBook's GrowthBookSDK: the remote feature-flag client; the app only holds a reference to it here.
package com.sdk.growthbook;

public class GrowthBookSDK {
    private java.util.Map<String, Object> attributes = new java.util.HashMap<>();

    /** Replaces the user attributes that feature rules are evaluated against. */
    public void setAttributes(java.util.Map<String, ?> attributes) {
        this.attributes = new java.util.HashMap<>(attributes);
    }
}
