/*
 * Holds the Gson mapping for a home ranking response: a root object with the caller's rank and a
 * list of ranked entries, each wrapping a diamond count, a user id and a nested user profile.
 * Every class is a Kotlin data class with var properties and a default for each constructor
 * parameter. When Gson reads a JSON key that is absent, the property keeps that default. So a
 * partial payload still yields empty strings, zeros, false and empty lists instead of failing.
 */
package com.sylabex.party.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Root of the response: my_rank is the caller's own position and rank_info the ranked entries.
 * With no rank_info key the list stays empty, so callers can iterate without a null check. Keep
 * stops shrinking from stripping or renaming these classes, and each SerializedName pins the JSON
 * key regardless of the Kotlin property name.
 */
@Keep
data class HomeRankInfo(
    @SerializedName("my_rank") var myRank: Int = 0,
    @SerializedName("rank_info") var rankInfo: List<RankInfo> = listOf()
) {
    /**
     * One ranked entry; its diamonds and user_id sit at the entry level, separate from the
     * same-named keys inside user_info.
     */
    @Keep
    data class RankInfo(
        @SerializedName("diamonds") var diamonds: Int = 0,
        @SerializedName("user_id") var userId: String = "",
        @SerializedName("user_info") var userInfo: UserInfo = UserInfo()
    ) {
        /**
         * Full profile of a ranked user. Several fields are typed Any? with an Any() default, so
         * whatever JSON shape arrives under those keys is kept without a fixed type. Callers must
         * cast or inspect those values before use.
         */
        @Keep
        data class UserInfo(
            @SerializedName("age") var age: Int = 0,
            @SerializedName("avatar") var avatar: String = "",
            @SerializedName("avatar_expire_ts") var avatarExpireTs: Int = 0,
            @SerializedName("avatar_type") var avatarType: Int = 0,
            @SerializedName("bio") var bio: String = "",
            @SerializedName("bio_with_extra") var bioWithExtra: String = "",
            @SerializedName("birthdate") var birthdate: String = "",
            @SerializedName("certified") var certified: Boolean = false,
            @SerializedName("certified_success_times") var certifiedSuccessTimes: Int = 0,
            @SerializedName("chatter_guided") var chatterGuided: Boolean = false,
            @SerializedName("country") var country: String = "",
            @SerializedName("cover_photo") var coverPhoto: String = "",
            @SerializedName("cover_photo_list") var coverPhotoList: List<String> = listOf(),
            @SerializedName("create_time") var createTime: Int = 0,
            @SerializedName("cur_frame_id") var curFrameId: String = "",
            @SerializedName("days") var days: Int = 0,
            @SerializedName("diamonds") var diamonds: Int = 0,
            @SerializedName("facebook_account") var facebookAccount: Any? = Any(),
            @SerializedName("fake") var fake: Boolean = false,
            @SerializedName("frame") var frame: String = "",
            @SerializedName("gender") var gender: String = "",
            @SerializedName("gened_id") var genedId: Int = 0,
            @SerializedName("identifier") var identifier: String = "",
            @SerializedName("init_num") var initNum: Int = 0,
            @SerializedName("instagram_account") var instagramAccount: Any? = Any(),
            @SerializedName("is_forbidden") var isForbidden: Boolean = false,
            @SerializedName("is_in_v_club") var isInVClub: Boolean = false,
            @SerializedName("local_rank_info") var localRankInfo: Any? = Any(),
            @SerializedName("nickname") var nickname: String = "",
            @SerializedName("party_level_info") var partyLevelInfo: PartyLevelInfo = PartyLevelInfo(),
            @SerializedName("photos") var photos: List<String> = listOf(),
            @SerializedName("prefer_age_range") var preferAgeRange: Any? = Any(),
            @SerializedName("prefer_distance") var preferDistance: Int = 0,
            @SerializedName("prefer_meet") var preferMeet: String = "",
            @SerializedName("purchased_avatar") var purchasedAvatar: Boolean = false,
            @SerializedName("purchased_remaining_accost_times") var purchasedRemainingAccostTimes: Int = 0,
            @SerializedName("real_uid") var realUid: String = "",
            @SerializedName("removed") var removed: Boolean = false,
            @SerializedName("require_info_binary_identity") var requireInfoBinaryIdentity: Int = 0,
            @SerializedName("snapchat_account") var snapchatAccount: Any? = Any(),
            @SerializedName("tiktok_account") var tiktokAccount: Any? = Any(),
            @SerializedName("user_id") var userId: String = "",
            @SerializedName("user_ids_in_bio") var userIdsInBio: List<Any> = listOf(),
            @SerializedName("v_country") var vCountry: String = "",
            @SerializedName("v_country_emoji") var vCountryEmoji: String = "",
            @SerializedName("virtual_uid") var virtualUid: String = "",
            @SerializedName("wearing_suit") var wearingSuit: WearingSuit? = WearingSuit(),
            @SerializedName("zodiac_index") var zodiacIndex: Int = 0
        ) {
            // Groups two level records of identical shape, one under received and one under sent.
            @Keep
            data class PartyLevelInfo(
                @SerializedName("received") var received: Received = Received(),
                @SerializedName("sent") var sent: Sent = Sent()
            ) {
                /**
                 * Record read from the received key: an avatar string, a diamond total and a
                 * level, each defaulting to empty or zero.
                 */
                @Keep
                data class Received(
                    @SerializedName("avatar") var avatar: String = "",
                    @SerializedName("diamonds") var diamonds: Int = 0,
                    @SerializedName("level") var level: Int = 0
                )

                /**
                 * Record read from the sent key; same three fields as Received, but it is a
                 * separate class, so the two cannot be assigned to each other.
                 */
                @Keep
                data class Sent(
                    @SerializedName("avatar") var avatar: String = "",
                    @SerializedName("diamonds") var diamonds: Int = 0,
                    @SerializedName("level") var level: Int = 0
                )
            }

            // Has no properties, so Gson reads any JSON object under wearing_suit into it but
            // keeps none of its contents.
            @Keep
            class WearingSuit
        }
    }
}
