/*
 * Lets protobuf turn a wire number into its rpc Code constant, or null when the number is unknown.
 */
package proto.status;

import com.google.protobuf.Internal;
import com.google.rpc.Code;

public final class StatusLiteMap implements Internal.EnumLiteMap {
    @Override // com.google.protobuf.Internal.EnumLiteMap
    public final Internal.EnumLite findValueByNumber(int number) {
        return Code.forNumber(number);
    }
}
