/*
 * Runs a registration step that shows six photo slots in a three-column grid and lets the user
 * fill, replace or delete them. A tap on an empty slot opens a picker, shows the chosen image in
 * the slot and starts an upload. A tap on a filled slot offers a replacement dialog for the front
 * photo or a delete confirmation for the others. The view model's picResult then updates the slot
 * and may move a finished photo into an earlier free slot, while userInfoResult moves registration
 * on. onCreateView must set binding, and onViewCreated must fill photos with six beans, before
 * updateSubmitButton or any click handler runs, since both index the list directly.
 */
package com.sylabex.ofo.business.login.steps

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHelper
import auth.AuthLauncher
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sylabex.DeviceInfo
import com.sylabex.R
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.AppCropEngine
import com.sylabex.ofo.business.components.AppImageEngine
import com.sylabex.ofo.business.components.TakePicDialog
import com.sylabex.ofo.business.home.fragment.PhotoDeleteAction
import com.sylabex.ofo.business.home.fragment.PictureSelectCallback
import com.sylabex.ofo.business.home.fragment.UploadImageCallback
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.login.entity.RegisterPhotoOptimizationConfig
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.business.profile.EditNameFragment2
import com.sylabex.ofo.photopicker.FragmentPhotoPicker
import com.sylabex.ofo.util.ImageUploader
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.FragmentPhotoBinding
import image.pausePag
import image.playPag
import kotlin.jvm.internal.Ref
import org.libpag.PAGImageView
import tracker.ActivityTracker
import dialogs.DialogUtils
import views.findViewAt

class StepPictureNewFragment : HiltStepPictureNewFragment() {
    /**
     * Assigned by hand in onCreateView; every later use of binding depends on that having run
     * first.
     */
    lateinit var binding: FragmentPhotoBinding
    /**
     * Cleared by the userInfoResult and errorResult observers together with hideLoading.
     */
    var loading = false
    var adapter: MultiItemAdapter? = null
    var userInfo: UserInfo? = null
    /**
     * Replaced in onViewCreated by the num of the photo_optimization config, and counts the front
     * photo as one.
     */
    var requiredCount = 1 // 默认1张
    /**
     * The six slot beans; index 0 is the front photo and indexes 1 to 5 are the extra photos.
     */
    val photos = ArrayList<UploadPictureBean>()
    val viewModel: LoginViewModel by viewModels()
    /**
     * One hint text per slot, read by slot index 0 to 5 when the beans are built; loaded from the
     * application context when the fragment is constructed.
     */
    private val tips = arrayListOf(
        AppHelper.getApplication().getString(R.string.picture_1),
        AppHelper.getApplication().getString(R.string.picture_2),
        AppHelper.getApplication().getString(R.string.picture_3),
        AppHelper.getApplication().getString(R.string.picture_4),
        AppHelper.getApplication().getString(R.string.picture_5),
        AppHelper.getApplication().getString(R.string.picture_6)
    )
    /**
     * Default slot icons, in the same order as tips and read with the same index.
     */
    private val icons = arrayListOf(
        R.mipmap.ic_register_a_f0407b,
        R.mipmap.ic_register_b_f0407b,
        R.mipmap.ic_register_c_f0407b,
        R.mipmap.ic_register_d_f0407b,
        R.mipmap.ic_register_e_f0407b,
        R.mipmap.ic_register_f_f0407b
    )
    /**
     * Created along with the fragment, before any view exists, so it is ready when the first empty
     * slot is tapped.
     */
    private val photoPicker = FragmentPhotoPicker(this)

