/*
 * Looks up a DayOfWeek constant by wire number for protobuf, giving null for unknown numbers.
 */
package app.proto.enums;

import com.google.protobuf.Internal;
import com.google.type.DayOfWeek;

public final class DayOfWeekValueMap implements Internal.EnumLiteMap {
    @Override // com.google.protobuf.Internal.EnumLiteMap
    public final Internal.EnumLite findValueByNumber(int number) {
        return DayOfWeek.forNumber(number);
    }
}
