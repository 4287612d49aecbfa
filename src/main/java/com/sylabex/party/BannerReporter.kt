package com.sylabex.party

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.BasicWebBottomDialog
import com.sylabex.ofo.business.wallet.shop.GiftDetailDialog2
import com.sylabex.party.coverphoto.CoverPreviewActivity
import com.sylabex.party.couple.CpInfo
import com.sylabex.party.couple.CpInvitationDialog
import com.sylabex.party.dialog.PartyInnerActivityDialog
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.gift.suit.PartySendSuitDialog
import tracker.ActivityTracker

/** Opens what the party's activity banners, covers, CP invitations and suits point at. */
object BannerReporter {

    /**
     * Opens a banner by its type: "h5" in the browser page, "h5_dialog" as a web sheet of
     * h5_height, "flutter" as the flutter page at url; "native" urls are routes.
     */
    @JvmStatic
    fun openBanner(banner: PartyActivitiesBanner, source: String) {
        val activity = ActivityTracker.getCurrentActivity()
        when (banner.banner_type) {
            "h5" -> com.didi.drouter.router.h_2.y("/browser").u("url", banner.url).u("source", source).A(activity)
            "h5_dialog" -> AvatarNavigator.show(activity, BasicWebBottomDialog(), Bundle().apply {
                putString("url", banner.url)
                putString("h5_height", banner.h5_height)
                putBoolean("full_screen", false)
            }, "BasicWebBottomDialog")
            "flutter" -> FlutterHelper.jumpTo(activity, banner.url, mapOf(Pair("source", source)))
            "native" -> com.didi.drouter.router.h_2.y(banner.url).u("source", source).A(activity)
        }
    }

    @JvmStatic
    fun report(banner: PartyActivitiesBanner, source: String) = openBanner(banner, source)

    @JvmStatic
    fun handleClick(banner: PartyActivitiesBanner, source: String) = openBanner(banner, source)

    @JvmStatic
    fun onBannerClick(banner: PartyActivitiesBanner, source: String) = openBanner(banner, source)

    /** The cover photos full screen, starting at position. */
    @JvmStatic
    fun showCovers(activity: Activity, covers: List<String>, position: Int) {
        val intent = Intent(activity, CoverPreviewActivity::class.java)
        intent.putExtra("key_covers", ArrayList(covers))
        intent.putExtra("key_pos", position)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun report(activity: Activity, covers: List<String>, position: Int) = showCovers(activity, covers, position)

    /** The CP invitation sheet for cpInfo. */
    @JvmStatic
    fun showCpInvitationDialog(activity: Activity, cpInfo: CpInfo, source: String?) {
        AvatarNavigator.show(activity, CpInvitationDialog(), Bundle().apply {
            putSerializable("key", cpInfo)
            putString("source", source)
        }, "CpInvitationDialog")
    }

    @JvmStatic
    fun show(activity: Activity, cpInfo: CpInfo, source: String?) = showCpInvitationDialog(activity, cpInfo, source)

    @JvmStatic
    fun newGiftDetailDialog(gift: Gift) = GiftDetailDialog2(gift)

    /** The room's activity banners one after another, from index on. */
    @JvmStatic
    fun showActivityDialog(context: Context, index: Int, banners: ArrayList<PartyActivitiesBanner>) {
        AvatarNavigator.show(context, PartyInnerActivityDialog(), Bundle().apply {
            putSerializable("readyInfos", banners)
            putInt("curIndex", index)
        }, "PartyInnerActivityDialog")
    }

    /** The suit panel with suitId chosen. */
    @JvmStatic
    fun showSuitDialog(context: Context, suitId: String, source: String) {
        AvatarNavigator.show(context, PartySendSuitDialog(), Bundle().apply {
            putString("target_gift", suitId)
            putString("source", source)
        }, "PartySendSuitDialog")
    }
}
