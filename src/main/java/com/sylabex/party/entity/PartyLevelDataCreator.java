/*
 * Parcelable creator that rebuilds PartyLevelInfo.Data objects from a Parcel and allocates typed
 * arrays of them during unmarshalling.
 */
package com.sylabex.party.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class PartyLevelDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The read order is set by the Data constructor that takes a Parcel.
        return new PartyLevelInfo.Data(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i10) {
        return new PartyLevelInfo.Data[i10];
    }
}
