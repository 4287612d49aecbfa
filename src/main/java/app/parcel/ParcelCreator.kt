/*
 * Rebuilds app objects from an Android Parcel through one Parcelable.Creator whose integer kind,
 * fixed at construction, picks the target type. createFromParcel and newArray switch on the same
 * kind table, so kind 0 yields RelationshipGoal objects and RelationshipGoal arrays, and any value
 * outside 0..26 falls through to ParcelableMMKV. Each private create method reads fields strictly
 * in the order the matching writer wrote them. Nested objects come through other CREATORs,
 * parcelize-generated creators, Parcel constructors or Java serialization, and optional values are
 * preceded by an int presence flag. Changing one read without changing the writer shifts every
 * field read after it.
 */
package app.parcel

import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.sylabex.family.Family
import com.sylabex.ofo.business.home.boost.BoostStartResult
import com.sylabex.ofo.business.login.entity.ActiveInfo
import com.sylabex.ofo.business.login.entity.FirstPhotoInfo
import com.sylabex.ofo.business.login.entity.LocalRankInfo
import com.sylabex.ofo.business.login.entity.LoverInfo
import com.sylabex.ofo.business.login.entity.Medal
import com.sylabex.ofo.business.login.entity.MemberGroupInfo
import com.sylabex.ofo.business.login.entity.PartyUserTitle
import com.sylabex.ofo.business.login.entity.PetInfo
import com.sylabex.ofo.business.login.entity.PicturesAbnormal
import com.sylabex.ofo.business.login.entity.RecallReason
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.login.entity.RequestConfigurableInfo
import com.sylabex.ofo.business.login.entity.RequestGroupInfo
import com.sylabex.ofo.business.login.entity.SocialInfo
import com.sylabex.ofo.business.login.entity.SuperLike
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.entity.UserNewTagContainer
import com.sylabex.ofo.business.login.entity.VipIdInfo
import com.sylabex.ofo.business.login.entity.VipInfo
import com.sylabex.ofo.business.login.entity.VirtualInfo
import com.sylabex.ofo.business.login.entity.WealthInfo
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.navigtion.tab.NaviTab
import com.sylabex.party.entity.ApiGiftMessage
import com.sylabex.party.entity.CurrentUsedResources
import com.sylabex.party.entity.ExclusiveGift
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.GiftAnimEntity
import com.sylabex.party.entity.GiftAwayGift
import com.sylabex.party.entity.LanguageListItem
import com.sylabex.party.entity.LoveStatusItem
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.entity.PartyLevelInfo
import com.sylabex.party.entity.PartySuitGiftInfo
import com.sylabex.party.entity.ProfileCostume
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.entity.SuitGiftResource
import com.sylabex.party.entity.SuitInfo
import com.sylabex.party.entity.SuitInfoResource
import com.tencent.mmkv.ParcelableMMKV

import java.util.ArrayList
import java.util.HashMap

