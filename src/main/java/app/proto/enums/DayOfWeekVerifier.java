/*
 * Checks numbers for protobuf and accepts only those that map to a DayOfWeek constant; the shared
 * INSTANCE holds no state.
 */
package app.proto.enums;

import com.google.protobuf.Internal;
import com.google.type.DayOfWeek;

public final class DayOfWeekVerifier implements Internal.EnumVerifier {
    public static final DayOfWeekVerifier INSTANCE = new DayOfWeekVerifier();

    @Override // com.google.protobuf.Internal.EnumVerifier
    public final boolean isInRange(int number) {
        return DayOfWeek.forNumber(number) != null;
    }
}
