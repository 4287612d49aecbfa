/*
 * Holds one user's profile as parsed from JSON and as passed between Android components through a
 * Parcel, and derives display text from it. The location getters compare this profile's ip_country
 * and ip_city with LoginModel.currentUser and with a UserDistanceConfig read from ConfigValues. As
 * side effects they set trackDistanceNew and may store a random same-city distance in PartyCaches'
 * messageCache under user_id. Virtual-scene getters fall back from their own backing fields to
 * virtual_user_info, and the nickname getters prefer an alias from SecondaryNameCache.
 * writeToParcel emits fields in one fixed order with 0/1 presence markers for nullable parts, so
 * the reader behind CREATOR must consume them in that same order.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.context.AppHelper
import app.item.ItemTypeProvider
import app.parcel.ParcelCreator
import com.sylabex.config.ConfigValues
import com.sylabex.config.SecondaryNameCache
import com.sylabex.core.platform.BaseBean
import com.sylabex.family.Family
import com.sylabex.ofo.business.chat.entity.SecondaryName
import com.sylabex.ofo.business.home.boost.BoostStartResult
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.party.PartyModel
import com.sylabex.party.entity.CurrentUsedResources
import com.sylabex.party.entity.LanguageListItem
import com.sylabex.party.entity.LoveStatusItem
import com.sylabex.party.entity.PartyLevelInfo
import com.sylabex.party.entity.PartySuitGiftInfo
import com.sylabex.party.manager.PartyCaches
import json.JsonFieldName
import card.CardItem
import kotlin.random.Random

/**
 * Every constructor parameter has a default, so UserInfo() with no arguments is valid; virtualLite
 * relies on this, and any JSON key that is absent keeps its default. A parameter tagged with
 * JsonFieldName is filled from the JSON key in the annotation rather than from its Kotlin name.
 * Because equals and hashCode are written out below, the data class does not generate them; copy,
 * toString and the componentN functions are still generated.
 */
