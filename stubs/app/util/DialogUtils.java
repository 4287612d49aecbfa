// Alias: android.graphics.Color.parseColor under the name some screens call.
package app.util;

import android.graphics.Color;

public final class DialogUtils {
    private DialogUtils() {
    }

    /** The colour the text names (#RRGGBB, #AARRGGBB or a colour name); throws for others. */
    public static int parseColor(String colorString) {
        return Color.parseColor(colorString);
    }
}
