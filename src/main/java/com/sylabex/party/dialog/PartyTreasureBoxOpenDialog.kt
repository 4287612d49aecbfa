/*
 * A dialog fragment that shows what a party treasure box gave out. It reads level and cycle from
 * its arguments, logs an analytics event for the current session, and draws the picture for that
 * level. Tapping the picture passes control to a ClickActionListener built with the session. When
 * the view model's poll info arrives, the opening panel is hidden and one of two panels is shown:
 * a resource reward panel or a buff card panel. An error from the view model only closes the
 * dialog.
 */
package com.sylabex.party.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.valdator.app.widget.text.SpanTextBuilder
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.R
import com.sylabex.party.entity.Gift
import com.sylabex.party.viewmodels.PartyChatModel
import app.ui.binding.PartyTreasureBoxOpenBinding
import image.loadImageSimple
import analytics.Analytics

class PartyTreasureBoxOpenDialog : BaseDialogFragment3() {

    /**
     * Java callers see this setter as setOnDismissCallback. The lambda runs in onDismiss before
     * the superclass handles the dismissal.
     */
    @set:JvmName("setOnDismissCallback")
    var onDismissListener: (() -> Unit)? = null
    /**
     * Holds 0 until onViewCreated reads the arguments. getInt also returns 0 when the key is
     * missing from the bundle.
     */
    var level = 0
    var cycle = 0
    private lateinit var binding: PartyTreasureBoxOpenBinding
    val viewModel: PartyChatModel by viewModels()

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflating with a null parent means the root's layout params are not resolved against a
        // container. The binding is attached to this root afterwards.
        val root =
            inflater.inflate(R.layout.party_treasure_box_open, null, false)
        binding = PartyTreasureBoxOpenBinding.bind(root)
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the dialog was created without an arguments bundle.
        level = requireArguments().getInt("level")
        cycle = requireArguments().getInt("cycle")
        // With no current session the method returns here. No analytics, observers, title, level
        // image or click handlers are set up, so the close button does nothing.
        val session = PartyModel.getInstance().currentSession ?: return
        val event = Analytics.createEvent("party_room", "treasure_box_reward", "party")
        event.setPartyId(session.room.id)
        event.putString("level", level.toString())
        event.track()

        LiveDataUtils.observe(this, viewModel.pollInfoLive) { result ->
            hideLoading()
            val pollInfo = result!!
            binding.clOpen.isVisible = false
            // A poll result without a buff is shown as a resource reward, and one with a buff is
            // shown as a boost card.
            if (pollInfo.buff == null) {
                binding.clResConfirm.isVisible = true
                binding.btnResConfirm.setOnClickListener {
                    dismissAllowingStateLoss()
                }
                pollInfo.resource?.let {
                    // For example, valid_day 7 and num 2 give 14 days and the plural string. Any
                    // total of 1 or less, including 0, uses the singular string.
                    val totalDay = it.valid_day * it.num
                    binding.tvResValidDay.text =
                        getString(if (totalDay <= 1) R.string.party_valid_day else R.string.party_valid_day_plural, totalDay)
                    // The validity line is hidden for resources with no valid days and for rings,
                    // even though the text above was still set.
                    binding.tvResValidDay.isVisible = it.valid_day != 0 && !it.resource_info.isRing
                    loadImageSimple(it.resource_info.thumbnail, binding.ivRes)
                    binding.tvResType.text = Gift.getShowResType(it.resource_type)
                    binding.tvResName.text = it.resource_info.name
                    // The price is multiplied by valid_day only when valid_day is positive, and
                    // num is not part of it. For example, price 50 and valid_day 3 show 150, while
                    // valid_day 0 shows 50.
                    binding.tvResPrice.text = (if (it.valid_day > 0) it.resource_info.price * it.valid_day else it.resource_info.price).toString()
                }
            } else {
                binding.clCardConfirm.isVisible = true
                binding.btnCardConfirm.setOnClickListener {
                    dismissAllowingStateLoss()
                }
                val buff = pollInfo.buff
                binding.ivCard.setImageResource(
                    if (buff.is_wealth) R.drawable.poll_default_wealth_card
                    else R.drawable.poll_default_experience_card
                )
                // The text is built as: tip, category, duration, the enlarge word, ratio, and a
                // closing word. Only the duration and ratio pieces carry the pink color span.
                binding.tvCardDesc.text = if (buff.is_wealth) {
                    SpanTextBuilder().apply {
                        add(getString(R.string.party_use_wealth_card_tip))
                        add(getString(R.string.party_pond_wealth))
                        add(" ")
                        add(
                            SpannableString(getString(R.string.party_use_card_duration, buff.duration/60)).apply {
                                setSpan(
                                    ForegroundColorSpan(Color.parseColor("#FFFF39DD")),
                                    0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        )
                        add(" ${getString(R.string.party_enlarge)} ")
                        add(
                            SpannableString(getString(R.string.party_use_wealth_card_ratio, buff.ratio)).apply {
                                setSpan(
                                    ForegroundColorSpan(Color.parseColor("#FFFF39DD")),
                                    0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        )
                        add(" ${getString(R.string.party_rewards)}")
                    }
                } else {
                    // The experience card uses the same layout of pieces, with the experience
                    // strings in place of the wealth ones.
                    SpanTextBuilder().apply {
                        add(getString(R.string.party_use_card_tip))
                        add(getString(R.string.party_exp))
                        add(" ")
                        add(
                            SpannableString(getString(R.string.party_use_card_duration, buff.duration/60)).apply {
                                setSpan(
                                    ForegroundColorSpan(Color.parseColor("#FFFF39DD")),
                                    0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        )
                        add(" ${getString(R.string.party_enlarge)} ")
                        add(
                            SpannableString(getString(R.string.party_use_card_card_ratio, buff.ratio)).apply {
                                setSpan(
                                    ForegroundColorSpan(Color.parseColor("#FFFF39DD")),
                                    0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        )
                        add(" ${getString(R.string.party_return)}")
                    }
                }
            }
        }
        // On any error the loading state is cleared and the dialog closes with no message.
        LiveDataUtils.observe(this, viewModel.error) {
            hideLoading()
            dismissAllowingStateLoss()
        }

        binding.tvTitle.text = getString(R.string.party_poll_complete_title, level)
        // Levels 1 to 7 each get their own picture. Any other value, including 0 from a missing
        // argument, falls back to the level 1 picture.
        binding.ivLevel.setImageResource(
            when(level) {
                1 -> R.drawable.poll_level_1
                2 -> R.drawable.poll_level_2
                3 -> R.drawable.poll_level_3
                4 -> R.drawable.poll_level_4
                5 -> R.drawable.poll_level_5
                6 -> R.drawable.poll_level_6
                7 -> R.drawable.poll_level_7
                else -> R.drawable.poll_level_1
            }
        )

        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The box (its level's picture) opens on a tap: the server settles this level and cycle.
        binding.ivLevel.setOnClickListener(ClickActionListener(8, this, session))
    }

}
