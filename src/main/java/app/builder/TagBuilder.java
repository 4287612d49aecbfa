package app.builder;

import app.protobuf.ProtobufConfig;

import com.google.firebase.encoders.proto.Protobuf$IntEncoding;

/** Builds the protobuf settings of one field: its tag and how an integer in it is written (DEFAULT unless set). */
public final class TagBuilder {
    public int tag;
    public Protobuf$IntEncoding intEncoding = Protobuf$IntEncoding.DEFAULT;

    public static TagBuilder create() {
        return new TagBuilder();
    }

    public ProtobufConfig build() {
        return new ProtobufConfig(tag, intEncoding);
    }
}
