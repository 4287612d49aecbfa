/*
 * Home-screen entry that switches between a static entry icon and an animated boost progress view.
 * On inflation it shows progress if BoostHelper reports an active boost that is enabled or has
 * remaining times; otherwise it shows the icon. While attached, it observes
 * BoostHelper.boostEvent. A non-negative value builds the progress view if needed and updates the
 * progress and label. A negative value switches back to the icon. binding is non-null only while
 * the progress view is shown, and onChanged relies on this to decide whether to rebuild.
 */
package com.sylabex.ofo.business.home.boost

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ui.common.SimpleRoundProgress
import app.ui.binding.PartyViewBinding
import image.playPag
import org.libpag.PAGImageView
import util.ViewBindingUtils
import java.util.Random

class BoostEntryView constructor(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet), Observer<Any?> {
    companion object {
        val random: Random by lazy {
            Random()
        }
    }

    /**
     * Set when the progress view is built and cleared to null when the icon is shown.
     */
    var binding: PartyViewBinding? = null

    fun showEntryIcon() {
        ImageView(getContext()).apply {
            (R.mipmap.x_home_bg_ad_entry_new).let {
                // Inside apply, setImageResource and setOnClickListener act on the new ImageView.
                // removeAllViews, binding and addView resolve to this FrameLayout, because
                // ImageView has no such members.
                setImageResource(it)
                removeAllViews()
                binding = null
                // -2 is WRAP_CONTENT and gravity 17 is Gravity.CENTER, so the icon is centred at
                // its natural size.
                addView(
                    this, FrameLayout.LayoutParams(-2, -2).let { params ->
                        params.gravity = 17
                        params
                    }
                )
                setOnClickListener(BoostEntryClickListener(this@BoostEntryView, 0))
            }
        }
    }

    fun showBoostProgress() {
        // Saved boost info is refreshed from the current user when no timer exists or a boost is
        // active. The !! throws if boost_info is null at that moment.
        if (null == BoostHelper.boostTimer || BoostHelper.isBoostActive()) {
            LoginModel.currentUser.boost_info.let {
                BoostHelper.saveBoostInfo(it!!)
                Unit
            }
        }
        // Inflated without a parent; the root is attached below with addView.
        val rootView = (LayoutInflater.from(getContext()) as LayoutInflater).inflate(
            R.layout.party_view,
            null,
            false
        )
        // vId tracks the id being looked up so the exception names the missing view.
        var vId = R.id.pagView
        val pagView = ViewBindingUtils.findChildViewById(R.id.pagView, rootView) as PAGImageView?
        if (pagView != null) {
            vId = R.id.roundProgress
            val progress = ViewBindingUtils.findChildViewById(R.id.roundProgress, rootView) as SimpleRoundProgress?
            if (progress != null) {
                vId = R.id.timeView
                val timeView = ViewBindingUtils.findChildViewById(R.id.timeView, rootView) as TextView?
                if (timeView != null) {
                    val partyViewBinding =
                        PartyViewBinding(
                            rootView as ConstraintLayout, pagView, progress,
                            timeView, 0
                        )
                    this@BoostEntryView.binding = partyViewBinding
                    // Removes the icon or an earlier progress view, so only the new one remains.
                    removeAllViews()
                    (partyViewBinding.listView as PAGImageView).playPag("boost_home_love_bg.pag", -1, 4)
                    addView(partyViewBinding.asConstraintLayout())
                    partyViewBinding.asConstraintLayout().setOnClickListener(
                        BoostEntryClickListener(this@BoostEntryView, 1)
                    )
                    // Max is the boost length boost_end_ts - boost_start_ts, floored at 0; for
                    // example, start 1000 and end 1600 give 600. This step is skipped when
                    // boost_info is null.
                    LoginModel.currentUser.boost_info?.run {
                        (partyViewBinding.countView as SimpleRoundProgress).setMax(
                            if (boost_end_ts - boost_start_ts >
                                0
                            ) boost_end_ts - boost_start_ts else 0
                        )
                    }
                    return
                }
            }
        }
        val viewRId = rootView.resources.getResourceName(vId)
        throw NullPointerException(
            "Missing required view with ID: "
                .plus(viewRId)
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever ignores lifecycles, so the observer is removed in onDetachedFromWindow to
        // stop updates after detach.
        BoostHelper.boostEvent.observeForever(this)
    }

    override fun onChanged(number: Any?) {
        // Any value that is not a Number, including null, makes this cast throw.
        number as Number
        number.toInt().let { second ->
            if (second >= 0) {
                // After a negative value has shown the icon, binding is null, so the next
                // non-negative value rebuilds the progress view.
                if (binding == null) {
                    showBoostProgress()
                }
                binding?.run {
                    // Progress is the boost length minus the received value, floored at 0. For
                    // example, start 1000, end 1600 and value 150 give 450, and a value of 600 or
                    // more gives 0.
                    LoginModel.currentUser.boost_info?.run {
                        (countView as SimpleRoundProgress).setProgress(
                            if (boost_end_ts -
                                boost_start_ts - second > 0
                            ) boost_end_ts - boost_start_ts - second else 0
                        )
                        (labelView as TextView).setText(BoostHelper.boostExposureEvent.value as CharSequence?)
                    }
                }
            } else {
                // Runs on every negative value, replacing the children with a new icon each time.
                showEntryIcon()
            }
        }
    }

    override fun onDetachedFromWindow() {
        BoostHelper.boostEvent.removeObserver(this)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        BoostHelper.let {
            it.boostTimer
        }.let {
            // Progress is shown only for an active boost that is also enabled or has boost times
            // left; otherwise the icon is shown.
            if (BoostHelper.isBoostActive() && (BoostHelper.isBoostEnabled()
                                || BoostHelper.remainingBoostTimes() > 0)
            ) {
                showBoostProgress()
            } else {
                showEntryIcon()
            }
        }
    }
}
