/*
 * Abstract encoder config base exposing one shared BuiltInEncoder, built with argument 2, as
 * DEFAULT_CONFIG.
 */
package app.protobuf;

import app.encoders.builtin.BuiltInEncoder;
import app.encoders.config.EncoderConfig;

public abstract class ProtobufConfigBase implements EncoderConfig {

    public static final BuiltInEncoder DEFAULT_CONFIG;

    static {
        DEFAULT_CONFIG = new BuiltInEncoder(2);
    }
}
