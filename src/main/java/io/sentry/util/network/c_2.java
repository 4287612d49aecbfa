package io.sentry.util.network;

import io.sentry.ObjectWriter;

/**
 * Implementations turn any object into a JSON object writer through d.
 */
public interface c_2 {
    ObjectWriter d(Object obj);
}
