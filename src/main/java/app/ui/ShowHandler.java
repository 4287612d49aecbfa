/*
 * Dialog show listener whose work is chosen by mode. Mode 0 disables a button of the shown
 * AlertDialog and gives the CheckBox a CheckedChangeHandler that enables that button only while
 * the box is checked. Mode 1 attaches a BottomSheetBehavior to a view of a BaseBottomSheetDialog
 * and configures it; other modes call into an ImageViewerDialog target.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

public final class ShowHandler implements DialogInterface.OnShowListener {
    public final int mode;
    public final Object target;

    public ShowHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0: {
                AlertDialog alertDialog = (AlertDialog) dialog;
                // Starts disabled before any check; CheckedChangeHandler toggles the same button
                // later.
                alertDialog.getButton(-1).setEnabled(false);
                ((CheckBox) target).setOnCheckedChangeListener(new CheckedChangeHandler(alertDialog));
                break;
            }
            case 1: {
                BaseBottomSheetDialog baseBottomSheetDialog = (BaseBottomSheetDialog) target;
                View view = null;
                if (baseBottomSheetDialog.getDialog() != null) {
                    view = baseBottomSheetDialog.getDialog().findViewById(2131362715);
                }
                // Without a dialog or the looked-up view there is nothing to configure.
                if (view == null) break;
                try {
                    // The behavior is stored on the dialog object; skipCollapsed is set, and
                    // dragging is allowed only when isNotFamilyMemberDialog() returns true.
                    BottomSheetBehavior bottomSheetBehavior = ((BaseBottomSheetDialog) target).bottomSheetBehavior = BottomSheetBehavior.from(view);
                    bottomSheetBehavior.setState(3);
                    ((BaseBottomSheetDialog) target).bottomSheetBehavior.setSkipCollapsed(true);
                    ((BaseBottomSheetDialog) target).bottomSheetBehavior.setDraggable(((BaseBottomSheetDialog) target).isNotFamilyMemberDialog());
                }
                catch (Exception e) {
                    // BottomSheetBehavior.from throws when the view has no such behavior; the
                    // error is printed and the sheet left unconfigured.
                    e.printStackTrace();
                }
                break;
            }
            default: {
                com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog viewerDialog = (com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog) target;
                viewerDialog.b.e(viewerDialog.d.h, viewerDialog.c);
            }
        }
    }

    public ShowHandler(CheckBox checkBox) {
        this.mode = 0;
        this.target = checkBox;
    }
}