data class UserInfo(
    var user_id: String = "",
    var gender: String? = "",
    var nickname: String? = "",
    var now_party: String? = "",
    var age: Int = 0,
    var create_time: Long = 0L,
    var country: String? = "",
    var raw_loc: String? = "",
    var photos: List<String?> = emptyList(),
    var session: String = "",
    var gened_id: String = "",
    var rongyun_token: String = "",
    var prefer_age_range: String? = "",
    var prefer_distance: Int = -1,
    var ts: Int = 0,
    var facebook_account: String? = "",
    var instagram_account: String? = "",
    var snapchat_account: String? = "",
    var tiktok_account: String? = "",
    var has_first_photo: Boolean = true,
    var new_party: String? = "",
    var party_cover: String? = "",
    var cover_photo: String? = "",
    @JsonFieldName("cover_photo_list")
    var coverPhotoList: List<String?>? = null,
    var message_count: Int = 0,
    var added_me: String? = "",
    var recall_reason: RecallReason? = null,
    var zodiac_index: Int = -1,
    var is_virtual: Boolean = false,
    var music_status: String? = "0",
    var pet_info: PetInfo? = null,
    var is_friend: Boolean = false,
    var greeting: String? = "",
    var online_status: String? = "",
    var uid: String? = "",
    var bio: String = "",
    var tags: List<TagItem>? = null,
    var ip_city: String? = "",
    var ip_country: String? = "",
    var only_country: Boolean = false,
    var birthdate: String? = "",
    var token: String = "",
    var rongcloud_token: String = "",
    var follower: Int = 0,
    var following: Int = 0,
    var followed: Boolean = false,
    var be_followed: Boolean = false,
    var blocked: Boolean = false,
    val active_info: ActiveInfo = ActiveInfo(0, "active"),
    val online: Boolean = false,
    val fake: Boolean = false,
    var budid: String? = "",
    var follow_num: Int = 0,
    var followed_num: Int = 0,
    var visited_num: Int = 0,
    var collected: Boolean = false,
    var prefer_meet: String? = "",
    var country_name: String? = "",
    var diamonds: Long = 0L,
    var coins: Long = 0L,
    var frame: String? = "",
    var avatar: String = "",
    var real_uid: String? = "",
    var virtual_user_info: VirtualInfo = VirtualInfo(),
    var party_level_info: PartyLevelInfo? = null,
    var superlike: SuperLike? = null,
    var on_mic: Boolean = false,
    var relationship_goal: RelationshipGoal? = null,
    var local_rank_info: LocalRankInfo? = null,
    var aptitudes: List<RelationshipGoal>? = null,
    var show_aptitude: Boolean = false,
    var show_interests_in_virtual_scene: Boolean = false,
    var avatar_type: Int = 0,
    var is_vip: Boolean = false,
    @JsonFieldName("vip_info")
    var vip_info: VipInfo? = null,
    var finished_info: Boolean = false,
    var card_type: Int = 0,
    var match_card_type: String? = "normal",
    var picturesAbnormal: PicturesAbnormal? = null,
    var is_superlike: Boolean = false,
    var has_superlike: Boolean = false,
    var has_follow: Boolean = false,
    var is_follow: Boolean = false,
    var has_accost: Boolean = false,
    var group_medal_info: MemberGroupInfo? = null,
    var lover_info: LoverInfo? = null,
    var user_group: RequestGroupInfo? = null,
    var status: String? = null,
    var init_num: String? = null,
    var remaining_accost_times: Int = 0,
    var purchased_remaining_accost_times: Int = 0,
    var superlike_remaining_times: Int = 0,
    var total_superlike_remaining_times: Int = 0,
    var deadline: Long = 0L,
    var remaining_withdraw_times: Long = 0L,
    var remaining_visit_times: Int = 0,
    var today_used_follow_times: Int = 0,
    var is_accost_version: Boolean = false,
    var is_in_v_club: Boolean = false,
    var is_new_user: Boolean = false,
    var is_new_request: Boolean = false,
    var configurable_info: RequestConfigurableInfo? = null,
    var show_new_user: Boolean = false,
    var is_agent: Boolean = false,
    var limit_chat: Boolean? = null,
    var hour_limit_chat: Boolean? = null,
    var show_new_liked_num: Boolean = true,
    var total_like_num: Int = 0,
    var new_like_num: Int = 0,
    var liked: Boolean = false,
    var boost_info: BoostStartResult? = null,
    var first_photo_info: FirstPhotoInfo? = null,
    var wearing_suit: PartySuitGiftInfo? = null,
    var current_used_resources: CurrentUsedResources? = null,
    var distance: Float? = 0f,
    var user_suits: List<String?>? = null,
    var certified: Boolean? = null,
    var bio_with_extra: String? = "",
    var extra_bio_info: HashMap<String?, String?>? = null,
    var is_forbidden: Boolean = false,
    var hasImpressionTrack: Boolean = false,
    var isChangeFirstPhoto: Boolean = false,
    var s10_liked: Double = 1.0,
    var like_score: Double = 1.0,
    var total_score: Double = 0.0,
    var sort_from: String? = "",
    var log_type: String? = "",
    var is_blocked: Boolean = false,
    var special_tag: String? = "",
    var tag: UserNewTagContainer? = null,
    var certified_success_times: Int = 0,
    var virtual_avatar: String? = "",
    var love_status: LoveStatusItem? = null,
    var title_info_list: List<PartyUserTitle> = ArrayList(),
    @JsonFieldName("medal_list")
    var medalList: List<Medal>? = ArrayList(),
    @JsonFieldName("medal_receive_list")
    var gainedMedalList: List<Medal>? = ArrayList(),
    @JsonFieldName("vip_id_info")
    var vipIdInfo: VipIdInfo? = null,
    @JsonFieldName("selected_lang_infos")
    var languages: List<LanguageListItem>? = null,
    @JsonFieldName("ip_location_name")
    var location: String? = null,
    @JsonFieldName("family_info")
    var family: Family? = null,
    @JsonFieldName("tag_infos")
    var tagsV2: List<UserTag>? = null,
    @JsonFieldName("partner_slot")
    var partnerList: List<MyPartner?>? = null,
    var social_info: SocialInfo? = null,
    var wealth_info: WealthInfo? = null,
    // The sender's relation to a chat target, sent with each outgoing message's profile (ChatMessageInterceptor).
    var relation_status: Int = 0
) : BaseBean, ItemTypeProvider, CardItem, Parcelable {
    var trackDistance: Float = 0f
    // Set to -1 until the first cache lookup in a same-city branch. After that lookup, a value of
    // 0 or less means nothing was cached, and a positive value is the stored same-city distance
    // for this user_id.
    var randomDistance: Int = -1
    // Written by the two location getters as short tracking text, for example ">100", "42.4" or
    // ">50". It keeps "no_distance" until a getter runs down a branch that sets it. The
    // country-only branch and the own-profile branch never change it.
    var trackDistanceNew: String? = "no_distance"

    // Read as a property by most callers; the same check as isGirl().
    val isGirl: Boolean
        // A property named isGirl would get the JVM getter name isGirl(), which clashes with the
        // isGirl() function below. JvmName renames this getter to isGirlValue for Java callers.
        @JvmName("isGirlValue") get() = isGirl()

    // The server's card_type becomes the item type, so whatever consumes ItemTypeProvider chooses
    // a layout from it.
    override fun getItemType(): Int = card_type

    var virtual_uid: String = ""
        get() {
            // An empty backing field falls back to virtual_user_info.virtual_uid. Once a non-empty
            // value is set, that value wins, and setting "" brings the fallback back.
            if (field.isEmpty()) {
                return virtual_user_info.virtual_uid
            }
            return field
        }

    var v_country: String? = ""
        get() {
            // Only an empty string triggers the fallback to virtual_user_info. A null backing
            // value is returned as null.
            if (field != null && field!!.isEmpty()) {
                return virtual_user_info.v_country
            }
            return field
        }

    var v_country_emoji: String? = ""
        get() {
            // Uses the same fallback rule as v_country: an empty string defers to
            // virtual_user_info, and null is returned unchanged.
            if (field != null && field!!.isEmpty()) {
                return virtual_user_info.v_country_emoji
            }
            return field
        }

    // Falls back to the country when the city is missing or only_country is set. For example,
    // ip_city null with ip_country "Spain" gives "Spain", and an ip_city of "Madrid" gives
    // "Madrid".
    val countryCityEditText: String get() {
        val country = ip_country ?: ""
        val city = ip_city ?: ""
        if (city.isEmpty() || only_country) {
            return country
        }
        return city
    }

    val countryCityLookText: String get() {
        // Returns "" only when both values are non-null and empty. If either one is null, the
        // method carries on and treats the null as "".
        if (ip_country != null && ip_country!!.isEmpty() && ip_city != null && ip_city!!.isEmpty()) {
            return ""
        }
        // config may be null. In that case the different-country branch falls back to 100 km, and
        // the same-country, no-distance branch returns the bare city.
        val config =
            ConfigValues.getObject(UserDistanceConfig::class.java, "user_distance_config") as UserDistanceConfig?

        val country = ip_country ?: ""
        val city = ip_city ?: ""

        // When the viewer is in another country, the text is the country plus a distance. A
        // distance of 42.35 gives "Spain (42.4km)" with tracking "42.4", and 250 gives "Spain
        // (>100km)" with ">100". A null or 0 distance uses diff_city_distance, so 50 gives "Spain
        // (>50km)". String.format uses the default locale, so the decimal separator can be a
        // comma.
        if (LoginModel.currentUser.ip_country != country) {
            var distanceStr: String? = "(>100km)"
            if ((distance ?: 0f) > 0f) {
                if (distance!! > 100) {
                    trackDistanceNew = ">100"
                } else {
                    distanceStr = String.format("(%.1fkm)", distance)
                    trackDistanceNew = String.format("%.1f", distance)
                }
            } else {
                distanceStr = "(>${config?.diff_city_distance ?: 100}km)"
                trackDistanceNew = ">${config?.diff_city_distance ?: 100}"
            }
            return "$country $distanceStr"
        }
        // When the country is the same, a missing city or only_country shows just the country,
        // with no distance.
        if (city.isEmpty() || only_country) {
            return country
        }
        // The viewer's own profile shows the bare city, and trackDistanceNew is left untouched.
        if (LoginModel.isCurrentUser(user_id)) {
            return city
        }
        // A known positive distance is rounded and capped exactly as in the different-country
        // branch, but it follows the city.
        if ((distance ?: 0f) > 0f) {
            var distanceStr: String? = "(>100km)"
            if (distance!! > 100) {
                trackDistanceNew = ">100"
            } else {
                distanceStr = String.format("(%.1fkm)", distance)
                trackDistanceNew = String.format("%.1f", distance)
            }
            return "$city $distanceStr"
        } else {
            // With no distance from the server, a config is needed to show anything beyond the
            // city.
            if (config != null) {
                if (LoginModel.currentUser.ip_city == city) {
                    // Reuse the distance cached for this user so it stays stable between calls
                    if (randomDistance == -1) {
                        randomDistance =
                            PartyCaches.instance.messageCache.get(user_id) as Int? ?: 0
                    }
                    // After the lookup, a value of 0 or less means nothing was cached. A new value
                    // is then drawn from [same_city_min, same_city_max), with the max excluded,
                    // and stored under user_id so other UserInfo instances for the same user show
                    // the same number. Random.nextInt throws if same_city_max is not greater than
                    // same_city_min.
                    if (randomDistance <= 0) {
                        randomDistance = Random.nextInt(config.same_city_min, config.same_city_max)
                        PartyCaches.instance.messageCache.put(user_id, randomDistance)
                    }
                    // When the unit is "m" in any letter case, the tracking value is converted to
                    // kilometres with one decimal, so 1500 becomes "1.5". The displayed text keeps
                    // the raw number and unit, giving "Madrid (1500m)". Any other unit is tracked
                    // as the raw number.
                    trackDistanceNew = if (config.same_city_unit.lowercase()
                            .equals("m")
                    ) (String.format(
                        "%.1f",
                        randomDistance.toFloat() / 1000f
                    )) else randomDistance.toString()
                    return "$city ($randomDistance${config.same_city_unit})"
                } else {
                    // A different city in the same country shows the configured threshold, so 50
                    // gives "Lyon (>50km)" and tracking ">50".
                    trackDistanceNew = ">${config.diff_city_distance}"
                    return "$city (>${config.diff_city_distance}km)"
                }
            }
            return city
        }
    }

    // Follows the same branches as countryCityLookText but returns the parts as a list: the place
    // first, then an optional distance without parentheses, such as ["Spain", "42.4km"]. It
    // returns null where the string version returns "".
    val countryCityLookTextAndDistance: ArrayList<String>? get() {
        if (ip_country != null && ip_country!!.isEmpty() && ip_city != null && ip_city!!.isEmpty()) {
            return null
        }
        val config =
            ConfigValues.getObject(UserDistanceConfig::class.java, "user_distance_config") as UserDistanceConfig?

        val country = ip_country ?: ""
        val city = ip_city ?: ""
        val city_items: ArrayList<String> = ArrayList()

        if (LoginModel.currentUser.ip_country != country) {
            city_items.add(country)
            // As in countryCityLookText, a distance over 100 is capped, a positive distance is
            // formatted with one decimal, and a missing distance uses diff_city_distance or 100.
            var distanceStr: String? = ">100km"
            if ((distance ?: 0f) > 0f) {
                if (distance!! > 100) {
                    trackDistanceNew = ">100"
                } else {
                    distanceStr = String.format("%.1fkm", distance)
                    trackDistanceNew = String.format("%.1f", distance)
                }
                city_items.add(distanceStr!!)
            } else {
                distanceStr = ">${config?.diff_city_distance ?: 100}km"
                city_items.add(distanceStr)
                trackDistanceNew = ">${config?.diff_city_distance ?: 100}"
            }
            return city_items
        }
        // Returns a single-element list, with no distance entry and no change to trackDistanceNew.
        if (city.isEmpty() || only_country) {
            city_items.add(country)
            return city_items
        }
        // The viewer's own profile gives a single-element list holding the city.
        if (LoginModel.isCurrentUser(user_id)) {
            city_items.add(city)
            return city_items
        }
        if ((distance ?: 0f) > 0f) {
            city_items.add(city)
            var distanceStr: String? = ">100km"
            if (distance!! > 100) {
                trackDistanceNew = ">100"
            } else {
                distanceStr = String.format("%.1fkm", distance)
                trackDistanceNew = String.format("%.1f", distance)
            }
            // The known-distance branch does not return here; it falls through to the final return
            // with the city and its distance.
            city_items.add(distanceStr!!)
        } else {
            if (config != null) {
                if (LoginModel.currentUser.ip_city == city) {
                    // Reuse the distance cached for this user so it stays stable between calls
                    if (randomDistance == -1) {
                        randomDistance =
                            PartyCaches.instance.messageCache.get(user_id) as Int? ?: 0
                    }
                    // The same cache-then-draw rule as in countryCityLookText. Because both
                    // getters share the messageCache entry for user_id, they show the same random
                    // number.
                    if (randomDistance <= 0) {
                        randomDistance = Random.nextInt(config.same_city_min, config.same_city_max)
                        PartyCaches.instance.messageCache.put(user_id, randomDistance)
                    }
                    trackDistanceNew = if (config.same_city_unit.lowercase()
                            .equals("m")
                    ) (String.format(
                        "%.1f",
                        randomDistance.toFloat() / 1000f
                    )) else randomDistance.toString()
                    city_items.add(city)
                    // Adds the raw number with the configured unit, for example "1500m", even when
                    // the tracking value was converted to km.
                    city_items.add(randomDistance.toString() + config.same_city_unit)
                    return city_items
                } else {
                    trackDistanceNew = ">${config.diff_city_distance}"
                    city_items.add(city)
                    city_items.add(">${config.diff_city_distance}km")
                    return city_items
                }
            }
            // With no config, this path returns the list empty.
            return city_items
        }
        // Reached only from the known-distance branch, with the city and distance already added.
        return city_items
    }

    // Decides whether the profile counts as complete from nickname, birthdate or age, photos and,
    // in some setups, prefer_age_range. This is computed each time and is separate from the
    // finished_info field.
    val finishInfo: Boolean get() {
        // A register_authentication value of 1 or 2 selects the stricter rule set, which also
        // needs certified_success_times of at least 1. Any other value, including the default 0,
        // uses the relaxed set.
        if (ConfigValues.getInt("register_authentication", 0) == 1 ||
            ConfigValues.getInt("register_authentication", 0) == 2
        ) {
            // TextUtils.isEmpty treats null and "" alike, so either one fails the check.
            if (TextUtils.isEmpty(this.nickname)) {
                return false
            }
            // A missing birthdate is accepted when age is positive, so birthdate "" with age 22
            // passes and with age 0 fails.
            if (this.birthdate == null || birthdate!!.isEmpty()) {
                if (this.age <= 0) {
                    return false
                }
            }
            if (this.photos.isEmpty()) {
                return false
            }
            // prefer_age_range, and under the stricter rules certification, are checked only when
            // AppHelper.isInpartyx() is false.
            if (!AppHelper.isInpartyx()) {
                if (this.prefer_age_range == null || prefer_age_range!!.isEmpty() ||
                    this.certified_success_times < 1
                ) {
                    return false
                }
            }
        } else {
            if (TextUtils.isEmpty(this.nickname)) {
                return false
            }
            if (this.birthdate == null || this.birthdate!!.isEmpty()) {
                if (this.age <= 0) {
                    return false
                }
            }
            if (this.photos.isEmpty()) {
                return false
            }
            if (!AppHelper.isInpartyx()) {
                if (this.prefer_age_range == null || prefer_age_range!!.isEmpty()) {
                    return false
                }
            }
        }
        return true
    }

    // Looks up a SecondaryName by user_id and returns its to_user_name if that is non-empty.
    // Otherwise it returns nickname, which may be null.
    val nicknameShow: String?
        get() {
            val secondaryName: SecondaryName? =
                SecondaryNameCache.secondaryNames.get(
                    this.user_id
                )
            if (null != secondaryName) {
                if (!TextUtils.isEmpty(secondaryName.to_user_name)) {
                    return secondaryName.to_user_name
                }
            }
            return this.nickname
        }

    val nicknameVirtualShow: String?
        get() {
            // For the logged-in user's own profile, the virtual nickname is returned if it is
            // non-empty, and otherwise the real nickname. No alias is consulted.
            if (TextUtils.equals(LoginModel.currentUser.user_id, user_id)) {
                if (!TextUtils.isEmpty(this.virtual_user_info.nickname)) {
                    return this.virtual_user_info.nickname
                } else {
                    return this.nickname
                }
            } else if (TextUtils.equals(LoginModel.currentUser.user_id, user_id)) {
                if (this.virtual_user_info.nickname != null && this.virtual_user_info.nickname!!.isNotEmpty()) {
                    return this.virtual_user_info.nickname
                }
            }
            // For other users, the alias is keyed by virtual_uid, whose getter falls back to
            // virtual_user_info.virtual_uid. After the alias, the method tries the virtual
            // nickname and then the real nickname.
            val secondaryName: SecondaryName? =
                SecondaryNameCache.secondaryNames.get(this.virtual_uid)
            if (null != secondaryName) {
                if (!TextUtils.isEmpty(secondaryName.to_user_name)) {
                    return secondaryName.to_user_name
                }
            }
            if (!TextUtils.isEmpty(this.virtual_user_info.nickname)) {
                return this.virtual_user_info.nickname
            } else {
                return this.nickname
            }
        }

    // 从原有的lite user info转成 virtual info
    val virtualLite: UserInfo
        get() {
            // Builds a new UserInfo on every read, so changes to the returned object never reach
            // this one.
            val info: UserInfo = UserInfo()
            info.nickname = virtual_user_info.nickname
            info.avatar = virtual_user_info.avatar ?: ""
            info.gender = virtual_user_info.gender
            // birthdate, group_medal_info and medalList come from the real profile. Name, avatar,
            // gender, age and ids come from virtual_user_info.
            info.birthdate = birthdate
            info.age = virtual_user_info.age
            // Both user_id and virtual_uid are set to the virtual id, so equals and caches keyed
            // by user_id treat the copy as the virtual identity.
            info.user_id = virtual_user_info.virtual_uid
            info.virtual_uid = (virtual_user_info.virtual_uid)
            info.real_uid = (virtual_user_info.real_uid)
            info.frame = virtual_user_info.frame
            info.party_level_info = virtual_user_info.party_level_info
            info.group_medal_info = group_medal_info
            info.medalList = medalList
            // When the virtual info has no level, the logged-in user's party_level_info is used,
            // whichever user this object holds. It is also written into
            // currentUser.virtual_user_info, so later reads of the current user find it there.
            if (info.party_level_info == null) {
                info.party_level_info = LoginModel.currentUser.party_level_info
                LoginModel.currentUser.virtual_user_info.party_level_info =
                    LoginModel.currentUser.party_level_info
            }
            // These flags come from the current party session's room. Each one is false when there
            // is no session or room.
            info.is_new_user = PartyModel.getInstance().currentSession?.room?.is_new_user ?: false
            info.show_new_user = PartyModel.getInstance().currentSession?.room?.show_new_user ?: false
            info.is_in_v_club = PartyModel.getInstance().currentSession?.room?.is_in_v_club ?: false
            if (wearing_suit != null) {
                info.wearing_suit = wearing_suit
            }
            if (current_used_resources != null) {
                info.current_used_resources = current_used_resources
            }
            if (vip_info != null) {
                info.vip_info = vip_info
            }
            return info
        }

    val isChild: Boolean
        get() {
            // The range includes both ends, so ages 1 through 16 count. The default age 0 is not
            // treated as a child.
            return age in 1..16
        }

    // Compares only age, avatar, nickname and frame. Two profiles with different user_id values
    // but the same four values count as equal, and null gives false. Using and rather than &&
    // evaluates every comparison.
    fun isLiteEquals(bean: UserInfo?): Boolean {
        if (bean == null) return false

        var isSame = this.age == bean.age
        isSame = isSame and (this.avatar == bean.avatar)
        isSame = isSame and (this.nickname == bean.nickname)
        isSame = isSame and (this.frame == bean.frame)
        return isSame
    }

    fun isGirl(): Boolean {
        // The match is exact and case-sensitive, so "Girl" or a null gender gives false.
        return TextUtils.equals("girl", this.gender)
    }

    fun isPHCountry(): Boolean {
        // Compares the ip_country text exactly, so the name must match in letter case and
        // spelling.
        return this.ip_country == "Philippines"
    }

    fun showBioEdit(): Boolean {
        return !TextUtils.isEmpty(this.bio)
    }

    fun showTagsEdit(): Boolean {
        // A null list and an empty list both give false.
        if (this.tags != null) {
            return this.tags!!.size > 0
        }
        return false
    }


    // Equality uses identifiers only, never profile content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfo) {
            return false
        }

        // A shared non-empty virtual_uid, read through its getter with the virtual_user_info
        // fallback, makes two objects equal even if their user_id values differ.
        if (!virtual_uid.isNullOrEmpty() && virtual_uid == other.virtual_uid) {
            return true
        }
        // Otherwise user_id alone decides. Two objects with the same user_id are equal even when
        // their virtual ids differ.
        if (user_id != other.user_id) return false

        return true
    }

    // Constant, because equals can match on either virtual_uid or user_id, so no single field
    // hashes consistently with it.
    override fun hashCode(): Int {
        return 0
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // The order of writes is the wire format. The reader behind CREATOR must read the same types
    // in the same sequence, so a field added here needs a read at the matching position, or every
    // later field shifts. Booleans are written as ints, 1 or 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user_id)
        parcel.writeString(gender)
        parcel.writeString(nickname)
        parcel.writeString(now_party)
        parcel.writeInt(age)
        parcel.writeLong(create_time)
        parcel.writeString(country)
        parcel.writeString(raw_loc)
        // writeStringList writes the count and then each string, and null entries are allowed.
        parcel.writeStringList(photos)
        parcel.writeString(session)
        parcel.writeString(gened_id)
        parcel.writeString(rongyun_token)
        parcel.writeString(prefer_age_range)
        parcel.writeInt(prefer_distance)
        parcel.writeInt(ts)
        parcel.writeString(facebook_account)
        parcel.writeString(instagram_account)
        parcel.writeString(snapchat_account)
        parcel.writeString(tiktok_account)
        parcel.writeInt(if (has_first_photo) 1 else 0)
        parcel.writeString(new_party)
        parcel.writeString(party_cover)
        parcel.writeString(cover_photo)
        parcel.writeStringList(coverPhotoList)
        parcel.writeInt(message_count)
        parcel.writeString(added_me)
        // Nullable nested objects use a marker: 0 alone for null, or 1 followed by the object's
        // own writeToParcel output.
        if (recall_reason == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recall_reason!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(zodiac_index)
        parcel.writeInt(if (is_virtual) 1 else 0)
        parcel.writeString(music_status)
        if (pet_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pet_info!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (is_friend) 1 else 0)
        parcel.writeString(greeting)
        parcel.writeString(online_status)
        parcel.writeString(uid)
        parcel.writeString(bio)

        // Nullable lists use a 0 marker, or a 1 marker then the size then each element. An empty
        // list therefore writes 1 and 0.
        if (this.tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.tags!!.size)
            for (tag in tags!!) {
                tag.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(ip_city)
        parcel.writeString(ip_country)
        parcel.writeInt(if (only_country) 1 else 0)
        parcel.writeString(birthdate)
        parcel.writeString(token)
        parcel.writeString(rongcloud_token)
        parcel.writeInt(follower)
        parcel.writeInt(following)
        parcel.writeInt(if (followed) 1 else 0)
        parcel.writeInt(if (be_followed) 1 else 0)
        parcel.writeInt(if (blocked) 1 else 0)
        // active_info and virtual_user_info are non-null, so they are written with no presence
        // marker.
        active_info.writeToParcel(parcel, flags)
        parcel.writeInt(if (online) 1 else 0)
        parcel.writeInt(if (fake) 1 else 0)
        parcel.writeString(budid)
        parcel.writeInt(follow_num)
        parcel.writeInt(followed_num)
        parcel.writeInt(visited_num)
        parcel.writeInt(if (collected) 1 else 0)
        parcel.writeString(prefer_meet)
        parcel.writeString(country_name)
        parcel.writeLong(diamonds)
        parcel.writeLong(coins)
        parcel.writeString(frame)
        parcel.writeString(avatar)
        parcel.writeString(real_uid)
        virtual_user_info.writeToParcel(parcel, flags)
        // writeParcelable records the class name and handles null itself, so it needs no separate
        // marker.
        parcel.writeParcelable(party_level_info, flags)
        if (superlike == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            superlike!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (on_mic) 1 else 0)
        if (relationship_goal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            relationship_goal!!.writeToParcel(parcel, flags)
        }
        if (local_rank_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            local_rank_info!!.writeToParcel(parcel, flags)
        }
        if (aptitudes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(aptitudes!!.size)
            for (aptitude in aptitudes!!) {
                aptitude.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (show_aptitude) 1 else 0)
        parcel.writeInt(if (show_interests_in_virtual_scene) 1 else 0)
        parcel.writeInt(avatar_type)
        parcel.writeInt(if (is_vip) 1 else 0)
        // vip_info goes through Java serialization, so its type must stay Serializable.
        parcel.writeSerializable(vip_info)
        parcel.writeInt(if (finished_info) 1 else 0)
        parcel.writeInt(card_type)
        parcel.writeString(match_card_type)
        if (picturesAbnormal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            picturesAbnormal!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (is_superlike) 1 else 0)
        parcel.writeInt(if (has_superlike) 1 else 0)
        parcel.writeInt(if (has_follow) 1 else 0)
        parcel.writeInt(if (is_follow) 1 else 0)
        parcel.writeInt(if (has_accost) 1 else 0)
        if (group_medal_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            group_medal_info!!.writeToParcel(parcel, flags)
        }
        if (lover_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lover_info!!.writeToParcel(parcel, flags)
        }
        if (user_group == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user_group!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
        parcel.writeString(init_num)
        parcel.writeInt(remaining_accost_times)
        parcel.writeInt(purchased_remaining_accost_times)
        parcel.writeInt(superlike_remaining_times)
        parcel.writeInt(total_superlike_remaining_times)
        parcel.writeLong(deadline)
        parcel.writeLong(remaining_withdraw_times)
        parcel.writeInt(remaining_visit_times)
        parcel.writeInt(today_used_follow_times)
        parcel.writeInt(if (is_accost_version) 1 else 0)
        parcel.writeInt(if (is_in_v_club) 1 else 0)
        parcel.writeInt(if (is_new_user) 1 else 0)
        parcel.writeInt(if (is_new_request) 1 else 0)
        if (configurable_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            configurable_info!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (show_new_user) 1 else 0)
        parcel.writeInt(if (is_agent) 1 else 0)
        // Nullable Booleans take two ints, presence then value. This keeps null distinct from
        // false, which matters for limit_chat and hour_limit_chat.
        if (limit_chat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (limit_chat!!) 1 else 0)
        }
        if (hour_limit_chat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hour_limit_chat ?: false) 1 else 0)
        }
        parcel.writeInt(if (show_new_liked_num) 1 else 0)
        parcel.writeInt(total_like_num)
        parcel.writeInt(new_like_num)
        parcel.writeInt(if (liked) 1 else 0)
        if (boost_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            boost_info!!.writeToParcel(parcel, flags)
        }
        if (first_photo_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            first_photo_info!!.writeToParcel(parcel, flags)
        }
        if (wearing_suit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            wearing_suit!!.writeToParcel(parcel, flags)
        }
        if (current_used_resources == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            current_used_resources!!.writeToParcel(parcel, flags)
        }
        // distance is nullable, so a 1 marker comes before the float. A null distance writes only
        // 0.
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(distance!!)
        }
        // writeStringList accepts a null list itself, so user_suits needs no marker.
        parcel.writeStringList(user_suits)
        if (certified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (certified!!) 1 else 0)
        }
        parcel.writeString(bio_with_extra)
        // The map is written as a marker, an entry count, and then key and value strings in
        // alternation. Either string may be null, and the order follows HashMap iteration.
        if (extra_bio_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(extra_bio_info!!.size)
            for ((key, value) in extra_bio_info!!) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        parcel.writeInt(if (is_forbidden) 1 else 0)
        parcel.writeInt(if (hasImpressionTrack) 1 else 0)
        parcel.writeInt(if (isChangeFirstPhoto) 1 else 0)
        parcel.writeDouble(s10_liked)
        parcel.writeDouble(like_score)
        parcel.writeDouble(total_score)
        parcel.writeString(sort_from)
        parcel.writeString(log_type)
        parcel.writeInt(if (is_blocked) 1 else 0)
        parcel.writeString(special_tag)
        parcel.writeSerializable(tag)
        parcel.writeInt(certified_success_times)
        parcel.writeString(virtual_avatar)
        if (love_status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            love_status!!.writeToParcel(parcel, flags)
        }
        // title_info_list is non-null, so only its size comes before the elements.
        parcel.writeInt(title_info_list.size)
        for (titleInfo in title_info_list) {
            titleInfo.writeToParcel(parcel, flags)
        }
        if (medalList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(medalList!!.size)
            for (medal in medalList!!) {
                medal.writeToParcel(parcel, flags)
            }
        }
        if (gainedMedalList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gainedMedalList!!.size)
            for (medal in gainedMedalList!!) {
                medal.writeToParcel(parcel, flags)
            }
        }
        if (vipIdInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vipIdInfo!!.writeToParcel(parcel, flags)
        }
        if (languages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(languages!!.size)
            for (language in languages!!) {
                language.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(location)
        if (family == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            family?.writeToParcel(parcel, flags)
        }
        if (tagsV2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tagsV2!!.size)
            for (tag in tagsV2!!) {
                // Each tag is serialized on its own, after the size.
                parcel.writeSerializable(tag)
            }
        }
        if (partnerList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(partnerList!!.size)
            for (myPartner in partnerList!!) {
                // writeSerializable accepts null, so a null entry in partnerList still takes up
                // its place in the sequence.
                parcel.writeSerializable(myPartner)
            }
        }
        if (social_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            social_info?.writeToParcel(parcel, flags)
        }
        if (wealth_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            wealth_info?.writeToParcel(parcel, flags)
        }
    }

    // Android finds a Parcelable's creator through a static CREATOR field, and @JvmField exposes
    // this property as that plain static field. The cast is unchecked, so a mismatch would only
    // appear when a parcel is read.
    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<UserInfo> = ParcelCreator(5) as Parcelable.Creator<UserInfo>
    }
}
