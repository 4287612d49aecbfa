// Stand-in for the Facebook SDK's logging categories; the app names only APP_EVENTS.
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
