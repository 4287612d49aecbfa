/*
 * Builds and runs a dialog for sending a coins rain in the current party room. onCreateView
 * inflates the layout and packs its views into a ModeSwitchBinding. onViewCreated fills three
 * option lists, restores the previous blessing and wires the view model's LiveData. The send
 * button gets its handler only once viewModel.getCoinsChoice() delivers the amount options.
 * onSendClick turns the selections into a string map for createCoinsRain and shows loading, which
 * the result or error observer hides. The dialog closes when there is no session, when a send
 * result arrives, or on a PaymentManager update while it is attached.
 */
package com.sylabex.party.redpacket

import app.ui.binding.ModeSwitchBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.UpdateListener
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.PartySession
import com.sylabex.party.ranking.ToastUtils
import dialogs.showCancelableDialog

/**
 * Registered with PaymentManager from onCreate to onDestroy, so the registration spans the
 * fragment's whole life rather than only while a view exists.
 */
class PartySendRedPacketDialog : SendRedPacketDialogBase(), UpdateListener {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * every use sits in onViewCreated or later callbacks.
     */
    lateinit var binding: ModeSwitchBinding

    private val blsk = "send_red_packet_blessing"
    /** The preference key the last sent blessing is kept under. */
    val blessingKey get() = blsk
    private val viewModel by viewModels<PartyRedPacketModel>()
    /**
     * Filled from PartyManager in onViewCreated. onSendClick dereferences it with !!, which holds
     * because the send handler is attached only after the null check has passed.
     */
    private var party: PartySession? = null

