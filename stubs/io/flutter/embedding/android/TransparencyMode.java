// Stand-in for Flutter's TransparencyMode: whether the Flutter surface is opaque.
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque, transparent
}
