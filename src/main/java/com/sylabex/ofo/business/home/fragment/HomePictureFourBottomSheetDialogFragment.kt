/*
 * Lets the current user fill a four-slot photo grid from their profile photos, pick and upload new
 * pictures into slots 1 to 3, and save the resulting photo list. onViewCreated builds `items` from
 * the user's photos, binds them to a two-column grid and registers observers on the view model. A
 * slot click goes through photoPicker, which uses either the picker callback or OpenGalleryAction,
 * and both end in bindPickedPhoto. That method starts an upload whose outcome arrives through
 * `picResult`. The submit button sends every non-empty file id, and the `userInfoResult` or
 * `errorEventAlias` observer then closes the dialog.
 */
package com.sylabex.ofo.business.home.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.n_2
import appcontext.getApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.sylabex.R
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.ofo.business.home.util.HomeUtilCallback
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.business.profile.EditNameFragment2
import com.sylabex.ofo.photopicker.FragmentPhotoPicker
import com.sylabex.ofo.util.ImageUploader
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.FragmentPhotoBinding
import dialog.showAllowingStateLoss
import image.highlightText
import image.pausePag
import image.playPag
import org.libpag.PAGImageView
import viewutil.getViewAt

class HomePictureFourBottomSheetDialogFragment : HiltPictureFourBottomSheetFragment() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Assigned in onCreateView, so it can only be read from onViewCreated onward.
     */
    lateinit var binding: FragmentPhotoBinding
    var adapter: MultiItemAdapter? = null

    val viewModel by viewModels<LoginViewModel>()

    /**
     * Receives "3" either through showDialog after a successful save or through showFallbackDialog
     * in onDestroy, but never both, because the success path clears it first.
     */
    var statusCallback: HomeUtilCallback? = null
    /**
     * Set only while a save request is in flight, so that an error event closes the dialog only if
     * it arrives during a save.
     */
    var isDismissPending = false

    override fun isNotFamilyMemberDialog() : Boolean {
        return false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Slot 0 reads photos[0] without a check, so the list must hold at least one entry. The
        // avatar fills in when it is empty, and without either the dialog closes.
        if (LoginModel.getCurrentUser().photos.isEmpty()) {
            if (LoginModel.getCurrentUser().avatar.isNullOrEmpty().not()) {
                LoginModel.getCurrentUser().photos = arrayListOf(LoginModel.getCurrentUser().avatar)
            } else {
                // nothing to show without a photo or an avatar
                dismissAllowingStateLoss()
                return
            }
        }

        // Slot 0 only gets a file id and no tip or icon, so it always shows the user's first
        // photo.
        val item = UploadPictureBean().also {
            it.filedId = LoginModel.getCurrentUser().photos[0]
        }
        items.add(item)
        // Slots 1 to 3 take the photo at the same index when one exists. For example, with two
        // photos slot 1 is filled and slots 2 and 3 show their tip and icon.
        for (i in 1..3) {
            val item = UploadPictureBean().also {
                it.defaultTip = defaultTips[i]
                it.defaultIcon = defaultIcons[i]
                if (i < LoginModel.getCurrentUser().photos.size) {
                    it.filedId = LoginModel.getCurrentUser().photos[i]
                }
            }
            items.add(item)
        }
        updateProgressText()
        updateSubmitButton()

        val adapter = MultiItemAdapter(this)
        binding.listView.adapter = adapter
        adapter.setList(items)
        // The listener is attached to every position, including slot 0, so the first photo can be
        // replaced as well.
        adapter.setOnItemClickListener { _, itemView, position ->
            photoPicker(itemView, adapter.data[position] as UploadPictureBean, position)
        }
        this.adapter = adapter

        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.listView.layoutManager = gridLayoutManager

        binding.submitButton.setOnClickListener {
            isDismissPending = true
            showLoading()
            // Sends the non-empty file ids in slot order, so a slot left empty is skipped instead
            // of being sent as a blank entry.
            viewModel.updateUserInfo(mapOf("photos" to ArrayList(items.mapNotNull { photo -> photo.filedId?.takeIf { id -> id.isNotEmpty() } })), pageName = "personal")
        }
        LiveDataUtils.observe(this, viewModel.picResult) {
            // The row view may not be laid out for this index, so the view lookups below are
            // null-safe, while the data lookup through `adapter!!` relies on the adapter assigned
            // above.
            val view = binding.listView.getViewAt(it.index)
            val loading = view?.findViewById<PAGImageView>(R.id.loading)
            val deleteBg = view?.findViewById<ImageView>(R.id.deleteBg)

            val item = adapter!!.data[it.index] as UploadPictureBean
            loading?.pausePag()
            loading?.visibility = View.GONE
            deleteBg?.visibility = View.GONE

            if (it.code == 0) {
                item.filedId = it.file_id
                // move the uploaded picture into the first empty slot before it
                var index = 1
                while (index < it.index) {
                    val emptyItem = items[index]
                    if (emptyItem.filedId == null && emptyItem.cutPath == null) {
                        emptyItem.filedId = it.file_id
                        emptyItem.cutPath = item.cutPath
                        item.filedId = null
                        item.cutPath = null
                        break
                    }
                    index++
                }
                // The move can change any of slots 1 to 3, so all three are redrawn rather than
                // only the reported index.
                adapter!!.notifyItemRangeChanged(1, 3)
                updateSubmitButton()
                updateProgressText()
            } else if (it.code == -2) {
                val fragment = EditNameFragment2().also { f ->
                    f.common = "home"
                    f.title = getApplication().getString(R.string.The_content_you_enter_does_not_comply_with_the_platform_rules)
                }

                requireContext().showAllowingStateLoss(fragment)

                item.filedId = null
                item.cutPath = null
                adapter!!.notifyItemChanged(it.index)
                updateSubmitButton()
            } else {
                it.errorMsg?.let { msg -> ToastUtils.showToast(msg) }
                item.filedId = null
                item.cutPath = null
                adapter!!.notifyItemChanged(it.index)
                updateSubmitButton()
            }
        }
        LiveDataUtils.observe(this, viewModel.userInfoResult) {
            isDismissPending = false
            hideLoading()

            statusCallback?.showDialog("3")

            // Clearing the callback here stops onDestroy from also sending the fallback dialog.
            statusCallback = null
            dismissAllowingStateLoss()
        }

        LiveDataUtils.observe(this, viewModel.errorEventAlias) { ofoError ->
            hideLoading()

            ofoError.message?.apply {
                ToastUtils.showToast(
                    this,
                    if (ofoError.code == -9999) {
                        R.mipmap.shape_error_red
                    }
                    else {
                        R.mipmap.shape_error_yellow
                    }
                )
            }

            // An error that is not tied to a save leaves the dialog open, so the user can retry.
            if (isDismissPending) {
                isDismissPending = false
                dismissAllowingStateLoss()
            }
        }

        val event = n_2.m()
        event.pageElement("more_picture")
        event.pageName("home")
        event.campaign("social")
        event.send()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only when no successful save has cleared the callback, including the early
        // dismissal for a user without photos.
        statusCallback?.showFallbackDialog("3")
    }

    /**
     * Index 0 matches slot 0, which never reads its tip or icon, because the fill loop starts at
     * 1. The strings are read when the fragment is constructed.
     */
    private val defaultTips =
        arrayListOf(
            getApplication().getString(R.string.Set_a_profile_pic),
            getApplication().getString(R.string.Set_a_profile_pic),
            getApplication().getString(R.string.I_m_just_as_beautiful_on_the_inside_as_I_am_on_the_outside),
            getApplication().getString(R.string.Photos_of_me_enjoying_life),
        )
    private val defaultIcons = arrayListOf(R.mipmap.ic_first, R.mipmap.ic_first, R.mipmap.ic_catwalk, R.mipmap.ic_picture)

    val items = mutableListOf<UploadPictureBean>()

    /**
     * Counts the slots that have a file id. Submitting needs at least two, so one uploaded picture
     * alone keeps the button disabled.
     */
    fun updateSubmitButton() {
        var validItemCount = 0
        for (i in 0..<4) {
            val item = items[i]
            if (item.filedId.isNullOrEmpty().not()) {
                validItemCount++
            }
        }

        if (validItemCount > 1) {
            binding.submitButton.isEnabled = true
        } else {
            binding.submitButton.isEnabled = false
        }
    }

    val photoPickerListener = FragmentPhotoPicker(this)

    /**
     * Both pick routes carry the same view, bean and position, so either one updates the slot that
     * was clicked.
     */
    private fun photoPicker(view: View, item: UploadPictureBean, position: Int) {
        val onPicked = PhotoPickedCallback(this, view, item, position)
        photoPickerListener.launchSinglePick(
            null,
            { onPicked(it.absoluteFilePath) },
            OpenGalleryAction(this, view, item, position)
        )
    }

    // shows the picked picture in its slot and starts uploading it
    fun bindPickedPhoto(path: String?, view: View, bean: UploadPictureBean, position: Int) {
        // A null path, such as a gallery result with no cut path, leaves the slot unchanged, and a
        // missing or destroyed activity skips the work too.
        if (path != null) {
            if (activity != null && !requireActivity().isDestroyed) {
                val loading = view.findViewById<PAGImageView>(R.id.loading)
                val picture = view.findViewById<ImageView>(R.id.picture)
                val deleteBg = view.findViewById<ImageView>(R.id.deleteBg)
                val defaultIcon = view.findViewById<ImageView>(R.id.defaultIcon)
                val defaultTip = view.findViewById<TextView>(R.id.defaultTip)
                val addIcon = view.findViewById<ImageView>(R.id.addIcon)
                val mainTag = view.findViewById<ImageView>(R.id.mainTag)
                addIcon!!.visibility = View.GONE
                defaultIcon!!.visibility = View.GONE
                defaultTip!!.visibility = View.GONE
                mainTag!!.visibility = View.GONE
                // Setting cutPath before the upload finishes marks the slot as busy, so the move
                // loop in the picResult observer will not treat it as empty.
                bean.cutPath = path
                Glide.with(picture)
                    .load(path)
                    .transform(CenterCrop(), RoundedCorners(kotlin.jvm.internal.s_2.h(10.0f)))
                    .into(picture)
                val uploadSizeKb = kotlin.jvm.internal.Ref.FloatRef()
                deleteBg!!.visibility = View.VISIBLE
                loading!!.visibility = View.VISIBLE
                loading.pausePag()
                loading.playPag("loading_white_new.pag")
                val task = com.google.firebase.messaging.s_2(10)
                task.j(path.toUri())
                task.i(ImageUploader.getUploadMethod())
                // The result is reported against the slot position captured when the slot was
                // clicked; the callback keeps the file size it measures in uploadSizeKb.
                task.k(UploadImageCallback(uploadSizeKb, this, position, 0))
            }
        }
    }

    /**
     * With one filled slot it shows the fixed "160%" text. With two or more it shows count times
     * 40 in a second colour, for example three slots giving "120%".
     */
    fun updateProgressText() {
        var validItemCount = 0
        for (i in 0..<4) {
            val item = items[i]
            if (item.filedId.isNullOrEmpty().not()) {
                validItemCount++
            }
        }

        if (validItemCount == 1) {
            binding.subtitle.highlightText(getString(R.string.Complete_photo, "160%"), "160%", Color.parseColor("#B3BAC5"))
        } else if (validItemCount > 1) {
            val progress = validItemCount * 40
            binding.subtitle.highlightText(getString(R.string.Complete_photo, "$progress%"), "$progress%", Color.parseColor("#13BC8A"))
        }
    }

    var pendingPath: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must run before onViewCreated, which reads `binding` for the grid, subtitle and
        // submit button.
        binding = FragmentPhotoBinding.inflate(inflater)
        return binding.root
    }

}
