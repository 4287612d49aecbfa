package app.encoders.config;

/** An encoder setup (ProtobufConfigBase: the default fallback encoder). */
public interface EncoderConfig {
}
