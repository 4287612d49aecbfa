/*
 * Holds one profile measurement sample: a value, the elapsed nanoseconds since start as a string,
 * and a timestamp in seconds, plus optional extra entries in c. serialize writes value,
 * elapsed_since_start_ns and timestamp, then one member for each extra key. It truncates the
 * timestamp to six decimals.
 */
package io.sentry.profilemeasurements;


import io.sentry.ILogger;
import io.sentry.JsonSerializable;
import io.sentry.ObjectWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;


public final class c_2 implements JsonSerializable {
    public Map c;
    public String elapsedSinceStartNs;
    public double timestamp;
    public double value;

    /**
     * Both objects must be non-null, because the constructor calls toString and doubleValue on
     * them.
     */
    public c_2(Long elapsedNs, Number number, long timestampNs) {
        this.elapsedSinceStartNs = elapsedNs.toString();
        this.value = number.doubleValue();
        // Nanoseconds to seconds.
        this.timestamp = timestampNs / 1.0E9d;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || c_2.class != obj.getClass()) {
            return false;
        }
        c_2 other = (c_2) obj;
        // Doubles are compared with ==, so NaN values never match and 0.0 matches -0.0.
        return kotlin.reflect.full.a.n(this.c, other.c) && this.elapsedSinceStartNs.equals(other.elapsedSinceStartNs) && this.value == other.value && this.timestamp == other.timestamp;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The timestamp is not hashed, so samples that differ only by timestamp share a hash.
        return Arrays.hashCode(new Object[]{this.c, this.elapsedSinceStartNs, Double.valueOf(this.value)});
    }

    @Override // io.sentry.JsonSerializable
    public final void serialize(ObjectWriter writer, ILogger logger) throws IOException {
        ObjectWriter jsonWriter = writer;
        jsonWriter.beginObject();
        jsonWriter.name("value");
        jsonWriter.value(logger, this.value);
        jsonWriter.name("elapsed_since_start_ns");
        jsonWriter.value(logger, this.elapsedSinceStartNs);
        jsonWriter.name("timestamp");
        // This truncates to microseconds. For example, 1234567891 ns becomes 1.234567891 s, and
        // with scale 6 rounded down it is written as 1.234567.
        jsonWriter.value(logger, BigDecimal.valueOf(this.timestamp).setScale(6, RoundingMode.DOWN));
        Map map = this.c;
        if (map != null) {
            for (String key : (Set<String>) map.keySet()) {
                // A missing key and a stored null both write null under the key.
                jsonWriter.name(key);
                jsonWriter.value(logger, map.get(key));
            }
        }
        jsonWriter.endObject();
    }
}
