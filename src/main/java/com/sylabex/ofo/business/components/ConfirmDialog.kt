/*
 * Shows a two-button confirmation dialog built from the dialog_confirm layout. onCreateView looks
 * up four text views and throws NullPointerException naming any missing ID. It then wraps them in
 * a StatsBinding and removes the window title. onViewCreated fills them from arguments: "title"
 * goes to hintText, "content" to valueText, "leftBtn" to titleText and "rightBtn" to labelText,
 * and each view whose text is empty is hidden. Clicks on labelText and titleText go to
 * ButtonClickListener with codes 0 and 1.
 */
package com.sylabex.ofo.business.components

import app.common.CommonHelper
import app.ui.binding.StatsBinding
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sylabex.ofo.R
import views.ViewFinder

class ConfirmDialog : DialogFragment() {
	companion object {
		const val DEFAULT_VALUE: Int = 0
	}
	
	var callback: DialogCallback? = null
	/**
	 * Assigned in onCreateView. Reading it before then throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: StatsBinding
	
	@Override
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}
	
	@Override
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?): View {
		// The layout is inflated with no parent, so no container applies the root's layout params
		// from XML.
		val _inflate: View = inflater.inflate(R.layout.dialog_confirm, null, false)
		val titleText: TextView? = ViewFinder.findChildViewById(R.id.title_text, _inflate) as TextView?
		if (titleText == null) {
			throw NullPointerException("""Missing required view with ID: ${_inflate.getResources().getResourceName(R.id.title_text)}""".trimIndent())
		}
		val valueText: TextView? = ViewFinder.findChildViewById(R.id.value_text, _inflate) as TextView?
		if (valueText == null) {
			throw NullPointerException("""Missing required view with ID: ${_inflate.getResources().getResourceName(R.id.value_text)}""".trimIndent())
		}
		val labelText: TextView? = ViewFinder.findChildViewById(R.id.label_text, _inflate) as TextView?
		if (labelText == null) {
			throw NullPointerException("""Missing required view with ID: ${_inflate.getResources().getResourceName(R.id.label_text)}""".trimIndent())
		}
		val hintText: TextView? = ViewFinder.findChildViewById(R.id.hint_text, _inflate) as TextView?
		if (hintText == null) {
			throw NullPointerException("""Missing required view with ID: ${_inflate.getResources().getResourceName(R.id.hint_text)}""".trimIndent())
		}
		// The root is cast to LinearLayout, so any other root type in dialog_confirm throws
		// ClassCastException here.
		binding = StatsBinding(_inflate as LinearLayout, titleText,valueText, labelText, hintText, 1)
		// dialog is forced non-null, so this fragment must be shown as a dialog and not embedded.
		// The title feature is requested here, before the dialog gets its content view.
		dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
		
		CommonHelper.setWindowBackgroundColor(0,dialog!!.window!!)
		return binding.rootLayout
	}
	
	@Override
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// With no arguments, every view keeps its layout text and the dialog stays cancelable.
		arguments?.let { _arguments->
			val title = _arguments.getCharSequence("title")
			val content = _arguments.getCharSequence("content")
			val left = _arguments.getString("leftBtn")
			val right = _arguments.getString("rightBtn")
			// The content gravity falls back to Gravity.CENTER when the key is missing.
			val contentGravity = _arguments.getInt("gravity",
				Gravity.CENTER)
			// A missing "cancel" key leaves the dialog cancelable.
			isCancelable = _arguments.getBoolean("cancel", true)
			when  {
				// TextUtils.isEmpty treats null and "" alike, so a missing key hides the view, the
				// same as an empty value.
				TextUtils.isEmpty(title) -> {
					binding.hintText.let { binding.hintText.visibility = View.GONE }
				}
				else -> binding.hintText.text = title
			}
			when  {
				TextUtils.isEmpty(content) -> {
					binding.valueText.let { binding.valueText.visibility = View.GONE }
				}
				else -> {
					binding.valueText.text = content
					binding.valueText.gravity = contentGravity
				}
			}
			when  {
				TextUtils.isEmpty(left) -> {
					binding.titleText.let { binding.titleText.visibility = View.GONE }
				}
				else -> binding.titleText.text = left
			}
			when  {
				TextUtils.isEmpty(right) -> {
					binding.labelText.let { binding.labelText.visibility = View.GONE }
				}
				else -> binding.labelText.text = right
			}
		}
		// Listeners are attached even to hidden buttons. A GONE view never receives clicks, so the
		// listener has no effect there.
		binding.labelText.apply { setOnClickListener(ButtonClickListener(this@ConfirmDialog,
			0)) }
		binding.titleText.apply { setOnClickListener(ButtonClickListener(this@ConfirmDialog,
			1)) }
	}
}
