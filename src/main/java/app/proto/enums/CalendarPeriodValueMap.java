/*
 * Looks up a CalendarPeriod constant by wire number for protobuf, giving null for unknown numbers.
 */
package app.proto.enums;

import com.google.protobuf.Internal;
import com.google.type.CalendarPeriod;

public final class CalendarPeriodValueMap implements Internal.EnumLiteMap {
    @Override // com.google.protobuf.Internal.EnumLiteMap
    public final Internal.EnumLite findValueByNumber(int number) {
        return CalendarPeriod.forNumber(number);
    }
}
