/*
 * Builds a full-screen dialog for announcing that a party activity is starting, from a chosen
 * type, start time, description and poster. It only runs with a current PartyModel session and
 * closes itself without one. Index-numbered StartNoticeClickListener instances and a
 * DescriptionTextWatcher share the dialog's fields, and each change calls updateSubmitEnabled. A
 * poster arrives by upload through StartNoticeMediaCallback or by a SelectActivityNoticePoster
 * event, and loadPoster stores and shows it. The view model's createActivityResult closes the
 * dialog, and its error stream shows a toast.
 */
package com.sylabex.party.activitynotice

import cache.AvatarCacheKey
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.eventbus.Subscribe
import image.loadImageSimple
import app.ui.binding.ActivityStartNoticeBinding
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.ofo.photopicker.FragmentPhotoPicker
import com.sylabex.ofo.util.observer
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.SelectActivityNoticePoster
import com.sylabex.party.ranking.ToastUtils
import java.util.Date
import dialogs.DialogUtils

class PartyActivityStartNoticeDialog : HiltPartyActivityStartNoticeDialog() {


    val photoPicker = FragmentPhotoPicker(this)
    /**
     * The gallery launcher uses this pair as the crop aspect ratio, 690:240, so the crop is 2.875
     * times wider than tall.
     */
    val cropWidth = 690F
    val cropHeight = 240F

    /**
     * Empty means no poster, and updateSubmitEnabled keeps submit disabled while it stays empty.
     */
    private var posterUrl = ""

    /** The chosen poster, as the poster page and the submit read it. */
    val poster: String get() = posterUrl

    val viewModel by viewModels<PartyActivityNoticeViewModel>()

    /**
     * Stays null until onViewCreated finds a session, so partySession throws if it is read
     * earlier.
     */
    private var partyInfo: PartySession? = null

    /** Set in onViewCreated; the dialog closes without a session. */
    val partySession: PartySession get() = partyInfo!!

    /**
     * -1 means no type has been picked yet, and submit stays disabled.
     */
    var selectedIndex = -1

    var startTime: Date? = null

    lateinit var binding: ActivityStartNoticeBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ActivityStartNoticeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning before any listener is attached means no handler can run while partyInfo is
        // still null.
        val session = PartyModel.getInstance().currentSession ?: run {
            dismissAllowingStateLoss()
            return
        }
        partyInfo = session


        with(viewModel) {
            // Any emission closes the dialog, whatever value it carries.
            this@PartyActivityStartNoticeDialog.observer(createActivityResult) {
                dismissAllowingStateLoss()
            }
            // An error without a message shows nothing.
            this@PartyActivityStartNoticeDialog.observer(error) {
                it.message?.also { msg ->
                    ToastUtils.showToast(msg)
                }
            }
        }

        // Click handlers are dispatched by index
        binding.vgType.setOnClickListener(StartNoticeClickListener(this, 0))
        // The index alone tells the listeners apart, so changing a number changes which action a
        // view triggers.
        binding.vgTimePicker.setOnClickListener(StartNoticeClickListener(this, 1))
        binding.vgNotice.addTextChangedListener(DescriptionTextWatcher(this))
        binding.viewGroup.setOnClickListener(StartNoticeClickListener(this, 2))
        binding.ivDelete.setOnClickListener(StartNoticeClickListener(this, 3))
        binding.tvSubmit.setOnClickListener(StartNoticeClickListener(this, 4))
    }

    fun updateSubmitEnabled() {
        // All four must hold. For example, with a poster, text and a time but selectedIndex still
        // at -1, the button stays disabled.
        binding.tvSubmit.isEnabled = posterUrl.isNotEmpty() && binding.vgNotice.text.isNotEmpty() && startTime != null && selectedIndex != -1
    }

    // Hides the add-poster hints and shows the loading view while the picked image is uploaded
    fun uploadPoster(uri: Uri) {
        binding.ivAddPoster.visibility = View.GONE
        binding.tvAddPosterRec.visibility = View.GONE
        binding.loading.visibility = View.VISIBLE
        binding.loading.showWhiteLoading()
        val uploadTask = com.google.firebase.messaging.s_2(10)
        uploadTask.j(uri)
        // The upload result comes back through StartNoticeMediaCallback, bound to this dialog.
        uploadTask.k(StartNoticeMediaCallback(this))
    }

    /**
     * Treats a poster picked from the poster page the same as an uploaded one.
     */
    @Subscribe
    fun onSelectActivityNoticePoster(events: SelectActivityNoticePoster) {
        loadPoster(events.poster)
    }

    fun loadPoster(url: String) {
        // Leaves posterUrl unchanged when the host context is no longer valid.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Stored before the image loads, so the submit check below already counts the poster.
        posterUrl = url
        binding.ivPrePoster.visibility = View.VISIBLE
        loadImageSimple(url, binding.ivPrePoster)
        context?.also { c ->
            val bitmap = Glide.with(c)
                .load(if (url.startsWith("http")) url else "https://prod.app.example/api/sns/v1/app/simage/" + url)
                .signature(AvatarCacheKey(url))
            // Relative names get a fixed server prefix, and keying the cache on the URL keeps each
            // poster's entry separate. When the load completes, the loading view is stopped and
            // hidden and the drawable is shown in the preview.
            com.facebook.appevents.cloudbridge.d_2.w(bitmap) { drawable, extraInfo ->
                binding.loading.stopAnimation()
                binding.loading.visibility = View.GONE
                binding.ivPrePoster.setImageDrawable(
                    drawable
                )
            }
        }
        // Runs right away, without waiting for the image load.
        updateSubmitEnabled()

    }

    companion object {
        /** Opens the start-notice sheet; it reads the room from the current session. */
        @JvmStatic
        fun show(context: Context) {
            DialogUtils.show(context, PartyActivityStartNoticeDialog())
        }
    }
}
