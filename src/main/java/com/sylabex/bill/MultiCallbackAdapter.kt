/*
 * Routes callbacks from many unrelated listener interfaces to one host object, chosen by an
 * integer mode. Each overridden method switches on mode, casts target to the host type that mode
 * means for that interface, and calls into that host: it reloads paged lists, handles picked or
 * uploaded images, fills animation placeholders, reacts to date wheels and tracks analytics
 * events. The same mode value means different hosts in different methods, so an adapter must be
 * built with the target and mode that the receiving method expects; a mismatched pair fails with a
 * ClassCastException at the cast. Apart from its two constructor fields the class keeps no state,
 * and its date-picker methods turn wheel positions into a date string that is parsed and reported
 * to the picker's listener.
 */
package com.sylabex.bill

import androidx.lifecycle.k
import ui.friends.ClickCallback
import analytics.Analytics
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.r_2
import anim.AnimListener
import anim.AnimRenderListener
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.appevents.cloudbridge.d_2
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sylabex.compat.BaseActivity
import com.sylabex.config.ConfigValues
import com.sylabex.family.CreateFamilyActivity
import com.sylabex.family.EditFamilyActivity
import com.sylabex.family.Family
import com.sylabex.family.FamilyListFragment
import com.sylabex.family.FamilyMemberDialog
import com.sylabex.family.FamilyRequestListActivity
import com.sylabex.family.MineFamilyFragment
import com.sylabex.ofo.business.ConversationCache
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.ChatRequestListFragment
import com.sylabex.ofo.business.components.LoadingListener
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.components.PicturePickerDialogFragment
import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity
import com.sylabex.ofo.business.home.category.SameGoalEntryPoint
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.home.report.ConfirmDialogCallback
import com.sylabex.ofo.business.home.request.AllRequestFragment
import com.sylabex.ofo.business.home.request.MyLikesFragment
import com.sylabex.ofo.business.home.request.RequestFragment
import com.sylabex.ofo.business.home.request.VisitorsFragment
import com.sylabex.ofo.business.home.request.VisitorsNewFragment
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.home.viewmodels.RequestModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.Medal
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.steps.StepAvatarFragment
import com.sylabex.ofo.business.login.steps.StepPictureFragment
import com.sylabex.ofo.business.login.steps.StepPictureSingleFragment
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.business.timeline.BlockListActivity
import com.sylabex.ofo.business.timeline.friends.FriendListFragment
import com.sylabex.ofo.business.timeline.friends.PartyFriendListFragment
import com.sylabex.ofo.business.timeline.viewmodels.PartyUserViewModel
import com.sylabex.ofo.business.timeline.viewmodels.UserViewModel
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import com.sylabex.ofo.business.wallet.BaseWalletHistoryFragment
import com.sylabex.ofo.photopicker.facebookalbum.FacebookAlbumFragment
import com.sylabex.ofo.photopicker.facebookalbum.PhotoListViewModel
import com.sylabex.ofo.util.ImageUploadCallback
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.activity.ActivityShareContactDialog
import com.sylabex.party.activity.CreateQuickPostActivity
import com.sylabex.party.activity.CustomCreateActivityFragment
import com.sylabex.party.activitynotice.ActivityNoticeDateCallback
import com.sylabex.party.activitynotice.ActivityNoticeResultCallback
import com.sylabex.party.avatar.AvatarHistoryActivity
import com.sylabex.party.bgshop.PartyBgShopActivity
import com.sylabex.party.charmcount.CharismaCounterContributionDialog
import com.sylabex.party.charmcount.CharismaCounterListDialog
import com.sylabex.party.couple.DrawableBitmapTarget
import com.sylabex.party.couple.LoverEnvelopeRunnable
import com.sylabex.party.couple.LoverEnvelopeUnfoldDialog
import com.sylabex.party.dailytask.PartyDailyTaskRedeemRecordDialog
import com.sylabex.party.dialog.AllCpGiftsDialog
import com.sylabex.party.dialog.AllGiftsDialog
import com.sylabex.party.dialog.BlindGiftRewardDialog
import com.sylabex.party.dialog.EditCountryDialog
import com.sylabex.party.dialog.FollowIntoRoomDialogSubFragment
import com.sylabex.party.dialog.FollowMemberDialog
import com.sylabex.party.dialog.InviteFollowIntoMemberDialog
import com.sylabex.party.dialog.MemberGroupLevelUpDialog
import com.sylabex.party.dialog.MenuItemAdapter
import com.sylabex.party.dialog.NoShowCallback
import com.sylabex.party.dialog.PartyPermissionAdminDialog
import com.sylabex.party.dialog.PartySwitchMicDialog
import com.sylabex.party.dialog.member.PartyAdminMemberDialog
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.gift.fragments.BaseGiftListFragment
import com.sylabex.party.gift.suit.PartySendSuitDialog
import com.sylabex.party.gift.suit.ResetStateRunnable
import com.sylabex.party.info.PartyMemberFragment
import com.sylabex.party.info.PartyProfileFragment2
import com.sylabex.party.medal.MedalAdapter
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.template.board.OutfitEnterAnimBoard
import com.sylabex.party.template.board.TreasureBoxAnimBoard
import com.sylabex.party.viewmodels.PartyChatModel
import com.sylabex.party.viewmodels.PartyFollowModel
import com.sylabex.party.viewmodels.PartyMemberGroupViewModel
import com.sylabex.party.viewmodels.PartyUserDetailModel
import com.tencent.qgame.animplayer.AnimConfig
import com.youth.banner.listener.OnPageChangeListener
import com.contrarywind.listener.OnItemSelectedListener
import resource.ResourceFetcher
import app.ui.binding.ActivityCreateQuickPostBinding
import app.ui.binding.CustomCreateBinding
import app.image.DeferredUiTask
import app.eventbus.EventBus
import imageload.CallbackExecutors
import io.sentry.android.core.L_2
import listener.AnimErrorListener
import lunar.LunarCalendar
import lunar.LunarTables
import picker.DatePickerHolder
import picker.DatePickerView
import app.context.AppHelper as ConfirmDialogs
import recycler.ItemClickListener
import party.PartyActionRunnable
import app.thread.ThreadUtil
import tracker.ActivityTracker
import wheeladapter.WheelTextAdapter as WheelArrayAdapter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Holds a host object and a mode selector, and neither is changed after construction, so one
 * instance serves one host for its whole life. Mode numbering starts again in each interface
 * method: mode 0 is an AllRequestFragment in onClick but a LoverEnvelopeUnfoldDialog in onFailed.
 * Methods with an else branch send every unlisted mode, including negative ones, to that branch's
 * host. Methods without an else branch ignore unlisted modes.
 */