    /**
     * Chooses the action from the tapped bean's filedId: a non-empty id means the slot is filled,
     * so it shows a replace dialog for the front slot or a delete dialog for any other slot;
     * otherwise it opens the picker. A visible loading view means an upload is still running for
     * that slot, and the tap is ignored so no second upload starts.
     */
    fun handlePhotoClick(adapter: MultiItemAdapter, baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data
        val loadingView = view.findViewById<PAGImageView>(R.id.loading)
        if (loadingView.visibility == View.VISIBLE) {
            return
        }
        // The cast relies on every adapter item being an UploadPictureBean, as the list built in
        // onViewCreated is.
        val bean = data[position] as UploadPictureBean
        val fileId = bean.filedId
        if (fileId != null && fileId.isNotEmpty()) {
            if (position == FRONT_PHOTO_INDEX) {
                val event = GAEvent("click")
                // The page name is view_picture once the submit button is enabled and picture
                // before that; every event here uses the same rule.
                event.putString("page_name", if ((binding.submitButton.isEnabled) == true) "view_picture" else "picture")
                Analytics.addParams(event, "page_element", "front_picture", "campaign", "register")
                activity?.let { 
                    val dialog = TakePicDialog()
                    dialog.showTips = true
                    dialog.source = "register"
                    dialog.cameraEnabled = false
                    dialog.titleText = "Change this photo"
                    // The callback gets the tapped item view, bean and position, so the
                    // replacement image lands back in this same slot.
                    dialog.uploadListener = PictureSelectCallback(this, view, bean, position, 2)
                    DialogUtils.showDialog(dialog, it)
                    
                    val eventImpr = GAEvent("impr")
                    eventImpr.putString("page_name", if ((binding.submitButton.isEnabled) == true) "view_picture" else "picture")
                    Analytics.addParams(eventImpr, "page_element", "change_photo", "campaign", "register")
                }
            } else {
                val event = GAEvent("click")
                event.putString("page_name", if ((binding.submitButton.isEnabled) == true) "view_picture" else "picture")
                event.putString("page_element", "normal_picture")
                event.putString("campaign", "register")
                event.track()
                val topActivity = ActivityTracker.getTopActivity()
                topActivity?.let { 
                    val fragment1 = ConfirmDialogFragment()
                    // The delete action is given the bean, its position and the adapter, so it can
                    // clear this one slot and refresh it.
                    fragment1.listener = PhotoDeleteAction(bean, position, this, adapter, 2)
                    DialogUtils.showDialog(fragment1, it)
                    
                    val eventImpr = GAEvent("impr")
                    eventImpr.putString("page_name", if ((binding.submitButton.isEnabled) == true) "view_picture" else "picture")
                    Analytics.addParams(eventImpr, "page_element", "delete_photo", "campaign", "register")
                }
            }
        } else {
            // The first lambda gets the picked uri and goes straight to showCutPhoto with its
            // absolute path. The second lambda instead opens the PictureSelector gallery for one
            // image, with its own crop step.
            photoPicker.launchSinglePick(
                null,
                { uri -> 
                   showCutPhoto(uri.absoluteFilePath, view, bean, position)
                },
                { 
                    activity?.let {
                        PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(AppImageEngine)
                            .setSelectionMode(1)
                            .isDirectReturnSingle(true)
                            .setCropEngine(run {
                                val appCropEngine = AppCropEngine()
                                // Sets the crop to 330 by 440, a 3:4 portrait ratio, since 330 /
                                // 440 = 0.75.
                                appCropEngine.aspectRatioWidth = 330.0f
                                appCropEngine.aspectRatioHeight = 440.0f
                                appCropEngine
                            }).setMaxSelectNum(1)
                            .forResult(PictureSelectCallback(this, view, bean, position, 2))
                    }
                }
            )

            val event = GAEvent("click")
            event.putString("page_name", if ((binding.submitButton.isEnabled) == true) "view_picture" else "picture")
            Analytics.addParams(event, "page_element", "upload", "campaign", "register")
        }
    }

