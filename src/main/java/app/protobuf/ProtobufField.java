package app.protobuf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks how a field is written in protobuf; ProtobufConfig is the instance that carries its tag and int encoding. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtobufField {
}
