// Stand-in for Flutter's BinaryMessenger: the channel transport of an engine (no Dart side listens here); method
// channels register their handler with it and hand it their calls toward Dart.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    default void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
    }

    default void invokeMethod(String channel, MethodCall call) {
    }
}
