/*
 * Sends an item click from a list adapter to one of thirteen branches, picked by kind. In each
 * branch, owner and arg are cast to the types that branch expects, so values that do not fit the
 * kind throw ClassCastException at click time. Most branches read the clicked item from the
 * owner's or arg's adapter data, change selection state or open a dialog, and then refresh the
 * adapter. Only kind 6 hands the click to its fragment, and only that branch uses the adapter
 * parameter.
 */
package com.sylabex.family

import analytics.Analytics
import listener.ItemClickListener
import dialogs.DialogUtils
import tracker.ActivityTracker
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import app.context.AppHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valdator.app.widget.text.SpanTextBuilder
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.bill.RecommendUser
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.FamilyMultiTypeAdapter
import com.sylabex.ofo.business.components.PicturePickerDialogFragment
import com.sylabex.ofo.business.home.adapter.HomeMultiTypeAdapter
import com.sylabex.ofo.business.home.fragment.HomePictureFourBottomSheetDialogFragment
import com.sylabex.ofo.business.home.fragment.PhotoDeleteAction
import com.sylabex.ofo.business.home.fragment.PictureSelectCallback
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import com.sylabex.ofo.business.login.dialog.SelectLanguageDialog
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import com.sylabex.ofo.business.login.steps.ConfirmDialogFragment
import com.sylabex.ofo.business.login.steps.CountryItem
import com.sylabex.ofo.business.login.steps.CountryListFragment
import com.sylabex.ofo.business.login.steps.CountryPickerAdapter
import com.sylabex.ofo.business.login.steps.RecommendUserAdapter
import com.sylabex.ofo.business.login.steps.StepPictureFourFragment
import com.sylabex.ofo.business.login.steps.StepPictureNewFragment
import com.sylabex.ofo.business.login.steps.StepRecommendUsersFragment
import com.sylabex.ofo.business.wallet.CoinsFragment
import com.sylabex.ofo.business.wallet.DiamondProductAdapter
import com.sylabex.ofo.util.ActivityUtils
import com.sylabex.party.bgshop.PartyBgShopSortLayout
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.party.dialog.animation.EmojiAnimFragment
import com.sylabex.party.dialog.animation.EmojiAnimItemAdapter
import com.sylabex.party.dialog.animation.NoShowEmojiListener
import com.sylabex.party.dialog.animation.UnderAvatarAnimDialog
import com.sylabex.party.lucky.LuckyBagGiftAdapter
import com.sylabex.party.lucky.LuckyBagGiftConfig
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.view.VerticalCenterImageSpan
import org.libpag.PAGImageView

