/*
 * Lets protobuf turn a wire number into its LogSeverity constant, or null when the number is
 * unknown.
 */
package proto.severity;

import com.google.logging.type.LogSeverity;
import com.google.protobuf.Internal;

public final class SeverityLiteMap implements Internal.EnumLiteMap {
    @Override // com.google.protobuf.Internal.EnumLiteMap
    public final Internal.EnumLite findValueByNumber(int number) {
        return LogSeverity.forNumber(number);
    }
}
