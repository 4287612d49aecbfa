/*
 * Collects a poster, title, description, start date and category for a new activity, and enables
 * submit only when all five are set. A chosen poster Uri goes to uploadPosterUri, which shows a
 * loading state and hands the Uri to an upload object. loadPoster takes a stored path, stores it
 * in posterUrl, shows the preview and rechecks the submit state. updateSubmitState reads current
 * field values each time, so it must run again after any of the five inputs changes. Create
 * results arrive as a pair on viewModel.createResultLiveData: a success item opens a dialog, and
 * an error shows a toast.
 */
package com.sylabex.party.activity

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.bill.PaymentDialog
import com.sylabex.ofo.business.login.DebouncedClickListener
import com.sylabex.ofo.photopicker.FragmentPhotoPicker
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.business.components.LoadingView
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.CustomCreateBinding
import app.dispatch.ActionRunnable
import image.loadImageSimple
import imagecache.AvatarCacheKey
import ui.ViewHelper
import java.util.Date

class CustomCreateActivityFragment :
    HiltCustomCreateFragmentBase<CustomCreateBinding>() {

    val viewModel: CustomActivityViewModel by viewModels()
    val photoPicker = FragmentPhotoPicker(this)
    /**
     * PosterGalleryLauncher uses these two values as the crop aspect ratio, 690:240.
     */
    val cropWidth = 690f
    val cropHeight = 240f
    /**
     * An empty value means no poster is set yet, and updateSubmitState then keeps submit disabled.
     */
    var posterUrl = ""
    /**
     * This is null when the fragment has no arguments or no "party_id" key.
     */
    val partyId: String? by lazy { arguments?.getString("party_id") }

    // Chosen start date
    var startDate: Date? = null

    // Category: -1 = not selected
    var selectedCategory = -1

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): CustomCreateBinding {
        return CustomCreateBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener { requireActivity().onBackPressed() }

        // Posting delays the action until the scroll view's message queue runs it, after the
        // current layout pass.
        binding.scrollView.post(ActionRunnable(this, 13))

        // Text watchers
        binding.etTitle.addTextChangedListener(CharCountTextWatcher(this, 0))

        binding.etDesc.addTextChangedListener(CharCountTextWatcher(this, 1))

        // Click listeners for cell areas
        binding.clPostArea.setOnClickListener(CustomActivityClickListener(this, 0))

        binding.btnCategory.setOnClickListener(CustomActivityClickListener(this, 2))

        // Listen for create result
        LiveDataUtils.observe(
            this,
            viewModel.createResultLiveData
        ) { data ->
            data.first?.let {
                val activity = requireActivity()
                val dialog = CreateActivitySuccessDialog()
                val bundle = Bundle()
                bundle.putSerializable("activityInfo", it)
                dialog.arguments = bundle
                ViewHelper.showDialog(activity, dialog)
            }
            // The success and error halves are checked separately, so one emission could trigger
            // both.
            data.second?.let { error ->
                // Error -156 opens the payment dialog
                error.message?.let { ToastUtils.showToast(0, it, false) }
                // For code -156 the error message is toasted first, and then the payment dialog
                // opens over it.
                if (error.code == -156) {
                    PaymentDialog.showAndcreate(requireActivity(), "create_activity")
                }
            }
        }
    }

    // ── Submit state ─────────────────────────────────────────────────

    fun updateSubmitState() {
        // Every condition must hold. For example, a poster and a title with an empty description
        // still disable submit.
        val enable = posterUrl.isNotEmpty()
                && binding.etTitle.text.isNotEmpty()
                && binding.etDesc.text.isNotEmpty()
                && startDate != null
                && selectedCategory != -1

        if (enable) {
            binding.clSubmit.setBackgroundResource(R.drawable.bg_20dp_r_ffeaa1_ffd810)
            // The click listener is attached only in the enabled branch, and the else branch
            // clears it, so a disabled button ignores taps.
            binding.clSubmit.setOnClickListener(DebouncedClickListener(binding.clSubmit, this, 2))
            val img = requireActivity().getDrawable(R.drawable.icon_diamond)
            // setCompoundDrawables draws using the drawable's own bounds, so without setting them
            // the icon would not appear.
            img?.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
            binding.tvSubmit.setCompoundDrawables(img, null, null, null)
        } else {
            binding.clSubmit.setBackgroundResource(R.drawable.bg_20dp_r_ffcbf7_f55de2)
            binding.clSubmit.setOnClickListener(null)
            val img = requireActivity().getDrawable(R.drawable.icon_diamond_0d_alpha50)
            img?.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
            binding.tvSubmit.setCompoundDrawables(img, null, null, null)
        }
    }

    // ── Poster ───────────────────────────────────────────────────────

    fun uploadPosterUri(uri: Uri) {
        // This hides the add-poster prompt and shows the white loading indicator while the upload
        // runs.
        binding.ivAddPoster.visibility = View.GONE
        binding.tvAddPosterRec.visibility = View.GONE
        binding.loading.visibility = View.VISIBLE
        (binding.loading as LoadingView).showWhiteLoading()
        val upload = com.google.firebase.messaging.s_2(10)
        upload.j(uri)
        upload.k(MultiCallbackAdapter(this, 3))
    }

    fun loadPoster(path: String) {
        // If the request is not valid, the method returns before posterUrl changes, so submit
        // state stays as it was.
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        posterUrl = path
        binding.ivPrePoster.visibility = View.VISIBLE
        loadImageSimple(path, binding.ivPrePoster)
        context?.let {
            // Paths beginning with "http" are used as they are. Any other path, such as "a.jpg",
            // is appended to the fixed image base.
            val fullUrl = if (path.startsWith("http")) path
            else "https://images.example/api/sns/v1/app/simage/$path"
            // The cache signature uses the raw path, not fullUrl.
            val request = Glide.with(it).load(fullUrl).signature(AvatarCacheKey(path))
            com.facebook.appevents.cloudbridge.d_2.w(request) { drawable, _ ->
                (binding.loading as LoadingView).stopAnimation()
                binding.loading.visibility = View.GONE
                binding.ivPrePoster.setImageDrawable(drawable)
            }
        }
        // This runs right away, before the image finishes loading, because posterUrl is already
        // set.
        updateSubmitState()
    }
}
