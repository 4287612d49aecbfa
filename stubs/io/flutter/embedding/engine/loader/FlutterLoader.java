// Stand-in for Flutter's FlutterLoader: there is no Flutter engine or Dart bundle here, only the bundle's usual asset path.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
