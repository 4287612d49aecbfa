// Replacement for RongCloud IM's PushType: the push channel a notification came through.
package io.rong.push;

public enum PushType {
    RONG, GOOGLE_FCM, UNKNOWN
}
