package com.daldetec.liteye;

import com.tencent.mmkv.MMKV;

/**
 * Holds the single connector, which starts with zero retries and no fetch in progress.
 */
public abstract class LitEyeHolder {
    public static final EyeConnector instance;

    static {
        EyeConnector connector = new EyeConnector();
        connector.retryCount = 0;
        connector.fetching = false;
        try {
            connector.storage = MMKV.k("construct_liteye_id");
        } catch (RuntimeException e) {
            // MMKV not initialized yet; init() opens the store later.
        }
        instance = connector;
    }

    /**
     * Opens the connector's store and starts fetching the device id. Opening the store throws
     * while MMKV is not initialized; the caller then initializes MMKV and calls again.
     */
    public static void init() {
        instance.storage = MMKV.k("construct_liteye_id");
        instance.requestDfpId();
    }
}
