/*
 * Writes objects in the protobuf wire format to an output stream. encodeObject picks a format by
 * the value's runtime type: strings, byte arrays and nested messages go length-delimited, doubles
 * and floats as little-endian fixed bytes, and other numbers, booleans and enums go through
 * encodeInt32 or encodeInt64, where the field's ProtobufField annotation picks varint, zigzag or
 * fixed form. Registered ObjectEncoders and ValueEncoders, then a fallback, handle all other types
 * and call back into this context. Nested messages are encoded twice, once into a
 * CountingOutputStream for their length and once for real, so out is swapped during a call and
 * calls on one instance must not overlap.
 */
package app.protobuf;

import app.analytics.Analytics;
import app.builder.TagBuilder;
import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.encoders.ValueEncoder;
import app.encoders.builtin.BuiltInEncoder;
import app.model.ExtrasKeywordsPair;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.Protobuf$IntEncoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class ProtobufEncoder implements ObjectEncoderContext {
    public static final FieldDescriptor KEY_DESCRIPTOR;
    public static final Charset UTF_8;
    public static final FieldDescriptor VALUE_DESCRIPTOR;
    public static final BuiltInEncoder DEFAULT_CONFIG;
    /**
     * Target of every write; encodeNested points it at a counter while measuring and restores it
     * in a finally block.
     */
    public OutputStream out;
    /**
     * One context reused for every ValueEncoder call; encodeObject resets its field, skipDefault
     * and written marker before each use.
     */
    public final ValueEncoderContext valueEncoderContext = new ValueEncoderContext(this);
    public final ObjectEncoder fallbackEncoder;
    /**
     * objectEncoders and valueEncoders are looked up by the value's exact class, so a subclass
     * does not match its parent's encoder.
     */
    public final Map objectEncoders;
    public final Map valueEncoders;

    public ProtobufEncoder(ByteArrayOutputStream byteArrayOutputStream, Map map, Map map2, ObjectEncoder fallback) {
        this.out = byteArrayOutputStream;
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = fallback;
    }

    /**
     * Reads the field number from the ProtobufField annotation; a field without one raises
     * EncodingException. A field's key is tagOf << 3 | wire type, e.g. tag 1 as a varint gives the
     * byte 0x08.
     */
    public static int tagOf(FieldDescriptor field) {
        ProtobufField annotation = (ProtobufField) field.annotations.get(ProtobufField.class);
        if(annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        ProtobufConfig config = (ProtobufConfig)annotation;
        return config.tag;
    }

    @Override
    public final ObjectEncoderContext addLong(FieldDescriptor field, long value) throws IOException {
        this.encodeInt64(field, value, true);
        return this;
    }

    public final void encodeInt32(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        int byteCount;
        // With skipDefault a zero writes nothing, matching protobuf's omission of default values.
        if(skipDefault && value == 0) return;
        if(field.annotations.get(ProtobufField.class) == null) throw new EncodingException("Field has no @Protobuf config");
        Protobuf$IntEncoding intEncoding = ((ProtobufConfig)field.annotations.get(ProtobufField.class)).intEncoding;
        // The switch map turns the annotation's encoding into a case: 1 writes a plain varint, 2 a
        // zigzag varint, 3 four fixed bytes; any other case writes nothing at all.
        int encodingCase = IntEncodingSwitchMap.$SwitchMap$com$google$firebase$encoders$proto$Protobuf$IntEncoding[intEncoding.ordinal()];
        if(encodingCase != 1) {
            if(encodingCase != 2) {
                if(encodingCase != 3) return;
                byteCount = 4;
                // Wire type 5 followed by four little-endian bytes, so every int takes exactly
                // four bytes.
                this.writeVarint32(ProtobufEncoder.tagOf(field) << 3 | 5);
                ByteBuffer byteBuffer = ByteBuffer.allocate(byteCount).order(ByteOrder.LITTLE_ENDIAN);
                this.out.write(byteBuffer.putInt(value).array());
                return;
            }
            this.writeVarint32(ProtobufEncoder.tagOf(field) << 3);
            // Zigzag maps signed to unsigned so small magnitudes stay short: 0 becomes 0, -1
            // becomes 1, 1 becomes 2, -2 becomes 3.
            this.writeVarint32(value << 1 ^ value >> 31);
            return;
        }
        this.writeVarint32(ProtobufEncoder.tagOf(field) << 3);
        // A negative int has its high bits set, so writeVarint32 emits five bytes; -1 gives ff ff
        // ff ff 0f.
        this.writeVarint32(value);
    }

    @Override
    public final ObjectEncoderContext addObject(FieldDescriptor field, final Object object) throws IOException {
        this.encodeObject(field, object, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext addInt(FieldDescriptor field, int value) throws IOException {
       this.encodeInt32(field, value, true);
       return this;
    }

    public final void encodeInt64(FieldDescriptor field, long l, boolean skipDefault) throws IOException {
        int byteCount;
        // Same layout as encodeInt32, but the fixed case uses wire type 1 with eight bytes and the
        // others write 64-bit varints.
        if(skipDefault && l == 0L) return;
        if(field.annotations.get(ProtobufField.class) == null) throw new EncodingException("Field has no @Protobuf config");
        Protobuf$IntEncoding intEncoding = ((ProtobufConfig)field.annotations.get(ProtobufField.class)).intEncoding;
        int encodingCase = IntEncodingSwitchMap.$SwitchMap$com$google$firebase$encoders$proto$Protobuf$IntEncoding[intEncoding.ordinal()];
        if(encodingCase != 1) {
            if(encodingCase != 2) {
                if(encodingCase != 3) return;
                byteCount = 8;
                this.writeVarint32(ProtobufEncoder.tagOf(field) << 3 | 1);
                ByteBuffer byteBuffer = ByteBuffer.allocate(byteCount).order(ByteOrder.LITTLE_ENDIAN);
                this.out.write(byteBuffer.putLong(l).array());
                return;
            }
            this.writeVarint32(ProtobufEncoder.tagOf(field) << 3);
            // l >> 63 is all ones for negatives, so -3 becomes 5 and 3 becomes 6.
            this.writeVarint64(l << 1 ^ l >> 63);
            return;
        }
        this.writeVarint32(ProtobufEncoder.tagOf(field) << 3);
        this.writeVarint64(l);
    }

    public final void encodeObject(FieldDescriptor field, Object object, boolean skipDefault) throws IOException {
        // Null writes nothing, whatever skipDefault says.
        if(object == null) return;
        if(object instanceof CharSequence) {
            CharSequence string = (CharSequence)object;
            if(skipDefault && string.length() == 0) return;
            // Strings use wire type 2: key, UTF-8 byte length as a varint, then the bytes; "hi"
            // under tag 1 gives 0a 02 68 69.
            this.writeVarint32(ProtobufEncoder.tagOf(field) << 3 | 2);
            byte[] byteArray = string.toString().getBytes(UTF_8);
            this.writeVarint32(byteArray.length);
            this.out.write(byteArray);
            return;
        }
        if (object instanceof Collection) {
            for (Object item : (Collection) object) {
                // Each element is written as its own occurrence of the field with skipDefault
                // false, so zero or empty elements keep their place; null elements still write
                // nothing.
                this.encodeObject(field, item, false);
            }
            return;
        }
        if(object instanceof Map) {
            Map map2 = (Map)object;
            for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
                // Every entry becomes one nested message written by DEFAULT_CONFIG, emitted even
                // when it measures zero bytes.
                this.encodeNested(DEFAULT_CONFIG, field, entry, false);
            }
            return;
        }

        // Double and Float are tested before Number because they are Numbers too, and longValue
        // would drop their fraction.
        if(object instanceof Double) {
            double d = (Double)object;
            if(skipDefault) {
                if(d == 0.0) return;
            }
            // Wire type 1 with the double's eight IEEE bytes in little-endian order.
            Object param = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
            this.writeVarint32(ProtobufEncoder.tagOf(field) << 3 | 1);
            this.out.write(((ByteBuffer)param).putDouble(d).array());
            return;
        }
        if(object instanceof Float) {
            float f = ((Float)object).floatValue();
            if (skipDefault) {
                if (f == 0.0f) return;
            }
            Object byteBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
            this.writeVarint32(ProtobufEncoder.tagOf(field) << 3 | 5);
            this.out.write(((ByteBuffer)byteBuffer).putFloat(f).array());
            return;
        }
        if(object instanceof Number) {
            // Integer, Long, Short, Byte and other Numbers are widened to long, so the field's
            // annotation still decides varint, zigzag or fixed form.
            this.encodeInt64(field, ((Number)object).longValue(), skipDefault);
            return;
        }
        if(object instanceof Boolean) {
            // Booleans become 1 or 0; false is dropped when skipDefault is set.
            int value = (boolean)((Boolean)object) ? 1 : 0;
            this.encodeInt32(field, value, skipDefault);
            return;
        }
        if(object instanceof byte[]) {
            byte[] byArray = (byte[])object;
            if(skipDefault && byArray.length == 0) return;
            this.writeVarint32(ProtobufEncoder.tagOf(field) << 3 | 2);
            this.writeVarint32(byArray.length);
            this.out.write(byArray);
            return;
        }

        ValueEncoder encoder;
        Map objectEncoderMap = this.objectEncoders;
        Class type = object.getClass();
        ObjectEncoder objectEncoder = (ObjectEncoder)objectEncoderMap.get(type);
        if(objectEncoder != null) {
            // A registered object encoder's output becomes a length-prefixed nested message.
            this.encodeNested(objectEncoder, field, object, skipDefault);
            return;
        }
        Map valueEncoderMap = this.valueEncoders;
        Class valueType = object.getClass();
        if((encoder = (ValueEncoder)valueEncoderMap.get(valueType)) != null) {
            ValueEncoderContext valueEncoderContext = this.valueEncoderContext;
            // Clearing written lets the value encoder add exactly one value; a second add throws.
            valueEncoderContext.written = false;
            valueEncoderContext.field = field;
            valueEncoderContext.skipDefault = skipDefault;
            encoder.encode(object, valueEncoderContext);
            return;
        }
        if(object instanceof ProtoEnum) {
            int number = ((ProtoEnum)object).getNumber();
            // Protobuf enums are written by their number and plain enums by ordinal; both pass
            // skipDefault true, so a 0 writes nothing here.
            this.encodeInt32(field, number, true);
            return;
        }

        if(object instanceof Enum) {
            int ordinal = ((Enum)object).ordinal();
            this.encodeInt32(field, ordinal, true);
            return;
        }

        // Any other type goes through fallbackEncoder as a nested message.
        this.encodeNested(this.fallbackEncoder, field, object, skipDefault);
    }

    // Measures the nested message first so its length can be written before its bytes.
    public final void encodeNested(ObjectEncoder encoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        CountingOutputStream countingOutputStream = new CountingOutputStream();
        countingOutputStream.count = 0L;
        long l;
        try {
            OutputStream outputStream = this.out;
            ProtobufEncoder protobufEncoder = this;
            // With out redirected, everything the encoder writes, nested levels included, is only
            // counted.
            protobufEncoder.out = countingOutputStream;
            try {
                encoder.encode(value, this);

            }
            finally {
                // Restored even on failure so later writes reach the real stream.
                this.out = outputStream;
            }
            l = countingOutputStream.count;
        }
        catch (Throwable throwable) {
            // On failure the counter is closed and any close error is attached as suppressed to
            // the original throwable.
            try {
                countingOutputStream.close();
            }
            catch (Throwable suppressed) {
                throwable.addSuppressed(suppressed);
            }
            throw throwable;
        }
        countingOutputStream.close();
        // An empty nested message is skipped only when skipDefault is set; otherwise a key and a
        // zero length are still written.
        if(!skipDefault || l != 0L) {
            this.writeVarint32(ProtobufEncoder.tagOf(field) << 3 | 2);
            this.writeVarint64(l);
            // The encoder runs a second time, now into the real stream; it must produce the same
            // bytes as the counted pass or the length prefix will not match.
            encoder.encode(value, this);
        }
    }

    public final void writeVarint32(int n) throws IOException {
        // Emits seven bits per byte, low group first, setting the top bit while more follow; the
        // unsigned shift lets negatives end. 300 gives ac 02.
        while((n & 0xffffff80) != 0) {
            this.out.write(n & 0x7f | 0x80);
            n >>>= 7;
        }
        this.out.write(n & 0x7f);
    }

    public final void writeVarint64(long l) throws IOException {
        // Same as writeVarint32 over 64 bits; any negative long takes ten bytes.
        while((l & 0xFFFFFFFFFFFFFF80L) != 0) {
            this.out.write((int) l & 0x7f | 0x80);
            l >>>= 7;
        }
    this.out.write((int)l & 0x7f);
    }

    static {
        // KEY_DESCRIPTOR and VALUE_DESCRIPTOR describe fields named key and value with tags 1 and
        // 2.
        ExtrasKeywordsPair extrasKeywordsPair = FieldDescriptor.builder("key");
        TagBuilder tagBuilder = TagBuilder.create();
        tagBuilder.tag = 1;
        KEY_DESCRIPTOR = Analytics.buildField(tagBuilder, extrasKeywordsPair);
        extrasKeywordsPair = FieldDescriptor.builder("value");
        tagBuilder = TagBuilder.create();
        tagBuilder.tag = 2;
        VALUE_DESCRIPTOR = Analytics.buildField(tagBuilder, extrasKeywordsPair);
        DEFAULT_CONFIG = new BuiltInEncoder(1);
        UTF_8 = Charset.forName("UTF-8");
    }
}
