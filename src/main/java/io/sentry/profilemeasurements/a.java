/*
 * Holds a profile measurement as a unit and a collection of values, with optional extra entries in
 * c. Equality and hashing treat the values as an ordered list, so collections of different types
 * with the same elements in the same order match. serialize writes unit, then values, then one
 * member for each extra key.
 */
package io.sentry.profilemeasurements;

import app.common.CommonHelper;

import io.sentry.ILogger;
import io.sentry.JsonSerializable;
import io.sentry.ObjectWriter;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import io.sentry.JsonObjectWriter;

public final class a implements JsonSerializable {
    public String unit;
    /**
     * Any Collection is accepted, and its iteration order decides equality.
     */
    public Collection values;

    /**
     * Stays null unless set elsewhere; serialize writes extra members only when it is non-null.
     */
    public Map c;

    public a(String unit, AbstractCollection values) {
        this.unit = unit;
        this.values = values;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || a.class != obj.getClass()) {
            return false;
        }
        a other = (a) obj;
        // Copying both collections into lists compares them element by element in order. For
        // example, [1, 2] and [2, 1] are not equal.
        return kotlin.reflect.full.a.n(this.c, other.c) && this.unit.equals(other.unit) && new ArrayList(this.values).equals(new ArrayList(other.values));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The values are wrapped in an ArrayList here too, so collections that are equal as lists
        // hash alike; null values hash as a null element.
        return Arrays.hashCode(new Object[]{this.c, this.unit, this.values == null ? null : new ArrayList(this.values)});
    }

    @Override // io.sentry.JsonSerializable
    public final void serialize(ObjectWriter writer, ILogger logger) throws java.io.IOException {
        JsonObjectWriter jsonWriter = (JsonObjectWriter) writer;
        jsonWriter.beginObject();
        jsonWriter.name("unit");
        jsonWriter.value(logger, this.unit);
        jsonWriter.name("values");
        jsonWriter.value(logger, this.values);
        Map map = this.c;
        if (map != null) {
            for (String key : (Set<String>) map.keySet()) {
                CommonHelper.applyMapValue(this.c, key, jsonWriter, key, logger);
            }
        }
        jsonWriter.endObject();
    }
}
