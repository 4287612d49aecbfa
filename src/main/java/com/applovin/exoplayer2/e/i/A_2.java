package com.applovin.exoplayer2.e.i;

import com.sylabex.ofo.business.analyse.GAEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The app's one-entry maps: request bodies and editable parameter maps. */
public final class A_2 {
    private A_2() {
    }

    /** A read-only map of the one entry (a request body). */
    public static <V> Map<String, V> q(String key, V value) {
        return Collections.singletonMap(key, value);
    }

    /** An editable map that starts with the one entry. */
    public static <V> HashMap<String, V> p(String key, V value) {
        HashMap<String, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** A click event of the page, element and campaign, for the caller to fill and send. */
    public static GAEvent g(String pageName, String pageElement, String campaign) {
        GAEvent event = new GAEvent("click");
        event.setPageNameValue(pageName);
        event.setPageElementValue(pageElement);
        event.setCampaignValue(campaign);
        return event;
    }

    /** Sends the click event of the page, element and campaign. */
    public static void C(String pageName, String pageElement, String campaign) {
        g(pageName, pageElement, campaign).track();
    }
}
