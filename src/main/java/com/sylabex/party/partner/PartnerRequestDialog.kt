/*
 * Shows a partner invitation dialog built from a PartnerRequestModel and a source string passed in
 * its arguments. onCreateView inflates the layout and looks up each required child in a fixed
 * order, keeping them in a PartnerRequestViews, or throws naming the first child it could not
 * find. onViewCreated then logs a page event, dismisses at once when there is no model, and fills
 * in the sender and receiver names and avatars, the gift image and type, and the invitation
 * sentence. Last, it attaches click listeners to the close, agree and refuse views. binding is set
 * only in onCreateView and read with !! afterwards, so the view steps depend on it having
 * succeeded.
 */
package com.sylabex.party.partner

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.n_2
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.party.couple.PartnerRequestModel
import app.common.CommonHelper
import image.loadImageSimple
import utils.ViewBindingUtils

class PartnerRequestDialog : BaseDialogFragment() {
	/**
	 * Null when the "k" argument is absent or is not a PartnerRequestModel, because the as? cast
	 * yields null instead of throwing.
	 */
	val requestModel by lazy { arguments?.getSerializable("k") as? PartnerRequestModel }
	/**
	 * May be null, and is then sent as is in the tracking event.
	 */
	val source by lazy { arguments?.getString("k-source") }
	/**
	 * Stays null until onCreateView has found every child view.
	 */
	var binding: PartnerRequestViews? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Style 0 is DialogFragment.STYLE_NORMAL, and the second value is the theme resource
		// applied to the dialog.
		setStyle(0, 2131951904)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Inflated without a parent. The root is later cast to ConstraintLayout, so the layout's
		// root must be one.
		val view = inflater.inflate(2131558697, null, false)
		// Each required child is looked up in turn; id names the one reported when it is missing
		var id = 2131361952
		val agreeBtn = ViewBindingUtils.findChildViewById(2131361952, view) as TextView?
		if (agreeBtn != null) {
			id = 2131362083
			val avatar1 = ViewBindingUtils.findChildViewById(2131362083, view) as LitCornerImageView?
			if (avatar1 != null) {
				id = 2131362084
				val avatar2 = ViewBindingUtils.findChildViewById(2131362084, view) as LitCornerImageView?
				if (avatar2 != null) {
					id = 2131362246
					val imageView = ViewBindingUtils.findChildViewById(2131362246, view) as ImageView?
					if (imageView != null) {
						id = 2131362328
						val firstLayout = ViewBindingUtils.findChildViewById(2131362328, view) as ConstraintLayout?
						if (firstLayout != null) {
							id = 2131362329
							val secondLayout = ViewBindingUtils.findChildViewById(2131362329, view) as ConstraintLayout?
							if (secondLayout != null) {
								id = 2131362506
								val closeBtn = ViewBindingUtils.findChildViewById(2131362506, view) as ImageView?
								if (closeBtn != null) {
									id = 2131363100
									val giftIv = ViewBindingUtils.findChildViewById(2131363100, view) as ImageView?
									if (giftIv != null) {
										id = 2131364426
										val senderName = ViewBindingUtils.findChildViewById(2131364426, view) as TextView?
										if (senderName != null) {
											id = 2131364427
											val receiverName = ViewBindingUtils.findChildViewById(2131364427, view) as TextView?
											if (receiverName != null) {
												id = 2131364562
												val thirdLayout = ViewBindingUtils.findChildViewById(2131364562, view) as ConstraintLayout?
												if (thirdLayout != null) {
													id = 2131364985
													val refuseBtn = ViewBindingUtils.findChildViewById(2131364985, view) as TextView?
													if (refuseBtn != null) {
														id = 2131364995
														val giftTypeText = ViewBindingUtils.findChildViewById(2131364995, view) as TextView?
														if (giftTypeText != null) {
															id = 2131365590
															val inviteText = ViewBindingUtils.findChildViewById(2131365590, view) as TextView?
															if (inviteText != null) {
																// Reached only when every lookup above returned a
																// view, and their order matches the constructor
																// parameters.
																val newBinding = PartnerRequestViews(
																	view as ConstraintLayout, agreeBtn,
																	avatar1, avatar2, imageView, firstLayout, secondLayout, closeBtn,
																	giftIv, senderName, receiverName, thirdLayout, refuseBtn, giftTypeText,
																	inviteText
																)
																binding = newBinding
																return newBinding.rootLayout
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// id still holds the lookup that returned null, so the message names the first missing
		// child by its resource name.
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onStart() {
		super.onStart()
		// Skipped when there is no dialog or window. Otherwise the window background is made
		// transparent on every start.
		dialog?.window?.let {
			CommonHelper.setWindowBackgroundColor(
				Color.TRANSPARENT,
				it
			)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The page event is tracked before the model check, so it is logged even when the dialog
		// closes at once.
		val event = n_2.m()
		event.setPageName("partner_invite_dialog")
		event.putString("source", source)
		event.track()
		// This guard makes the requireModel() calls below safe from its NullPointerException.
		if (requestModel == null) {
			dismiss()
			return
		}
		// When senderInfo is null, the name and avatar keep whatever the inflated layout holds.
		requireModel().senderInfo?.let {
			binding!!.subtitleText.text = it.nickname
			loadImageSimple(it.avatar, binding!!.coverImage)
		}
		requireModel().receiverInfo?.let {
			binding!!.countText.text = it.nickname
			loadImageSimple(it.avatar, binding!!.avatar2)
		}
		// Gift resource types 4, 5 and 6 each pick their own string. Any other value, for example
		// 7, uses the fallback string.
		requireModel().giftInfo?.let {
			loadImageSimple(it.thumbnail, binding!!.giftIv)
			binding!!.giftTypeText.setText(
				when (it.giftResourceType) {
					4 -> 2131888771
					5 -> 2131886346
					6 -> 2131886321
					else -> 2131888966
				}
			)
		}
		// A 10-character nickname becomes its first 8 characters plus "...", for example
		// "ABCDEFGHIJ" becomes "ABCDEFGH...". Nicknames of 8 characters or fewer are kept whole.
		val name = if (binding!!.subtitleText.text.length > 8) {
			"${binding!!.subtitleText.text.take(8)}..."
		} else {
			binding!!.subtitleText.text
		}
		// This must run after the gift block, because it reads giftTypeText. "her" is used only
		// when isGirl() returns true, and a missing sender or false gives "his".
		binding!!.extraView.text =
			"$name  invites you to be ${if (requireModel().senderInfo?.isGirl() == true) "her" else "his"} ${binding!!.giftTypeText.text}"
		val closeBtn = binding!!.closeBtn
		// The listener gets a code for each button: 2 for close, 0 for agree (titleText) and 1 for
		// refuse (frameTop).
		closeBtn.setOnClickListener(PartnerRequestClickListener(closeBtn, this, 2))
		val agreeBtn = binding!!.titleText
		agreeBtn.setOnClickListener(PartnerRequestClickListener(agreeBtn, this, 0))
		val refuseBtn = binding!!.frameTop
		refuseBtn.setOnClickListener(PartnerRequestClickListener(refuseBtn, this, 1))
	}

	/**
	 * Throws NullPointerException when requestModel is null, so it may be called only after the
	 * check in onViewCreated.
	 */
	fun requireModel(): PartnerRequestModel = requestModel!!

	companion object {
		const val DEFAULT_FLAGS = 0
	}
}

/** The views of the partner invitation (its first-commit lookups, in their order). */
class PartnerRequestViews(
	val rootLayout: ConstraintLayout,
	/** Agree. */
	val titleText: TextView,
	/** Sender avatar. */
	val coverImage: LitCornerImageView,
	/** Receiver avatar. */
	val avatar2: LitCornerImageView,
	val imageView: ImageView,
	val firstLayout: ConstraintLayout,
	val secondLayout: ConstraintLayout,
	val closeBtn: ImageView,
	val giftIv: ImageView,
	/** Sender name. */
	val subtitleText: TextView,
	/** Receiver name. */
	val countText: TextView,
	val thirdLayout: ConstraintLayout,
	/** Refuse. */
	val frameTop: TextView,
	val giftTypeText: TextView,
	/** The invitation sentence. */
	val extraView: TextView,
)
