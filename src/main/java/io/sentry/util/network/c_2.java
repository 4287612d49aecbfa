package io.sentry.util.network;

import json.JsonStreamWriter;

/**
 * Implementations turn any object into a JsonStreamWriter through d.
 */
public interface c_2 {
    JsonStreamWriter d(Object obj);
}
