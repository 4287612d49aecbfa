// Stand-in for the Flutter PAG plugin's player: d is the played time the app's animator listener compares; a(event) would tell the Dart side, which does not run here.
package com.example.flutter_pag_plugin;

public class d_2 {
    public long d;

    public void a(String event) {
    }
}
