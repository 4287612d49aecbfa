// Stand-in for Flutter's KeyboardMap: a physical/logical key pair.
package io.flutter.embedding.android;

public class KeyboardMap {
    public static class KeyPair {
        public final long physicalKey;
        public final long logicalKey;

        public KeyPair(long physicalKey, long logicalKey) {
            this.physicalKey = physicalKey;
            this.logicalKey = logicalKey;
        }
    }
}
