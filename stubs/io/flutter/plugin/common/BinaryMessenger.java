// Stand-in for Flutter's BinaryMessenger: the channel transport of an engine (no Dart side listens here).
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