class MultiCallbackAdapter(@JvmField val target: Any, @JvmField val mode: Int) :
    LoadingListener, ImageUploadCallback, OnResultCallbackListener<LocalMedia>, SameGoalEntryPoint, ClickCallback,
    ActivityNoticeDateCallback, ActivityNoticeResultCallback, NoShowCallback, AnimListener, AnimRenderListener,
    ItemClickListener, OnPageChangeListener, AnimErrorListener, OnItemSelectedListener, ResourceFetcher,
    app.camera.capture.ActivityResolver {

    /**
     * The authentication camera's capture (mode 2): the picture is mirrored and saved as the
     * screen's photo; a null picture (failed capture) is only logged.
     */
    override fun onPictureTaken(bitmap: android.graphics.Bitmap?) {
        // A fresh delegate is built from the same target and mode on each capture, so the
        // mirroring and saving happen there and nothing is kept on this instance.
        com.sylabex.ofo.business.chat.family.MultiCallbackAdapter(target, mode).saveMirroredPicture(bitmap)
    }

    /**
     * Mode 0 declines the clicked user's friend request and logs the refusal. Any other mode
     * treats the target as a BlockListActivity and asks for confirmation before unblocking. The
     * type argument and the user's special tag only reach the analytics event.
     */
    override fun onClick(item: UserInfo, type: String) {
        when (this.mode) {
            0 -> {
                val allRequestFragment = this.target as AllRequestFragment
                // The decline is sent with the fixed source "friend_request" and the flag true,
                // before the event is built, so the action does not depend on tracking succeeding.
                allRequestFragment.viewModel.decline(item, "friend_request", true)
                val event = GAEvent("click")
                event.putString("page_name", "friend_request")
                event.putString("page_element", "refuse")
                event.putString("other_user_id", item.user_id)
                event.putString("type", type)
                event.putString("tag", item.special_tag)
                Analytics.putAndTrack(event, "tab", "all", "campaign", "social")
            }
            else -> {
                // The unblock click is tracked before the dialog opens, so it is logged even when
                // the user then cancels the dialog.
                val event = GAEvent("click")
                event.putString("page_name", "block_list")
                event.putString("page_element", "unblock")
                event.putString("other_user_id", item.user_id)
                event.putString("campaign", "common")
                event.track()
                val context: Context = this.target as BlockListActivity
                // Title, message and button texts come from string resources, with the nickname
                // filled into the title; what happens after confirmation is left to the
                // ConfirmDialogCallback built with code 1, which receives the context and the
                // user.
                ConfirmDialogs.showCancelableDialog(
                    context, context.getString(2131886291, item.nickname), "",
                    context.getString(2131886376), context.getString(2131886351), true,
                    ConfirmDialogCallback(1, context, item)
                )
            }
        }
    }

    // Builds the selected date text from the wheels and reports the parsed date.
    fun notifyDateChanged() {
        // Only ParseException is caught here. The IllegalArgumentException from the lunar range
        // check, and a ClassCastException when target is not a DatePickerView, both escape to the
        // caller.
        try {
            val dateFormat = DatePickerHolder.dateFormat
            val holder = (target as DatePickerView).holder
            val dateText: String
            // Lunar mode first converts the wheel positions into a solar year, month and day,
            // because the resulting text is parsed by the same dateFormat as in solar mode.
            if (holder.isLunar) {
                val sb = StringBuilder()
                // The year wheel index is shifted by yearOffset to get the year. It is a var
                // because the conversion below may roll it into the next solar year.
                var year = holder.yearWheel.currentItem + holder.yearOffset
                val month: Int
                val dOffset: Int
                // In a year with a leap month, the month wheel has one extra entry, so the index
                // has to be mapped back to a month number plus dOffset, which marks the leap copy
                // of that month. A year without a leap month simply uses index + 1.
                if (LunarCalendar.getLeapMonth(year) == 0) {
                    month = holder.monthWheel.currentItem + 1
                    dOffset = 0
                } else if (holder.monthWheel.currentItem + 1 - LunarCalendar.getLeapMonth(year) > 0) {
                    // Worked example with leap month 4: indexes 0 to 3 give months 1 to 4, index 4
                    // gives month 4 with dOffset 1, and index 5 gives month 5 with dOffset 0.
                    if (holder.monthWheel.currentItem + 1 - LunarCalendar.getLeapMonth(year) == 1) {
                        month = holder.monthWheel.currentItem
                        dOffset = 1
                    } else {
                        month = holder.monthWheel.currentItem
                        dOffset = 0
                    }
                } else {
                    month = holder.monthWheel.currentItem + 1
                    dOffset = 0
                }
                val day = holder.dayWheel.currentItem + 1
                // The year bounds keep year - 1900 between 0 and 199 for the table lookup below,
                // and the day bound of 30 matches the longest month length the loop can add.
                if (year < 1900 || year > 2099 || month < 1 || month > 12 || day < 1 || day > 30) {
                    throw IllegalArgumentException("Illegal lunar date, must be like that:\n\tyear : 1900~2099\n\tmonth : 1~12\n\tday : 1~30")
                }
                // Convert the lunar date to the day of the solar year.
                val lunarInfo = LunarTables.lunarInfo
                // The per-year table is indexed from 1900, so year 1900 reads entry 0 and year
                // 2000 reads entry 100.
                val i = year - 1900
                val yearInfo = lunarInfo[i]
                // Despite its name, leap accumulates the day of the solar year. It starts at the
                // low five bits of the year's entry minus one, or at those bits plus 30 when bits
                // 5 and 6 hold the value 2.
                val firstDay = yearInfo and 0x1F
                var leap = firstDay - 1
                if (((yearInfo and 0x60) shr 5) == 2) {
                    leap = firstDay + 30
                }
                // This adds the length of every full month before the selected one, reading one
                // bit per month from bit 19 downward: a clear bit adds 29 days and a set bit adds
                // 30. For month 3 it adds the lengths of months 1 and 2, and for month 1 it adds
                // nothing.
                for (j in 1 until month) {
                    if ((lunarInfo[i] and (0x80000 shr (j - 1))) == 0) {
                        leap += 29
                    } else {
                        leap += 30
                    }
                }
                // Adding the 1-based day gives the running day count. The day wheel index was
                // already turned into a day by adding one.
                var temp = leap + day
                // Bits 20 to 23 give the leap month. When they are 0, the condition below is false
                // and no extra month is counted.
                val leapMonth = (lunarInfo[i] and 0xF00000) shr 20
                // One more 29- or 30-day month is counted when the chosen month lies after the
                // leap month, or when it is the leap copy itself, which is signalled by dOffset
                // being non-zero.
                if (leapMonth != 0 && (month > leapMonth || month == leapMonth && dOffset != 0)) {
                    if (((0x80000 shr (month - 1)) and lunarInfo[i]) == 0) {
                        temp += 29
                    } else {
                        temp += 30
                    }
                }
                // A count past the end of the solar year moves the date into the next year: year
                // is bumped and that year's length is taken off. The code treats every fourth year
                // as 366 days, so after the bump year % 4 == 1 means the year just passed was
                // long. Example: year 2023 with temp 370 exceeds 365, year becomes 2024, 2024 % 4
                // is 0, so 365 is subtracted and temp becomes 5.
                if (temp > 366 || (year % 4 != 0 && temp > 365)) {
                    year++
                    if (year % 4 == 1) {
                        temp -= 366
                    } else {
                        temp -= 365
                    }
                }
                // Find the solar month and day for that day of the year.
                val solarDate = IntArray(3)
                // The loop reads solarInfo[m] as a running total to compare against temp, adding
                // one after February in years divisible by 4, and stops at the first month whose
                // total reaches temp. If no month matches, solarDate keeps month and day 0.
                for (m in 1..12) {
                    val solarInfo = LunarTables.solarInfo
                    var solar = solarInfo[m]
                    val remainder = year % 4
                    if (remainder == 0 && m > 2) {
                        solar++
                    }
                    // In a year divisible by 4, a count exactly one past the February entry is
                    // taken as February, with temp minus 31 as the day. This check runs before the
                    // general comparison would move on to March.
                    if (remainder == 0 && m == 2 && solar + 1 == temp) {
                        solarDate[1] = m
                        temp -= 31
                        solarDate[2] = temp
                        break
                    }
                    // A month whose running total is still below temp cannot hold the date, so the
                    // loop moves on.
                    if (solar < temp) {
                        continue
                    }
                    // The day is temp minus the previous month's running total, again raised by
                    // one after February in years divisible by 4. When temp equals that total, the
                    // difference between the two table entries is used instead, and when temp is
                    // below it the count itself is used.
                    solarDate[1] = m
                    val pSolar = solarInfo[m - 1]
                    solar = if (remainder == 0 && m > 2) pSolar + 1 else pSolar
                    if (temp > solar) {
                        solarDate[2] = temp - solar
                    } else if (temp == solar) {
                        solarDate[2] = if (remainder == 0 && m == 2) {
                            solarInfo[m] - pSolar + 1
                        } else {
                            solarInfo[m] - pSolar
                        }
                    } else {
                        solarDate[2] = temp
                    }
                    break
                }
                solarDate[0] = year
                // The text has the form year-month-day hour:minute:second with unpadded numbers.
                // The hour, minute and second wheels are used by index, so index 0 means 0.
                // Example: 2024, month 3, day 5 and wheels at 8, 0, 0 give "2024-3-5 8:0:0".
                dateText = sb.append(year)
                    .append("-")
                    .append(solarDate[1])
                    .append("-")
                    .append(solarDate[2]).append(" ")
                    .append(holder.hourWheel.currentItem).append(":")
                    .append(holder.minuteWheel.currentItem).append(":")
                    .append(holder.secondWheel.currentItem)
                    .toString()
            } else {
                // Solar mode builds the same text directly from the wheels. Offsets apply only in
                // the start year: there the month wheel starts at monthOffset, and the day wheel
                // starts at dayOffset only while the month wheel is on its first entry. In every
                // other year, month and day both count from 1.
                val sb = StringBuilder()
                if (holder.yearWheel.currentItem + holder.yearOffset == holder.startYear) {
                    // currentItem + monthOffset equals monthOffset only when the month wheel sits
                    // at index 0, meaning the first month offered in the start year.
                    if (holder.monthWheel.currentItem + holder.monthOffset == holder.monthOffset) {
                        sb.append(holder.yearWheel.currentItem + holder.yearOffset).append("-")
                            .append(holder.monthWheel.currentItem + holder.monthOffset).append("-")
                            .append(holder.dayWheel.currentItem + holder.dayOffset).append(" ")
                            .append(holder.hourWheel.currentItem).append(":")
                            .append(holder.minuteWheel.currentItem).append(":")
                            .append(holder.secondWheel.currentItem)
                    } else {
                        sb.append(holder.yearWheel.currentItem + holder.yearOffset).append("-")
                            .append(holder.monthWheel.currentItem + holder.monthOffset).append("-")
                            .append(holder.dayWheel.currentItem + 1).append(" ")
                            .append(holder.hourWheel.currentItem).append(":")
                            .append(holder.minuteWheel.currentItem).append(":")
                            .append(holder.secondWheel.currentItem)
                    }
                } else {
                    // Outside the start year the offsets are ignored: month index 0 is month 1 and
                    // day index 0 is day 1.
                    sb.append(holder.yearWheel.currentItem + holder.yearOffset).append("-")
                        .append(holder.monthWheel.currentItem + 1).append("-")
                        .append(holder.dayWheel.currentItem + 1).append(" ")
                        .append(holder.hourWheel.currentItem).append(":")
                        .append(holder.minuteWheel.currentItem).append(":")
                        .append(holder.secondWheel.currentItem)
                }
                dateText = sb.toString()
            }
            // The text is parsed with the holder's shared format and the Date goes to the picker's
            // time listener. Text the format cannot parse ends in the catch below, where the stack
            // trace is printed and the listener is not called.
            val d = dateFormat.parse(dateText)
            (target as DatePickerView).callbacks.listener.onTimeChanged(d)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

    }

    /**
     * This failure handler ends or advances the host just as onVideoComplete does for the same
     * mode. The differences are that mode 0 posts LoverEnvelopeRunnable with 0 instead of 1, mode
     * 3 posts ResetStateRunnable with 0 instead of 1, and mode 1 also logs the code and message.
     */
    override fun onFailed(code: Int, msg: String?) {
        when (this.mode) {
            0 -> {
                val loverEnvelopeUnfoldDialog = this.target as LoverEnvelopeUnfoldDialog
                // The work is posted through ThreadUtil instead of running inline. The 0 argument
                // separates this path from completion, which posts 1.
                ThreadUtil.post(LoverEnvelopeRunnable(loverEnvelopeUnfoldDialog, 0))
            }
            1 -> {
                L_2.e("BlindGiftRewardDialog", "onFailed, $code, $msg")
                val blindGiftRewardDialog = this.target as BlindGiftRewardDialog
                blindGiftRewardDialog.dismiss()
            }
            2 -> {
                Log.d(MemberGroupLevelUpDialog::class.simpleName, "onFailed")
                val memberGroupLevelUpDialog = this.target as MemberGroupLevelUpDialog
                // dismissAllowingStateLoss lets the dismissal go through even after the host's
                // state was saved, where a plain dismiss would throw.
                memberGroupLevelUpDialog.dismissAllowingStateLoss()
            }
            3 -> {
                val partySendSuitDialog = this.target as PartySendSuitDialog
                // The reset only happens while the dialog reports it is playing, so a failure
                // arriving after playback has stopped does nothing.
                if (partySendSuitDialog.isPlaying) {
                    ThreadUtil.post(ResetStateRunnable(partySendSuitDialog, 0))
                }
            }
            4 -> {
                val boardTemplate = this.target as OutfitEnterAnimBoard
                // Mode 4 ends the outfit entrance. Every other mode, including negative ones,
                // treats the target as a TreasureBoxAnimBoard and moves on to its next event.
                boardTemplate.finishEnter()
            }
            else -> {
                val boardTemplate = this.target as TreasureBoxAnimBoard
                boardTemplate.scheduleNextEvent()
            }
        }

    }

    /**
     * When an upload finishes, the returned URL goes to the host. Modes 0 and 1 also pass
     * imageSize, which holds whatever onBytesReady last stored on that same host, so that callback
     * has to run first for the size to describe this image.
     */
    override fun onSuccess(info: UploadImageInfo) {
        when (this.mode) {
            0 -> {
                (target as CreateFamilyActivity).run {
                    (viewModel as LoginViewModel).updatePic(
                        info.url, "family_cover", imageSize, isHead = false, pickFrom = "family_cover"
                    )
                }
            }
            1 -> {
                (target as EditFamilyActivity).run {
                    loginViewModel.updatePic(
                        info.url, "family_cover", imageSize, isHead = false, pickFrom = "family_cover"
                    )
                }
            }
            // Mode 2 submits the uploaded photo's URL for authentication, and any mode above 2
            // loads the URL as the custom activity's poster.
            2 -> (target as AuthenticationActivityActivity).run {
                homeModelLazy.value.submitPhotoAuthentication(info.url)
            }
            else -> (target as CustomCreateActivityFragment).loadPoster(info.url)
        }
    }

    /**
     * The encoded image length is converted to kilobytes as a float, so 51200 bytes give 50.0.
     * Modes 0 and 1 store the value on the family screen for onSuccess to report. Mode 2 only
     * tracks a start-of-load event, and other modes ignore the bytes.
     */
    override fun onBytesReady(byteArray: ByteArray) {
        val size = byteArray.size / 1024.0f
        when (this.mode) {
            0 -> {
                (target as CreateFamilyActivity).run {
                    imageSize = size
                }
            }
            1 -> {
                (target as EditFamilyActivity).run {
                    imageSize = size
                }
            }
            2 -> {
                GAEvent("picture").apply {
                    putString("action", "start_load")
                    // The event records the current network type and the upload method from
                    // config, which defaults to "server" when no value is set.
                    putString("type", NetworkUtils.getNetworkType().name)
                    putString(
                        "load_type",
                        ConfigValues.getString("upload_img_method_v3", "server")
                    )
                    putFloat("picture_sizes", size)
                    putString("campaign", "personal")

                }.track()
            }
        }

    }

    /**
     * Only mode 1 reacts, and only by logging; every other mode ignores the call.
     */
    override fun onVideoDestroy() {
        when (this.mode) {
            1 -> {
                Log.d("BlindGiftRewardDialog", "onVideoDestroy")
            }
        }
    }

    /**
     * This supplies a bitmap for a named animation placeholder, and only the key "user_a_avatar"
     * is served. For any other key, or when mode 0 has no sender, result is never invoked. The
     * avatar path is appended to a fixed image base URL, loaded with Glide, and delivered into a
     * DrawableBitmapTarget that is given result.
     */
    override fun fetchImage(resource: r_2, result: Function1<Any?, Unit>) {
        val executor = CallbackExecutors.executor
        when (this.mode) {
            0 -> {
                if ("user_a_avatar" == resource.d) {
                    val loverEnvelopeUnfoldDialog = this.target as LoverEnvelopeUnfoldDialog
                    if (loverEnvelopeUnfoldDialog.fromUser != null) {
                        // Mode 0 loads the sender's avatar using the dialog's context. Other modes
                        // load the board's current user avatar, with the request bound to the
                        // board's fourth view.
                        val requestBuilder = Glide.with(loverEnvelopeUnfoldDialog.requireContext())
                            .load("https://media.example/api/sns/v1/app/simage/" + loverEnvelopeUnfoldDialog.fromUser?.avatar)
                        requestBuilder.into(DrawableBitmapTarget(0, result))
                    }
                }
            }
            else -> {
                if ("user_a_avatar" == resource.d) {
                    val outfitEnterAnimBoard = this.target as OutfitEnterAnimBoard
                    val requestManager = Glide.with(outfitEnterAnimBoard.binding.fourthView)
                    val requestBuilder = requestManager.load("https://media.example/api/sns/v1/app/simage/" + outfitEnterAnimBoard.currentModel?.user_info?.avatar)
                    requestBuilder.into(DrawableBitmapTarget(4, result))
                }
            }
        }

    }

    /**
     * Applying a chosen type option means the label is shown, the index stored, and the submit
     * state recomputed last so that it sees the new choice. Mode 0 is the quick-post screen; every
     * other mode is the custom activity fragment.
     */
    override fun onResult2(index: Int, show: String) {
        when (this.mode) {
            0 -> {
                val createQuickPostActivity = this.target as CreateQuickPostActivity
                (createQuickPostActivity.binding as ActivityCreateQuickPostBinding).typeText.text =
                    show
                createQuickPostActivity.selectedOption = index
                CreateQuickPostActivity.refreshSubmitState(createQuickPostActivity)
            }
            else -> {
                val customCreateActivityFragment = this.target as CustomCreateActivityFragment
                (customCreateActivityFragment.binding as CustomCreateBinding).typeText.text =
                    show
                customCreateActivityFragment.selectedCategory = index
                customCreateActivityFragment.updateSubmitState()
            }
        }

    }

    /**
     * On completion, mode 0 posts LoverEnvelopeRunnable with 1 so the dialog can tell this apart
     * from failure. The dialogs of modes 1 and 2 close, mode 3 resets only while playing, mode 4
     * finishes the entrance, and all other modes schedule the treasure box's next event.
     */
    override fun onVideoComplete() {
        when (this.mode) {
            0 -> {
                ThreadUtil.post(LoverEnvelopeRunnable(this.target as LoverEnvelopeUnfoldDialog, 1))
            }
            1 -> {
                Log.d("BlindGiftRewardDialog", "onVideoComplete")
                val blindGiftRewardDialog = this.target as BlindGiftRewardDialog
                blindGiftRewardDialog.dismiss()
            }
            2 -> {
                Log.d(MemberGroupLevelUpDialog::class.simpleName, "onVideoComplete")
                val memberGroupLevelUpDialog = this.target as MemberGroupLevelUpDialog
                memberGroupLevelUpDialog.dismissAllowingStateLoss()
            }
            3 -> {
                val partySendSuitDialog = this.target as PartySendSuitDialog
                if (partySendSuitDialog.isPlaying) {
                    ThreadUtil.post(ResetStateRunnable(partySendSuitDialog, 1))
                }
            }
            4 -> {
                val outfitEnterAnimBoard = this.target as OutfitEnterAnimBoard
                outfitEnterAnimBoard.finishEnter()
            }
            else -> {
                val boardTemplate = this.target as TreasureBoxAnimBoard
                boardTemplate.scheduleNextEvent()
            }
        }

    }

    /**
     * Mode 0 buys the background whatever the checkbox says, and calls d_2.L with its key and true
     * only when the box is checked. Mode 1 removes the dialog's user from the member group. Mode 2
     * dispatches the auto-lock-mic switch and also calls d_2.L only when checked. Any other mode
     * removes the members selected in the multi-choice list.
     */
    override fun onChecked(isChecked: Boolean) {
        val i = "0"

        when (this.mode) {
            0 -> {
                val partyBgShopActivity = this.target as PartyBgShopActivity
                partyBgShopActivity.buyBackground()
                if (isChecked) {
                    d_2.L(
                        "sp_key_no_show_bg_shop_buy_check",
                        true
                    )
                }
            }
            1 -> {
                val partyPermissionAdminDialog = this.target as PartyPermissionAdminDialog
                val list = arrayListOf(partyPermissionAdminDialog.userInfo.virtual_uid)
                val viewModel = partyPermissionAdminDialog.memberGroupViewModel as PartyMemberGroupViewModel
                val id = partyPermissionAdminDialog.partySession.room.id
                // The checkbox becomes the text "1" when checked and "0" otherwise, passed as the
                // third argument after the room id and the one-element id list.
                viewModel.removeFromMemberGroupBatch(
                    id,
                    list,
                    if (isChecked) "1" else i
                )
            }
            2 -> {
                // The cast only checks the target type. The switch itself goes through the party
                // model's event callback, and nothing is dispatched when that callback is null.
                this.target as MenuItemAdapter
                val messageContainer = PartyModel.getInstance().eventCallback
                messageContainer?.dispatchMessage(true, "switch_auto_lock_mic")
                if (isChecked) {
                    d_2.L(
                        "sp_key_no_show_party_auto_lock_mic_check",
                        true
                    )
                }
            }
            else -> {
                val list = ArrayList<String>()
                val partyMemberFragment = this.target as PartyMemberFragment
                // payload is read as the selected row positions. Each position is checked against
                // the current data size, so negative or stale positions are skipped. Example:
                // payload [0, 5] with 3 rows removes only the user at row 0. Non-numeric entries
                // fail the cast.
                for (number in partyMemberFragment.multiChoiceAdapter.payload as List<*>) {
                    val next = (number as Number).toInt()
                    if (next >= 0 && next < partyMemberFragment.multiChoiceAdapter.data.size) {
                        list.add((partyMemberFragment.multiChoiceAdapter.data[next] as UserInfo).virtual_uid)
                    }
                }
                val viewModel = partyMemberFragment.viewModel
                val id = partyMemberFragment.partySession.room.id
                viewModel.removeFromMemberGroupBatch(
                    id,
                    list,
                    if (isChecked) "1" else i
                )
            }
        }
    }

    /**
     * On upload failure, the family modes hand an UploadPicResult with code -100 and a fixed
     * message to picResult.k on the login view model. Mode 2 hides the loading view, shows the
     * message as a toast and logs the code and message. Other modes do nothing.
     */
    override fun onFail(type: Int, message: String) {
        when (this.mode) {
            0 -> {
                (this.target as CreateFamilyActivity).run {
                    (viewModel as LoginViewModel).picResult.k(
                        UploadPicResult(
                            code = -100, errorMsg = "upload failed"
                        )
                    )
                }
            }
            1 -> {
                (this.target as EditFamilyActivity).run {
                    loginViewModel.picResult.k(
                        UploadPicResult(
                            code = -100, errorMsg = "upload failed"
                        )
                    )
                }
            }
            2 -> {
                val authenticationActivity = this.target as AuthenticationActivityActivity
                authenticationActivity.hideLoading()
                ToastUtils.showToast(message, 0, 3)
                // The log text comes from a one-element array, and an empty entry would be
                // skipped. Since both the tag and the text contain literal characters, both
                // emptiness checks pass, so the line is always written with the values 3 and 2.
                val messages = arrayOf("ImageUploader onFail, code: $type, message: $message")
                val builder = StringBuilder()
                val first = messages[0]
                if (!TextUtils.isEmpty(first)) {
                    builder.append(first)
                }
                val text = builder.toString()
                if (!TextUtils.isEmpty("AuthenticationActivityActivity") && !TextUtils.isEmpty(text)) {
                    LogUtils.log(3, 2, "AuthenticationActivityActivity", text)
                }
            }
        }
    }

    /**
     * Cancelling the picker needs no action in any mode.
     */
    override fun onCancel() {
    }

    override fun releaseResources(resources: ArrayList<r_2>) {}

    /**
     * A picker result is handled by using only the first item and its cutPath, and an empty list
     * does nothing except in mode 2, which still closes its dialog. Most modes pass the possibly
     * null path on as it is, while mode 6 parses it into a Uri for the poster upload.
     */
    override fun onResult(result: ArrayList<LocalMedia>) {
        when (this.mode) {
            0 -> {
                if (result.size > 0) {
                    val createFamilyActivity = this.target as CreateFamilyActivity
                    val localMedia = result.firstOrNull()
                    CreateFamilyActivity.uploadCover(createFamilyActivity, localMedia?.cutPath)
                }
            }
            1 -> {
                if (result.size > 0) {
                    val editFamilyActivity = this.target as EditFamilyActivity
                    val localMedia = result.firstOrNull()
                    editFamilyActivity.uploadImage(localMedia?.cutPath)
                }
            }
            2 -> {
                if (result.size > 0) {
                    // Mode 2 reports the photo through the dialog's static callback, tagged
                    // "take_photo", when one is registered, and closes the dialog afterwards
                    // whether or not anything was picked.
                    val callback = PicturePickerDialogFragment.callback
                    if (callback != null) {
                        callback.onSelected(result[0], "take_photo")
                    }
                }
                val picturePickerDialogFragment = this.target as PicturePickerDialogFragment
                try {
                    picturePickerDialogFragment.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    // A failed dismiss is ignored.
                }
            }
            3 -> {
                if (result.size > 0) {
                    val stepAvatarFragment = this.target as StepAvatarFragment
                    val localMedia = result.firstOrNull()
                    stepAvatarFragment.uploadAvatar(localMedia?.cutPath)
                }
            }
            4 -> {
                if (result.size > 0) {
                    val stepPictureFragment = this.target as StepPictureFragment
                    stepPictureFragment.uploadPicture(result.firstOrNull()?.cutPath)
                }
            }
            5 -> {
                if (result.size > 0) {
                    val stepPictureSingleFragment = this.target as StepPictureSingleFragment
                    stepPictureSingleFragment.uploadPickedPhoto(result.firstOrNull()?.cutPath)
                }
            }
            6 -> {
                if (result.size > 0) {
                    val createActivityFragment =
                        this.target as CustomCreateActivityFragment
                    val cutPath = result[0].cutPath
                    val parse = Uri.parse(cutPath)
                    createActivityFragment.uploadPosterUri(parse)
                }
            }
            else -> {
                if (result.size > 0) {
                    val partyProfileFragment2 = this.target as PartyProfileFragment2
                    val localMedia = result.firstOrNull()
                    PartyProfileFragment2.uploadAvatar(partyProfileFragment2, localMedia?.cutPath)
                }
            }
        }
    }

    /**
     * A null date is ignored. Otherwise the date is stored, shown in the pattern yy-MM-dd HH:mm,
     * and the submit state is refreshed after the store. Mode 0 is the quick-post screen; every
     * other mode is the custom activity fragment.
     */
    override fun onDateSelected(date: Date?) {
        when (this.mode) {
            0 -> {
                if (date != null) {
                    val createQuickPostActivity = this.target as CreateQuickPostActivity
                    createQuickPostActivity.postTime = date
                    // A new SimpleDateFormat is built on each call using the device's default
                    // locale and time zone, and the text is formatted from the stored field.
                    val format = SimpleDateFormat("yy-MM-dd HH:mm")
                    (createQuickPostActivity.binding as ActivityCreateQuickPostBinding).timeText.text =
                        format.format(createQuickPostActivity.postTime)
                    CreateQuickPostActivity.refreshSubmitState(createQuickPostActivity)
                }
            }
            else -> {
                if (date != null) {
                    val customCreateActivityFragment = this.target as CustomCreateActivityFragment
                    customCreateActivityFragment.startDate = date
                    val format = SimpleDateFormat("yy-MM-dd HH:mm")
                    (customCreateActivityFragment.binding as CustomCreateBinding).timeText.text =
                        format.format(customCreateActivityFragment.startDate)
                    customCreateActivityFragment.updateSubmitState()
                }
            }
        }
    }

    /**
     * Mode 0 handles the lunar year wheel, since index + yearOffset is taken as the year. Mode 1
     * handles the month wheel, and any other mode only reports the date again. After a year or
     * month change, the day wheel is rebuilt for the month's length and its index clamped, and
     * then notifyDateChanged reports the new date.
     */
    override fun onItemSelected(index: Int) {
        when (mode) {
            0 -> {
                val datePickerHolder = target as DatePickerHolder
                val year: Int = index + datePickerHolder.yearOffset
                // The month list is rebuilt for the new year because a year with a leap month
                // offers one more entry.
                datePickerHolder.monthWheel.setAdapter(WheelArrayAdapter(LunarCalendar.getMonths(year)))
                // When the new year has a leap month and the kept index is at or past it, the
                // index moves up by one to stay in step with the inserted entry. Example with leap
                // month 4: index 4, month 5 before, becomes 5, which is month 5 again.
                if (LunarCalendar.getLeapMonth(year) != 0 && datePickerHolder.monthWheel
                        .currentItem > LunarCalendar.getLeapMonth(year) - 1
                ) {
                    datePickerHolder.monthWheel.setCurrentItem(
                        datePickerHolder.monthWheel.currentItem + 1
                    )
                } else {
                    datePickerHolder.monthWheel.setCurrentItem(
                        datePickerHolder.monthWheel.currentItem
                    )
                }
                // The day index is read before the day adapter is replaced, so it can be clamped
                // against the new month's length.
                val currentDay: Int = datePickerHolder.dayWheel.currentItem
                var maxDay: Int
                if (LunarCalendar.getLeapMonth(year) != 0 && datePickerHolder.monthWheel
                        .currentItem > LunarCalendar.getLeapMonth(year) - 1
                ) {
                    // Past the leap month, the index equal to the leap month plus one takes the
                    // leap month's length, and any other index is passed straight to getMonthDays
                    // because it is already one ahead of the month number.
                    if (datePickerHolder.monthWheel.currentItem ==  //闰月
                        LunarCalendar.getLeapMonth(year) + 1
                    ) {
                        datePickerHolder.dayWheel.setAdapter(
                            WheelArrayAdapter(
                                LunarCalendar.getDays(
                                    LunarCalendar.getLeapMonthDays(year)
                                )
                            )
                        )
                        maxDay = LunarCalendar.getLeapMonthDays(year)
                    } else {
                        datePickerHolder.dayWheel.setAdapter(
                            WheelArrayAdapter(
                                LunarCalendar.getDays(
                                    LunarCalendar.getMonthDays(
                                        year,
                                        datePickerHolder.monthWheel.currentItem
                                    )
                                )
                            )
                        )
                        maxDay = LunarCalendar.getMonthDays(year, datePickerHolder.monthWheel.currentItem)
                    }
                } else {
                    datePickerHolder.dayWheel.setAdapter(
                        WheelArrayAdapter(
                            LunarCalendar.getDays(
                                LunarCalendar.getMonthDays(
                                    year,
                                    datePickerHolder.monthWheel.currentItem + 1
                                )
                            )
                        )
                    )
                    maxDay = LunarCalendar.getMonthDays(year, datePickerHolder.monthWheel.currentItem + 1)
                }
                // The pre-decrement turns the month length into the last valid day index, and a
                // day index beyond it is pulled back. Example: day index 29 in a 29-day month
                // gives maxDay 28, so the wheel moves to index 28, which is day 29.
                if (currentDay > --maxDay) {
                    datePickerHolder.dayWheel.setCurrentItem(maxDay)
                }
                // A null selectChangeCallback skips the report in the year and month branches. The
                // last branch requires it to be set and throws a NullPointerException otherwise.
                datePickerHolder.selectChangeCallback?.notifyDateChanged()
            }
            1 -> {
                val datePickerHolder = target as DatePickerHolder
                val currentYear: Int = datePickerHolder.yearWheel.currentItem + datePickerHolder.yearOffset
                val currentDay: Int = datePickerHolder.dayWheel.currentItem
                var maxDay: Int
                // This is the same rebuild and clamp as for the year, except that the month index
                // comes from the event and the year from the wheel, so the day list follows the
                // newly selected month.
                if (LunarCalendar.getLeapMonth(currentYear) != 0 && index > LunarCalendar.getLeapMonth(
                        currentYear
                    ) - 1
                ) {
                    if (datePickerHolder.monthWheel
                            .currentItem ==  //闰月
                        LunarCalendar.getLeapMonth(currentYear) + 1
                    ) {
                        datePickerHolder.dayWheel.setAdapter(
                            WheelArrayAdapter(
                                LunarCalendar.getDays(
                                    LunarCalendar.getLeapMonthDays(
                                        currentYear
                                    )
                                )
                            )
                        )
                        maxDay = LunarCalendar.getLeapMonthDays(currentYear)
                    } else {
                        datePickerHolder.dayWheel.setAdapter(
                            WheelArrayAdapter(
                                LunarCalendar.getDays(
                                    LunarCalendar.getMonthDays(
                                        currentYear,
                                        index
                                    )
                                )
                            )
                        )
                        maxDay = LunarCalendar.getMonthDays(currentYear, index)
                    }
                } else {
                    val nextIndex = index + 1
                    datePickerHolder.dayWheel.setAdapter(
                        WheelArrayAdapter(
                            LunarCalendar.getDays(
                                LunarCalendar.getMonthDays(currentYear, nextIndex)
                            )
                        )
                    )
                    maxDay = LunarCalendar.getMonthDays(currentYear, nextIndex)
                }
                if (currentDay > --maxDay) {
                    datePickerHolder.dayWheel.setCurrentItem(maxDay)
                }
                datePickerHolder.selectChangeCallback?.notifyDateChanged()
            }
            else -> {
                val datePickerHolder = target as DatePickerHolder
                datePickerHolder.selectChangeCallback!!.notifyDateChanged()
            }
        }
    }

    /**
     * Scroll state and scroll offsets are not used in any mode; only onPageSelected reacts to
     * paging.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Mode 0 marks the tapped gift as selected in the fragment's adapter. Other modes hand the
     * tapped medal and the top activity to b_2.m, but only when a top activity exists and the
     * position lies inside the medal list; otherwise the tap is dropped.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (mode) {
            0 -> {
                val baseGiftListFragment = this.target as BaseGiftListFragment
                baseGiftListFragment.adapter.select(position)
            }
            else -> {
                val activity: BaseActivity? = ActivityTracker.getTopActivity()
                if (activity != null && position >= 0) {
                    val medalAdapter = target as MedalAdapter
                    if (position < medalAdapter.data.size) {
                        val medal = medalAdapter.data.get(position) as Medal
                        com.google.gson.internal.b_2.m(activity, medal)
                    }
                }
            }
        }
    }

    /**
     * This dispatches list loads for the paged screens. Many hosts receive isRefresh unchanged.
     * The page- and cursor-based branches treat true as continuing from the saved page or cursor
     * and false as starting over. Example for mode 9: page 3 with true requests page 4, while
     * false requests page 1. Every mode above 28 falls to the admin member dialog.
     */
    override fun onLoadingChanged(isRefresh: Boolean) {
        val string = ""
        var value: String? = null
        when (mode) {
            0 -> {
                val diamondDetailActivity = this.target as DiamondDetailActivity
                // Mode 0 reloads the history for the type currently selected on the screen.
                diamondDetailActivity.loadHistory(diamondDetailActivity.selectedType, isRefresh)
            }
            1 -> {
                val familyListFragment = this.target as FamilyListFragment
                familyListFragment.loadFamilyList(isRefresh)
            }
            2 -> {
                val familyMemberDialog = this.target as FamilyMemberDialog
                familyMemberDialog.requestMembers(isRefresh)
            }
            3 -> {
                val familyRequestListActivity = this.target as FamilyRequestListActivity
                familyRequestListActivity.loadRequests(isRefresh)
            }
            4 -> {
                val mineFamilyFragment = this.target as MineFamilyFragment
                // The fragment's own family takes priority and the logged-in user's family is the
                // fallback. When neither exists, no party list is requested.
                var family = (mineFamilyFragment.family.value as Family?)
                if (family == null) {
                    family = LoginModel.instance.family
                }
                if (family != null) {
                    mineFamilyFragment.loadPartyList(family, isRefresh)
                }
            }
            5 -> {
                val chatRequestListFragment = this.target as ChatRequestListFragment
                chatRequestListFragment.refreshList()
            }
            6 -> {
                val ofoListView = this.target as OfoListView
                // The list view leaves its loading state when it is empty, then passes false to
                // its own listener, so that listener always receives false whatever isRefresh was.
                if (ofoListView.isAdapterEmpty()) {
                    ofoListView.stopLoading()
                }
                val loadDataListener = ofoListView.loadDataListener
                loadDataListener?.onLoadingChanged(false)
            }
            7 -> {
                // Continuing sends the last user id and timestamp as the cursor. Starting over
                // sends an empty id and 0, and also posts a ConversationCache event on the default
                // EventBus when the fragment has a header.
                if (isRefresh) {
                    val allRequestFragment = this.target as AllRequestFragment
                    allRequestFragment.viewModel.requestList(
                        allRequestFragment.lastUserId,
                        allRequestFragment.lastTimestamp
                    )
                } else {
                    val allRequestFragment = this.target as AllRequestFragment
                    allRequestFragment.viewModel.requestList(string, 0)
                    if (allRequestFragment.hasHeader) {
                        EventBus.getDefault().post(ConversationCache())
                    }
                }
            }
            8 -> {
                val myLikesFragment = this.target as MyLikesFragment
                // Starting over clears the cursor before the request, so the list is fetched from
                // the top. Continuing reuses the saved timestamp and id.
                if (!isRefresh) {
                    myLikesFragment.lastUserId = null
                    myLikesFragment.lastTs = 0
                }
                (myLikesFragment.requestModel as RequestModel).getMyLikesList(
                    myLikesFragment.lastTs, myLikesFragment.lastUserId
                )
            }
            9 -> {
                if (isRefresh) {
                    val requestFragment = this.target as RequestFragment
                    requestFragment.page = requestFragment.page + 1
                    val viewModel = requestFragment.viewModel
                    val intValue = requestFragment.page.toString()

                    // A null tabType falls back to "new", and the page number is sent as text.
                    val str = requestFragment.tabType
                    viewModel.getNewOrActivityRequestList(intValue, str ?: "new")
                } else {
                    val requestFragment = this.target as RequestFragment
                    requestFragment.page = 1
                    val viewModel = requestFragment.viewModel
                    val intValue = requestFragment.page.toString()
                    val str = requestFragment.tabType
                    viewModel.getNewOrActivityRequestList(intValue, str ?: "new")
                }
            }
            10 -> {
                if (isRefresh) {
                    val visitorsFragment = this.target as VisitorsFragment
                    // pageIndex is advanced before the request, so the request asks for the next
                    // page. Starting over sets it to 1 and also posts ConversationCache.
                    visitorsFragment.pageIndex = visitorsFragment.pageIndex + 1
                    (visitorsFragment.requestModel.value as RequestModel).getRecentVisitListNew(
                        visitorsFragment.pageIndex.toString()
                    )
                } else {
                    val visitorsFragment = this.target as VisitorsFragment
                    visitorsFragment.pageIndex = 1

                    (visitorsFragment.requestModel.value as RequestModel).getRecentVisitListNew(
                        visitorsFragment.pageIndex.toString()
                    )
                    EventBus.getDefault().post(ConversationCache())
                }
            }
            11 -> {
                if (isRefresh) {
                    val visitorsNewFragment = this.target as VisitorsNewFragment
                    visitorsNewFragment.page = visitorsNewFragment.page + 1
                    (visitorsNewFragment.requestViewModel as RequestModel).getRecentVisitListNew(
                        visitorsNewFragment.page.toString()
                    )
                } else {
                    val visitorsNewFragment = this.target as VisitorsNewFragment
                    visitorsNewFragment.page = 1

                    (visitorsNewFragment.requestViewModel as RequestModel).getRecentVisitListNew(
                        visitorsNewFragment.page.toString()
                    )
                    EventBus.getDefault().post(ConversationCache())
                }
                // Both the first-page load and the next-page load of this list also track a
                // refresh_visitors click event.
                Analytics.createEvent(
                    "click",
                    "page_name",
                    "friend_request",
                    "social",
                    "social"
                ).apply {
                    putString("action", "refresh_visitors")
                    track()
                }
            }
            12 -> ((this.target as BlockListActivity).viewModel as UserViewModel).getBlockList()
            13 -> {
                this.target as FriendListFragment
            }
            14 -> {
                val partyFriendListFragment = this.target as PartyFriendListFragment
                if (!isRefresh) {
                    partyFriendListFragment.lastUserId = null
                    partyFriendListFragment.lastTs = 0
                }
                (partyFriendListFragment.viewModel as PartyUserViewModel).getFriendList(
                    partyFriendListFragment.arguments?.getInt("type", 0) ?: 0,
                    partyFriendListFragment.lastUserId,
                    partyFriendListFragment.lastTs
                )
            }
            15 -> {
                val baseWalletHistoryFragment = this.target as BaseWalletHistoryFragment
                baseWalletHistoryFragment.loadHistory(isRefresh)
            }
            16 -> {
                val facebookAlbumFragment = this.target as FacebookAlbumFragment
                (facebookAlbumFragment.viewModel as PhotoListViewModel).loadPhotos(isRefresh)
            }
            17 -> {
                val activityShareContactDialog = this.target as ActivityShareContactDialog
                if (!isRefresh) {
                    activityShareContactDialog.lastUserId = null
                    activityShareContactDialog.lastTs = 0
                }
                (activityShareContactDialog.viewModel as PartyUserViewModel).getFriendList(
                    0,
                    activityShareContactDialog.lastUserId,
                    activityShareContactDialog.lastTs
                )
            }
            18 -> {
                val avatarHistoryActivity = this.target as AvatarHistoryActivity
                avatarHistoryActivity.loadHistory(isRefresh)
            }
            19 -> {
                // Modes 19 and 20, like 5 and 12, ignore isRefresh and always request their data
                // in full.
                val charismaCounterContributionDialog = this.target as CharismaCounterContributionDialog
                charismaCounterContributionDialog.loadContributors()
            }
            20 -> {
                val charismaCounterListDialog = this.target as CharismaCounterListDialog
                val value = (charismaCounterListDialog.partyChatModel as PartyChatModel
                        )
               val partySession = charismaCounterListDialog.partySession
                value.getCalculatorInfo(partySession.room.id)
            }
            21 -> {
                val partyDailyTaskRedeemRecordDialog = this.target as PartyDailyTaskRedeemRecordDialog
                partyDailyTaskRedeemRecordDialog.loadRecords(isRefresh)
            }
            22 -> {
                val allCpGiftsDialog = this.target as AllCpGiftsDialog
                (allCpGiftsDialog.viewModel.value as PartyUserDetailModel).getAllCpGifts(
                    allCpGiftsDialog.virtualUserId.value as String,
                    isRefresh
                )
            }
            23 -> {
                // Modes 23 and 24 load only when starting over; a call with isRefresh true does
                // nothing.
                if (!isRefresh) {
                    val allGiftsDialog = this.target as AllGiftsDialog
                    (allGiftsDialog.viewModel as PartyUserDetailModel).getAllGifts(
                        allGiftsDialog.virtualUserId as String
                    )
                }
            }
            24 -> {
                if (!isRefresh) {
                    val editCountryDialog = this.target as EditCountryDialog
                    (editCountryDialog.viewModel as PartyUserDetailModel).loadVCountries()
                }
            }
            25 -> {
                val followIntoRoomDialogSubFragment = this.target as FollowIntoRoomDialogSubFragment
                followIntoRoomDialogSubFragment.loadData(isRefresh)
            }
            26 -> {
                val followMemberDialog = this.target as FollowMemberDialog
                val value3 = (followMemberDialog.viewModel as PartyFollowModel
                        )
                // The room id comes from the current party session. With no session or no room,
                // value stays null and the empty string is sent instead. Only one branch runs per
                // call, so the shared value cannot carry over from another mode.
                val a = PartyModel.getInstance().currentSession
                if (a != null) {
                    val a2: PartyRoom? = a.room
                    if (a2 != null) {
                        value = a2.id
                    }
                }
                value3.loadFollowList(if (value == null) string else value, isRefresh)
            }
            27 -> {
                val inviteFollowIntoMemberDialog = this.target as InviteFollowIntoMemberDialog
                val value3 = (inviteFollowIntoMemberDialog.viewModel as PartyFollowModel
                        )
                val a = PartyModel.getInstance().currentSession
                if (a != null) {
                    val a3: PartyRoom? = a.room
                    if (a3 != null) {
                        value = a3.id
                    }
                }
                value3.loadFollowList(if (value == null) string else value, isRefresh)
            }
            28 -> {
                val partySwitchMicDialog = this.target as PartySwitchMicDialog
                partySwitchMicDialog.requestUsers(isRefresh)
            }
            else -> {
                val partyAdminMemberDialog = this.target as PartyAdminMemberDialog
                partyAdminMemberDialog.loadMembers(isRefresh)
            }
        }
    }

    override fun onVideoStart() {
        when (this.mode) {
            1 -> {
                Log.d("BlindGiftRewardDialog", "onVideoStart")
            }
        }
    }

    override fun onVideoRender(index: Int, model: AnimConfig?) {
        when (this.mode) {
            1 -> {
                Log.d(
                    "BlindGiftRewardDialog",
                    "onVideoRender， ${index}, ${model}"
                )
            }
        }
    }

    /**
     * This supplies the sender's nickname for the "user_a_name" placeholder and ignores other
     * keys. Mode 0 skips result when there is no sender. Other modes always invoke it, passing
     * null when the model or its user info is missing.
     */
    override fun fetchText(resource: r_2, result: Function1<String?, Unit>) {
        when (this.mode) {
            0 -> {
                if ("user_a_name" == resource.d) {
                    val fromUser = (target as LoverEnvelopeUnfoldDialog).fromUser
                    if (fromUser != null) {
                        result.invoke(fromUser.nickname)
                    }
                }
            }
            else -> {
                if ("user_a_name" == resource.d) {
                    val currentModel = (target as OutfitEnterAnimBoard).currentModel
                    result.invoke(currentModel?.user_info?.nickname)
                }
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Returns true for every mode, and mode 1 also logs; the config is not inspected.
     */
    override fun onVideoConfigReady(animConfig: AnimConfig): Boolean {
        when (this.mode) {
            1 -> {
                Log.d("BlindGiftRewardDialog", "onVideoConfigReady")
            }
        }
        return true
    }

    /**
     * Mode 0 posts a PartyActionRunnable with code 7, but only for an index inside the suit list.
     * Mode 1 posts a DeferredUiTask for any index. Other modes track a one-time impression for the
     * banner now shown.
     */
    override fun onPageSelected(index: Int) {
        when (mode) {
            0 -> {
                if (index >= 0) {
                    val partySendSuitDialog = target as PartySendSuitDialog
                    if (index < partySendSuitDialog.suitList.size) {
                        ThreadUtil.post(
                            PartyActionRunnable(
                                partySendSuitDialog,
                                index,
                                7
                            )
                        )
                    }
                }
            }
            1 -> {
                val partySendSuitDialog2 = target as PartySendSuitDialog
                ThreadUtil.post(
                    DeferredUiTask(
                        index,
                        partySendSuitDialog2,
                        false
                    )
                )
            }
            else -> {
                if (index >= 0) {
                    val partyActivitiesBannerInfo =
                        target as PartyActivitiesBannerInfo
                    if (index < partyActivitiesBannerInfo.res.size) {
                        val partyActivitiesBanner = partyActivitiesBannerInfo.res[index]
                        // The flag is set on the banner item before tracking, so paging back to a
                        // banner that was already counted sends no second event for as long as
                        // that item object lives.
                        if (!partyActivitiesBanner.hasImpressionTrack) {
                            partyActivitiesBanner.hasImpressionTrack = true
                            Analytics.createPageEvent(
                                "wallet",
                                "activity_banner",
                                "party"
                            ).run {
                                putString("activity_name", partyActivitiesBanner.name)
                                track()
                            }
                        }
                    }
                }
            }
        }
    }
}
