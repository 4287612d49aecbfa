// The route table of the app's @Router pages, which DRouter's Gradle plugin normally generates at build time
// (this build has no such plugin): one entry a page, with the scheme, host and path its annotation gives.
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;
import java.util.Map;

public class RouterLoader extends MetaLoader {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(Map table) {
        page("/pay/history", com.sylabex.bill.DiamondDetailActivity.class, table);
        page("/browser", com.sylabex.ofo.business.BasicWebActivity.class, table);
        page("/home/personal", com.sylabex.ofo.business.profile.ProfileActivity.class, table);
        page("/user/contact", com.sylabex.ofo.business.timeline.FriendListActivity.class, table);
        page("/change/env", com.sylabex.ofo.business.more.ChangeActivity.class, table);
        page("/user/account", com.sylabex.ofo.business.more.AccountActivity.class, table);
        page("/chat/family", com.sylabex.ofo.business.chat.family.FamilyConversationActivity.class, table);
        page("/report", com.sylabex.ofo.business.home.report.ReportActivity.class, table);
        page("/getNewFriend", com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity.class, table);
        page("/match", com.sylabex.ofo.business.match.MatchHostActivity.class, table);
        page("/change/language", com.sylabex.ofo.business.change.ChangeLanguageActivity.class, table);
        page("/findmyone/home", com.sylabex.party.findmyone.FindMyOneHomeActivity.class, table);
        page("/party/admin/permission", com.sylabex.party.PartyAdminPermissionActivity.class, table);
        page("/party/coverPhoto", com.sylabex.party.PartyUserCoverPhotoActivity.class, table);
        page("/party/message_list", com.sylabex.party.im.VoiceRoomMessageListActivity.class, table);
        page("/party/dailytask/list", com.sylabex.party.dailytask.PartyDailyTaskListActivity.class, table);
        page("/party/homesearch", com.sylabex.party.search.PartyHomeSearchActivity.class, table);
        page("/medal/wall", com.sylabex.party.medal.MedalWallActivity.class, table);
        page("/party/bgShop", com.sylabex.party.bgshop.PartyBgShopActivity.class, table);
        page("/party/room", com.sylabex.party.PartyChatActivity.class, table);
        page("/party/user", com.sylabex.party.PartyUserDetailActivity.class, table);
        page("/party/heatroom", com.sylabex.party.heat.PartyHeatRoomActivity.class, table);
        page("/party/activityNoticePoster", com.sylabex.party.activitynotice.PartyActivityNoticePosterActivity.class, table);
        page("/party/editProfile", com.sylabex.party.PartyProfileEditActivity.class, table);
        page("/official_msg/ad", com.valdator.app.ad.ui.OfficialMsgRewardedAdActivity.class, table);
        page("/activity_center/rewarded_ad", com.valdator.app.ad.ui.PartyACRewardedAdActivity.class, table);
    }

    /** An activity page under any scheme and host (".*"), the way every @Router of the app declares it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void page(String path, Class<?> activity, Map table) {
        RouterMeta meta = RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter(".*", ".*", path, activity, null, new Class[0], new String[0], 0, 0, false);
        put(".*://.*" + path, meta, table);
    }
}
