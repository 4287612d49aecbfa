/*
 * Tells protobuf whether a number is a known LogSeverity by checking that forNumber finds one;
 * INSTANCE is shared and holds no state.
 */
package proto.severity;

import com.google.logging.type.LogSeverity;
import com.google.protobuf.Internal;

public final class SeverityVerifier implements Internal.EnumVerifier {
    public static final SeverityVerifier INSTANCE = new SeverityVerifier();

    @Override // com.google.protobuf.Internal.EnumVerifier
    public final boolean isInRange(int number) {
        return LogSeverity.forNumber(number) != null;
    }
}
