/*
 * Tells protobuf whether a number is a known rpc Code by checking that forNumber finds one;
 * INSTANCE is shared and holds no state.
 */
package proto.status;

import com.google.protobuf.Internal;
import com.google.rpc.Code;

public final class StatusVerifier implements Internal.EnumVerifier {
    public static final StatusVerifier INSTANCE = new StatusVerifier();

    @Override // com.google.protobuf.Internal.EnumVerifier
    public final boolean isInRange(int number) {
        return Code.forNumber(number) != null;
    }
}
