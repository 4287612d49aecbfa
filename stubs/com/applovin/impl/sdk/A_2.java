// A Facebook SDK background step under the short name the code's merged callbacks run (kind 6: the
// suggested-events model load, kind 12: the event-binding load). Both need the app's Facebook
// settings, which don't exist here, so the step finds nothing to load.
package com.applovin.impl.sdk;

public class A_2 implements Runnable {
    public final int kind;

    public A_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
