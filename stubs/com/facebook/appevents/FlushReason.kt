// Stand-in for the Facebook SDK's FlushReason: why queued app events are sent now.
package com.facebook.appevents

enum class FlushReason {
    EXPLICIT,
    TIMER,
    SESSION_CHANGE,
    PERSISTED_EVENTS,
    EVENT_THRESHOLD,
    EAGER_FLUSHING_EVENT,
}
