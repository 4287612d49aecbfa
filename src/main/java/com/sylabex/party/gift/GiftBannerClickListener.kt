/*
 * Handles clicks on gift banner elements in the gift dialog, choosing an action by a click type
 * fixed at construction. The primary constructor leaves the type at 6, which reaches the default
 * branch and acts on the gift's banner_info. The secondary constructor sets types 0 to 5 for the
 * preview, the intro pages and the blind-gift rule page. Branches read from the owning
 * PartyGiftDialog, and some change its panel or open dialogs over it.
 */
package com.sylabex.party.gift

import android.content.ContextWrapper
import android.view.View
import tracker.ActivityTracker as ActivityStack
import com.valdator.app.ad.ui.AdWebLauncher
import com.sylabex.config.AppConfigManager
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.AvatarLauncher
import com.sylabex.party.AvatarNavigator
import com.sylabex.party.BannerReporter
import com.sylabex.party.PartyModel
import com.sylabex.party.dialog.group.JoinMemberGroupDialog
import com.sylabex.party.entity.Gift
import com.sylabex.party.ranking.ToastUtils
import app.common.CommonHelper
import shared.Helpers
import support.Router2
import support.ViewFinder

class GiftBannerClickListener(private val gift: Gift, private val dialog: PartyGiftDialog) : View.OnClickListener {

    private var clickType = 6

    constructor(dialog: PartyGiftDialog, gift: Gift, i: Int) : this(gift, dialog) {
        clickType = i
    }

    override fun onClick(view: View) {
        val url: String
        val str = ""
        when (clickType) {
            0 -> {
                val context = dialog.context
                // The preview opens only while the dialog has a context, and the cast requires
                // that context to be a ContextWrapper.
                if (context != null) {
                    val fileid = gift.fileid
                    AvatarNavigator.showGiftPreview(
                        (context as ContextWrapper),
                        fileid
                    )
                }
            }

            1 -> {
                val requireContext = dialog.requireContext()
                AvatarLauncher.showGiftIntro(requireContext, gift)
                // Only type 1 sends a tracking event after the intro page; types 2 to 4 show the
                // intro page alone.
                val clickEvent = androidx.work.n_2.f()
                clickEvent.pageName = "gift_banner_guide"
				clickEvent.campaign = "return_coin_gift"
				clickEvent.track()
            }

            2 -> {
				AvatarLauncher.showGiftIntro(dialog.requireContext(), gift)
			}

            3 -> {
				AvatarLauncher.showGiftIntro(dialog.requireContext(), gift)
			}

            4 -> {
				AvatarLauncher.showGiftIntro(dialog.requireContext(), gift)
			}

            5 -> {
				val routeBuilder = Router2.build("/browser")
				val id = gift.id
                val blindGiftRuleUrl = AppConfigManager.getConfig().blind_gift_rule_url
                // With an empty configured address, the browser route is still opened, with an
                // empty url.
                if (blindGiftRuleUrl.isNotEmpty()) {
                    // r_id is joined with '&' when the address already has a '?', and with '?'
                    // otherwise. For a base "/rule" and gift id 7, the result is
                    // "/rule?r_id=7&party_id=<room id>&virtual_uid=<uid>".
                    val tf = blindGiftRuleUrl.contains("?", false)
                    val ruleUrl = CommonHelper.newBuilder(blindGiftRuleUrl)
                        .append(Helpers.concat(if (tf) "&r_id=" else "?r_id=", id)).toString()
                    val currentSession = PartyModel.getInstance().currentSession
                    val sb2 = CommonHelper.newBuilderPair(ruleUrl, "&party_id=")
                    var id2: String? = null
					// Without a current session or room, party_id is left empty instead of
					// failing.
					if (currentSession != null) {
						val room = currentSession.room
						if (room != null) {
							id2 = room.id
						}
					}
					val builder = CommonHelper.newBuilderPair(sb2.append(id2 ?: str).toString(), "&virtual_uid=")
					builder.append(LoginModel.currentUser.virtual_uid)
                    url = builder.toString()
                } else {
					url = str
				}
				(routeBuilder.u("url", url) as com.didi.drouter.router.h_2).A(null)
			}

            else -> {
				val bannerInfo = gift.banner_info
				// Gifts without banner info ignore the click, as do unlisted banner types and
				// unlisted native urls.
				if (bannerInfo == null) {
					return
				}
				val str2 = bannerInfo.banner_type
				if (str2 != null) {
					when (str2) {
						"native" -> {
							val text2 = bannerInfo.url
							if (text2 != null) {
								when (text2) {
									"party/suitDialog" -> {
										val context2 = view.context
										var suitId = gift.exclusive_suit_id
										if (suitId == null) {
											suitId = str
										}
										BannerReporter.showSuitDialog(context2, suitId, "outfit_banner")
									}

									"party/expensivePanel" -> {
										// Switches the owning dialog to panel 2 for this gift, the
										// same panel that PartyGiftActionListener type 2 opens.
										dialog.switchPanel(2, this.gift)
									}

									"party/joinMemberDialog" -> {
										val partyState = dialog.partyState
										// The member-group dialog opens unless the party state is
										// known and the user is its host; the host gets a toast
										// instead.
										if (partyState == null || !(partyState.isSelfHost)) {
											ViewFinder.showDialog(
												dialog.context,
												JoinMemberGroupDialog()
											)
										} else {
											ToastUtils.showToast(
												dialog.getString(2131888674),
												0,
												3
											)
										}
									}
								}
							}
						}

						"flutter" -> {
							// The Flutter page opens over the tracker's top activity, tagged with
							// the gift_list source.
							FlutterHelper.jumpTo(
								ActivityStack.topActivity(),
								bannerInfo.url,
								mapOf(Pair("source", "gift_list"))
							)
						}

						"h5_dialog" -> {
							val context3 = dialog.binding.root.getContext()
							val text5 = bannerInfo.url
							val i5 = bannerInfo.h5_height
							AdWebLauncher.showWebDialog(context3, text5, i5, false)
						}

						"h5" -> {
							val i5 = bannerInfo.url
							val build = Router2.build("/browser").u("url", i5) as com.didi.drouter.router.h_2
							build.A(null)
						}
					}
				}
			}
        }
    }
}
