/*
 * Shows a bottom sheet of options for one profile photo, with images and text picked by the
 * current user's gender. onCreate sets the sheet style, onCreateView inflates the binding, and
 * onViewCreated reads the arguments and wires the views. The fragment lifecycle runs these in that
 * order, so the binding exists before it is used. Callers can set the public callback and
 * photoIndex fields.
 */
package com.sylabex.ofo.business.profile

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.business.profile.fragment.ModifyPhotoListener
import databinding.ViewBsModifyPhotoBinding

class ModifyPhotoBottomSheetDialog : HiltModifyPhotoBottomSheetBase() {
    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBsModifyPhotoBinding
    var callback: ModifyPhotoListener? = null
    /**
     * Stays -1 only when there are no arguments; if there are arguments without a photo_index key,
     * Bundle.getInt returns 0, which counts as the first photo.
     */
    var photoIndex = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails when the field id argument is absent
        arguments?.getString("field_id", "")!!
        photoIndex = arguments?.getInt("photo_index") ?: -1
        // Each listener gets this dialog plus its own option code: 0 for the title and 1 for the
        // delete row.
        binding.titleView.setOnClickListener(PhotoOptionClickListener(this, 0))
        binding.deleteThisPhoto.setOnClickListener(PhotoOptionClickListener(this, 1))
        // Index 0 hides the delete row, so the first photo offers no delete here; index 2, for
        // example, shows it.
        binding.deleteThisPhoto.visibility =
            if (photoIndex == 0) View.GONE else View.VISIBLE
        val isGirl = LoginModel.currentUser.isGirl
        binding.avatarView.setImageResource(if (isGirl) R.drawable.icon_female_avatar else R.drawable.icon_male_avatar)
        // For index 0 the bottom image depends on gender; any other index, such as 3, uses the
        // single neutral drawable.
        binding.nameView.setImageResource(if (photoIndex == 0) (if (isGirl) R.drawable.bd_bg_bottom_sheet_bottom_female else R.drawable.bd_bg_bottom_sheet_modify_bottom_male) else R.drawable.bd_bg_bottom_sheet_modify_bottom)
        val listStr = if (isGirl) R.string.moments_broadcast_title_girl else R.string.moments_broadcast_title_boy
        // The same highlight span is applied to both texts
        val span = ForegroundColorSpan(Color.parseColor("#14DA9F"))
        binding.listView.text = SpannableStringBuilder(getString(listStr)).apply {
            // Colours characters 0 to 3, so the string needs at least four characters or setSpan
            // throws; SPAN_INCLUSIVE_INCLUSIVE also colours text inserted at either edge.
            setSpan(span, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        val contentStr = if (isGirl) R.string.moments_you_tube_explain_girl else R.string.moments_you_tube_explain_boy
        binding.contentView.text = SpannableStringBuilder(getString(contentStr)).apply {
            setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which is why this happens in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.Base_BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewBsModifyPhotoBinding.inflate(inflater)
        return binding.root
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
