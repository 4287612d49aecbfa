// Replacement for RongCloud IM kit's DestructInputPanel: the input used for burn-after-reading messages.
package io.rong.imkit.feature.destruct;

import android.content.Context;
import android.widget.EditText;

public class DestructInputPanel {
    private final EditText editText;

    public DestructInputPanel(Context context) {
        editText = new EditText(context);
    }

    /** Puts text into the input. */
    public static void a(DestructInputPanel panel, String text) {
        if (panel == null) return;
        panel.editText.setText(text);
    }

    public EditText getEditText() {
        return editText;
    }
}
