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
                if (chipGroup.n) break;
                // Otherwise, with no checked ids and j set, the chip is passed back to c with true
                // and stored in m.
                if (!chipGroup.getCheckedChipIds().isEmpty() || !chipGroup.j) {
                    int id = buttonView.getId();
                    if (isChecked) {
                        int checkedId = chipGroup.m;
                        // With i set, a different earlier id in m is passed to c with false before
                        // the new id is recorded.
                        if (checkedId != -1 && checkedId != id && chipGroup.i) {
                            chipGroup.c(checkedId, false);
                        }
                        ChipGroup.a(chipGroup, id);
                        break;
                    }
                    if (chipGroup.m == id) {
                        ChipGroup.a(chipGroup, -1);
                    }
                    break;
                }
                chipGroup.c(buttonView.getId(), true);
                chipGroup.m = buttonView.getId();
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
