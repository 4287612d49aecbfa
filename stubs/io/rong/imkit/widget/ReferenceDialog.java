// Replacement for RongCloud IM kit's ReferenceDialog: a dialog showing the full text of a quoted message.
package io.rong.imkit.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class ReferenceDialog extends Dialog {
    private final TextView textView;

    public ReferenceDialog(Context context, CharSequence text) {
        super(context);
        textView = new TextView(context);
        textView.setText(text);
        setContentView(textView);
    }

    /** A long press on the text copies it to the clipboard. */
    public static boolean q(ReferenceDialog dialog, View view) {
        ClipboardManager clipboard = (ClipboardManager) dialog.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return false;
        clipboard.setPrimaryClip(ClipData.newPlainText("text", dialog.textView.getText()));
        return true;
    }
}
