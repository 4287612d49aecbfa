/*
 * Rebuilds Gift.BannerInfo objects from a parcel by passing the parcel to that class's Parcel
 * constructor, and allocates typed arrays for them.
 */
package com.sylabex.party.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class BannerInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Gift.BannerInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Gift.BannerInfo[size];
    }
}
