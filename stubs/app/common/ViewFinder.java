// Alias: ViewBindings.findChildViewById and the dialog-fragment show of stubs/views/ViewFinder under
// the name some screens import.
package app.common;

import android.content.Context;
import android.view.View;
import androidx.fragment.app.DialogFragment;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return views.ViewFinder.findChildViewById(id, rootView);
    }

    public static void showDialog(Context context, DialogFragment dialog) {
        views.ViewFinder.showDialog(context, dialog);
    }
}
