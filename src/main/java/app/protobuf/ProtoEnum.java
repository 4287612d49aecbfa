package app.protobuf;

/** An enum with its own protobuf number (written instead of the ordinal). */
public interface ProtoEnum {
    int getNumber();
}
