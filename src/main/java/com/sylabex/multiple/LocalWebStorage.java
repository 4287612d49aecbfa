/*
 * Holds one static MMKV field, set once at class load from a call given lit_local_web.
 */
package com.sylabex.multiple;

import com.tencent.mmkv.MMKV;

public abstract class LocalWebStorage {
    public static final MMKV store = MMKV.k("lit_local_web");
}
