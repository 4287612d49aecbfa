package com.sylabex.party;

/** A gift animation preview was closed; source names who opened it ("source_bridge" for the web page). */
public final class AnimPreviewClosedEvent {
    public String source;
}
