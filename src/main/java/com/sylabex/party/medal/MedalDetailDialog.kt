/*
 * Shows one medal's details in a dialog. onCreateView inflates the layout, requires every needed
 * child view to exist and wraps them in a PartyCardBinding; onViewCreated then reads a serialized
 * Medal from the arguments and fills in the name, image, description, info text and a progress
 * bar. The binding is lateinit and set in onCreateView, so onViewCreated must run after it, which
 * the fragment lifecycle ensures. Without a Medal under KEY_MEDAL the dialog closes itself.
 */
package com.sylabex.party.medal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PartyCardBinding
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.business.login.DebouncedClickListener
import com.sylabex.ofo.business.login.entity.Medal
import image.loadImageSimple
import dialogs.DialogUtils
import views.ViewFinder

class MedalDetailDialog : BaseDialogFragment() {

    private lateinit var binding: PartyCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, 2131951904)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent and not attached, because the fragment adds the returned view
        // itself.
        val view = inflater.inflate(2131558684, null, false)
        // Each lookup below casts the found view to its expected type and, if nothing was found,
        // throws with the resource name, so a layout mismatch fails as soon as the dialog opens.
        val petImg = ViewFinder.findChildViewById(2131362509, view) as ImageView? ?: kotlin.run {
            val missingId = 2131362509
            val missingName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingName")
        }
        val title = ViewFinder.findChildViewById(2131362713, view) as TextView? ?: kotlin.run {
            val missingId = 2131362713
            val missingName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingName")
        }
        val cl = ViewFinder.findChildViewById(2131364242, view) as ConstraintLayout? ?: kotlin.run {
            val missingId = 2131364242
            val missingName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingName")
        }
        val bannerImg = ViewFinder.findChildViewById(2131364249, view) as ImageView? ?: kotlin.run {
            val missingId = 2131364249
            val missingName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingName")
        }
        val bannerDesTv = ViewFinder.findChildViewById(2131364250, view) as TextView? ?: kotlin.run {
            val missingId = 2131364250
            val missingName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingName")
        }
        val startTimeTv = ViewFinder.findChildViewById(2131364703, view) as ProgressBar? ?: kotlin.run {
            val missingId = 2131364703
            val missingName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingName")
        }
        val sexImg = ViewFinder.findChildViewById(2131364712, view) as TextView? ?: kotlin.run {
            val missingId = 2131364712
            val missingName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingName")
        }
        // The root must itself be a ConstraintLayout or this cast throws; the binding is stored in
        // the field before anything reads it.
        PartyCardBinding(
            view as ConstraintLayout,
            petImg,
            title,
            cl,
            bannerImg,
            bannerDesTv,
            startTimeTv,
            sexImg
        ).also { binding = it }

        return binding.asConstraintLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // as? also turns an argument of another type into null, so missing and wrong data both end
        // in dismissal; allowing state loss lets this run even after state was saved.
        val data = arguments?.getSerializable("KEY_MEDAL") as? Medal
        if (data == null) {
            dismissAllowingStateLoss()
            return
        }
        val nameTv = binding.subtitleView as TextView
        nameTv.text = data.name
        val medalIv = binding.medalIv
        loadImageSimple(data.fileId, medalIv)
        val desTv = binding.titleView
        // A null description shows as empty text.
        desTv.text = data.description?.run { this } ?: ""
        val creatTv = binding.infoView as TextView
        creatTv.text = DialogUtils.getMedalInfoText(data)
        val progressBar = binding.iconView as ProgressBar
        // Both values are scaled by 100 so the integer bar keeps their ratio: required 3 and user
        // 2 give max 300 and progress 200. Max is set first because ProgressBar clamps progress to
        // the current max.
        progressBar.max = (data.requiredProcess * 100).toInt()
        val progressBar2 = binding.iconView as ProgressBar
        progressBar2.progress = (data.userProcess * 100).toInt()
        val closeIv = binding.closeIv
        closeIv.setOnClickListener(DebouncedClickListener(closeIv, this, 9))
    }
}

// PartyCardBinding's type 7 keeps the medal image and the close button here.
private val PartyCardBinding.medalIv get() = badgeView as ImageView
/**
 * These casts throw ClassCastException if the binding's views are not ImageViews.
 */
private val PartyCardBinding.closeIv get() = avatarView as ImageView
