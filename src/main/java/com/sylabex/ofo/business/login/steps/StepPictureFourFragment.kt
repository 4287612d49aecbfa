/*
 * Runs a registration step in which the user fills a two-column grid of four photo slots, with the
 * first slot seeded from the current user's first photo or avatar. pickPhoto lets the user choose
 * an image for a slot. bindPicture then previews the file, starts a loading animation and starts
 * an upload tagged with the slot index. Upload results arrive on viewModel.picResult, where the
 * slot's file id is set, moved forward or cleared, and updateSubmitButton checks the submit button
 * again. Profile-save results and errors arrive on two more LiveData streams that end the loading
 * state; a success advances RegisterActivity.
 */
package com.sylabex.ofo.business.login.steps

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.firebase.messaging.s_2
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.sylabex.DeviceInfo
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.family.ItemClickDispatcher
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.AppCropEngine
import com.sylabex.ofo.business.components.WorkManagerHolder
import com.sylabex.ofo.business.home.fragment.PictureSelectCallback
import com.sylabex.ofo.business.home.fragment.UploadImageCallback
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.business.profile.EditNameFragment2
import com.sylabex.ofo.photopicker.FragmentPhotoPicker
import com.sylabex.ofo.util.ImageUploader
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.FragmentPhotoBinding
import dialogs.DialogUtils
import app.context.AppHelper
import org.libpag.PAGImageView
import image.pausePag
import image.playPag
import views.findViewByPosition

class StepPictureFourFragment : HiltStepPictureFourFragment() {
    val viewModel by viewModels<LoginViewModel>()
    /**
     * Tip text for each slot, indexed by slot position; onViewCreated reads entries 1 to 3 for the
     * slots after the seeded one.
     */
    val defaultTips = arrayListOf(
        AppHelper.application.getString(R.string.pick_ph),
        AppHelper.application.getString(R.string.pick_ph),
        AppHelper.application.getString(R.string.pick_ph_1),
        AppHelper.application.getString(R.string.pick_ph_2),
    )

    /**
     * Icon for each slot, indexed the same way as defaultTips.
     */
    val defaultIcons = arrayListOf(
        R.drawable.pag_right_page_icon_1,
        R.drawable.pag_right_page_icon_1,
        R.drawable.pag_right_page_icon_2,
        R.drawable.pag_right_page_icon_3,
    )

    var currentPhotoPath: String = ""

    /**
     * One bean per grid slot, rebuilt in onViewCreated with four entries; updateSubmitButton and
     * the picResult observer index into it directly.
     */
    val pictureItems = ArrayList<UploadPictureBean>()

    private val photoPicker = FragmentPhotoPicker(this)

    /**
     * Does nothing for a null path or a missing or destroyed activity. Otherwise it hides the
     * slot's close, replace, tip and icon views, stores the path as cutPath, and loads it into the
     * slot's icon with a center crop and rounded corners. It then shows the mask and loading
     * animation and uploads the file, passing the slot index to the upload callback.
     */
    fun bindPicture(imagePath: String?, view: View, itemData: UploadPictureBean, index: Int) {
        if (imagePath == null) {
            return
        }

        // activity is checked first because requireActivity throws when the fragment is not
        // attached.
        if (activity == null || requireActivity().isDestroyed) return

        val pagImageView: PAGImageView = view.findViewById(R.id.loading_view)
        val icon: ImageView = view.findViewById(R.id.icon_picture)
        val mask: ImageView = view.findViewById(R.id.cover_mask)
        val replaceBtn: ImageView = view.findViewById(R.id.replace_pic_btn)
        val tipTextView: TextView = view.findViewById(R.id.default_tip)
        val close = view.findViewById<ImageView>(R.id.close)
        val defaultIconTip = view.findViewById<ImageView>(R.id.default_icon)

        GAEvent("picture").apply {
            putString("action", "get_picture")
            putString("campaign", "register")
            track()
        }

        close.visibility = View.GONE
        replaceBtn.visibility = View.GONE
        tipTextView.visibility = View.GONE
        defaultIconTip.visibility = View.GONE
        // A non-null cutPath marks the slot as taken; the picResult loop treats a slot with
        // neither filedId nor cutPath as free.
        itemData.cutPath = imagePath
        Glide.with(icon).load(itemData.cutPath)
            .transform(CenterCrop(), RoundedCorners(kotlin.jvm.internal.s_2.h(10.0f)))
            .into(icon)

        //然后开始上传
        val current = kotlin.jvm.internal.Ref.FloatRef()
        mask.visibility = View.VISIBLE
        pagImageView.visibility = View.VISIBLE
        pagImageView.pausePag()
        pagImageView.playPag("loading_white_new.pag")
        val uploadRequest = s_2(10)
        uploadRequest.setUri(Uri.parse(imagePath))
        uploadRequest.setUploadMethod(ImageUploader.getUploadMethod())
        uploadRequest.upload(UploadImageCallback(current, this, index, 1))
    }

