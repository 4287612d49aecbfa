package com.sylabex.party.gift

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.actions.BasePartyDialogFragment
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import com.sylabex.party.entity.SendGiftResult
import support.ViewFinder
import app.ui.binding.AvatarCardBinding2

/**
 * Shows the results of a gift send. When no send_id argument is set, the list is read from the
 * JSON "data" argument.
 */
class GiftSendResultDialog : BasePartyDialogFragment() {

	lateinit var binding: AvatarCardBinding2
	var sendId: String? = null
	var resultAdapter: PartyMultiTypeAdapter? = null

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		setStyle(0, 2131951904)
	}

	override fun onCreateView(
		inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
	): View? {
		var view = inflater.inflate(2131559269, null, false)
		// i holds the id currently being looked up, so the exception below names the first child
		// view that is missing.
		var i = 2131362336
		val constraintLayout = ViewFinder.findChildViewById(i, view) as ConstraintLayout?
		if (constraintLayout != null) {
			i = 2131363456
			val litCornerImageView = ViewFinder.findChildViewById(i, view) as LitCornerImageView?
			if (litCornerImageView != null) {
				i = 2131364729
				val ofoListView = ViewFinder.findChildViewById(i, view) as OfoListView?
				if (ofoListView != null) {
					i = 2131365590
					val textView = ViewFinder.findChildViewById(i, view) as TextView?
					if (textView != null) {
						view = view as ConstraintLayout
						this.binding = AvatarCardBinding2(
							view,
							constraintLayout,
							litCornerImageView,
							ofoListView,
							textView,
							3
						)
						return this.binding.container
					}
				}
			}
		}
		// Reached when any of the four required children is absent. Inflation fails at once and
		// names that view's resource.
		val resources = view.getResources()
		throw NullPointerException(
			"Missing required view with ID: " + resources.getResourceName(i)
		)
	}

	override fun onViewCreated(view: View, bundle: Bundle?) {
		super.onViewCreated(view, bundle)
		isCancelable = true
		binding.title.setOnClickListener(ClickActionListener(this, 18))
		sendId = requireArguments().getString("send_id")
		resultAdapter = PartyMultiTypeAdapter(this)
		binding.frame.recyclerView.setAdapter(resultAdapter)
		binding.frame.recyclerView
			.setLayoutManager(LinearLayoutManager(this.requireContext()))
		// Refresh is off, so the list holds only what is set from the arguments below.
		binding.frame.setEnableRefresh(false)
		// The list is filled here only when send_id is null or empty. Otherwise nothing is loaded
		// in this method.
		if (TextUtils.isEmpty(sendId)) {
			val list = JsonUtils.parseList(
				SendGiftResult::class.java, this.requireArguments().getString("data")
			)
			val ptr = binding.frame
			ptr.setData(list, false, false)
		}
	}
}

// AvatarCardBinding2's kind 3 keeps the result list in badge_view.
private val AvatarCardBinding2.frame get() = badge_view as OfoListView
