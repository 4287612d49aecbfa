package com.sylabex.party;

/** A message for the open web page; param is handed to the page's nativePushToWeb. */
public final class MsgDeliverToWebEvent {
    public final String param;

    public MsgDeliverToWebEvent(String param) {
        this.param = param;
    }
}
