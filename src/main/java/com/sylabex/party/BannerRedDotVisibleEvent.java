package com.sylabex.party;

import java.util.HashMap;
import java.util.Map;

/**
 * Red-dot visibility of the room banners, by banner key.
 */
public final class BannerRedDotVisibleEvent {
    public final Map<String, Object> visibility;

    public BannerRedDotVisibleEvent(Map<String, Object> visibility) {
        this.visibility = visibility != null ? visibility : new HashMap<>();
    }
}
