// Kotlin's stack-trace text helper under the short name the code calls: b(throwable) is the
// throwable's stack trace as a string.
package kotlin;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class d_2 {
    private d_2() {
    }

    public static String b(Throwable throwable) {
        StringWriter out = new StringWriter();
        throwable.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
