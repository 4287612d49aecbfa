/*
 * Wraps a target object and an integer action code in a Runnable, so that UI work can be posted
 * and later run against that target; this class also posts itself through a Handler for the gift
 * queue. run() casts target to the type that the chosen code expects, so each code must be paired
 * with a matching object or the cast throws ClassCastException. Most branches are short view
 * updates: focusing inputs and showing the soft keyboard, refreshing lists, dismissing dialogs or
 * adjusting layout. The longer ones gate the party invitation dialog, animate queued flying gifts
 * and repost to drain the queue, build the send-gift guide mask, and scan MediaStore audio before
 * handing the list back through the main handler.
 */
package app.dispatch

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.n_2
import app.context.AppHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.bill.PaymentDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.compat.BaseActivity
import com.sylabex.compat.DensityUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.multiple.flutter.CustomFlutterActivity
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.views.MaskLayoutParams
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.ofo.business.home.adapter.HomeMultiTypeAdapter
import com.sylabex.ofo.business.home.view.GradientTextViewV2
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.phone.PhoneLoginActivity
import com.sylabex.ofo.business.login.phone.VerifyCodeActivity
import com.sylabex.ofo.business.login.steps.StepNameFragment
import com.sylabex.ofo.business.match.entity.RoomInviteInfo
import com.sylabex.ofo.business.match.fragments.MatchHintDialog
import com.sylabex.ofo.business.match.fragments.VoiceMatchFragment
import com.sylabex.ofo.business.more.SettingActivity
import com.sylabex.ofo.business.profile.EditBioBottomSheetDialogFragment
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.business.profile.views.HorizontalLinearLayout
import com.sylabex.ofo.business.timeline.BlockListActivity
import com.sylabex.ofo.business.timeline.friends.FriendListFragment
import com.sylabex.ofo.business.timeline.friends.PartyFriendListFragment
import com.sylabex.ofo.business.wallet.CoinsFragment
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartySettingActivity
import com.sylabex.party.activity.CustomCreateActivityFragment
import com.sylabex.party.activity.PartyActivityFragment
import com.sylabex.party.dialog.InvitationDialog
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.party.dialog.animation.UnderAvatarAnimDialog
import com.sylabex.party.dialog.recall.NotifyRecallView
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import com.sylabex.party.gift.BezierEvaluator
import com.sylabex.party.gift.FlyGiftAnimEndListener
import com.sylabex.party.gift.FlyMicGiftAnimListener
import com.sylabex.party.gift.FlyMicGiftLayout
import com.sylabex.party.gift.FlyMicGiftMsg
import com.sylabex.party.gift.GiftPoint
import com.sylabex.party.gift.PartyGiftDialog
import com.sylabex.party.gift.SendGiftTipsController
import com.sylabex.party.gift.ViewAnimUpdater
import com.sylabex.party.input.v2.SelectionEditText
import com.sylabex.party.lucky.ActionDispatchRunnable
import com.sylabex.party.lucky.SendLuckyBagDialog
import com.sylabex.party.manager.PartyMessageSender
import com.sylabex.party.music.LocalMusicFragment
import com.sylabex.party.music.MusicController
import com.sylabex.party.music.entity.MusicInfo
import com.sylabex.party.ranking.PartyRankingNavigator
import com.sylabex.party.roomtheme.RoomThemeFeedbackDialog
import com.sylabex.party.search.PartyHomeSearchActivity
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.view.MaskDismissTwoAnchorListener
import app.util.ToastAndJsonUtils
import app.host.MusicPlayerDialog
import image.loadImageSimple
import io.agora.rtm.ErrorInfo
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.s_2
import org.libpag.PAGFile
import org.libpag.PAGImageView
import threading.AppGlobals
import tracker.ActivityTracker
import app.ui.binding.CustomCreateBinding
import app.ui.binding.FragmentPartyActivityBinding
import app.ui.binding.ListViewBinding
import app.ui.binding.MultiTypeBinding
import app.ui.binding.PartyHomeSearchBinding
import bindings.ToolbarListBinding
import app.ui.binding.VariantRootBinding
import views.ViewLookup

/**
 * Runs one of several UI actions on [target], selected by [action].
 */
