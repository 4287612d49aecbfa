// Stand-in for ThinkingData's router init error (named r in the app's code): a(message) makes the exception to throw.
package cn.thinkingdata.android;

public final class r extends RuntimeException {
    private r(String message) {
        super(message);
    }

    public static r a(String message) {
        return new r(message);
    }
}
