/*
 * Rebuilds ApiGiftMessage.Data objects from a parcel by passing the parcel to that class's Parcel
 * constructor, and allocates typed arrays for them.
 */
package com.sylabex.party.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class GiftMessageDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ApiGiftMessage.Data(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApiGiftMessage.Data[size];
    }
}
