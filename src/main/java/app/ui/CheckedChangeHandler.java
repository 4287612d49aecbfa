package app.ui;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.ChipGroup;

/**
 * Mode 0 ties an AlertDialog's positive button to a checkbox; mode 1 handles check changes of a
 * ChipGroup's chips.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public int mode;
    public final KeyEvent.Callback target;

    public CheckedChangeHandler(ChipGroup target, int mode) {
        this(target);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.mode) {
            case 0: {
                AlertDialog alertDialog = (AlertDialog) this.target;
                // -1 is DialogInterface.BUTTON_POSITIVE, so it is enabled only while the box is
                // checked.
                alertDialog.getButton(-1).setEnabled(isChecked);
                break;
            }
            default: {
                ChipGroup chipGroup = (ChipGroup) this.target;
                // The group's own re-entry guard and checked id aren't public: check() and
                // clearCheck() keep them. With no checked ids while a selection is required, the
                // chip is checked again.
                if (!chipGroup.getCheckedChipIds().isEmpty() || !chipGroup.isSelectionRequired()) {
                    int id = buttonView.getId();
                    if (isChecked) {
                        // In single selection, check() first unchecks a different earlier chip.
                        chipGroup.check(id);
                        break;
                    }
                    if (chipGroup.getCheckedChipId() == id) {
                        chipGroup.clearCheck();
                    }
                    break;
                }
                buttonView.setChecked(true);
                break;
            }
        }
    }

    public CheckedChangeHandler(AlertDialog aler) {
        this.mode = 0;
        this.target = aler;
    }

    public CheckedChangeHandler(ChipGroup target) {
        this.mode = 1;
        this.target = target;
    }
}