    /**
     * Each adapter gets its own index (0 amount, 1 countdown, 2 target), passed both as its value
     * and to its item click listener.
     */
    var diamondAdapter: RedPacketOptionAdapter? = null
    var countdownAdapter: RedPacketOptionAdapter? = null
    var targetAdapter: RedPacketOptionAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for the theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.ofo_send_red_packet_theme)
        PaymentManager.addListener(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is later cast to ConstraintLayout, which throws if the layout's root view is of
        // any other type.
        val view = inflater.inflate(R.layout.dialog_party_send_red_packet, null, false)
        // Every view of the layout is required; the first missing one is reported by its id
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val messageEdit = view.findViewById<EditText>(R.id.et_coins_rain_message)
            ?: missing(R.id.et_coins_rain_message)
        // iv_bg, tv_countdown_label and tv_diamonds_label are only checked for presence; they are
        // not kept in the binding.
        view.findViewById<ImageView>(R.id.iv_bg) ?: missing(R.id.iv_bg)
        val closeIcon = view.findViewById<ImageView>(R.id.iv_close) ?: missing(R.id.iv_close)
        val coinIcon = view.findViewById<ImageView>(R.id.iv_coin) ?: missing(R.id.iv_coin)
        val helpIcon = view.findViewById<ImageView>(R.id.iv_help) ?: missing(R.id.iv_help)
        val titleIcon = view.findViewById<ImageView>(R.id.iv_title) ?: missing(R.id.iv_title)
        val coinsLayout = view.findViewById<LinearLayout>(R.id.ll_coins) ?: missing(R.id.ll_coins)
        val mainLayout = view.findViewById<ConstraintLayout>(R.id.main_layout) ?: missing(R.id.main_layout)
        val amountList = view.findViewById<RecyclerView>(R.id.rv_amount) ?: missing(R.id.rv_amount)
        val countdownList = view.findViewById<RecyclerView>(R.id.rv_countdown) ?: missing(R.id.rv_countdown)
        val targetList = view.findViewById<RecyclerView>(R.id.rv_target) ?: missing(R.id.rv_target)
        val coinsText = view.findViewById<TextView>(R.id.tv_coins) ?: missing(R.id.tv_coins)
        view.findViewById<TextView>(R.id.tv_countdown_label) ?: missing(R.id.tv_countdown_label)
        view.findViewById<TextView>(R.id.tv_diamonds_label) ?: missing(R.id.tv_diamonds_label)
        val sendText = view.findViewById<TextView>(R.id.tv_send) ?: missing(R.id.tv_send)
        val targetLabel = view.findViewById<TextView>(R.id.tv_target_label) ?: missing(R.id.tv_target_label)
        val titleText = view.findViewById<TextView>(R.id.tv_title) ?: missing(R.id.tv_title)

        // Arguments are positional. The extension properties at the end of this file cast the
        // binding's fields back, so this order and those casts must change together.
        this.binding = ModeSwitchBinding(
            view as ConstraintLayout,
            messageEdit,
            closeIcon,
            coinIcon,
            helpIcon,
            titleIcon,
            coinsLayout,
            mainLayout,
            amountList,
            countdownList,
            targetList,
            coinsText,
            sendText,
            targetLabel,
            titleText
        )

        return this.binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        PaymentManager.removeListener(this)
    }

    /**
     * isAdded drops calls that arrive once the fragment is detached. Posting queues the dismissal
     * on the view's UI thread, and nothing happens if the view is already gone. Dismissing allows
     * state loss because the call may come after the state was saved.
     */
    override fun onUpdate(n: Long) {
        if (!this.isAdded) return
        view?.post {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a current session the dialog closes at once, and none of the listeners or
        // observers below are set.
        party = PartyManager.getInstance().currentSession
        if (party == null) {
            dismiss()
            return
        }
        n_2.m().apply {
            setPageName("party_room")
            setPageElement("send_coins_rain")
            setCampaign("party")
        }.track()
        // The balance is shown once; a later payment update reaches this dialog only as onUpdate,
        // which closes it.
        binding.tvCoins.text = PaymentManager.accountInfo.coins.toString()
        binding.llCoins.setOnClickListener(RedPacketClickListener(this, 4))

        binding.ivHelp.setOnClickListener {
        }

        // A non-empty value read for blsk prefills the message and shows the clear icon. The text
        // watcher is attached after setText, so it doesn't fire for the prefill, which is why the
        // icon is set here by hand.
        val savedBls = d_2.q(blsk, "")!!
        if (savedBls.isNotEmpty()) {
            binding.etCoinsRainMessage.setText(savedBls)
            binding.ivClose.visibility = View.VISIBLE
        }
        binding.mainLayout.setOnClickListener(RedPacketClickListener(this, 5))
        binding.etCoinsRainMessage.doAfterTextChanged {
            if (it.isNullOrEmpty()) {
                binding.ivClose.visibility = View.INVISIBLE
            } else {
                binding.ivClose.visibility = View.VISIBLE
            }
        }

        binding.ivClose.setOnClickListener(RedPacketClickListener(this, 6))

        // Amount options are laid out three per row and countdown options four per row; the target
        // list is one horizontal row.
        binding.rvAmount.layoutManager = GridLayoutManager(requireContext(), 3)
        diamondAdapter = RedPacketOptionAdapter(this, value = 0).also {
            binding.rvAmount.adapter = it
            it.setOnItemClickListener(RedPacketItemClickListener(this, 0))
        }

        binding.rvCountdown.layoutManager = GridLayoutManager(requireContext(), 4)
        countdownAdapter = RedPacketOptionAdapter(this, value = 1).also {
            binding.rvCountdown.adapter = it
            // The five countdown labels line up with the positions that onSendClick maps to
            // seconds.
            it.C(
                arrayListOf<Any>(
                    CountDownItem("Now"),
                    CountDownItem("2 Mins"),
                    CountDownItem("5 Mins"),
                    CountDownItem("10 Mins"),
                    CountDownItem("15 Mins"),
                )
            )
            it.setOnItemClickListener(RedPacketItemClickListener(this, 1))
        }
        targetAdapter = RedPacketOptionAdapter(this, value = 2).also {
            binding.rvTarget.adapter = it
            it.C(
                arrayListOf<Any>(
                    ToItem("All"),
                    ToItem("Followers"),
                    ToItem("Members"),

                    )
            )
            it.setOnItemClickListener(RedPacketItemClickListener(this, 2))
        }
        binding.rvTarget.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // A zero change duration makes selection changes redraw without the default cross-fade.
        binding.rvAmount.itemAnimator?.changeDuration = 0L
        binding.rvCountdown.itemAnimator?.changeDuration = 0L

        viewModel.run {
            // Any send result hides loading and closes the dialog.
            LiveDataUtils.observe(this@PartySendRedPacketDialog, coinsRainResult) {
                hideLoading()
                dismissAllowingStateLoss()
            }
            // The amount options replace the amount adapter's data, and a null list throws at !!.
            // Until this first fires, tapping send does nothing; repeated emissions just reattach
            // the same handler.
            LiveDataUtils.observe(this@PartySendRedPacketDialog, coinsChoice) {
                diamondAdapter?.C(it!!.toMutableList<Any>())
                hideLoading()

                binding.tvSend.setOnClickListener { onSendClick(it) }
            }
            // Only code -156 opens the cancelable dialog. Every error that carries a message is
            // also toasted, and loading is hidden in all cases.
            LiveDataUtils.observe(this@PartySendRedPacketDialog, errorEventAlias) { errorEvent ->
                if (errorEvent.code == -156) {
                    context?.let {
                        it.showCancelableDialog(
                            getString(com.youpu.common.R.string.coins_rain_error_title),
                            "",
                            getString(R.string.ofo_cancel_),
                            getString(R.string.coins_rain_error_confirm),
                            true
                        ) {
                        }
                    }
                }
                errorEvent.message?.also {
                    ToastUtils.showToast(it)
                }
                hideLoading()
            }
        }
        // Starts the load that the coinsChoice observer answers.
        viewModel.getCoinsChoice()
    }


    /**
     * Every value is sent as a String. diamonds is the selected amount entry, or "" when the
     * adapter is missing or the entry is null. target is the selected index, so "Followers" gives
     * "1".
     */
    private fun onSendClick(view: View) {
        val params = hashMapOf(
            "party_id" to party!!.room.id,
            "diamonds" to (diamondAdapter?.let {
                (it.data[it.getSelectedPosition()] as String?) ?: ""
            } ?: ""),
            "blessing" to binding.etCoinsRainMessage.text.toString(),
            "target" to "${targetAdapter?.getSelectedPosition()}",
            "countdown" to when (countdownAdapter?.getSelectedPosition()) {
                // Positions map to seconds: "2 Mins" at position 1 gives "120". Position 4 ("15
                // Mins"), any other position and a missing adapter all fall to "900".
                0 -> "0"
                1 -> "120"
                2 -> "300"
                3 -> "600"
                else -> "900"
            },
            "source" to "room_tool"
        )

        viewModel.createCoinsRain(params)
        // Only a non-empty message is passed on with blsk, the same key read for the prefill in
        // onViewCreated.
        if (binding.etCoinsRainMessage.text.toString().isNotEmpty()) {
            d_2.D(blsk, binding.etCoinsRainMessage.text.toString())
        }
        // Loading shown here is hidden by either the result observer or the error observer.
        showLoading()
    }

    /**
     * Returns true when the amount is rejected, after showing a toast. Diamonds 3 needs a count of
     * at least 1 and diamonds 4 needs at least 2, so (count 0, diamonds 3) gives true and (count
     * 2, diamonds 4) gives false. Any other diamonds value always passes.
     */
    fun validateAmount(count: Int, diamonds: Int): Boolean {
        if (diamonds == 3 && count < 1) {
            ToastUtils.showToast(getString(R.string.coins_rain_limit_one))
            return true
        }
        if (diamonds == 4 && count < 2) {
            ToastUtils.showToast(getString(R.string.coins_rain_limit_two))
            return true
        }
        return false
    }

}

// The views onCreateView looks up, under the names this dialog reads them by (ModeSwitchBinding's
// variant 1 keeps them in its generic fields).
private val ModeSwitchBinding.etCoinsRainMessage get() = mainPanel as EditText
/**
 * Each getter casts an untyped field of the binding. If the constructor order in onCreateView
 * changes, the mismatched getter throws ClassCastException on its first use.
 */
private val ModeSwitchBinding.ivClose get() = badge as ImageView
private val ModeSwitchBinding.ivHelp get() = extraPanel as ImageView
private val ModeSwitchBinding.llCoins get() = stripe as LinearLayout
private val ModeSwitchBinding.mainLayout get() = leftPanel as ConstraintLayout
private val ModeSwitchBinding.rvAmount get() = bottomLeft as RecyclerView
private val ModeSwitchBinding.rvCountdown get() = bottomRight as RecyclerView
private val ModeSwitchBinding.rvTarget get() = edgeList as RecyclerView
private val ModeSwitchBinding.tvCoins get() = counterText
private val ModeSwitchBinding.tvSend get() = footerPanel as TextView
