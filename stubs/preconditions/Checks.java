// Alias: Hilt's Preconditions under the names the code calls.
package preconditions;

import dagger.hilt.internal.Preconditions;

public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        Preconditions.checkState(expression, errorMessageTemplate, errorMessageArgs);
    }
}
