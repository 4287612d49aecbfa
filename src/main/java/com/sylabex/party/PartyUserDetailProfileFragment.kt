/*
 * Shows one user's profile section: a grid of gained medals, up to 20 received gifts, and a card
 * for the party that user hosts. onViewCreated reads the "KEY_USER" and "KEY_GIFT" arguments, sets
 * up both grids and observes hostPartyLiveData. It then asks the view model for the host party,
 * and tapping the content view asks again. EventBus registration happens once in onViewCreated and
 * is released in onDestroy.
 */
package com.sylabex.party

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.n_2
import com.sylabex.bill.SpacingItemDecoration
import com.sylabex.ofo.business.chat.family.FamilyMultiTypeAdapter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.activitynotice.PartyClickListener
import com.sylabex.party.entity.ReceivedGiftResp
import com.sylabex.party.medal.MedalAdapter
import com.sylabex.party.view.PartyEntryLayout
import com.sylabex.party.viewmodels.PartyUserDetailModel
import app.ui.binding.ViewBindingHolder
import events.GiftsUpdateEvent
import events.UserInfoUpdateEvent
import org.greenrobot.eventbus.EventBus
import app.eventbus.Subscribe

class PartyUserDetailProfileFragment : HiltPartyUserDetailProfileFragment() {

	/**
	 * Keeps the party card analytics event to one send per fragment instance, even when
	 * hostPartyLiveData emits again after a reload.
	 */
	private var statsReported = false
	private lateinit var binding: ViewBindingHolder
	private val viewModel: PartyUserDetailModel by viewModels()
	/**
	 * Falls back to an empty string when "KEY_ID" is absent; this value is both the party request
	 * id and the value compared with the logged-in user.
	 */
	val userVirtualUidLazy = lazy { arguments?.getString("KEY_ID") ?: "" }
	private val medalAdapterLazy = lazy {  MedalGridAdapter(this) }
	private var userInfo: UserInfo? = null
	private var giftAdapter: FamilyMultiTypeAdapter? = null


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
		binding = ViewBindingHolder.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroy() {
		super.onDestroy()
		EventBus.getDefault().unregister(this)
	}
	@Subscribe
	fun onGiftsUpdate(event: GiftsUpdateEvent) {
	}

	@Subscribe
	fun onUserInfoUpdate(event: UserInfoUpdateEvent) {
	}

	override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Unregistering happens only in onDestroy, so a recreated view on the same instance would
		// otherwise register twice.
		if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
		// Without arguments or a UserInfo under "KEY_USER", setup stops here: no grids, no
		// observer, no host party request.
		val intent = arguments ?: return
		val info = intent.getSerializable("KEY_USER") as? UserInfo ?: return
		userInfo = info
		(binding.contentView as View).setOnClickListener { viewModel.getHostParty(userVirtualUidLazy.value) }
		giftAdapter = FamilyMultiTypeAdapter(4)
		(binding.badgeView as RecyclerView).apply {
			layoutManager = GridLayoutManager(context, 4)
			adapter = giftAdapter
			setHasFixedSize(true)
		}

		(binding.listView as RecyclerView).apply {
			layoutManager = GridLayoutManager(context, 4)
			adapter = medalAdapterLazy.value
			addItemDecoration(SpacingItemDecoration(9))
			setHasFixedSize(true)
		}
		(binding.footerView as View).isVisible = userVirtualUidLazy.value != LoginModel.currentUser.virtual_uid


		// A null emission throws at the !! below; a null or empty party id hides the card instead
		// of filling it.
		LiveDataUtils.observe(this, viewModel.hostPartyLiveData) { entryInfo ->
			if (entryInfo!!.party_basic_info?.id.isNullOrEmpty()) {
				((binding.iconView as ViewBinding).root as PartyEntryLayout).isVisible = false
				return@observe
			}
			((binding.iconView as ViewBinding).root as PartyEntryLayout).apply {
				isVisible = true
				entryInfo.party_basic_info?.run {
					entryBinding.rankView.text = "${AvatarNavigator.prefixFor(this)}$name"
					entryBinding.titleView.text = affiliations_count.toString()
					// The card is selected only when affiliations_count is at least 1, and that
					// state decides whether the icon animation below starts or stops.
					isSelected = affiliations_count > 0
					entryBinding.hostEntryFormatTv.text = "Members: $group_members_num"
					setOnClickListener(PartyClickListener(26, this@apply, this))

					(entryBinding.iconView.drawable as AnimationDrawable).run {
						if (this@apply.isSelected) start() else stop()
					}
					if (!statsReported) {
						val gaEvent = n_2.m()
						gaEvent.setPageElement("party_card")
						gaEvent.setPageName("home_page")
						gaEvent.putString("party_id", id ?: "")
						gaEvent.putString("other_user_id", userVirtualUidLazy.value)
						gaEvent.track()
						statsReported = true
					}


				}
			}
		}

		userInfo!!.run {
			// When the medal list is null or empty the avatar view is shown; otherwise it is made
			// invisible, which keeps its layout space.
			if (gainedMedalList.isNullOrEmpty()) {
				binding.avatarView.isVisible = true
			} else {
				binding.avatarView.isInvisible = true
			}

			(medalAdapterLazy.value as MedalAdapter).setMedals(gainedMedalList)

		}

		(arguments?.getSerializable("KEY_GIFT") as? ReceivedGiftResp)?.let { resp ->
			if (resp.received_gifts.isNotEmpty()) {
				(binding.contentView as View).isVisible = true
				binding.badgeView.isVisible = true
				// At most the first 20 gifts go to the adapter; an empty gift list hides both the
				// gift grid and the content view.
				giftAdapter?.C(resp.received_gifts.take(20).toList())
			} else {
				binding.badgeView.isVisible = false
				(binding.contentView as View).isVisible = false
			}
		}

		// This is the first load, and its result reaches the card through the observer registered
		// above.
		viewModel.getHostParty(userVirtualUidLazy.value)

	}

}
