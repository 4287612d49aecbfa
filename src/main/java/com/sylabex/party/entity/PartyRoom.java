/*
 * Describes one party room, with its display data, mic entries, tokens and nested detail types,
 * and also serves as a PartyListItem and card.CardItem. Identity rests on id alone: equals and
 * hashCode ignore every other field, so sets and maps treat two snapshots of the same room as one
 * entry. toMicStatusMap turns the raw PartyMicInfo map into MicStatus values, and hasDiamondsRain
 * and genRoute derive their answers from stored fields. Most fields are public and assigned
 * directly; a few private ones are reached through plain getters and setters.
 */
package com.sylabex.party.entity;

import analytics.Analytics;
import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.ofo.business.login.entity.VipIdInfo;
import com.sylabex.party.entity.HomeRankInfo.RankInfo;
import com.sylabex.party.redpacket.PartyMatchInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PartyRoom implements BaseBean, PartyListItem, card.CardItem {
    public int active_days;
    public ActivityCoinsRain activity_coins_rain;
    public TopUserInfo admin_info;
    public List<String> affiliations;
    public String announcement;
    public String background_type;
    public boolean blockAnimation;
    public boolean block_chat;
    public DiamondRainNoticeRzt countdown_diamonds_rain_info;
    @com.google.gson.annotations.SerializedName("cover_fileid")
    public String coverUrl;
    @com.google.gson.annotations.SerializedName("cp_info")
    public PartyRoomCpInfo cpInfo;
    @com.google.gson.annotations.SerializedName("custom_label")
    public String customLabel;
    public ExtInfo ext_info;
    public ArrayList<Integer> filter_tags;
    public UserInfo first_mic_user_info;
    public TopUserInfo follower_info;
    public int follower_num;
    public UserInfo friend_info;
    public int group_members_num;
    public boolean hasImpressionTrack;
    public HeatingInfo heating_info;
    public boolean in_group;
    public int in_group_level;
    public long invite_all_time;
    public boolean is_active;
    public boolean is_followed;
    public boolean is_heating_room_today;
    public boolean is_locked;
    public boolean is_party_newcomer;
    public List<LabelInfo> label_list;
    public int localCalMicNum;
    public String lock_pwd;
    public boolean mc;
    public String member_group_name;
    public int membership_fee;
    /**
     * Raw PartyMicInfo entries keyed by Integer; toMicStatusMap below converts them into MicStatus
     * values under the same keys.
     */
    public Map<Integer, PartyMicInfo> mic_info;
    public String mode;
    public long now;
    public String party_background_fileid;
    public PartyMatchInfo party_match_info;
    public String party_rule;
    public String party_white_list_user_warn_msg;
    public String privilege_level;
    @com.google.gson.annotations.SerializedName("rec_score")
    public int recScore;
    public String rec_reason;
    public String rec_reason_desc;
    public String rec_source;
    public RoomLevelInfo room_level_info;
    public int room_point;
    public String rtc_token;
    public String rtm_token;
    public String show_id;
    public SlideCardInsertInfo slide_card_insert_info;
    public List<TagInfo> tag_info_list;
    @com.google.gson.annotations.SerializedName("room_theme_info")
    public PartyThemeInfo themeInfo;
    public String token;
    public boolean upcoming_activity;
    public int user_active_level;
    @com.google.gson.annotations.SerializedName("vip_id_info")
    public VipIdInfo vipIdInfo;
    public int watchMemberCount;
    public PartySuitGiftInfo wearing_suit;
    /**
     * The fields from here through party_challenge_info, except is_new, are private and reached
     * only through the getters and setters below.
     */
    private int affiliations_count;
    private long created;
    private String custom;
    private String description;
    private UserInfo host;
    private String id;
    public boolean is_new;
    private boolean mute;
    private String name;
    private PartyChallengeBean party_challenge_info;

    public static class ActivityCoinsRain implements BaseBean {
        public String activity_name;
        public int coins;
        public int current_num;
        public int itemType;
        public boolean is_last_day;
        public int max_num;
        public int next_num;
        public String thumbnail;

        /**
         * Assigns each argument to the field of the same name; it is the class's only constructor.
         */
        public ActivityCoinsRain(String thumbnail, int next_num, int current_num, int max_num, int coins, String activity_name, boolean is_last_day, int itemType) {
            this.thumbnail = thumbnail;
            this.next_num = next_num;
            this.current_num = current_num;
            this.max_num = max_num;
            this.coins = coins;
            this.activity_name = activity_name;
            this.is_last_day = is_last_day;
            this.itemType = itemType;
        }
    }

    public static class AdminPrivileges implements BaseBean {
        /**
         * Every privilege flag defaults to true, so a newly constructed AdminPrivileges grants
         * everything until a flag is set to false.
         */
        public boolean auto_lock_mic = true;
        public boolean block_off_mic_emoji = true;
        public boolean block_sound_effects = true;
        public boolean change_background = true;
        public boolean change_room_mode = true;
        public boolean lock_the_room = true;
        public boolean manage_activity_notice = true;
        public boolean recall_followers = true;
        public boolean send_picture_in_room = true;
        public boolean start_bomb_number = true;
        public boolean start_charisma_counter = true;
        public boolean start_random_wheel = true;
        public boolean start_vote = true;
        public boolean upgrade_room = true;
        public boolean use_stopwatch = true;
        public boolean use_timer = true;
        public boolean use_treasure_box = true;
    }

    /**
     * auto_lock_mic and block_sound_effects appear both here as settings and inside
     * admin_privileges as permissions; the two sets are separate fields.
     */
    public static class ExtInfo implements BaseBean {
        public AdminPrivileges admin_privileges;
        public boolean auto_lock_mic;
        public boolean block_sound_effects;
        public long calculator_duration_ts;
        public long calculator_start_ts;
        public boolean open_avatar_under_mic;
        public boolean show_calculator;
    }

    public static class HeatingInfo implements BaseBean {
        public int exposure_num;
        public boolean has_unused_card;
        public int num;
        public int total_exposure;
    }

    public static class Host implements BaseBean {
        private int age;
        private String avatar;
        private String birthdate;
        public String frame;
        private String gender;
        private String huanxin_id;
        public boolean is_vip;
        private String lit_id;
        private String nickname;
        public boolean removed;
        private String user_id;
        public String v_country;
        public String v_country_emoji;
        public String virtual_uid;

        /**
         * Copies id, age, birthdate, gender, nickname and avatar through the setters, plus the
         * frame from the virtual user info and the virtual uid; huanxin_id, lit_id, v_country,
         * v_country_emoji, is_vip and removed keep their defaults. userInfo and its virtual user
         * info must both be non-null, since each is dereferenced.
         */
        public static Host fromUserInfo(UserInfo userInfo) {
            Host host = new Host();
            host.setUser_id(userInfo.getUser_id());
            host.setAge(userInfo.getAge());
            host.setBirthdate(userInfo.getBirthdate());
            host.setGender(userInfo.getGender());
            host.setNickname(userInfo.getNickname());
            host.setAvatar(userInfo.getAvatar());
            host.frame = userInfo.getVirtual_user_info().getFrame();
            host.virtual_uid = userInfo.getVirtual_uid();
            return host;
        }

        public int getAge() {
            return this.age;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getBirthdate() {
            return this.birthdate;
        }

        public String getGender() {
            return this.gender;
        }

        public String getHuanxin_id() {
            return this.huanxin_id;
        }

        public String getLit_id() {
            return this.lit_id;
        }

        public String getNickname() {
            return this.nickname;
        }

        public String getUser_id() {
            return this.user_id;
        }

        public String getV_country() {
            return this.v_country;
        }

        public String getV_country_emoji() {
            return this.v_country_emoji;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHuanxin_id(String huanxin_id) {
            this.huanxin_id = huanxin_id;
        }

        public void setLit_id(String lit_id) {
            this.lit_id = lit_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setV_country(String v_country) {
            this.v_country = v_country;
        }

        public void setV_country_emoji(String v_country_emoji) {
            this.v_country_emoji = v_country_emoji;
        }
    }

    public static class LabelInfo implements BaseBean {
        public String font_color;
        public String icon;
        public String label_color;
        public String label_name;
    }

    public static class PartyChallengeBean implements BaseBean {
        public String icon;
        public boolean is_challenge_open;
        public int level;
        public long next_level_score;
        public long score;
    }

    public static class PartyRoomCpInfo implements BaseBean {
        @com.google.gson.annotations.SerializedName("curr_level")
        public int level;
        @com.google.gson.annotations.SerializedName("receiver_avatar")
        public String receiverAvatar;
        @com.google.gson.annotations.SerializedName("sender_avatar")
        public String senderAvatar;
    }

    public static class RoomLevelInfo implements BaseBean {
        public int cur_level;
        public long cur_score;
        public long level_up_score;
        public int next_level;
    }

    public static class SlideCardInsertInfo implements BaseBean {
        public int position;
    }

    public static class TagInfo implements BaseBean {
        public boolean has_back_color;
        public String name;
    }

    /**
     * Builds a new HashMap on each call, so adding or removing entries in the result leaves the
     * input map unchanged; keys are carried over as they are.
     */
    public static Map<Integer, MicStatus> toMicStatusMap(Map<Integer, PartyMicInfo> map) {
        HashMap<Integer, MicStatus> hashMap = new HashMap<>();
        // A null input yields an empty map, never null.
        if (map == null) {
            return hashMap;
        }
        for (Integer key : map.keySet()) {
            // Each value is dereferenced, so the input map must not hold null values.
            PartyMicInfo partyMicInfo = map.get(key);
            MicStatus micStatus = new MicStatus();
            // userInfo and time_info are assigned by reference, so later changes to those objects
            // show through both the PartyMicInfo and the MicStatus.
            micStatus.userInfo = partyMicInfo.user_info;
            boolean z = false;
            // A seat is enabled exactly when it is not locked: locked true gives isEnable false.
            micStatus.isEnable = !partyMicInfo.locked;
            micStatus.joinTime = partyMicInfo.up_time;
            // Only a mute value of exactly 1 sets isMute; 0 or 2, for example, leave it false.
            // admin_mute, by contrast, is copied as the raw int.
            if (partyMicInfo.mute == 1) {
                z = true;
            }
            micStatus.isMute = z;
            micStatus.admin_mute = partyMicInfo.admin_mute;
            micStatus.show_score = partyMicInfo.show_score;
            micStatus.time_info = partyMicInfo.time_info;
            micStatus.calculator_score = partyMicInfo.calculator_score;
            hashMap.put(key, micStatus);
        }
        return hashMap;
    }

    /**
     * Two rooms are equal when their ids are equal, whatever their other fields hold; two rooms
     * whose ids are both null are also equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // PartyRoom.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return Objects.equals(this.id, ((PartyRoom) obj).id);
    }

    /**
     * Passes a fixed room route prefix and this room's id to Analytics.buildUrl, so id is the only
     * argument that varies between rooms.
     */
    public String genRoute() {
        return Analytics.buildUrl("partyapp://party.example/party/room?id=", this.id);
    }

    public int getAffiliations_count() {
        return this.affiliations_count;
    }

    public long getCreated() {
        return this.created;
    }

    public String getCustom() {
        return this.custom;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the same constant for every room, whatever its fields hold.
     */
    @Override
    public int getItemType() {
        return -10000;
    }

    public ExtInfo getExt_info() {
        return this.ext_info;
    }

    public UserInfo getHost() {
        return this.host;
    }

    public String getId() {
        return this.id;
    }

    public int getIn_group_level() {
        return this.in_group_level;
    }

    public String getName() {
        return this.name;
    }

    public PartyChallengeBean getParty_challenge_info() {
        return this.party_challenge_info;
    }

    /**
     * True only when countdown_diamonds_rain_info exists and its total_count is above zero; a
     * total_count of 0 gives false.
     */
    public boolean hasDiamondsRain() {
        DiamondRainNoticeRzt diamondRainNoticeRzt = this.countdown_diamonds_rain_info;
        return diamondRainNoticeRzt != null && diamondRainNoticeRzt.total_count > 0;
    }

    /**
     * Hashes id alone, matching equals, so a room stays findable in hash sets and maps after other
     * fields change, but not after id changes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.id});
    }

    public boolean isIn_group() {
        return this.in_group;
    }

    public boolean isIs_new() {
        return this.is_new;
    }

    public boolean isMute() {
        return this.mute;
    }

    public void setAffiliations_count(int affiliations_count) {
        this.affiliations_count = affiliations_count;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Takes a UserInfo, the same type getHost returns, rather than the nested Host class.
     */
    public void setHost(UserInfo userInfo) {
        this.host = userInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIn_group(boolean in_group) {
        this.in_group = in_group;
    }

    public void setIn_group_level(int in_group_level) {
        this.in_group_level = in_group_level;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParty_challenge_info(PartyChallengeBean partyChallengeBean) {
        this.party_challenge_info = partyChallengeBean;
    }

    /**
     * These initializers run on every construction even though they appear after the methods; with
     * the implicit no-arg constructor they set these defaults before any field is assigned from
     * outside.
     */
    public long heat_score = 0;
    public List<String> avatars = new ArrayList();
    public List<String> admins = new ArrayList();
    public boolean is_first_follow = true;
    public int room_mode = 1;
    public boolean heating = false;
    public boolean show_hold_party = false;
    public boolean is_in_v_club = false;
    public int daily_check_in = -1;
    public List<RankInfo> local_rank_top_3 = new ArrayList();
    public boolean is_new_user = false;
    public boolean show_new_user = false;
    @com.google.gson.annotations.SerializedName("has_waiting_team_of_gift_grab")
    public boolean showGiftGrabLabel = false;
    @com.google.gson.annotations.SerializedName("has_like_box")
    public boolean hasLikeBox = false;
}
