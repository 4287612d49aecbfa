/*
 * Shows a bottom-sheet dialog for the current party session: a tabbed pager and, for guests only,
 * a header with the room id, room name and a follow button. onViewCreated reads the session from
 * PartyModel once, and every later method relies on the partySession field it sets. Follow clicks
 * go through PartyInfoClickListener to the shared PartyChatModel, whose followLive and error
 * LiveData then repaint the button and clear the loading state shown before the request.
 */
package com.sylabex.party.info

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.work.n_2
import app.ui.binding.DialogPartyInfoBottomSheetBinding
import image.loadImageSimple
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.bill.PartyProfileDialogAdapter
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.AvatarNavigator
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.couple.DispatchingCallback
import com.sylabex.party.message.custom.ViewDrawableTarget
import com.sylabex.party.viewmodels.PartyChatModel

class PartyInfoBottomSheetDialog : PartyInfoBottomSheetBase() {
    /**
     * Scoped to the host activity, so this dialog shares the same PartyChatModel instance the
     * activity uses.
     */
    val viewModel: PartyChatModel by activityViewModels()
    lateinit var binding: DialogPartyInfoBottomSheetBinding
    /**
     * Assigned in onViewCreated; reading it earlier, as trackTab and the click listener do, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var partySession: PartySession

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog itself is built.
        setStyle(STYLE_NORMAL, R.style.PartyBottomSheetDialogTheme_Alt)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPartyInfoBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(true)
        }
        // With no current session the dialog is dismissed and the method returns before any view
        // is wired, so partySession stays unset.
        partySession = PartyModel.getInstance().currentSession
            ?: return dismissAllowingStateLoss()
        binding.extraView.adapter = PartyProfileDialogAdapter(this, this)
        binding.extraView.isUserInputEnabled
        // Links the bannerView tabs to the extraView pager; DispatchingCallback with argument 4 is
        // passed as the tab configuration, and attach must run for the link to take effect.
        TabLayoutMediator(
            binding.bannerView,
            binding.extraView,
            DispatchingCallback(this, 4)
        ).attach()
        binding.bannerView.addOnTabSelectedListener(PartyInfoTabListener(this))
        // The first "profile" event is sent here, after partySession is set, because trackTab
        // reads the room id.
        trackTab("profile")

        // When the user hosts the party, the whole header is hidden and no follow observers are
        // registered.
        if (partySession.isSelfHost) {
            binding.clUpper.visibility = View.GONE
        } else {
            viewModel.run {
                // Each new followLive value is cast to Boolean, redraws the button and ends the
                // loading started by a follow click; an error also ends it.
                LiveDataUtils.observe(this@PartyInfoBottomSheetDialog, followLive) {
                    updateFollowButton(it as Boolean)
                    hideLoading()
                }
                LiveDataUtils.observe(this@PartyInfoBottomSheetDialog, error) {
                    hideLoading()
                }
            }

            binding.clUpper.visibility = View.VISIBLE
            // Without VIP id info the plain show_id is shown and its icon uses action 0; otherwise
            // the VIP id is styled and the icon uses action 1.
            if (partySession.room.vipIdInfo == null) {
                binding.tvUpperPartyId.visibility = View.VISIBLE
                binding.clVipId.visibility = View.GONE
                binding.tvUpperPartyId.text = partySession.room.show_id
                binding.tertiaryImage.setOnClickListener(PartyInfoClickListener(this, 0))
            } else {
                binding.tvUpperPartyId.visibility = View.GONE
                binding.clVipId.visibility = View.VISIBLE
                partySession.room.vipIdInfo.background?.let {
                    if (it.isNotEmpty()) {
                        // Background image of the VIP id is drawn behind the id text
                        Glide.with(binding.vipIdTv).asFile()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .load("https://img.example/$it")
                            .into(ViewDrawableTarget(binding.vipIdTv))
                    }
                }
                binding.vipIdTv.text = partySession.room.vipIdInfo.id!!
                // If any of the three colour strings fails to parse, the exception is only printed
                // and the calls after it in this block are skipped.
                try {
                    binding.vipIdTv.setColors(
                        Color.parseColor(
                            partySession.room.vipIdInfo.startColor
                        ), Color.parseColor(
                            partySession.room.vipIdInfo.endColor
                        )
                    )
                    binding.vipIdTv.setShadowLayer(
                        0.5f, 0f, 0.5f, Color.parseColor(
                            partySession.room.vipIdInfo.shadowColor
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                loadImageSimple(
                    partySession.room.vipIdInfo.icon,
                    binding.vipIdIconIv
                )

                binding.tertiaryImage.setOnClickListener(PartyInfoClickListener(this, 1))
            }

            // Prefixes the host's country emoji, or nothing when the host or emoji is null, to the
            // room name.
            binding.pagerView.text = StringBuilder()
                .append(partySession.room.host?.v_country_emoji ?: "")
                .append(partySession.room.name)
                .toString()
            binding.pagerView.isSelected = true

            // Sets the starting state from the room; later changes arrive through the followLive
            // observer.
            updateFollowButton(partySession.room.is_followed)
        }
    }


    /**
     * Sends an event through n_2.r() tagged with page "party_info", campaign "party", the given
     * tab name and the room id.
     */
    fun trackTab(tab: String) {
        n_2.r().apply {
            setPageName("party_info")
            putString("tab", tab)
            setCampaign("party")
            putString("party_id", partySession.room.id)
            track()
        }
    }

    /**
     * Followed shows the followed text and background with no leading icon; not followed adds
     * ic_follow on the left and uses the other background and text colour.
     */
    fun updateFollowButton(isFollowed: Boolean) {
        binding.run {
            if (isFollowed) {
                titleText.text = getString(R.string.followed)
                titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                titleText.background =
                    context?.getDrawable(R.drawable.party_info_followed_bg_shape)
                titleText.setTextColor(Color.parseColor("#CCFFFFFF"))
            } else {
                titleText.text = getString(R.string.follow)
                titleText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_follow, 0, 0, 0
                )
                titleText.background =
                    context?.getDrawable(R.drawable.party_info_not_follow_shape)
                titleText.setTextColor(Color.parseColor("#FF141C2F"))
            }
            // The listener is set again on every redraw, always with action 2, the follow toggle.
            titleText.setOnClickListener(PartyInfoClickListener(this@PartyInfoBottomSheetDialog,2))
        }
    }
}
