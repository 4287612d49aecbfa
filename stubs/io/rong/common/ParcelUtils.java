// Replacement for RongCloud IM's ParcelUtils: null-safe writing and reading of message fields in a Parcel.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;

/** Every value is written as a presence flag (1 or 0) followed by the value when present. */
public class ParcelUtils {
    public static void writeToParcel(Parcel out, Integer value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) out.writeInt(value);
    }

    public static void writeToParcel(Parcel out, Long value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) out.writeLong(value);
    }

    public static void writeToParcel(Parcel out, Parcelable value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) value.writeToParcel(out, 0);
    }

    public static Integer readIntFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readInt() : null;
    }

    public static Long readLongFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readLong() : null;
    }

    /** Reads a value written by writeToParcel(Parcel, Parcelable), through the class's CREATOR. */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> type) {
        if (in.readInt() != 1) return null;
        try {
            Field field = type.getField("CREATOR");
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) field.get(null);
            return creator.createFromParcel(in);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " has no CREATOR", e);
        }
    }
}
