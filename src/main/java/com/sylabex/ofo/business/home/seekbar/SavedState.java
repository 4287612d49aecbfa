/*
 * Holds a seek bar's progress, minimum, maximum, start and end values and decimal places while
 * view state is saved, writing them after the superclass state.
 */
package com.sylabex.ofo.business.home.seekbar;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.facebook.login.AppParcelCreator;

public class SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new AppParcelCreator(17);
    public float endValue;
    public float maxValue;
    public float minValue;
    public float progress;
    public float startValue;
    public int decimalPlaces;

    public SavedState(Parcel parcel) {
        super(parcel);
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The superclass state goes first, then four floats, an int and two more floats in a fixed
        // order that any reader of this parcel must follow.
        super.writeToParcel(out, flags);
        out.writeFloat(this.progress);
        out.writeFloat(this.minValue);
        out.writeFloat(this.maxValue);
        out.writeInt(this.decimalPlaces);
        out.writeFloat(this.startValue);
        out.writeFloat(this.endValue);
    }
}