    /**
     * Shows the local image in the slot, swaps the slot's hint and controls for the loading
     * animation, then starts the upload. UploadImageCallback receives the result. The loading
     * views turned on here are hidden again by the picResult observer in onViewCreated.
     */
    fun showCutPhoto(url: String?, view: View, bean: UploadPictureBean, i: Int) {
        // A null path leaves the slot unchanged.
        if (url == null) {
            return
        }
        // The activity null check comes first because requireActivity throws when the fragment is
        // detached.
        if (activity == null || requireActivity().isDestroyed) {
            return
        }
        val loading = view.findViewById<PAGImageView>(R.id.loading)
        val iv = view.findViewById<ImageView>(R.id.iv_photo)
        val ivLoading = view.findViewById<ImageView>(R.id.iv_loading)
        val tvTip = view.findViewById<ImageView>(R.id.iv_tip)
        val tv_a = view.findViewById<TextView>(R.id.tv_a)
        val deleteBtn = view.findViewById<ImageView>(R.id.ic_delete)
        val checkIcon = view.findViewById<ImageView>(R.id.iv_check)
        val event = GAEvent("picture")
        event.putString("action", "get_picture")
        event.putString("campaign", "register")
        event.track()
        
        // 隐藏开头的取消按钮
        deleteBtn.visibility = View.GONE
        tvTip.visibility = View.GONE
        tv_a.visibility = View.GONE
        
        // 上传之前需要隐藏掉勾的图标
        checkIcon.visibility = View.GONE
        // Setting cutPath before the upload marks the slot as taken while the upload runs. The
        // move loop in the picResult observer skips slots with a cutPath, so a slot still
        // uploading is never given another photo.
        bean.cutPath = url
        Glide.with(iv)
            .load(url)
            .transform(
                com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                com.bumptech.glide.load.resource.bitmap.RoundedCorners(kotlin.jvm.internal.s_2.h(10f))
            )
            .into(iv)
        // Starts at 0f and is handed to the upload callback; nothing in this method sets it.
        val startTime = Ref.FloatRef()
        ivLoading.visibility = View.VISIBLE
        loading.visibility = View.VISIBLE
        loading.pausePag()
        loading.playPag("loading_white_new.pag")
        // The upload object is given the local file as a uri and the method from ImageUploader,
        // and the upload starts only after both are set.
        val uploadTask = com.google.firebase.messaging.s_2(10)
        val url1 = url.toUri()
        uploadTask.setUri(url1)
        uploadTask.setUploadMethod(ImageUploader.getUploadMethod())
        uploadTask.upload(UploadImageCallback(startTime, this, i, 2))
    }

