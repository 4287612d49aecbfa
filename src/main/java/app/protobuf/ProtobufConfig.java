/*
 * Runtime value of the ProtobufField annotation, holding a field's tag and int encoding;
 * ProtobufEncoder reads both from a field's annotations to pick the wire format and key byte.
 */
package app.protobuf;

import com.google.firebase.encoders.proto.Protobuf$IntEncoding;

public final class ProtobufConfig implements ProtobufField {

    public final int tag;
    public final Protobuf$IntEncoding intEncoding;

    public ProtobufConfig(int tag, Protobuf$IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }


    @Override
    public final Class annotationType() {
        return ProtobufField.class;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof ProtobufField)) {
            return false;
        }

        ProtobufField otherConfig = (ProtobufField)object;
        // Two configs are equal when both the tag and the intEncoding match.
        return this.tag == ((ProtobufConfig) otherConfig).tag && this.intEncoding.equals(((ProtobufConfig) otherConfig).intEncoding);
    }

    @Override
    public final int hashCode() {
        // Combines the tag and the encoding's hash, so equal configs hash equally.
        return (14552422 ^ this.tag) + (this.intEncoding.hashCode() ^ 2041407134);
    }

    @Override
    public final String toString() {
        // Renders the annotation name followed by the tag and intEncoding in parentheses.
        return "@com.google.firebase.encoders.proto.Protobuf" + "(" + "tag=" + this.tag + "intEncoding=" + this.intEncoding + ")";
    }
}
