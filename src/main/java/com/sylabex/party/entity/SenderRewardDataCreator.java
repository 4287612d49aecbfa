/*
 * Rebuilds ApiGiftMessage.SenderRewardData objects from a parcel by passing the parcel to that
 * class's Parcel constructor, and allocates typed arrays of that type.
 */
package com.sylabex.party.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class SenderRewardDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ApiGiftMessage.SenderRewardData(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApiGiftMessage.SenderRewardData[size];
    }
}