    /**
     * Builds the binding by hand: it looks up the list, title, later and submit views in that
     * order, and missingId tracks the next view to check. If a lookup returns null, the exception
     * names the resource of the first missing view. For example, an absent laterView throws with
     * the laterView name. The root view must be a ConstraintLayout for the cast to succeed.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?): View {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        val view = inflater.inflate(R.layout.fragment_photo, null, false)
        var missingId = R.id.photoList
        val rvList = view.findViewById<RecyclerView>(R.id.photoList)
        if (rvList != null) {
            missingId = R.id.titleView
            val tvTitle = view.findViewById<TextView>(R.id.titleView)
            if (tvTitle != null) {
                missingId = R.id.laterView
                val tvLater = view.findViewById<TextView>(R.id.laterView)
                if (tvLater != null) {
                    missingId = R.id.submitButton
                    if (view.findViewById<TextView>(R.id.submitButton) != null) {
                        val layout = view as ConstraintLayout
                        binding = FragmentPhotoBinding(layout, rvList, tvTitle, tvLater, 5)
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        val obj = ConfigValues.getObject(RegisterPhotoOptimizationConfig::class.java, "photo_optimization")
        val config = obj as RegisterPhotoOptimizationConfig?
        requiredCount = config?.num ?: 1
        
        // The plural title is used when more than one photo is required, and requiredCount is
        // passed as the format argument.
        binding.titleView.text = AppHelper.getApplication().getString(
            if (requiredCount > 1) R.string.photo_title4 else R.string.photo_title2,
            requiredCount
        )
        val photosList = photos
        // Fills from the current size up to index 5, so the list always ends with six beans. An
        // empty list gets slots 0 to 5. A list kept from an earlier view already has six beans, so
        // the loop adds none. Photo ids the current user already has are copied into the first
        // slots, so past uploads show up as filled.
        for (i in photosList.size..5) {
            val bean = UploadPictureBean()
            bean.defaultTip = tips[i]
            bean.defaultIcon = icons[i]
            if (i < LoginModel.currentUser.photos.size) {
                bean.filedId = LoginModel.currentUser.photos[i]
            }
            photosList.add(bean)
        }
        
        // Runs only after the list holds six beans, because updateSubmitButton reads indexes 0 to
        // 5.
        updateSubmitButton()
        val adapter = MultiItemAdapter(this)
        binding.listView.setAdapter(adapter)
        adapter.C(photosList as MutableList<Any>)
        adapter.setOnItemClickListener { baseAdapter, itemView, position ->
            handlePhotoClick(adapter, baseAdapter, itemView, position)
        }
        this.adapter = adapter
        // Three columns place the six slots in two rows.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        binding.listView.setLayoutManager(layoutManager)
        
        val clickListener = ClickDispatcher(this, 10)
        binding.submitButton.setOnClickListener(clickListener)
        
        val value = viewModel
        // Handles each upload result. It finds the slot's item view by result.index and stops its
        // loading views, then branches on the code: 0 is success, -2 is a rejection that clears
        // the slot, and any other code shows the error message.
        LiveDataUtils.observe(this, value.picResult) { result ->
            val childAt = binding.listView.findViewAt(result.index)
            val ivLoading = childAt.findViewById<ImageView>(R.id.iv_loading)
            val loading = childAt.findViewById<PAGImageView>(R.id.loading)
            val bean = this.adapter!!.data[result.index] as UploadPictureBean
            loading.pausePag()
            loading.visibility = View.GONE
            ivLoading.visibility = View.GONE
            if (result.code == 0) {
                // A front photo without a detected head is rejected only when face analysis is on
                // in the app config. The slot is cleared and the edit dialog opens; with analysis
                // off, the upload counts as a success.
                if (result.index == FRONT_PHOTO_INDEX && !result.headable && AppConfigManager.getAppConfig().enableFaceAnalysis) {
                    val noFaceEvent = Analytics.createEvent("pv", "page_name", "view_picture_no_face", "refer_page_name", "edit_picture")
                    noFaceEvent.putString("campaign", "register")
                    noFaceEvent.track()
                    val fragment = EditNameFragment2()
                    fragment.common = "register"
                    fragment.picture = if ((binding.submitButton.isEnabled) == true) "view_picture" else "picture"
                    fragment.title = AppHelper.getApplication().getString(R.string.title_main_photo)
                    DialogUtils.showEditDialog(requireContext(), fragment)
                    bean.filedId = null
                    bean.cutPath = null
                    this.adapter!!.notifyItemChanged(result.index)
                    updateSubmitButton()
                } else {
                    bean.filedId = result.file_id
                    // Moves a finished extra photo left into the first earlier slot (from 1 to
                    // index - 1) that has neither a file id nor a cutPath, and clears the slot it
                    // came from. For example, with slots 1 and 2 empty, an upload that finishes in
                    // slot 4 moves to slot 1 and slot 4 becomes empty. With no earlier gap, the
                    // photo stays where it is.
                    if (result.index != FRONT_PHOTO_INDEX) {
                        val index = result.index
                        var i = 1
                        while (true) {
                            if (i < index) {
                                val upBean = photosList[i]
                                val fileID = upBean.filedId
                                if (fileID == null && upBean.cutPath == null) {
                                    upBean.filedId = result.file_id
                                    upBean.cutPath = bean.cutPath
                                    bean.filedId = null
                                    bean.cutPath = null
                                    break
                                }
                                i++
                            } else {
                                break
                            }
                        }
                        // Refreshes from position 1 for five items, covering slots 1 to 5, because
                        // the moved photo may have changed any of them.
                        this.adapter!!.notifyItemRangeChanged(1, 5)
                    } else {
                        this.adapter!!.notifyItemChanged(0)
                    }
                    updateSubmitButton()

                    val pvEvent = GAEvent("pv")
                    pvEvent.putString("page_name", "view_picture")
                    Analytics.addParams(pvEvent, "refer_page_name", "edit_picture", "campaign", "register")
                }
            } else if (result.code == -2) {
                val fragment = EditNameFragment2()
                fragment.common = "register"
                fragment.title = AppHelper.getApplication().getString(R.string.title_main_photo)
                DialogUtils.showEditDialog(requireContext(), fragment)
                bean.filedId = null
                bean.cutPath = null
                this.adapter!!.notifyItemChanged(result.index)
                updateSubmitButton()
            } else {
                val errorMsg = result.errorMsg
                if (errorMsg != null) {
                    ToastUtils.showToast(errorMsg, 0, 3)
                }
                bean.cutPath = null
                this.adapter!!.notifyItemChanged(result.index)
            }
            // Every non-zero code records an upload failure impression, including the rejection
            // paths above.
            if (result.code != 0) {
                val event = GAEvent("impr")
                event.putString("page_name", if ((binding.submitButton.isEnabled) == true) "view_picture" else "picture")
                Analytics.addParams(event, "page_element", "upload_fail", "campaign", "register")
            }
        }
        // Stores the user info and stops loading. Unless the register_authentication config is 1
        // or 2, it advances the RegisterActivity and logs the completed registration. If the value
        // is 1 or 2, it marks the current user as not certified, saves that, and launches the
        // authentication flow.
        LiveDataUtils.observe(this, value.userInfoResult) { userInfo ->
            this.userInfo = userInfo
            loading = false
            hideLoading()
            // Read with a default of 0, so a missing value takes the normal path to the next step.
            if (ConfigValues.getInt("register_authentication", 0) != 1 && ConfigValues.getInt("register_authentication", 0) != 2) {
                // Only a RegisterActivity host moves on; under any other host, nothing advances on
                // this path.
                if (activity is RegisterActivity) {
                    val registerActivity = activity as RegisterActivity
                    registerActivity.nextStep()
                    val map = HashMap<String, Any?>()
                    map["ta_account_id"] = this.userInfo?.user_id
                    map["uuid"] = DeviceInfo.uuid
                    AppsFlyerLib.getInstance().logEvent(AppHelper.getApplication(), "af_complete_registration", map)
                    val registerEvent = GAEvent("register")
                    registerEvent.putString("action", "load_success")
                    registerEvent.putString("login_type", LoginModel.currentUser.log_type)
                    registerEvent.track()
                }
            } else {
                val currentUser = LoginModel.currentUser
                currentUser.certified = false
                LoginModel.updateUserInfo(currentUser)
                activity?.let {
                    AuthLauncher.start(it, "register", false)
                }
            }
        }
        LiveDataUtils.observe(this, value.errorResult) { litNetError ->
            this.loading = false // 关闭loading
            hideLoading() // 关闭loading
            val message = litNetError.message
            if (message != null) {
                // The toast icon depends on whether the error code is -9999; without a message, no
                // toast appears.
                ToastUtils.showToast(message, if (litNetError.code == -9999) R.mipmap.party_ranking_refund_cancel else R.mipmap.party_ranking_refund_ok, 2)
            }
        }
        
        val event = GAEvent("pv")
        // The page name here reflects the button state that updateSubmitButton set earlier in this
        // method.
        Analytics.addParams(event, "page_name", if ((binding.submitButton.isEnabled) == true) "view_picture" else "picture", "campaign", "register")
    }

    /**
     * Enables submit only when the front photo has a non-empty file id and the count of uploaded
     * photos reaches requiredCount. The front photo counts as one, plus each of slots 1 to 5 with
     * a non-empty file id. For example, with requiredCount 3 and only the front photo and slot 2
     * uploaded, the count is 2 and the button stays off. A slot that is still uploading has only a
     * cutPath, so it is not counted.
     */
    fun updateSubmitButton() {
        // 检查是否满足最小数量要求
        val photosList = this.photos
        val mainPhotoFileID = photosList[FRONT_PHOTO_INDEX].filedId
        if (mainPhotoFileID == null || mainPhotoFileID.isEmpty()) {
            binding.submitButton.isEnabled = false
            return
        }

        // 计算已上传的照片数量
        var uploadedCount = 1 // 首张照片已上传
        for (i in 1..5) {
            val fileID = photosList[i].filedId
            if (fileID != null && fileID.isNotEmpty()) {
                uploadedCount++
            }
        }

        // 需要达到最小数量要求
        binding.submitButton.isEnabled = uploadedCount >= requiredCount
    }

    companion object {
        /**
         * Slot 0 gets the replace dialog instead of delete, the optional face check, and is never
         * part of the move step.
         */
        const val FRONT_PHOTO_INDEX = 0 // 正面照索引
    }
}
