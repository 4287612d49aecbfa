// Alias: Hilt's Preconditions.checkState under the name the code calls.
package m2;

import dagger.hilt.internal.Preconditions;

public final class a {
    private a() {
    }

    public static void f(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        Preconditions.checkState(expression, errorMessageTemplate, errorMessageArgs);
    }
}
