package app.protobuf;

import com.google.firebase.encoders.proto.Protobuf$IntEncoding;

/** The case number of each int encoding in ProtobufEncoder's switches: 1 varint, 2 zigzag varint, 3 fixed width. */
final class IntEncodingSwitchMap {
    static final int[] $SwitchMap$com$google$firebase$encoders$proto$Protobuf$IntEncoding =
            new int[Protobuf$IntEncoding.values().length];

    static {
        $SwitchMap$com$google$firebase$encoders$proto$Protobuf$IntEncoding[Protobuf$IntEncoding.DEFAULT.ordinal()] = 1;
        $SwitchMap$com$google$firebase$encoders$proto$Protobuf$IntEncoding[Protobuf$IntEncoding.SIGNED.ordinal()] = 2;
        $SwitchMap$com$google$firebase$encoders$proto$Protobuf$IntEncoding[Protobuf$IntEncoding.FIXED.ordinal()] = 3;
    }

    private IntEncodingSwitchMap() {
    }
}