/** Item click handler shared by several adapters; [kind] selects the handler, [owner] and [arg] are the values it works on. */
class ItemClickDispatcher(
    val kind: Int,
    val owner: Any,
    val arg: Any
) : ItemClickListener {

    /**
     * The position indexes the data of the cast owner or arg adapter, not of the adapter
     * parameter; an out-of-range position throws there.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val fragment = owner as FamilyListFragment
                val listAdapter = arg as FamilyListAdapter
                // Host activity first, then the current activity, then the application
                val safeContext = fragment.activity ?: ActivityUtils.getCurrentActivity() ?: AppHelper.getApplication()
                val family = listAdapter.data[position]
                AppHelper.openFamilyDetail(safeContext, family, "family_list")
            }
            1 -> {
                val multiAdapter = owner as MultiItemAdapter
                val fragment = arg as HomePictureFourBottomSheetDialogFragment
                val nowItemImage = view.findViewById<PAGImageView>(R.id.iv_image)
                // Runs only when the image view is not visible and the slot is not the first;
                // position 0 is never handled by this branch.
                if (nowItemImage.visibility != View.VISIBLE && position != 0) {
                    val item = multiAdapter.data[position] as UploadPictureBean
                    val filedId = item.filedId
                    // A non-empty filedId leads to a delete confirmation; a null or empty one
                    // opens picture selection instead.
                    if (filedId != null && filedId.length > 0) {
                        // Uploaded picture: ask before deleting it
                        val topActivity = ActivityTracker.getTopActivity()
                        // With no top activity, the click does nothing.
                        if (topActivity != null) {
                            val confirmDialog = ConfirmDialogFragment()
                            confirmDialog.listener = PhotoDeleteAction(item, position, fragment, multiAdapter, 0)
                            DialogUtils.show(confirmDialog, topActivity)
                        }
                    } else {
                        val activity = fragment.activity
                        if (activity != null) {
                            // The picker's settings are static, so they are set before it is used,
                            // and each click replaces the callback left by the previous one.
                            PicturePickerDialogFragment.callback = PictureSelectCallback(fragment, view, item, position, 0)
                            PicturePickerDialogFragment.singlePhotoMode = true
                            PicturePickerDialogFragment.pageName = "photos"
                            // With upload_pic_type at its default of 1, the callback starts at
                            // once and no picker dialog is shown; any other value shows
                            // PicturePickerDialogFragment.
                            if (ConfigValues.getInt("upload_pic_type", 1) == 1) {
                                PicturePickerDialogFragment.callback?.onStart()
                            } else {
                                DialogUtils.show(PicturePickerDialogFragment(), activity)
                            }
                        }
                    }
                }
            }
            2 -> {
                val activity = owner as GetNewFriendActivity2
                val familyAdapter = arg as FamilyMultiTypeAdapter
                activity.playHideAnimation()
                // The clicked item must be a String; it becomes the input text, between two
                // playHideAnimation calls.
                activity.setInputText(familyAdapter.data[position] as String)
                activity.playHideAnimation()
            }
            3 -> {
                val dialog = owner as SelectLanguageDialog
                val incomeAdapter = arg as MultiItemAdapter
                val langBean = incomeAdapter.data[position] as com.sylabex.party.entity.LanguageListItem
                // If no callback is set, the dialog still closes with nothing selected.
                dialog.onLanguageSelected?.invoke(langBean)
                dialog.dismiss()
            }
            4 -> {
                val countryAdapter = owner as CountryPickerAdapter
                val fragment = arg as CountryListFragment
                val countryItem = countryAdapter.data[position] as CountryItem
                // A null country skips the callback, but the fragment is still dismissed.
                countryItem.country?.let { country ->
                    fragment.selectionCallback?.invoke(country.emoji, country.country)
                }
                fragment.dismiss()
            }
            5 -> {
                val multiAdapter = owner as MultiItemAdapter
                val fragment = arg as StepPictureFourFragment
                val nowItemImage = view.findViewById<PAGImageView>(R.id.iv_image)
                if (nowItemImage.visibility != View.VISIBLE && position != 0) {
                    val item = multiAdapter.data[position] as UploadPictureBean
                    val filedId = item.filedId
                    // Both paths assign impr and pageElement, which are logged once the branch
                    // ends. The delete path tracks a "click" event, then logs an "impr" event with
                    // "delete_photo". The upload path logs a "click" event with "upload".
                    val impr: GAEvent
                    val pageElement: String
                    if (filedId != null && filedId.length > 0) {
                        val event = GAEvent("click")
                        // The page name is "view_picture" while the next button is enabled,
                        // otherwise "photos"; the same rule is repeated for each event below.
                        event.putString("page_name", if (fragment.binding.next.isEnabled) "view_picture" else "photos")
                        event.putString("page_element", "normal_picture")
                        event.putString("campaign", "register")
                        event.track()
                        // Returning here also skips the closing log call, so no "impr" event is
                        // sent without a top activity.
                        val topActivity = ActivityTracker.getTopActivity() ?: return
                        val confirmDialog = ConfirmDialogFragment()
                        confirmDialog.listener = PhotoDeleteAction(item, position, fragment, multiAdapter, 1)
                        DialogUtils.show(confirmDialog, topActivity)
                        impr = GAEvent("impr")
                        impr.putString("page_name", if (fragment.binding.next.isEnabled) "view_picture" else "photos")
                        pageElement = "delete_photo"
                    } else {
                        val activity = fragment.activity
                        if (activity != null) {
                            PicturePickerDialogFragment.callback = PictureSelectCallback(fragment, view, item, position, 1)
                            PicturePickerDialogFragment.singlePhotoMode = true
                            PicturePickerDialogFragment.pageName = "photos"
                            if (ConfigValues.getInt("upload_pic_type", 1) == 1) {
                                PicturePickerDialogFragment.callback?.onStart()
                            } else {
                                DialogUtils.show(PicturePickerDialogFragment(), activity)
                            }
                        }
                        impr = GAEvent("click")
                        impr.putString("page_name", if (fragment.binding.next.isEnabled) "view_picture" else "photos")
                        pageElement = "upload"
                    }
                    // Adds page_element and the "register" campaign to whichever event the path
                    // built.
                    Analytics.logEvent(impr, "page_element", pageElement, "campaign", "register")
                }
            }
            6 -> (arg as StepPictureNewFragment).handlePhotoClick(
                owner as MultiItemAdapter, adapter, view, position
            )
            7 -> {
                val recommendAdapter = owner as RecommendUserAdapter
                val fragment = arg as StepRecommendUsersFragment
                val user = recommendAdapter.data[position] as RecommendUser
                val selected = user.selected
                // Toggles the user, then counts every selected user. Selecting one while none are
                // selected gives a count of 1 and enables next; clearing the last one gives 0 and
                // disables it.
                user.selected = !selected
                recommendAdapter.notifyItemChanged(position)
                val count = recommendAdapter.data.count { it.selected }
                // Throws if the fragment's binding is null.
                fragment.binding!!.next.isEnabled = count > 0
                // updateNextButton is called inside the scope of StepRecommendUsersFragment's
                // companion, so it must be declared there.
                with(StepRecommendUsersFragment) { fragment.binding!!.next.updateNextButton(count) }
            }
            8 -> {
                val diamondAdapter = owner as DiamondProductAdapter
                val fragment = arg as CoinsFragment
                // The whole list is redrawn so the previously selected product loses its mark, and
                // the first-charge reward is then recomputed from the fragment's product list.
                diamondAdapter.selectedPosition = position
                diamondAdapter.notifyDataSetChanged()
                fragment.updateFirstChargeReward(fragment.productList)
            }
            9 -> {
                val layout = owner as PartyBgShopSortLayout
                @Suppress("UNCHECKED_CAST")
                val selectCallback = arg as (Any?) -> Unit
                val activeAdapter = layout.adapter
                // A missing adapter, or a click on the row already selected, does nothing.
                // Otherwise the callback gets the item before the selection moves.
                if (activeAdapter != null && activeAdapter.selectedPosition != position) {
                    selectCallback(activeAdapter.data[position])
                    activeAdapter.selectedPosition = position
                    activeAdapter.notifyDataSetChanged()
                }
            }
            10 -> {
                val emojiAdapter = owner as EmojiAnimItemAdapter
                val fragment = arg as EmojiAnimFragment
                // A busy adapter ignores the click. One that cannot buy shows a toast and stops.
                if (emojiAdapter.busy) return
                if (!emojiAdapter.canBuy) {
                    val timeDes = fragment.getString(R.string.no_show_is_using_none)
                    ToastUtils.showToast(timeDes, 0, 3)
                    return
                }
                val item = emojiAdapter.data[position] as AvatarAnim
                // Only the "pay" type asks for confirmation; every other type passes the item to
                // onEmojiClicked.
                if (fragment.emojiType == "pay") {
                    // The user chose not to be asked again before buying
                    if (com.facebook.appevents.cloudbridge.d_2.l("sp_key_no_show_emoji_anim_buy_check", false)) {
                        // Buys at this position without showing the dialog.
                        emojiAdapter.buyEmojiAt(position)
                        return
                    }
                    val diamond = AppHelper.getApplication().resources.getDrawable(R.drawable.diamond)
                    // The drawable needs bounds before VerticalCenterImageSpan can lay it out; its
                    // minimum size is used for them.
                    diamond.setBounds(0, 0, diamond.getMinimumWidth(), diamond.getMinimumHeight())
                    val priceSpan = SpannableString(item.price.toString())
                    // The colour span covers the whole price text.
                    priceSpan.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFFCAD1C")),
                        0,
                        item.price.toString().length,
                        33
                    )
                    val bean = androidx.work.n_2.m()
                    bean.setPageName("party_room")
                    bean.setCampaign("party")
                    bean.setPageElement("emoji_pay_confirm")
                    bean.putString("name", item.name)
                    bean.track()
                    // With a price of 20 and a name of Wave, the text reads "Sure to spend", the
                    // diamond image and 20, then on a new line "to use Wave once".
                    val message = SpanTextBuilder()
                    message.append("Sure to spend ")
                    message.appendSpan(VerticalCenterImageSpan(diamond))
                    message.append(" ")
                    message.append(priceSpan)
                    message.append("\n")
                    message.append("to use " + item.name + " once")
                    // The message goes out with the three button labels and a NoShowEmojiListener
                    // bound to this adapter and position, so the chosen action applies to the
                    // clicked emoji.
                    com.google.gson.internal.b_2.n(
                        emojiAdapter.context,
                        "",
                        message,
                        fragment.getString(R.string.no_show_dialog_not_ask),
                        fragment.getString(R.string.no_show_dialog_cancel),
                        fragment.getString(R.string.no_show_dialog_buy_once),
                        NoShowEmojiListener(emojiAdapter, position),
                        256
                    )
                } else {
                    emojiAdapter.onEmojiClicked(item)
                }
            }
            11 -> {
                val homeAdapter = owner as HomeMultiTypeAdapter
                val dialog = arg as UnderAvatarAnimDialog
                // Only the first pick is taken: once selectedPosition is no longer -1, later
                // clicks are ignored. The chosen animation is stored on the dialog as pendingAnim.
                if (homeAdapter.selectedPosition == -1) {
                    homeAdapter.selectedPosition = position
                    val event = com.applovin.exoplayer2.e.i.A_2.g("party_room", "off_mic_emoji", "party")
                    event.putString("name", (homeAdapter.data[position] as AvatarAnim).name)
                    event.track()
                    dialog.pendingAnim = homeAdapter.data[position] as AvatarAnim
                    homeAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                // Handles every kind not matched above, including negative kinds and kinds above
                // 11.
                val luckyAdapter = owner as LuckyBagGiftAdapter
                val clickedConfig = arg as LuckyBagGiftConfig
                // Selection comes from the config given at construction, not from the clicked
                // position. Each config is compared to it with equals, and its gift items copy the
                // config's selected flag, so only the equal config and its gifts stay selected.
                for (config in luckyAdapter.data) {
                    config.selected = config == clickedConfig
                    for (giftItem in config.giftItemList) {
                        giftItem.selected = config.selected
                    }
                }
                luckyAdapter.notifyDataSetChanged()
            }
        }
    }
}