    // Picks a single image for the given slot, cropped to a 330:440 ratio
    fun pickPhoto(view: View, itemData: UploadPictureBean, index: Int) {
        // The success action binds the returned file to this slot; the trailing block opens
        // PictureSelector's gallery and returns early when the fragment is detached.
        photoPicker.launchSinglePick(null, { bindPicture(it.absoluteFilePath, view, itemData, index) }) {
            activity ?: return@launchSinglePick
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(WorkManagerHolder.workManager)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .setCropEngine(AppCropEngine().apply {
                    // 330 by 440 reduces to 3:4, so crops come out portrait, taller than wide.
                    aspectRatioWidth = 330f
                    aspectRatioHeight = 440f
                })
                .setMaxSelectNum(1)
                .forResult(PictureSelectCallback(this, view, itemData, index, 1))
        }
    }

    lateinit var binding: FragmentPhotoBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the container's layout params are not applied; binding is
        // assigned here and must exist before onViewCreated uses it.
        return inflater.inflate(R.layout.fragment_photo, null, false)?.let {
            FragmentPhotoBinding.bind(it)
        }?.also {
            binding = it
        }?.root
    }

    /**
     * Cleared by both the profile-save and error observers; no shown code sets it to true.
     */
    var isLoading : Boolean = false

    companion object {
        /**
         * Position of the slot seeded from the user's first stored photo.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without any photo or avatar the page goes back, but the observers below are still registered
        run {
            // An avatar alone is promoted into photos so that photos[DEFAULT_INDEX] can be read
            // below.
            if (LoginModel.currentUser.photos.isEmpty()) {
                if (LoginModel.currentUser.avatar?.isNotEmpty() == true) {
                    val currentUser = LoginModel.currentUser
                    currentUser.photos = arrayListOf(
                        currentUser.avatar
                    )
                } else {
                    activity?.onBackPressed()
                    return@run
                }
            }

            val pictures: ArrayList<UploadPictureBean> = pictureItems
            pictures.clear()

            UploadPictureBean().apply {
                filedId = LoginModel.currentUser.photos[DEFAULT_INDEX]
            }.also {
                pictures.add(it)
            }

            // Slots 1 to 3 get a tip and icon, and take a photo id only if the user already has
            // that many photos. For example, with two photos slot 1 gets photos[1] and slots 2 and
            // 3 stay empty.
            for (idx in 1 until 4) {
                //设置好tip
                pictures.add(UploadPictureBean().apply {
                    defaultTip = defaultTips[idx]
                    defaultIcon = defaultIcons[idx]
                    if (idx < LoginModel.currentUser.photos.size) {
                        filedId = LoginModel.currentUser.photos[idx]
                    }
                })
            }
            // Runs after the list is complete because it reads pictureItems[1] and
            // pictureItems[2].
            updateSubmitButton()

            adapter = MultiItemAdapter(this)
            binding.listView.adapter = adapter
            adapter?.run {
                setList(pictures)
                onItemClickListener = ItemClickDispatcher(5, this, this@StepPictureFourFragment)
            }
            // Two columns lay the four slots out as two rows.
            binding.listView.layoutManager = GridLayoutManager(requireContext(), 2)

            val clickDispatcher = ClickDispatcher(this, 9)
            binding.submitButton.setOnClickListener(clickDispatcher)
        }

        LiveDataUtils.observe(this, viewModel.picResult){
            // Each result names a slot by index. The cell and bean at that position are fetched,
            // and the loading overlay is hidden whatever the outcome.
            val targetView = binding.listView.findViewByPosition(it.index)

            val mask: ImageView = targetView.findViewById(R.id.cover_mask)
            val pagImageView: PAGImageView = targetView.findViewById(R.id.loading_view)
            val index: Int = it.index
            val itemData: UploadPictureBean = adapter!!.data[index] as UploadPictureBean


            pagImageView.pausePag()
            pagImageView.visibility = View.GONE
            mask.visibility = View.GONE
            if (it.code == 0) {
                itemData.filedId = it.file_id

                // A successful upload is moved to the first empty slot before it, searching from
                // slot 1. For example, with slot 1 empty, a result for slot 3 moves its id and
                // path to slot 1 and clears slot 3. Slot 0 is never a target, and results for
                // slots 0 and 1 run no iterations.
                for (itemIdx in 1 until it.index) {
                    if (pictureItems[itemIdx].filedId == null && pictureItems[itemIdx].cutPath == null) {
                        pictureItems[itemIdx].filedId = it.file_id
                        pictureItems[itemIdx].cutPath = itemData.cutPath
                        itemData.filedId = null
                        itemData.cutPath = null
                        break
                    }
                }

                // Refreshes positions 1 to 3, which covers both the uploaded slot and any slot the
                // loop filled.
                adapter!!.notifyItemRangeChanged(1, 3)
                updateSubmitButton()
                GAEvent("pv").apply {
                    putString("page_name", "photos")
                    putString("refer_page_name", "edit_picture")
                    putString("campaign", "register")
                    track()
                }
            } else if (it.code == -2) {
                // This code shows a dialog titled with is_not_option and empties the slot
                // completely, so the loop can treat it as free again.
                val dialogCustom = EditNameFragment2().apply {
                    common = "register"
                    title = AppHelper.application.getString(R.string.is_not_option)
                }
                DialogUtils.showDialog(requireContext(), dialogCustom)
                itemData.filedId = null
                itemData.cutPath = null
                adapter!!.notifyItemChanged(it.index)
                updateSubmitButton()
            } else {
                // Only cutPath is cleared, so a filedId the slot already held stays and still
                // counts for the submit button.
                if (it.errorMsg != null) {
                    ToastUtils.showToast(it.errorMsg!!, 0, 3)
                }
                itemData.cutPath = null
                adapter!!.notifyItemChanged(it.index)
            }
            // Every non-zero code, including -2, logs an upload_fail impression.
            if (it.code != 0) {
                GAEvent("impr").apply {
                    putString("page_name", "photos")
                    putString("page_element", "upload_fail")
                    putString("campaign", "register")
                    track()
                }
            }
        }

        LiveDataUtils.observe(this, viewModel.userInfoResult) {
            isLoading = false
            hideLoading()
            // Loading always ends here, but the flow advances and logs af_complete_registration
            // with the returned user id and device uuid only when the host is RegisterActivity.
            if (activity is RegisterActivity) {
                (activity as RegisterActivity).nextStep()
                AppsFlyerLib.getInstance().logEvent(
                    AppHelper.application, "af_complete_registration", hashMapOf<String, Any?>(
                        "ta_account_id" to it.user_id,
                        "uuid" to DeviceInfo.uuid
                    )
                )
            }
        }

        LiveDataUtils.observe(this, viewModel.error){
            isLoading = false
            hideLoading()
            it.message?.let { hint ->
                ToastUtils.showToast(
                    hint,
                    if (it.code == -9999) R.drawable.ico_toast_fail else R.drawable.ico_toast_success,
                    2
                )
            }
        }
        // Logged once each time the view is created, after the observers are registered.
        GAEvent("pv").apply {
            putString("page_name", "photos")
            putString("campaign", "register")
            track()
        }
    }

    /**
     * Enables submit when at least one of slots 1 and 2 has a non-empty file id; slots 0 and 3 are
     * not counted. For example, if only slot 3 has an upload, the button stays disabled.
     */
    fun updateSubmitButton() {
        var successPics = 0
        for (itemIdx in 1 until 3) {
            val filedId = pictureItems[itemIdx].filedId
            if (filedId != null && filedId.isNotEmpty()) {
                successPics++
            }
        }
        if (successPics >= 1) {
            binding.submitButton.isEnabled = true
        } else {
            binding.submitButton.isEnabled = false
        }
    }
    /**
     * Assigned in onViewCreated; the picResult observer dereferences it with !!, so results must
     * not arrive before the grid is set up.
     */
    var adapter: MultiItemAdapter? = null
}
