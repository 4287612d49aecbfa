/*
 * Rebuilds the shared ConfigValues.cache from the app config's getAsr() map, clearing it first so
 * that dropped keys disappear.
 */
package com.sylabex.config;

import java.util.LinkedHashMap;

public final class AsrConfigRefresher implements Refreshable {
    @Override
    public final void refresh() {
        LinkedHashMap linkedHashMap = ConfigValues.cache;
        linkedHashMap.clear();
        linkedHashMap.putAll(AppConfigManager.getAppConfig().getAsr());
    }
}
