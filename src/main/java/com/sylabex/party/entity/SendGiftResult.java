/*
 * Holds the outcome of sending a gift: charm and diamond figures, combo and count, sender and
 * receiver user data, the gift itself and a list of received gifts. It is Parcelable, and
 * writeToParcel and the Parcel constructor mirror each other value for value, so a field added to
 * one must be added to the other at the same position. Booleans travel as a single byte, 1 for
 * true and 0 for false, and any nonzero byte reads back as true.
 */
package com.sylabex.party.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SendGiftResult implements BaseBean, Parcelable {
    public int charm_value;
    public int combo;
    public String record_id;
    public int recycle_diamonds;
    public String type;
    public String user_id;
    public UserInfo user_info;
    public String words;
    public int gift_num;
    public List<Gift> received_list = new ArrayList();
    public boolean has_broke;
    public UserInfo fromUser;
    public boolean hasShowThank;
    public Gift gift;
    public String brokeUserId;
    public int lucky_id;
    public long marriedTime;
    public boolean send_letter;
    public ApiGiftMessage.SenderRewardData senderRewardData;
    public int status;

    public SendGiftResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * senderRewardData is neither written here nor read below, so an instance rebuilt from a
     * parcel has it null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.charm_value);
        parcel.writeInt(this.recycle_diamonds);
        parcel.writeString(this.words);
        parcel.writeString(this.type);
        parcel.writeString(this.user_id);
        parcel.writeParcelable(this.user_info, flags);
        parcel.writeInt(this.lucky_id);
        parcel.writeByte(this.send_letter ? (byte) 1 : 0);
        parcel.writeString(this.record_id);
        parcel.writeParcelable(this.fromUser, flags);
        parcel.writeLong(this.marriedTime);
        parcel.writeInt(this.status);
        parcel.writeParcelable(this.gift, flags);
        parcel.writeString(this.brokeUserId);
        parcel.writeInt(this.combo);
        parcel.writeInt(this.gift_num);
        parcel.writeByte(this.hasShowThank ? (byte) 1 : 0);
        parcel.writeByte(this.has_broke ? (byte) 1 : 0);
        // writeTypedList writes the list size and then each Gift; a null list reads back as null
        // rather than empty, replacing the default empty list.
        parcel.writeTypedList(this.received_list);
    }

    /**
     * Parcel readers look up this static field by the name CREATOR, so it must keep that name.
     */
    public static final Creator<SendGiftResult> CREATOR = (Creator) new ParcelCreator(23);

    public SendGiftResult(Parcel parcel) {
        this.charm_value = parcel.readInt();
        this.recycle_diamonds = parcel.readInt();
        this.words = parcel.readString();
        this.type = parcel.readString();
        this.user_id = parcel.readString();
        this.user_info = (UserInfo) parcel.readParcelable(UserInfo.class.getClassLoader());
        this.lucky_id = parcel.readInt();
        this.send_letter = parcel.readByte() != 0;
        this.record_id = parcel.readString();
        this.fromUser = (UserInfo) parcel.readParcelable(UserInfo.class.getClassLoader());
        this.marriedTime = parcel.readLong();
        this.status = parcel.readInt();
        // Nested Parcelables are read with their own class's loader so that the class names stored
        // by writeParcelable can be resolved.
        this.gift = (Gift) parcel.readParcelable(Gift.class.getClassLoader());
        this.brokeUserId = parcel.readString();
        this.combo = parcel.readInt();
        this.gift_num = parcel.readInt();
        this.hasShowThank = parcel.readByte() != 0;
        this.has_broke = parcel.readByte() != 0;
        this.received_list = parcel.createTypedArrayList(Gift.CREATOR);
    }
}
