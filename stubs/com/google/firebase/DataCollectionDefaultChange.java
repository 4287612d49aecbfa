// Stand-in for Firebase's DataCollectionDefaultChange: the event published when the data-collection default flips.
package com.google.firebase;

public final class DataCollectionDefaultChange {
    public final boolean enabled;

    public DataCollectionDefaultChange(boolean enabled) {
        this.enabled = enabled;
    }
}