/**
 * Shared Parcelable creator; [kind] selects which type is read from the parcel.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * The suppression covers the cast at the end of the when, which turns each typed array into
     * Array<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // The cast succeeds at run time because JVM arrays are covariant: an array of
        // RelationshipGoal is also an Object array. Storing an object of another type into the
        // returned array would still throw ArrayStoreException.
        return when (kind) {
            // These kind numbers must stay aligned with createFromParcel, so that an array made
            // here holds the type this same creator produces.
            0 -> arrayOfNulls<RelationshipGoal>(size)
            1 -> arrayOfNulls<RequestConfigurableInfo>(size)
            2 -> arrayOfNulls<RequestGroupInfo>(size)
            3 -> arrayOfNulls<SocialInfo>(size)
            4 -> arrayOfNulls<SuperLike>(size)
            5 -> arrayOfNulls<UserInfo>(size)
            6 -> arrayOfNulls<VipIdInfo>(size)
            7 -> arrayOfNulls<VirtualInfo>(size)
            8 -> arrayOfNulls<WealthInfo>(size)
            9 -> arrayOfNulls<TagItem>(size)
            10 -> arrayOfNulls<NaviTab>(size)
            11 -> arrayOfNulls<ApiGiftMessage>(size)
            12 -> arrayOfNulls<CurrentUsedResources>(size)
            13 -> arrayOfNulls<ExclusiveGift>(size)
            14 -> arrayOfNulls<Gift>(size)
            15 -> arrayOfNulls<GiftAnimEntity>(size)
            16 -> arrayOfNulls<GiftAwayGift>(size)
            17 -> arrayOfNulls<LanguageListItem>(size)
            18 -> arrayOfNulls<LoveStatusItem>(size)
            19 -> arrayOfNulls<PartyActivitiesBannerInfo>(size)
            20 -> arrayOfNulls<PartyLevelInfo>(size)
            21 -> arrayOfNulls<PartySuitGiftInfo>(size)
            22 -> arrayOfNulls<ProfileCostume>(size)
            23 -> arrayOfNulls<SendGiftResult>(size)
            24 -> arrayOfNulls<SuitGiftResource>(size)
            25 -> arrayOfNulls<SuitInfo>(size)
            // Kind 26 is the last explicit entry; 27, -1 or any other value lands in the else
            // branch.
            26 -> arrayOfNulls<SuitInfoResource>(size)
            else -> arrayOfNulls<ParcelableMMKV>(size)
        } as Array<Any?>
    }

    /**
     * Each call consumes exactly one record, starting at the parcel's current position; whatever
     * follows that record is left for the next reader.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (kind) {
            // The kind table mirrors newArray entry for entry.
            0 -> createRelationshipGoal(parcel)
            1 -> createRequestConfigurableInfo(parcel)
            2 -> createRequestGroupInfo(parcel)
            3 -> createSocialInfo(parcel)
            4 -> createSuperLike(parcel)
            5 -> createUserInfo(parcel)
            6 -> createVipIdInfo(parcel)
            7 -> createVirtualInfo(parcel)
            8 -> createWealthInfo(parcel)
            9 -> createTagItem(parcel)
            10 -> createNaviTab(parcel)
            11 -> createApiGiftMessage(parcel)
            12 -> createCurrentUsedResources(parcel)
            13 -> createExclusiveGift(parcel)
            14 -> createGift(parcel)
            15 -> createGiftAnimEntity(parcel)
            16 -> createGiftAwayGift(parcel)
            17 -> createLanguageListItem(parcel)
            18 -> createLoveStatusItem(parcel)
            19 -> createPartyActivitiesBannerInfo(parcel)
            20 -> createPartyLevelInfo(parcel)
            21 -> createPartySuitGiftInfo(parcel)
            22 -> createProfileCostume(parcel)
            23 -> createSendGiftResult(parcel)
            24 -> createSuitGiftResource(parcel)
            25 -> createSuitInfo(parcel)
            // This is the same fallback as in newArray: any kind other than 0..26 reads a
            // ParcelableMMKV, which can come back null.
            26 -> createSuitInfoResource(parcel)
            else -> createParcelableMmkv(parcel)
        }
    }

    /**
     * Four strings, then a boolean stored as an int. Any nonzero int reads as true, so 1 or -1
     * both give true and only 0 gives false.
     */
    private fun createRelationshipGoal(parcel: Parcel): RelationshipGoal {
        return RelationshipGoal(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )
    }

    /**
     * Two strings, each possibly null, in writer order.
     */
    private fun createRequestConfigurableInfo(parcel: Parcel): RequestConfigurableInfo {
        return RequestConfigurableInfo(parcel.readString(), parcel.readString())
    }

    /**
     * A string, then an int-encoded boolean.
     */
    private fun createRequestGroupInfo(parcel: Parcel): RequestGroupInfo {
        return RequestGroupInfo(parcel.readString(), parcel.readInt() != 0)
    }

    /**
     * Three raw ints in writer order; none of these fields can be null.
     */
    private fun createSocialInfo(parcel: Parcel): SocialInfo {
        return SocialInfo(parcel.readInt(), parcel.readInt(), parcel.readInt())
    }

    /**
     * The boolean comes first here, then the string.
     */
    private fun createSuperLike(parcel: Parcel): SuperLike {
        return SuperLike(parcel.readInt() != 0, parcel.readString())
    }

    /**
     * Builds UserInfo positionally from a long run of reads, so the argument order is the wire
     * order and must match both the constructor's parameter list and the writer. Optional objects
     * use a leading int flag where 0 means null and nothing further is read. ActiveInfo and
     * VirtualInfo are read with no flag, so they must always have been written.
     */
    private fun createUserInfo(parcel: Parcel): UserInfo {
        return UserInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() != 0) RecallReason.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() != 0) PetInfo.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // The flag was nonzero, so the next int is the element count. A negative count
                // makes the ArrayList constructor throw IllegalArgumentException.
                val readInt = parcel.readInt()
                // The capacity is presized to the count; with a count of 3, three TagItem records
                // are read back to back.
                ArrayList<TagItem>(readInt).also { arrayList ->
                    for (i in 0 until readInt) {
                        // parcelableCreator looks up the CREATOR that kotlinx.parcelize generates
                        // for TagItem.
                        arrayList.add(parcelableCreator<TagItem>().createFromParcel(parcel))
                    }
                }
            } else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            ActiveInfo.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            VirtualInfo.CREATOR.createFromParcel(parcel),
            parcel.readParcelable<PartyLevelInfo>(UserInfo::class.java.classLoader),
            if (parcel.readInt() != 0) SuperLike.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) RelationshipGoal.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) LocalRankInfo.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) {
                // This uses the same flag, count, then elements layout as the tag list above, here
                // for RelationshipGoal.
                val readInt = parcel.readInt()
                ArrayList<RelationshipGoal>(readInt).also { arrayList ->
                    for (i in 0 until readInt) {
                        arrayList.add(RelationshipGoal.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readSerializable() as VipInfo?,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() != 0) PicturesAbnormal.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) MemberGroupInfo.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) LoverInfo.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) RequestGroupInfo.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readLong(), parcel.readLong(), parcel.readInt(), parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) RequestConfigurableInfo.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readInt() != 0,
            parcel.readInt(), parcel.readInt(), parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcelableCreator<BoostStartResult>().createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) FirstPhotoInfo.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) PartySuitGiftInfo.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcelableCreator<CurrentUsedResources>().createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            parcel.createStringArrayList(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // The map is laid out as a flag, a count, and then count key/value string pairs.
                val readInt = parcel.readInt()
                // Presized to the written count, although the final size can be smaller.
                val hashMap = HashMap<String?, String?>(readInt)

                for (i in 0 until readInt) {
                    // The key is read before the value on each pass. A repeated key keeps the
                    // later value, so a written count of 3 with one duplicate yields a map of size
                    // 2. The nullable type arguments allow null keys and values.
                    hashMap[parcel.readString()] = parcel.readString()
                }
                hashMap
            } else {
                // A zero flag leaves the map null rather than empty, so an absent map and an empty
                // one (flag 1, count 0) stay distinct.
                null
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readSerializable() as UserNewTagContainer?,
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcelableCreator<LoveStatusItem>().createFromParcel(parcel) else null,
            parcel.readInt().let { readInt ->
                ArrayList<PartyUserTitle>(readInt).also { arrayList ->
                    for (i in 0 until readInt) {
                        // The PartyUserTitle list has no presence flag: its count is read
                        // directly, so a list, possibly empty, is always produced.
                        arrayList.add(PartyUserTitle.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            if (parcel.readInt() != 0) {
                // This is the first of two Medal lists with identical layout; only their position
                // tells the constructor which parameter each one fills.
                val readInt = parcel.readInt()
                ArrayList<Medal>(readInt).also { arrayList ->
                    for (i in 0 until readInt) {
                        arrayList.add(Medal.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null,
            if (parcel.readInt() != 0) {
                // The second Medal list is read immediately after the first.
                val readInt = parcel.readInt()
                ArrayList<Medal>(readInt).also { arrayList ->
                    for (i in 0 until readInt) {
                        arrayList.add(Medal.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null,
            if (parcel.readInt() != 0) VipIdInfo.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) {
                // LanguageListItem elements go through the parcelize creator, not this class's
                // kind 17 path.
                val readInt = parcel.readInt()
                ArrayList<LanguageListItem>(readInt).also { arrayList ->
                    for (i in 0 until readInt) {
                        arrayList.add(parcelableCreator<LanguageListItem>().createFromParcel(parcel))
                    }
                }
            } else null,
            parcel.readString(),
            if (parcel.readInt() != 0) Family.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) {
                // UserTag elements come through Java serialization one at a time.
                val readInt = parcel.readInt()
                ArrayList<com.sylabex.ofo.business.login.entity.UserTag>(readInt).also { arrayList ->
                    for (i in 0 until readInt) {
                        // The non-null cast throws NullPointerException if a null element was
                        // serialized.
                        arrayList.add(parcel.readSerializable() as com.sylabex.ofo.business.login.entity.UserTag)
                    }
                }
            } else null,
            if (parcel.readInt() != 0) {
                val readInt = parcel.readInt()
                // MyPartner elements are cast to a nullable type, so null entries are kept in the
                // list as nulls.
                ArrayList<com.sylabex.ofo.business.login.entity.MyPartner?>(readInt).also { arrayList ->
                    for (i in 0 until readInt) {
                        arrayList.add(parcel.readSerializable() as com.sylabex.ofo.business.login.entity.MyPartner?)
                    }
                }
            } else null,
            if (parcel.readInt() != 0) SocialInfo.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) WealthInfo.CREATOR.createFromParcel(parcel) else null
        )
    }

    /**
     * Eight strings in writer order, each possibly null.
     */
    private fun createVipIdInfo(parcel: Parcel): VipIdInfo {
        return VipIdInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
    }

    /**
     * The nested PartyLevelInfo is read with readParcelable. That call expects the writer to have
     * stored the class name and resolves it with VirtualInfo's class loader.
     */
    private fun createVirtualInfo(parcel: Parcel): VirtualInfo {
        return VirtualInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable<PartyLevelInfo>(VirtualInfo::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
    }

    /**
     * Two raw ints with no flags.
     */
    private fun createWealthInfo(parcel: Parcel): WealthInfo {
        return WealthInfo(parcel.readInt(), parcel.readInt())
    }

    /**
     * Reads two strings, a boolean, an int, a string and a boolean; the booleans are int-encoded.
     */
    private fun createTagItem(parcel: Parcel): TagItem {
        return TagItem(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0
        )
    }

    /**
     * NaviTab is built with its no-argument constructor and then filled property by property, so
     * the order of the assignments below is the read order.
     */
    private fun createNaviTab(parcel: Parcel): NaviTab {
        return NaviTab().apply {
            tabId = parcel.readInt()
            iconRes = parcel.readInt()
            // Unlike the other creators, these booleans are read with readByte, so the NaviTab
            // writer must have used byte writes for these two fields.
            selected = parcel.readByte().toInt() != 0
            visible = parcel.readByte().toInt() != 0
            key = parcel.readString()
            title = parcel.readString()
            route = parcel.readString()
        }
    }

    /**
     * Reading is delegated to ApiGiftMessage's own Parcel constructor, which defines the field
     * order.
     */
    private fun createApiGiftMessage(parcel: Parcel): ApiGiftMessage {
        return ApiGiftMessage(parcel)
    }

    /**
     * Four optional SuitGiftResource values, each behind its own presence flag; a zero flag
     * consumes only that one int.
     */
    private fun createCurrentUsedResources(parcel: Parcel): CurrentUsedResources {
        return CurrentUsedResources(
            if (parcel.readInt() != 0) SuitGiftResource.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) SuitGiftResource.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) SuitGiftResource.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) SuitGiftResource.CREATOR.createFromParcel(parcel) else null
        )
    }

    /**
     * Nullable Int fields are stored as a flag and then the value, so a null takes one int on the
     * wire and a present value takes two.
     */
    private fun createExclusiveGift(parcel: Parcel): ExclusiveGift {
        return ExclusiveGift(
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null
        )
    }

    /**
     * Gift reads its own fields from the parcel through its constructor.
     */
    private fun createGift(parcel: Parcel): Gift {
        return Gift(parcel)
    }

    /**
     * Two strings in writer order.
     */
    private fun createGiftAnimEntity(parcel: Parcel): GiftAnimEntity {
        return GiftAnimEntity(parcel.readString(), parcel.readString())
    }

    /**
     * Reads two strings, three flagged optional ints and a trailing string; each flag is checked
     * before its value is read.
     */
    private fun createGiftAwayGift(parcel: Parcel): GiftAwayGift {
        return GiftAwayGift(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
        )
    }

    /**
     * Two strings, then an int-encoded boolean.
     */
    private fun createLanguageListItem(parcel: Parcel): LanguageListItem {
        return LanguageListItem(parcel.readString(), parcel.readString(), parcel.readInt() != 0)
    }

    /**
     * Three strings, then an int-encoded boolean.
     */
    private fun createLoveStatusItem(parcel: Parcel): LoveStatusItem {
        return LoveStatusItem(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )
    }

    /**
     * The banner list has no presence flag, so it is never null. Its elements are Java-serialized
     * and cast to a non-null type, so a null element throws.
     */
    private fun createPartyActivitiesBannerInfo(parcel: Parcel): PartyActivitiesBannerInfo {
        return PartyActivitiesBannerInfo(
            parcel.readInt().let { readInt ->
                ArrayList<com.sylabex.party.entity.PartyActivitiesBanner>(readInt).apply {
                    for (i in 0 until readInt) {
                        add(parcel.readSerializable() as com.sylabex.party.entity.PartyActivitiesBanner)
                    }
                }
            },
            parcel.readInt(),
            if (parcel.readInt() != 0) parcel.readInt().let { readInt ->
                HashMap<String, Boolean>(readInt).apply {
                    // This map goes from string keys to int-encoded booleans. The !! throws
                    // NullPointerException if a key was written as null, and a duplicate key keeps
                    // its last value.
                    for (i in 0 until readInt) {
                        this[parcel.readString()!!] = parcel.readInt() != 0
                    }
                }
            } else null
        )
    }

    /**
     * PartyLevelInfo's Parcel constructor reads its own fields.
     */
    private fun createPartyLevelInfo(parcel: Parcel): PartyLevelInfo {
        return PartyLevelInfo(parcel)
    }

    /**
     * Reads thirteen positional fields that mix flagged floats, ints and nested objects. Each flag
     * is checked before its value is read, so the order of flags and values must mirror the writer
     * exactly.
     */
    private fun createPartySuitGiftInfo(parcel: Parcel): PartySuitGiftInfo {
        return PartySuitGiftInfo(
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            if (parcel.readInt() != 0) SuitGiftResource.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) SuitGiftResource.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcelableCreator<ExclusiveGift>().createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) SuitGiftResource.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) SuitGiftResource.CREATOR.createFromParcel(parcel) else null,
            parcel.createStringArrayList(),
            if (parcel.readInt() != 0) parcelableCreator<ProfileCostume>().createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) SuitInfo.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) {
                // The gift list uses GiftAwayGift.CREATOR; each element takes one full
                // GiftAwayGift record from the parcel.
                val readInt = parcel.readInt()
                ArrayList<GiftAwayGift>(readInt).also { arrayList ->
                    for (i in 0 until readInt) {
                        arrayList.add(GiftAwayGift.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null
        )
    }

    /**
     * Two optional SuitGiftResource values, each behind its own flag.
     */
    private fun createProfileCostume(parcel: Parcel): ProfileCostume {
        return ProfileCostume(
            if (parcel.readInt() != 0) SuitGiftResource.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) SuitGiftResource.CREATOR.createFromParcel(parcel) else null
        )
    }

    /**
     * SendGiftResult's Parcel constructor reads its own fields.
     */
    private fun createSendGiftResult(parcel: Parcel): SendGiftResult {
        return SendGiftResult(parcel)
    }

    /**
     * Reads eleven fields. The four Int values are optional and each carries its own flag, while
     * the strings rely on readString's own null handling.
     */
    private fun createSuitGiftResource(parcel: Parcel): SuitGiftResource {
        return SuitGiftResource(
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
        )
    }

    /**
     * Starts with a plain float and ends with a resource list that has no presence flag, so that
     * list is always present even when its count is 0.
     */
    private fun createSuitInfo(parcel: Parcel): SuitInfo {
        return SuitInfo(
            parcel.readFloat(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readInt(),
            parcel.readInt().let { readInt ->
                ArrayList<SuitInfoResource>(readInt).apply {
                    // Each pass reads one SuitInfoResource record of two strings through that
                    // type's CREATOR.
                    for (i in 0 until readInt) {
                        add(SuitInfoResource.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        )
    }

    /**
     * Two strings in writer order.
     */
    private fun createSuitInfoResource(parcel: Parcel): SuitInfoResource {
        return SuitInfoResource(parcel.readString(), parcel.readString())
    }

    /**
     * Reads an MMKV handle record made of an id string, two file descriptors and a key string.
     */
    private fun createParcelableMmkv(parcel: Parcel): ParcelableMMKV? {
        // All four values are read before the null check, so the parcel position is past the whole
        // record whether or not an instance is built.
        val id = parcel.readString()
        val creator = ParcelFileDescriptor.CREATOR
        // ParcelFileDescriptor.CREATOR takes the next file descriptor carried in the parcel and
        // wraps it; the second call takes the one after it.
        val descriptor = creator.createFromParcel(parcel)
        val metaDescriptor = creator.createFromParcel(parcel)
        val key = parcel.readString()
        // If either descriptor is missing, null is returned instead of a ParcelableMMKV, and
        // callers of createFromParcel must expect that.
        if (descriptor == null || metaDescriptor == null) {
            return null
        }
        // The descriptors give up ownership of their fds to the new instance.
        return ParcelableMMKV(
            id,
            descriptor.detachFd(),
            metaDescriptor.detachFd(),
            key
        )
    }
}
