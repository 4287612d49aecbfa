/*
 * Defines a gift-send message and its nested per-receiver, reward and sender-reward records, all
 * carried across Android Parcels. Each Parcelable writes its fields in a fixed sequence in
 * writeToParcel, and its Parcel constructor reads them back in that same sequence, so the two must
 * always be edited together. Nested lists are written as typed lists and rebuilt through each
 * element type's CREATOR. msg_list holds further ApiGiftMessage instances and goes through this
 * same class again, both when written and when read.
 */
package com.sylabex.party.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

import app.parcel.ParcelCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApiGiftMessage implements BaseBean, Parcelable {
  /**
   * Built from the shared ParcelCreator instead of a class-specific creator; the raw Creator cast
   * is what lets it be assigned to Creator<ApiGiftMessage>.
   */
  public static final Creator<ApiGiftMessage> CREATOR = (Creator) new ParcelCreator(11);

  public float accelerate_value;
  public PartySuitGiftInfo current_suit;
  public CurrentUsedResources current_used_resources;
  public Gift gift_info;
  public int gift_num;
  public boolean is_send_to_all;
  /**
   * Starts as an empty list for messages built in code; the Parcel constructor replaces it, and a
   * list written as null is read back as null.
   */
  public List<Data> res = new ArrayList<>();
  public Gift ring_info;
  public SenderRewardData sender_reward;
  public UserInfo sender_info;
  public List<ApiGiftMessage> msg_list;
  public int real_price;
  public int blind_gift_type;
  public List<RewardData> rewards;
  public String send_id;
  public String type;
  public int nreceivers;
  public boolean is_all_mic;
  public PartySuitGiftInfo wearing_suit;
  public List<GiftAnimEntity> received_gift_files;
  public int charm_value;
  public Map<String, Long> calculator_info;

  public int describeContents() {
    return 0;
  }

  /**
   * The write order here is the wire format. Inserting, removing or reordering a write without the
   * matching change in the Parcel constructor shifts every later read onto the wrong bytes.
   */
  public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(gift_info, flags);
    out.writeInt(gift_num);
    out.writeParcelable(sender_info, flags);
    out.writeParcelable(ring_info, flags);
    out.writeInt(charm_value);
    out.writeInt(real_price);
    out.writeString(type);
    out.writeInt(blind_gift_type);
    out.writeTypedList(res);
    // Booleans go out as a single byte, 1 for true and 0 for false; the reader treats any nonzero
    // byte as true.
    out.writeByte(is_send_to_all ? (byte) 1 : (byte) 0);
    out.writeString(send_id);
    out.writeInt(nreceivers);
    out.writeByte(is_all_mic ? (byte) 1 : (byte) 0);
    out.writeParcelable(wearing_suit, flags);
    out.writeParcelable(current_suit, flags);
    out.writeParcelable(current_used_resources, flags);
    out.writeFloat(accelerate_value);
    // Each nested message in msg_list is serialized by this same method.
    out.writeTypedList(msg_list);
    out.writeTypedList(rewards);
    out.writeTypedList(received_gift_files);
  }

  /**
   * Reads fields in exactly the order writeToParcel wrote them, resolving each Parcelable with the
   * class loader of its declared type.
   */
  public ApiGiftMessage(Parcel in) {
    this.gift_info = in.readParcelable(Gift.class.getClassLoader());
    this.gift_num = in.readInt();
    this.sender_info = in.readParcelable(UserInfo.class.getClassLoader());
    this.ring_info = in.readParcelable(Gift.class.getClassLoader());
    this.charm_value = in.readInt();
    this.real_price = in.readInt();
    this.type = in.readString();
    this.blind_gift_type = in.readInt();
    this.res = in.createTypedArrayList(Data.CREATOR);
    this.is_send_to_all = in.readByte() != 0;
    this.send_id = in.readString();
    this.nreceivers = in.readInt();
    this.is_all_mic = in.readByte() != 0;
    this.wearing_suit = in.readParcelable(PartySuitGiftInfo.class.getClassLoader());
    this.current_suit = in.readParcelable(PartySuitGiftInfo.class.getClassLoader());
    this.current_used_resources = in.readParcelable(CurrentUsedResources.class.getClassLoader());
    this.accelerate_value = in.readFloat();
    // Uses this class's own CREATOR, so each nested message is rebuilt through this constructor
    // again.
    this.msg_list = in.createTypedArrayList(CREATOR);
    this.rewards = in.createTypedArrayList(RewardData.CREATOR);
    this.received_gift_files = in.createTypedArrayList(GiftAnimEntity.CREATOR);
  }

  /**
   * Entry type of res, holding a receiver's user info together with that receiver's combo count,
   * words and received gifts.
   */
  public static class Data implements BaseBean, Parcelable {
    public int combo;
    public String words;
    public int recycle_diamonds;
    public List<Gift> received_list = new ArrayList<>();
    public int lucky_id;
    public UserInfo receiver_info;
    public int charm_value;

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
      out.writeParcelable(receiver_info, flags);
      out.writeInt(lucky_id);
      out.writeInt(recycle_diamonds);
      out.writeString(words);
      out.writeInt(combo);
      out.writeTypedList(received_list);
      out.writeInt(charm_value);
    }

    public Data(Parcel in) {
      receiver_info = in.readParcelable(UserInfo.class.getClassLoader());
      lucky_id = in.readInt();
      recycle_diamonds = in.readInt();
      words = in.readString();
      combo = in.readInt();
      received_list = in.createTypedArrayList(Gift.CREATOR);
      charm_value = in.readInt();
    }

    public static final Creator<Data> CREATOR = new GiftMessageDataCreator();
  }

  public static class RewardData implements BaseBean, Parcelable {
    public static final Creator<RewardData> CREATOR = new RewardDataCreator();
    public String resource_name;
    public String resource_type_trans;
    public String resource_id;
    public int num;
    public int valid_day;
    public String resource_type;

    /**
     * Must stay in step with writeToParcel below: three strings, then two ints, then
     * resource_type.
     */
    public RewardData(Parcel in) {
      resource_name = in.readString();
      resource_type_trans = in.readString();
      resource_id = in.readString();
      num = in.readInt();
      valid_day = in.readInt();
      resource_type = in.readString();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
      out.writeString(resource_name);
      out.writeString(resource_type_trans);
      out.writeString(resource_id);
      out.writeInt(num);
      out.writeInt(valid_day);
      out.writeString(resource_type);
    }
  }

  /**
   * Type of sender_reward, made up of two ints followed by a string, read back in the same order
   * they are written.
   */
  public static class SenderRewardData implements BaseBean, Parcelable {
    public static final Creator<SenderRewardData> CREATOR = new SenderRewardDataCreator();
    public int diamonds;
    public int charm_value;
    public String words;

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
      out.writeInt(diamonds);
      out.writeInt(charm_value);
      out.writeString(words);
    }

    public SenderRewardData(Parcel in) {
      diamonds = in.readInt();
      charm_value = in.readInt();
      words = in.readString();
    }
  }
}
