// kotlin-reflect's metadata protobuf under the name the code uses: only the Modality enum it looks
// up by wire number (FINAL 0, OPEN 1, ABSTRACT 2, SEALED 3, as in the Kotlin metadata format).
package kotlin.reflect.jvm.internal.impl.metadata;

import kotlin.reflect.jvm.internal.impl.protobuf.r_2;

public final class ProtoBuf {
    private ProtoBuf() {
    }

    public enum Modality implements r_2 {
        FINAL(0),
        OPEN(1),
        ABSTRACT(2),
        SEALED(3);

        private final int value;

        Modality(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }

        /** The modality with that wire number, or null for an unknown one. */
        public static Modality valueOf(int value) {
            for (Modality m : values()) {
                if (m.value == value) {
                    return m;
                }
            }
            return null;
        }
    }
}
