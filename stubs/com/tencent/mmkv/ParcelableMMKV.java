// Replacement for Tencent MMKV's ParcelableMMKV: a store handed across processes by id; here the id opens the same store.
package com.tencent.mmkv;

public final class ParcelableMMKV {
    private final String mmapID;
    private final int ashmemFD;
    private final int ashmemMetaFD;
    private final String cryptKey;

    public ParcelableMMKV(String mmapID, int ashmemFD, int ashmemMetaFD, String cryptKey) {
        this.mmapID = mmapID;
        this.ashmemFD = ashmemFD;
        this.ashmemMetaFD = ashmemMetaFD;
        this.cryptKey = cryptKey;
    }

    /** The store this stands for, or null without an id. */
    public MMKV toMMKV() {
        return mmapID == null ? null : MMKV.mmkvWithID(mmapID);
    }
}
