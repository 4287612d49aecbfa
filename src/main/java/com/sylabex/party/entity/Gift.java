/*
 * Holds one gift or shop item as the server sends it, and can be sent through Android Parcels. Its
 * type strings drive the type predicates and the sub-tab name. The lock checks compare the item's
 * charisma, wealth, couple, group-member and exclusive-suit requirements with the logged-in user
 * in LoginModel and the current party session in PartyModel. A colorful gift can save nine display
 * and lock fields into originGift and later put them back. writeToParcel and Gift(Parcel) share
 * one fixed field order, and two gifts are equal exactly when their ids are equal.
 */
package com.sylabex.party.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.sylabex.OfoApp;
import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.ofo.business.login.entity.Medal;
import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.ofo.util.JsonUtils;
import com.sylabex.party.PartyModel;
import com.sylabex.party.PartySession;
import app.parcel.ParcelCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Gift implements BaseBean, Parcelable {
    /**
     * These values are compared with gift_type by the predicates below, except "gift" and
     * "diamond_ring", which isNormal and isRing compare with resource_type.
     */
    public static final String GIFT_TYPE_CUSTOM_PARTY_CHALLENGE = "party_challenge";
    public static final String GIFT_TYPE_FRAME = "frame";
    public static final String GIFT_TYPE_GIFT_FREE = "free_gift";
    public static final String GIFT_TYPE_NORMAL = "gift";
    public static final String GIFT_TYPE_PRIVILEGE = "privilege";
    public static final String GIFT_TYPE_RING = "diamond_ring";
    public static final String GIFT_TYPE_SHOP_BACKGROUND = "background";
    public static final String GIFT_TYPE_SHOP_EFFECT = "effect";
    public static final String GIFT_TYPE_ZONE_EFFECT = "zone_effect";
    // Shared creator; the index selects the Gift variant
    public static final Parcelable.Creator<Gift> CREATOR = (Parcelable.Creator) new ParcelCreator(14);
    /**
     * banner_info, current_suit, fakeBlindGift, wearing_suit and current_used_resources are not
     * written by writeToParcel, so a gift read back from a Parcel has them null.
     */
    public BannerInfo banner_info;
    /**
     * These transient fields are also left out of writeToParcel, so a parcelled copy always has
     * them false or null.
     */
    public transient boolean checkGuide;
    public PartySuitGiftInfo current_suit;
    public FakeBlindGift fakeBlindGift;
    public PartySuitGiftInfo wearing_suit;
    /**
     * Private, so it is set through the setter or the parcel constructor; lockByMember reads it,
     * and storeColorfulOriginInfo saves it with the other lock levels.
     */
    private int group_member_level;
    public transient boolean isSend;
    public transient UserInfo giftFrom = null;
    public transient UserInfo giftTo = null;
    public String create_time;
    /**
     * Filled from the JSON key r_id; id is the only field equals and hashCode look at.
     */
    @SerializedName("r_id")
    public String id;
    public String name;
    public int price;
    public int real_price;
    public String fileid;
    public int recycle_price;
    public String thumbnail;
    public String gift_type;
    public String resource_type;
    public String bid_type;
    public int left_over_time;
    public int gift_num;
    public int num;
    public String md5;
    public boolean now_used;
    public boolean is_show;
    public boolean is_need_load;
    public int combo;
    public int sendCount;
    public boolean is_colorful_gift;
    /**
     * Variant gifts, parcelled as a typed list through the shared CREATOR, so each element is
     * itself a full Gift.
     */
    public List<Gift> colorful_list;

    public String color;

    public String rarity;
    /**
     * Holds the values saved by storeColorfulOriginInfo; it is parcelled too, so a saved state
     * survives a parcel round trip.
     */
    public Gift originGift;

    public String background_type;

    public String expire_info;
    public boolean is_wearing;
    public int blind_gift_type;
    public String record_id;
    public boolean isPartyGift;
    public int valid_days;

    public Medal medal_info;
    public String suit_id;
    public String exclusive_suit_id;
    public float accelerate_value;
    public int charisma_level;
    public int wealth_level;
    public int couple_level;
    public List<ApiGiftMessage.RewardData> rewards;
    public int fly_mic_type;
    public String fly_mic_fileid;
    /**
     * Boxed so that "no value" stays distinct from 0; the parcel code writes a presence byte
     * before it.
     */
    public Long fly_mic_play_second;
    public CurrentUsedResources current_used_resources;

    /**
     * Gson builds objects through this no-arg constructor, so keys missing from the JSON keep
     * these defaults: corner_mark is "" rather than null and the three lists are empty rather than
     * null.
     */
    public Gift() {
        isMarriedRing = false;
        is_extravagant = false;
        is_v_club_resource = false;
        is_lotto = false;
        corner_mark = "";
        played = false;
        is_combo_gift = false;
        giftResourceType = 0;
        returnCoinMultiplier = 0;
        receiverDiamondRate = 0;
        showOutfit = false;
        valid_days_list = new ArrayList<>();
        discount_rate_list = new ArrayList<>();
        isStoreColorfulOriginInfo = false;
        priceDataList = new ArrayList<>();
    }

    /**
     * Turns a resource-type key into a label read from the app's string resources; an unknown key
     * such as "zone_effect" comes back unchanged. A null key throws NullPointerException, because
     * a switch on a String calls hashCode first.
     */
    public static String getShowResType(String str) {
        switch (str) {
            case "gift":
                return OfoApp.instance.getString(2131886746);
            case "gift_ribbon":
                return OfoApp.instance.getString(2131886747);
            case "suit":
                return OfoApp.instance.getString(2131887568);
            case "frame":
                return OfoApp.instance.getString(2131886715);
            case "background":
                return OfoApp.instance.getString(2131887362);
            case "effect":
                return OfoApp.instance.getString(2131886654);
            case "profile_card":
                return OfoApp.instance.getString(2131887820);
            case "chat_bubble":
                return OfoApp.instance.getString(2131886403);
            case "diamond_ring":
                return OfoApp.instance.getString(2131888656);
            default:
                return str;
        }
    }

    public boolean isMarriedRing;
    public boolean is_extravagant;
    public boolean is_v_club_resource;

    public boolean is_lotto;
    public String corner_mark;
    public boolean played;
    public boolean is_combo_gift;
    @SerializedName("gift_resource_type")
    public int giftResourceType;
    @SerializedName("return_coin_multiplier")
    public int returnCoinMultiplier;
    @SerializedName("receiver_diamond_rate")
    public float receiverDiamondRate;
    public boolean showOutfit;
    /**
     * valid_days_list, discount_rate_list and priceDataList are not parcelled, so the parcel
     * constructor leaves them as the new empty lists.
     */
    public List<Integer> valid_days_list;

    public List<Float> discount_rate_list;

    public boolean isStoreColorfulOriginInfo;

    public List<PartyTextStyle> priceDataList;

    /**
     * Filled from the JSON key codex_all_coin, and not parcelled.
     */
    @SerializedName("codex_all_coin")
    public int blindGiftRewardCoins;

    /**
     * A banner's five string fields; the Parcel constructor reads them in the same order
     * writeToParcel writes them.
     */
    public static class BannerInfo implements BaseBean, Parcelable {
        public static final Parcelable.Creator<BannerInfo> CREATOR =
                new BannerInfoCreator();
        public String fileid;
        public String url;
        public String banner_type;
        public String h5_height;
        public String name;

        @Override
        public int describeContents() {
            return 0;
        }

        public BannerInfo() {

        }

        public BannerInfo(Parcel in) {
            this.fileid = in.readString();
            this.url = in.readString();
            this.banner_type = in.readString();
            this.h5_height = in.readString();
            this.name = in.readString();
        }

        @Override
        public void writeToParcel(@NonNull Parcel parcel, int i) {
            parcel.writeString(this.fileid);
            parcel.writeString(this.url);
            parcel.writeString(this.banner_type);
            parcel.writeString(this.h5_height);
            parcel.writeString(this.name);
        }
    }

    /**
     * Parcelled as giftId and fileid strings followed by the count int; anything that reads it
     * back must use that order.
     */
    public static class FakeBlindGift implements Parcelable {
        public static final Parcelable.Creator<FakeBlindGift> CREATOR = new FakeBlindGiftCreator();
        public String giftId;
        public String fileid;
        public int count;

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(giftId);
            dest.writeString(fileid);
            dest.writeInt(count);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

    }

    /**
     * Makes a copy by writing this gift to JSON and parsing it again. The copy holds only what the
     * JSON step writes and reads back, and its nested objects are rebuilt from text, so it shares
     * none of them with this gift.
     */
    public Gift instanceNew() {
        String toJson = JsonUtils.toJson2(this);
        return JsonUtils.gson.fromJson(toJson, Gift.class);
    }

    public boolean isNormal() {
        return TextUtils.equals(resource_type, GIFT_TYPE_NORMAL);
    }

    public boolean isRing() {
        return TextUtils.equals(resource_type, GIFT_TYPE_RING);
    }

    /**
     * Returns true for every gift; no field is consulted.
     */
    public boolean isPlayAnimType() {
        return true;
    }

    /**
     * True only for "frame", "effect", "chat_bubble" and "profile_card"; "background",
     * "zone_effect" and a null or empty gift_type give false.
     */
    public boolean isNewShopType() {
        return !TextUtils.isEmpty(gift_type) && (TextUtils.equals(gift_type, GIFT_TYPE_FRAME) || TextUtils.equals(gift_type, GIFT_TYPE_SHOP_EFFECT) || TextUtils.equals(gift_type, "chat_bubble") || TextUtils.equals(gift_type, "profile_card"));
    }

    /**
     * Maps gift_type to a tab key: for example "chat_bubble" gives "partyChatBubble". Any
     * unmatched value, including null or "background", falls through to "frame".
     */
    public String genSubTabName() {
        return TextUtils.equals(gift_type, GIFT_TYPE_SHOP_EFFECT) ? "entranceEffect" : TextUtils.equals(gift_type, "chat_bubble") ? "partyChatBubble" : TextUtils.equals(gift_type, "profile_card") ? "miniProfileCard" : TextUtils.equals(gift_type, GIFT_TYPE_ZONE_EFFECT) ? "zoneEffect" : "frame";
    }

    public boolean isChallengeGift() {
        return !TextUtils.isEmpty(gift_type) && TextUtils.equals(gift_type, GIFT_TYPE_CUSTOM_PARTY_CHALLENGE);
    }

    public boolean isZoneEffect() {
        return TextUtils.equals(gift_type, GIFT_TYPE_ZONE_EFFECT);
    }

    /**
     * The checks run left to right and stop at the first one that is true. Each one except
     * lockByMember dereferences LoginModel.currentUser, so a user must be logged in.
     */
    public boolean locked() {
        return lockByR() || lockByCharm() || lockByWealth() || lockByMember() || lockBySuit() || lockByCP();
    }

    /**
     * Locks a club-only resource for a user outside the club; if is_v_club_resource is false, the
     * current user is not consulted.
     */
    public boolean lockByR() {
        return is_v_club_resource && !LoginModel.currentUser.is_in_v_club();
    }

    /**
     * A level of 0 or less means no requirement. Otherwise missing level info locks, and the
     * comparison is strict: a requirement of 5 locks a received level of 4 but not 5.
     */
    public boolean lockByCharm() {
        if (charisma_level <= 0) {
            return false;
        }
        return LoginModel.currentUser.getParty_level_info() == null || (LoginModel.currentUser.getParty_level_info().received == null) || charisma_level > LoginModel.currentUser.getParty_level_info().received.level;
    }

    /**
     * Works like lockByCharm but against the sent level; for example a wealth_level of 3 locks a
     * user whose sent level is 2.
     */
    public boolean lockByWealth() {
        if (wealth_level <= 0) {
            return false;
        }
        return LoginModel.currentUser.getParty_level_info() == null || LoginModel.currentUser.getParty_level_info().sent == null || wealth_level > LoginModel.currentUser.getParty_level_info().sent.level;
    }

    /**
     * Without lover info the gift stays locked; a couple_level of 3 with a lover level of 2 locks,
     * and a lover level of 3 unlocks.
     */
    public boolean lockByCP() {
        if (couple_level <= 0) {
            return false;
        }
        return LoginModel.currentUser.getLover_info() == null || couple_level > LoginModel.currentUser.getLover_info().getLevel();
    }

    /**
     * A group_member_level of 0 or less never locks. Outside a party session it always locks, and
     * the host of the current session is never locked.
     */
    public boolean lockByMember() {
        if (group_member_level <= 0) {
            return false;
        }
        PartySession currentSession = PartyModel.onlyGetInstance().currentSession;
        if (currentSession == null) {
            return true;
        }
        if (currentSession.isSelfHost()) {
            return false;
        }
        // The member must be in the group at a level of at least group_member_level: a requirement
        // of 3 locks at level 2 and unlocks at 3.
        PartyRoom partyRoom = currentSession.room;
        return !partyRoom.in_group || (partyRoom.in_group_level < group_member_level);
    }

    /**
     * A null exclusive_suit_id never locks. If the user's suit list is null, any required suit
     * locks; otherwise the gift stays locked until the list contains the suit id.
     */
    public boolean lockBySuit() {
        List<String> userSuits = LoginModel.currentUser.getUser_suits();
        if (userSuits == null) {
            return exclusive_suit_id != null;
        }
        return exclusive_suit_id != null && !LoginModel.currentUser.getUser_suits().contains(this.exclusive_suit_id);
    }

    @Override
    public String toString() {
        return "Gift{" +
                "create_time='" + create_time + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", fileid='" + fileid + '\'' +
                ", recycle_price=" + recycle_price +
                ", thumbnail='" + thumbnail + '\'' +
                ", gift_type='" + gift_type + '\'' +
                ", gift_num=" + gift_num +
                ", sendCount=" + sendCount +
                ", now_used=" + now_used +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in one fixed sequence that Gift(Parcel) reads back in the same order, so
     * adding, removing or reordering a field here needs the same change there. Booleans go out as
     * single bytes, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.create_time);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.price);
        dest.writeInt(this.real_price);
        dest.writeString(this.fileid);
        dest.writeInt(this.recycle_price);
        dest.writeString(this.thumbnail);
        dest.writeString(this.gift_type);
        dest.writeString(this.resource_type);
        dest.writeString(this.bid_type);
        dest.writeInt(this.left_over_time);
        dest.writeInt(this.gift_num);
        dest.writeInt(this.num);
        dest.writeString(this.md5);
        dest.writeByte(this.now_used ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_show ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_need_load ? (byte) 1 : (byte) 0);
        dest.writeInt(this.combo);
        dest.writeInt(this.sendCount);
        dest.writeByte(this.isMarriedRing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_extravagant ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_v_club_resource ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_lotto ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_colorful_gift ? (byte) 1 : (byte) 0);
        // Parcel writes a null list as a marker, and createTypedArrayList turns that marker back
        // into null, so a null list stays null.
        dest.writeTypedList(this.colorful_list);
        dest.writeString(this.color);
        dest.writeString(this.corner_mark);
        dest.writeString(this.rarity);
        dest.writeString(this.background_type);
        dest.writeString(this.expire_info);
        dest.writeByte(this.is_wearing ? (byte) 1 : (byte) 0);
        dest.writeInt(this.blind_gift_type);
        dest.writeString(this.record_id);
        dest.writeByte(this.isPartyGift ? (byte) 1 : (byte) 0);
        dest.writeByte(this.played ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_combo_gift ? (byte) 1 : (byte) 0);
        dest.writeInt(this.giftResourceType);
        dest.writeInt(this.returnCoinMultiplier);
        dest.writeFloat(this.receiverDiamondRate);
        dest.writeInt(this.valid_days);
        dest.writeByte(this.showOutfit ? (byte) 1 : (byte) 0);
        dest.writeString(this.suit_id);
        dest.writeString(this.exclusive_suit_id);
        dest.writeFloat(this.accelerate_value);
        dest.writeInt(this.charisma_level);
        dest.writeInt(this.wealth_level);
        dest.writeInt(this.couple_level);
        dest.writeTypedList(this.rewards);
        dest.writeInt(this.fly_mic_type);
        dest.writeString(this.fly_mic_fileid);
        // A presence byte comes first, then the long only when there is a value; the reader checks
        // the same byte.
        if (fly_mic_play_second == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(fly_mic_play_second);
        }
        dest.writeInt(this.group_member_level);
        dest.writeParcelable(this.originGift, flags);
        dest.writeByte(this.isStoreColorfulOriginInfo ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.medal_info, flags);
    }

    public void setGroup_member_level(int level) {
        this.group_member_level = level;
    }

    public int getGroup_member_level() {
        return group_member_level;
    }

    /**
     * Does nothing unless is_colorful_gift is set. It copies nine price, lock and display fields
     * into originGift, creating it if needed.
     */
    public void storeColorfulOriginInfo() {
        if (!is_colorful_gift) {
            return;
        }
        // The flag stops a second call from saving over the first values, for example after a
        // color variant's values were copied onto this gift. Only restoreColorfulOriginInfo clears
        // it.
        if (!isStoreColorfulOriginInfo) {
            if (originGift == null) {
                originGift = new Gift();
            }
            isStoreColorfulOriginInfo = true;
            originGift.price = price;
            originGift.group_member_level = group_member_level;
            originGift.is_v_club_resource = is_v_club_resource;
            originGift.charisma_level = charisma_level;
            originGift.wealth_level = wealth_level;
            originGift.exclusive_suit_id = exclusive_suit_id;
            originGift.thumbnail = thumbnail;
            originGift.corner_mark = corner_mark;
            originGift.fileid = fileid;
        }
    }

    /**
     * Copies the nine saved fields back and clears the flag, so the next store takes a new
     * snapshot. It does nothing for a non-colorful gift, when originGift is null, or when nothing
     * has been saved.
     */
    public void restoreColorfulOriginInfo() {
        if (!is_colorful_gift) {
            return;
        }
        if (originGift == null) {
            return;
        }
        if (isStoreColorfulOriginInfo) {
            isStoreColorfulOriginInfo = false;
            price = originGift.price;
            group_member_level = originGift.group_member_level;
            is_v_club_resource = originGift.is_v_club_resource;
            charisma_level = originGift.charisma_level;
            wealth_level = originGift.wealth_level;
            exclusive_suit_id = originGift.exclusive_suit_id;
            thumbnail = originGift.thumbnail;
            corner_mark = originGift.corner_mark;
            fileid = originGift.fileid;
        }
    }

    /**
     * First sets the same defaults as the no-arg constructor. Fields the Parcel does not carry,
     * such as the three lists, keep those defaults, while corner_mark and the flags are
     * overwritten by the values read below.
     */
    public Gift(Parcel in) {
        this.isMarriedRing = false;
        this.is_extravagant = false;
        this.is_v_club_resource = false;
        this.is_lotto = false;
        this.corner_mark = "";
        this.played = false;
        this.is_combo_gift = false;
        this.giftResourceType = 0;
        this.returnCoinMultiplier = 0;
        this.receiverDiamondRate = 0;
        this.showOutfit = false;
        this.valid_days_list = new ArrayList<>();
        this.discount_rate_list = new ArrayList<>();
        this.isStoreColorfulOriginInfo = false;
        this.priceDataList = new ArrayList<>();
        this.create_time = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.price = in.readInt();
        this.real_price = in.readInt();
        this.fileid = in.readString();
        this.recycle_price = in.readInt();
        this.thumbnail = in.readString();
        this.gift_type = in.readString();
        this.resource_type = in.readString();
        this.bid_type = in.readString();
        this.left_over_time = in.readInt();
        this.gift_num = in.readInt();
        this.num = in.readInt();
        this.md5 = in.readString();
        this.now_used = in.readByte() != 0;
        this.is_show = in.readByte() != 0;
        this.is_need_load = in.readByte() != 0;
        this.combo = in.readInt();
        this.sendCount = in.readInt();
        this.isMarriedRing = in.readByte() != 0;
        this.is_extravagant = in.readByte() != 0;
        this.is_v_club_resource = in.readByte() != 0;
        this.is_lotto = in.readByte() != 0;
        this.is_colorful_gift = in.readByte() != 0;
        // Uses the shared CREATOR, the same one writeTypedList paired with, to rebuild each nested
        // variant.
        this.colorful_list = in.createTypedArrayList(CREATOR);
        this.color = in.readString();
        this.corner_mark = in.readString();
        this.rarity = in.readString();
        this.background_type = in.readString();
        this.expire_info = in.readString();
        this.is_wearing = in.readByte() != 0;
        this.blind_gift_type = in.readInt();
        this.record_id = in.readString();
        this.isPartyGift = in.readByte() != 0;
        this.played = in.readByte() != 0;
        this.is_combo_gift = in.readByte() != 0;
        this.giftResourceType = in.readInt();
        this.returnCoinMultiplier = in.readInt();
        this.receiverDiamondRate = in.readFloat();
        this.valid_days = in.readInt();
        this.showOutfit = in.readByte() != 0;
        this.suit_id = in.readString();
        this.exclusive_suit_id = in.readString();
        this.accelerate_value = in.readFloat();
        this.charisma_level = in.readInt();
        this.wealth_level = in.readInt();
        this.couple_level = in.readInt();
        this.rewards = in.createTypedArrayList(ApiGiftMessage.RewardData.CREATOR);
        this.fly_mic_type = in.readInt();
        this.fly_mic_fileid = in.readString();
        // Reads the presence byte that writeToParcel wrote: a 0 means null, and only otherwise is
        // a long read.
        if (in.readByte() == 0) {
            fly_mic_play_second = null;
        } else {
            fly_mic_play_second = in.readLong();
        }
        this.group_member_level = in.readInt();
        // Reads the nested snapshot written by writeParcelable; a null that was written comes back
        // as null.
        this.originGift = (Gift) in.readParcelable(Gift.class.getClassLoader());
        this.isStoreColorfulOriginInfo = in.readByte() != 0;
        this.medal_info = (Medal) in.readParcelable(Medal.class.getClassLoader());
    }

    /**
     * Matches any Gift, including a subclass, whose id is equal; two gifts with null ids are
     * equal, and other fields such as color or count are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Gift)) return false;
        Gift gift = (Gift) o;
        return Objects.equals(id, gift.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
