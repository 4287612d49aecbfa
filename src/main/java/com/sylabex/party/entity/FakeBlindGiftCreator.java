/*
 * Rebuilds a Gift.FakeBlindGift from a parcel by reading giftId, fileid and count in turn, and
 * allocates typed arrays of that type.
 */
package com.sylabex.party.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class FakeBlindGiftCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Gift.FakeBlindGift fakeBlindGift = new Gift.FakeBlindGift();
        // Parcel reads are positional, so these three reads must keep the order and types in which
        // the values were written, or each field receives shifted data.
        fakeBlindGift.giftId = parcel.readString();
        fakeBlindGift.fileid = parcel.readString();
        fakeBlindGift.count = parcel.readInt();
        return fakeBlindGift;
    }

    @Override
    public final Object[] newArray(int size) {
        return new Gift.FakeBlindGift[size];
    }
}