class ActionRunnable(@JvmField val target: Any, @JvmField val action: Int) : Runnable {
    /**
     * Runs the branch for action against target; no state survives between calls, and every branch
     * reads or writes only target and the shared singletons it names.
     */
    override fun run() {
        when (action) {
            DO_REFRESH_GRADIENT -> {
                GradientTextViewV2.refreshGradient(target as GradientTextViewV2)
            }
            // The EditText is made focusable in both touch and non-touch modes before
            // requestFocus(), because requestFocus() does nothing on a view that cannot take
            // focus; the soft keyboard is shown only after focus is in place.
            DO_SHOW_KEYBOARD -> {
                val activity: PhoneLoginActivity = target as PhoneLoginActivity
                (activity.binding.thumbView as EditText).isFocusable = true
                (activity.binding.thumbView as EditText).isFocusableInTouchMode = true
                (activity.binding.thumbView as EditText).requestFocus()
                KeyboardUtils.showSoftInput(activity.binding.thumbView as EditText)
            }
            // Same focus-then-keyboard order as the phone login branch, applied to the
            // verification code screen's input.
            DO_SHOW_KEYBOARD_VERIFY -> {
                val activity: VerifyCodeActivity = target as VerifyCodeActivity
                (activity.binding.thumbView as EditText).isFocusable = true
                (activity.binding.thumbView as EditText).isFocusableInTouchMode = true
                (activity.binding.thumbView as EditText).requestFocus()
                KeyboardUtils.showSoftInput(activity.binding.thumbView as EditText)
            }
            // Unlike the two branches above, focusability is not set here;
            // KeyboardUtils.showSoftInput is called directly on firstView.
            DO_SHOW_KEYBOARD_STEP_NAME -> {
                val fragment = target as StepNameFragment
                KeyboardUtils.showSoftInput(fragment.binding.firstView as EditText)
            }
            DO_MATCH_DISMISS -> {
                val dialog: MatchHintDialog = target as MatchHintDialog
                dialog.dismiss()
            }
            // GONE rather than INVISIBLE, so the root layout also stops taking space in its
            // parent.
            DO_LIGHT_REST -> {
                val fragment: VoiceMatchFragment = target as VoiceMatchFragment
                (fragment.binding.hostView as VariantRootBinding).rootLayout.visibility = View.GONE
            }
            // Only focus is requested here; this branch does not open the keyboard itself.
            DO_REQUEST_SHOW_KEYBOARD -> {
                val fragment: EditBioBottomSheetDialogFragment = target as EditBioBottomSheetDialogFragment
                fragment.binding.inputField.requestFocus()
            }
            // Asks the tag row to lay out its tags again, for example after its width becomes
            // known.
            DO_TAGS_LAYOUT -> {
                val itemBinding: MultiTypeBinding = target as MultiTypeBinding
                (itemBinding.thumbView as HorizontalLinearLayout).layoutTags()
            }
            // Shows an invitation to join a party, but only when the payload is complete and the
            // current screen allows interruption.
            DO_SHOW_INVITATION_DIALOG -> {
                val info: RoomInviteInfo = target as RoomInviteInfo
                // A missing party, a missing user or a now value of 0 drops the invitation
                // silently.
                if (info.party_info == null || info.user_info == null || info.now == 0L) {
                    return
                }
                val user: UserInfo = info.user_info!!
                val party: PartyRoom = info.party_info!!
                // A missing page name becomes an empty source on the dialog rather than null.
                val pageName: String = info.page_name ?: ""
                // No dialog is shown when there is no top activity, it is finishing, or it is one
                // of the listed chat, party, Flutter, profile, settings, search or web screens.
                val currentActivity: BaseActivity? = ActivityTracker.getTopActivity()
                if (currentActivity == null ||
                    currentActivity.isFinishing ||
                    currentActivity is OfoConversationActivity ||
                    currentActivity is PartyChatActivity ||
                    currentActivity is CustomFlutterActivity ||
                    currentActivity is ProfileActivity ||
                    currentActivity is SettingActivity ||
                    currentActivity is PartySettingActivity ||
                    currentActivity is PartyHomeSearchActivity ||
                    currentActivity is BasicWebActivity) {
                    return
                }
                // Any PaymentDialog among the activity's own fragments blocks the invitation, so
                // it never covers a payment flow; nested child fragments are not checked.
                val fragments: List<Fragment> = currentActivity.supportFragmentManager.fragments
                for (fragment in fragments) {
                    if (fragment is PaymentDialog) {
                        return
                    }
                }
                // A new dialog is built on each run, with eventType fixed to "fcm" and source
                // taken from the page name above.
                val mDialog = InvitationDialog(currentActivity)
                mDialog.userInfo = user
                mDialog.partyRoom = party
                mDialog.source = pageName
                mDialog.eventType = "fcm"
                LogUtils.vibrate(200L)
                // The dialog was just created, so this guard passes in the normal case.
                if (!mDialog.isShowing) {
                    mDialog.show()
                }
            }
            // The binding is cast to the shared list layout so its list view can reload.
            DO_REFRESH_BLOCK_LIST -> {
                val activity: BlockListActivity = target as BlockListActivity
                (activity.binding as ToolbarListBinding).listView.refresh()
            }
            DO_REFRESH_FRIEND_LIST -> {
                val fragment: FriendListFragment = target as FriendListFragment
                (fragment.binding as ListViewBinding).listView.refresh()
            }
            DO_REFRESH_PARTY_FRIEND_LIST -> {
                val fragment: PartyFriendListFragment = target as PartyFriendListFragment
                (fragment.binding as ListViewBinding).listView.refresh()
            }
            // Writes the current coin balance from PaymentManager into footerPanel, then asks the
            // view model to reload the diamond products.
            DO_REFRESH_COINS -> {
                val fragment: CoinsFragment = target as CoinsFragment
                (fragment.binding.footerPanel as TextView).text = PaymentManager.accountInfo.coins.toString()
                fragment.viewModel.getDiamondProductList()
            }
            // Reveals the time and submit sections, resets the submit background and clears its
            // click listener, then shows the coin cost read from the app config.
            DO_UPDATE_COST_COINS_VALUE -> {
                val fragment: CustomCreateActivityFragment = target as CustomCreateActivityFragment
                val binding: CustomCreateBinding = fragment.binding as CustomCreateBinding
                binding.activityTimeLayout.visibility = View.VISIBLE
                binding.submitLayout.visibility = View.VISIBLE
                binding.submitLayout.setBackgroundResource(2131231650)
                binding.submitLayout.setOnClickListener(null)
                (fragment.binding as CustomCreateBinding).costText.text = AppConfigManager.getAppConfig().custom_activity_coins_cost.toString()
                // setCompoundDrawables uses the bounds exactly as given, so they are set to the
                // drawable's minimum size first; a null drawable leaves the left slot empty.
                val drawable : Drawable? = fragment.requireActivity().getDrawable(2131689722)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                }
                (fragment.binding as CustomCreateBinding).costText.setCompoundDrawables(drawable, null, null, null)
            }
            // Shrinks the list container by the header height and pins its top below anchorView;
            // for example, a 1200 px container under a 200 px header becomes 1000 px.
            DO_UPDATE_ACTIVITY_LIST -> {
                val fragment: PartyActivityFragment = target as PartyActivityFragment
                val binding: FragmentPartyActivityBinding = fragment.binding as FragmentPartyActivityBinding
                val lp : ViewGroup.LayoutParams? = binding.listContainer.layoutParams
                val layoutParams: ConstraintLayout.LayoutParams = lp as ConstraintLayout.LayoutParams
                layoutParams.height = binding.listContainer.height - binding.headerView.height
                layoutParams.topToBottom = binding.anchorView.id
                // The params are assigned back so the container is laid out again with the new
                // height and constraint.
                binding.listContainer.layoutParams = layoutParams
            }
            // When an avatar animation is still pending, its end is reported with -1 and the field
            // is cleared, so a second run sends nothing.
            DO_RECYCLE_ACTION -> {
                val dialog: UnderAvatarAnimDialog = target as UnderAvatarAnimDialog
                val info: AvatarAnim? = dialog.pendingAnim
                if (info != null) {
                    PartyMessageSender.sendAvatarAnimEnd(-1, info)
                    dialog.pendingAnim = null
                }
            }
            // NO_POSITION (-1) clears the selection, and notifyDataSetChanged rebinds every item
            // so no item keeps a selected look.
            DO_CLEAR_POSITION -> {
                val adapter: HomeMultiTypeAdapter = target as HomeMultiTypeAdapter
                adapter.selectedPosition = RecyclerView.NO_POSITION
                adapter.notifyDataSetChanged()
            }
            DO_DISMISS_RECALL -> {
                val notifyRecallView : NotifyRecallView = target as NotifyRecallView
                notifyRecallView.dismiss()
            }
            DO_SHOW_LOADING_VIEW -> {
                val activity: FindMyOneHomeActivity = target as FindMyOneHomeActivity
                activity.showLoading()
            }
            DO_CHECK_FLYING_GIFTS -> {
                // Flies the next queued gift from the sender's seat to the receiver's seat
                val layout :FlyMicGiftLayout = target as FlyMicGiftLayout
                // Nothing to fly; the chain of delayed reposts stops here until something else
                // posts this action again.
                val queue = layout.giftQueue
                if (queue.isEmpty()) {
                    return
                }
                // The message is popped before the state checks, so a gift taken while the layout
                // is stopped or missing its helpers is discarded, not put back.
                val msg: FlyMicGiftMsg = queue.pop() as FlyMicGiftMsg
                if (layout.seatHelper == null || layout.avatarLayout == null || layout.stopped) {
                    return
                }
                // When the gift's effect file is not cached yet, a preload is started and this
                // gift flies with its thumbnail only.
                val preLoader = DataPreLoader.instance
                val file: File? = preLoader.getLocalFile(msg.fileid)
                if (file == null) {
                    preLoader.preload(msg.fileid, "")
                }
                // A seat index of -1 is treated throughout as the user not being on a seat.
                var fromSeat: Int = layout.seatHelper!!.getSeatIndex(msg.from)
                val toSeat: Int = layout.seatHelper!!.getSeatIndex(msg.to)
                val handler = layout.animHandler
                // When sender and receiver share a seat, either both are off-seat (the gift is
                // skipped and the next one retried after 200 ms) or they are the same seated user,
                // whose gift then starts from the off-seat point.
                if (fromSeat == toSeat) {
                    if (toSeat == -1) {
                        if (queue.isEmpty()) {
                            return
                        }
                        handler.postDelayed(ActionRunnable(layout, DO_CHECK_FLYING_GIFTS), 200L)
                        return
                    }
                    fromSeat = -1
                }
                // A receiver without a seat cannot be targeted; this gift is dropped and the next
                // one, if any, is tried after 200 ms.
                if (toSeat == -1) {
                    if (!queue.isEmpty()) {
                        handler.postDelayed(ActionRunnable(layout, DO_CHECK_FLYING_GIFTS), 200L)
                    }
                    return
                }
                // The same 200 ms retry applies when the receiver's seat has no avatar view.
                val toView: View? = layout.avatarLayout!!.getAvatarView(toSeat)
                if (toView == null) {
                    if (!queue.isEmpty()) {
                        handler.postDelayed(ActionRunnable(layout, DO_CHECK_FLYING_GIFTS), 200L)
                    }
                    return
                }
                val fromView: View? = if (fromSeat == -1) null else layout.avatarLayout!!.getAvatarView(fromSeat)
                val startLocation = IntArray(2)
                val endLocation = IntArray(2)
                // With no sender view, the start point is taken from the avatar layout's own size:
                // near its horizontal centre and below its bottom edge, offset by s_2.h values.
                if (fromView == null) {
                    startLocation[0] = layout.avatarLayout!!.width / 2 - s_2.h(30.0f)
                    val height: Int = layout.avatarLayout!!.height
                    startLocation[1] = s_2.h(30.0f) + height
                } else {
                    // A seated sender starts at its avatar's window position, moved up by the
                    // s_2.h(30f) value.
                    fromView.getLocationInWindow(startLocation)
                    startLocation[1] -= s_2.h(30.0f)
                }
                toView.getLocationInWindow(endLocation)
                // The thumbnail view starts at the sender's avatar size, or at the s_2.h(70f)
                // value when there is no sender view, and is then resized toward the receiver's
                // size.
                val giftView = ImageView(layout.context)
                loadImageSimple(msg.thumbnail, giftView)
                val startWidth: Int = fromView?.width ?: s_2.h(70.0f)
                val startHeight: Int = fromView?.height ?: s_2.h(70.0f)
                layout.addView(giftView, FrameLayout.LayoutParams(startWidth, startHeight))
                // These holders let FlyGiftAnimEndListener read the PAG file and view, which exist
                // only when the effect file was found above.
                val pagFile = Ref.ObjectRef<PAGFile>()
                val pagView = Ref.ObjectRef<PAGImageView?>()
                // The effect is built only from a cached file and set to play once.
                if (file != null) {
                    pagFile.element = PAGFile.Load(file.absolutePath)
                    val imageView = PAGImageView(layout.context)
                    imageView.setComposition(pagFile.element)
                    imageView.setRepeatCount(1)
                    pagView.element = imageView
                }
                val pagImageView: PAGImageView? = pagView.element
                // The effect view is added at the receiver avatar's size but kept GONE;
                // FlyMicGiftAnimListener receives it together with the layout and the thumbnail
                // view.
                if (pagImageView != null) {
                    pagImageView.addListener(FlyMicGiftAnimListener(pagImageView, layout, giftView))
                    layout.addView(pagImageView, FrameLayout.LayoutParams(toView.width, toView.height))
                    pagImageView.visibility = View.GONE
                }
                val startX: Int = startLocation[0]
                val startY: Int = startLocation[1]
                // The control point sits midway between start and end horizontally and above the
                // start height; with both s_2.h offsets taken as 0, start (100, 900) and end (500,
                // 300) give control (300, 900).
                val startPoint = GiftPoint(startX, startY)
                val endX: Int = endLocation[0]
                val endY: Int = endLocation[1] - s_2.h(30.0f)
                val endPoint = GiftPoint(endX, endY)
                val controlPoint = GiftPoint((startX + endX) / 2 - s_2.h(30.0f), startY - s_2.h(80.0f))
                // The effect view is placed at the end point, where the thumbnail lands.
                pagView.element?.x = endX.toFloat()
                pagView.element?.y = endY.toFloat()
                // Position follows the path from BezierEvaluator with the control point, while two
                // int animators resize the thumbnail from its start size to the receiver avatar's
                // size; each ViewAnimUpdater is given a different mode number for its animator.
                val moveAnimator: ValueAnimator = ValueAnimator.ofObject(BezierEvaluator(controlPoint), startPoint, endPoint)
                moveAnimator.duration = 600L
                val widthAnimator: ValueAnimator = ValueAnimator.ofInt(fromView?.width ?: s_2.h(70.0f), toView.width)
                widthAnimator.addUpdateListener(ViewAnimUpdater(giftView, 0))
                val heightAnimator: ValueAnimator = ValueAnimator.ofInt(fromView?.height ?: s_2.h(70.0f), toView.height)
                heightAnimator.addUpdateListener(ViewAnimUpdater(giftView, 1))
                moveAnimator.addUpdateListener(ViewAnimUpdater(giftView, 2))
                // Only the move animator carries the end listener, which receives the message,
                // both holders and the thumbnail.
                moveAnimator.addListener(FlyGiftAnimEndListener(layout, msg, pagFile, pagView, giftView))
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(moveAnimator, widthAnimator, heightAnimator)
                // The set's duration is applied to all three children, so they run together for
                // 600 ms.
                animatorSet.duration = 600L
                animatorSet.start()
            }
            // Covers the gift dialog with a dimming mask that highlights the target list and shows
            // a guide bubble.
            DO_SHOW_SEND_GIFT_GUIDE -> {
                val dialog: PartyGiftDialog = target as PartyGiftDialog
                val navigator = PartyRankingNavigator(6)
                val rlTarget: View = dialog.binding.rlTarget as RecyclerView
                val viewPager: ViewPager2 = dialog.binding.viewPager as ViewPager2
                val ivHardTabBag: ImageView = dialog.binding.ivHardTabBag
                // The mask is attached to the dialog window's decor view; without one, only the
                // flag call at the end runs.
                val decorView: View? = dialog.dialog?.window?.decorView
                val group: ViewGroup? = decorView as? ViewGroup
                if (group != null) {
                    val maskView = MaskView(dialog.context)
                    maskView.setFullingColor(-16777216)
                    maskView.setFullingAlpha(179)
                    maskView.setHighTargetCorner(DensityUtils.dp2px(AppHelper.getAppContext(), 12.0f))
                    maskView.setHighTargetGraphStyle(0)
                    // The target's window rectangle is made relative to the decor view by
                    // subtracting its window position; with a left pad p, a 300x200 target at (40,
                    // 600) in a decor at (0, 50) becomes (40-p, 550, 340, 750).
                    val groupLocation = IntArray(2)
                    group.getLocationInWindow(groupLocation)
                    val groupX: Int = groupLocation[0]
                    val groupY: Int = groupLocation[1]
                    val targetLocation = IntArray(2)
                    rlTarget.getLocationInWindow(targetLocation)
                    val rect = Rect()
                    rect.set(
                        targetLocation[0] - s_2.h(10.0f),
                        targetLocation[1],
                        rlTarget.measuredWidth + targetLocation[0],
                        rlTarget.measuredHeight + targetLocation[1]
                    )
                    rect.offset(-groupX, -groupY)
                    maskView.setTargetRect(rect)
                    val inflater: LayoutInflater = LayoutInflater.from(dialog.context)
                    // Inflated without a parent, so its root layout params are replaced by the
                    // MaskLayoutParams set below.
                    val guideView: View = inflater.inflate(2131559770, null, false)
                    // The guide layout must contain all of its required child views
                    var missingId = 2131362336
                    if (ViewLookup.findChildViewById<ConstraintLayout>(2131362336, guideView) != null) {
                        missingId = 2131363422
                        if (ViewLookup.findChildViewById<ImageView>(2131363422, guideView) != null) {
                            missingId = 2131363496
                            if (ViewLookup.findChildViewById<ImageView>(2131363496, guideView) != null) {
                                missingId = 2131365763
                                if (ViewLookup.findChildViewById<TextView>(2131365763, guideView) != null) {
                                    missingId = 2131365975
                                    if (ViewLookup.findChildViewById<TextView>(2131365975, guideView) != null) {
                                        val guideLayout: ConstraintLayout = guideView as ConstraintLayout
                                        VariantRootBinding(guideLayout, 0)
                                        // Clicks on the guide bubble and on the mask build the
                                        // same listener over the same views, differing only in the
                                        // last argument: 1 for the bubble, 0 for the mask.
                                        guideLayout.setOnClickListener(
                                            MaskDismissTwoAnchorListener(group, maskView, navigator, dialog, viewPager, ivHardTabBag, 1)
                                        )
                                        val params = MaskLayoutParams(-2, -2)
                                        params.offsetX = s_2.h(-2.0f)
                                        params.offsetY = 0
                                        params.targetAnchor = 4
                                        params.parentPosition = 32
                                        guideLayout.layoutParams = params
                                        maskView.addView(guideLayout)
                                        maskView.setOnClickListener(
                                            MaskDismissTwoAnchorListener(group, maskView, navigator, dialog, viewPager, ivHardTabBag, 0)
                                        )
                                        // The mask is added last, so it draws over the whole
                                        // dialog content, and an exposure event is sent only after
                                        // it is attached.
                                        group.addView(maskView)
                                        val event = n_2.m()
                                        event.setPage("party_room")
                                        event.setElement("send_gift_popup")
                                        event.setModule("party")
                                        event.send()
                                        d_2.E("sp_key_party_show_send_gift_guide", true)
                                        return
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when one of the five child ids is absent; the message uses that
                    // id's resource name.
                    throw NullPointerException("Missing required view with ID: " + guideView.resources.getResourceName(missingId))
                }
                // Reached when the decor view is not a ViewGroup; it makes the same call as the
                // success path, but this call is skipped when the exception above is thrown.
                d_2.E("sp_key_party_show_send_gift_guide", true)
            }
            DO_SHOW_GIFT_TIPS -> {
                (target as SendGiftTipsController).showSendGiftTips()
            }
            DO_START_RING_ANIM -> {
                // Sets the pivot to the view's centre, for example (100, 50) for a 200x100 view;
                // nothing else is changed here.
                val view :ConstraintLayout = target as ConstraintLayout
                view.pivotX = view.width / 2f
                view.pivotY = view.height / 2f
            }
            DO_SHOW_LUCKY_BAG_GIFT_TIPS -> {
                val dialog : SendLuckyBagDialog = target as SendLuckyBagDialog
                // Refreshes the displayed balance from PaymentManager's account info.
                dialog.binding.coinAmount.text = PaymentManager.accountInfo.coins.toString()
            }
            DO_AUTO_PLAY_MUSIC -> {
                val controller : MusicController = target as MusicController
                // Mode 0 replays the last played track, 1 plays the next track and 2 plays a
                // random one; any other mode does nothing.
                when (controller.playMode) {
                    0 -> controller.play(controller.lastPlayedMusic)
                    1 -> controller.playNext()
                    2 -> controller.playRandom()
                }
            }
            // Scans external audio marked as music, builds MusicInfo entries and hands the list
            // back to the fragment on the main handler.
            DO_LOAD_DATA -> {
                val fragment :LocalMusicFragment= target as LocalMusicFragment
                val infos : MutableList<MusicInfo> = ArrayList()
                val projection: Array<String> = arrayOf(
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.IS_MUSIC,
                    MediaStore.Audio.Media.SIZE);
                // Any exception, including a missing column from getColumnIndexOrThrow, is printed
                // and ends the scan; entries gathered before it are still delivered.
                try {
                    val cursor : Cursor? = fragment.requireContext().getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        MediaStore.Audio.Media.IS_MUSIC + " != 0",
                        null,
                        null
                    )
                    // The finally block closes the cursor on both normal and failing exit; a null
                    // cursor yields an empty list.
                    if (cursor != null) try {
                        while (cursor.moveToNext()) {
                            val columnIndex : Int = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                            val id : String? = cursor.getString(columnIndex)
                            // The item URI is the external audio URI with the row id appended as a
                            // path segment, and it is used only to resolve a file path.
                            val uri1 : Uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
                            val title : String? = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE))
                            val artist : String? = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST))
                            val duration : Long = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
                            val albumId : Int = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))
                            val size : Long = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))
                            // Files smaller than 800000 bytes are skipped before any path lookup.
                            if (size < 800000L) {
                                continue
                            }
                            // The artwork URI is built from the album id on the albumart content
                            // path and stored as a string.
                            val uri2 : Uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId.toLong())
                            val path : String? =  ToastAndJsonUtils.getFilePathFromUri(fragment.requireContext(), uri1)
                            // Rows whose file path cannot be resolved from the media URI are
                            // skipped. A missing title or artist is shown empty.
                            if (path != null) {
                                infos.add(MusicInfo(path, title ?: "", artist ?: "", uri2.toString(), false))
                            }
                        }
                    } finally {
                        cursor.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Results go back through ActionDispatchRunnable with code 2 only while the
                // fragment is still added and attached; a null mainHandler posts nothing.
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    AppGlobals.mainHandler?.post(ActionDispatchRunnable(2, fragment, infos))
                }
            }
            DO_UPDATE_MUSIC_CONTENT -> {
                val dialog : MusicPlayerDialog = target as MusicPlayerDialog
                // Asks the player dialog to redraw its current track details.
                dialog.updateMusicInfo()
            }
            ERROR_CLOUD -> {
                val error : ErrorInfo = target as ErrorInfo
                // The message is a fixed prefix followed by the error's string form; the prefix is
                // non-empty, so the message passes the emptiness check below.
                val messages: Array<String> = arrayOf("joinChatChannel rtmChannel join fail ".plus(error))
                val builder = StringBuilder()
                val first: String = messages[0]
                if (!TextUtils.isEmpty(first)) {
                    builder.append(first)
                }
                val message: String = builder.toString()
                if (!TextUtils.isEmpty("PartyRoomCardHelper") && !TextUtils.isEmpty(message)) {
                    // Written with the tag PartyRoomCardHelper and the numeric arguments 3 and 2
                    // passed to LogUtils.writeLog.
                    LogUtils.writeLog(3, 2, "PartyRoomCardHelper", message)
                }
            }
            DO_OPEN_KEYBOARD -> {
                val dialog : RoomThemeFeedbackDialog = target as RoomThemeFeedbackDialog
                (dialog.binding!!.avatarView as SelectionEditText).isCursorVisible = true
                (dialog.binding!!.avatarView as SelectionEditText).requestFocus()
                val text: CharSequence? = (dialog.binding!!.avatarView as SelectionEditText).text
                // With existing text the caret moves to the end; for "abc" the selection is set to
                // 3.
                if (text != null && text.isNotEmpty()) {
                    val editText: EditText = dialog.binding!!.avatarView as SelectionEditText
                    editText.setSelection((dialog.binding!!.avatarView as SelectionEditText).text!!.length)
                }
                val imm : InputMethodManager? = (dialog.binding!!.avatarView as SelectionEditText).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm != null) {
                    // Flag 1 has the same value as InputMethodManager.SHOW_IMPLICIT.
                    imm.showSoftInput(dialog.binding!!.avatarView as SelectionEditText, 1)
                }
            }
            else -> {
                // Focus is requested before showSoftInput so the keyboard opens for etSearch,
                // using the implicit show flag.
                val activity : PartyHomeSearchActivity = target as PartyHomeSearchActivity
                (activity.binding as PartyHomeSearchBinding).etSearch.requestFocus()
                val imm : InputMethodManager? = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm != null) {
                    imm.showSoftInput((activity.binding as PartyHomeSearchBinding).etSearch, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }

    /**
     * The codes run from 0 to 28 without gaps; a new code needs its own branch above the else, or
     * it falls into the search branch and its cast fails unless the target is a
     * PartyHomeSearchActivity.
     */
    companion object {
        // Action codes handled by run(); any other code focuses the party search input
        const val DO_REFRESH_GRADIENT: Int = 0
        const val DO_SHOW_KEYBOARD: Int = 1
        const val DO_SHOW_KEYBOARD_VERIFY: Int = 2
        const val DO_SHOW_KEYBOARD_STEP_NAME: Int = 3
        const val DO_MATCH_DISMISS: Int = 4
        const val DO_LIGHT_REST: Int = 5
        const val DO_REQUEST_SHOW_KEYBOARD: Int = 6
        const val DO_TAGS_LAYOUT: Int = 7
        const val DO_SHOW_INVITATION_DIALOG: Int = 8
        const val DO_REFRESH_BLOCK_LIST: Int = 9
        const val DO_REFRESH_FRIEND_LIST: Int = 10
        const val DO_REFRESH_PARTY_FRIEND_LIST: Int = 11
        const val DO_REFRESH_COINS: Int = 12
        const val DO_UPDATE_COST_COINS_VALUE: Int = 13
        const val DO_UPDATE_ACTIVITY_LIST: Int = 14
        const val DO_RECYCLE_ACTION: Int = 15
        const val DO_CLEAR_POSITION: Int = 16
        const val DO_DISMISS_RECALL: Int = 17
        const val DO_SHOW_LOADING_VIEW: Int = 18
        /**
         * The only code that this class posts itself, on layout.animHandler, to work through the
         * gift queue 200 ms apart.
         */
        const val DO_CHECK_FLYING_GIFTS: Int = 19
        const val DO_SHOW_SEND_GIFT_GUIDE: Int = 20
        const val DO_SHOW_GIFT_TIPS: Int = 21
        const val DO_START_RING_ANIM: Int = 22
        const val DO_SHOW_LUCKY_BAG_GIFT_TIPS: Int = 23
        const val DO_AUTO_PLAY_MUSIC: Int = 24

        /**
         * Its result is not handled here but passed on through ActionDispatchRunnable with code 2.
         */
        const val DO_LOAD_DATA: Int = 25
        const val DO_UPDATE_MUSIC_CONTENT: Int = 26
        const val ERROR_CLOUD: Int = 27
        const val DO_OPEN_KEYBOARD: Int = 28
    }
}
