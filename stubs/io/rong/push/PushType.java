// Replacement for RongCloud IM's PushType: the push channel a notification came through.
package io.rong.push;

public enum PushType {
    RONG("RONG"), GOOGLE_FCM("FCM"), UNKNOWN("UNKNOWN");

    private final String name;

    PushType(String name) { this.name = name; }

    public String getName() { return name; }
}
