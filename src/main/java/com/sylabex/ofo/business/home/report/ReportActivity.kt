package com.sylabex.ofo.business.home.report

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RadioButton
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.listeners.SwitchRunnable
import app.ui.binding.ReportActivityBinding
import com.didi.drouter.annotation.Router
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.entity.ReportMessageEntity
import com.sylabex.ofo.business.home.adapter.ReportImageAdapter
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.home.entity.ReportReasonBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.util.LiveDataUtils
import kotlinx.coroutines.launch

/**
 * Reports a user: the reasons offered depend on where the report comes from (reportType extra:
 * view_picture, homepage, chat, virtual_im, party_msg, party_mini_profile, party_room), up to
 * [maxCount] screenshots are uploaded as they are picked, and submit (ViewClickDispatcher 15)
 * sends reason, uploaded pictures, remark and the recent chat records.
 */
@Router(scheme = ".*", host = ".*", path = "/report")
class ReportActivity : Hilt_ReportActivity<ReportActivityBinding>() {

    val viewModel: LoginViewModel by ViewModelLazy(
        LoginViewModel::class,
        ReportViewModelStoreProducer(this),
        ReportViewModelFactoryProducer(this),
        ReportViewModelExtrasProducer(null, this)
    )

    val adapter = ReportImageAdapter()

    /** The most screenshots a report carries. */
    val maxCount = 4

    /** The chosen reason's tag; "-1" until one is checked. */
    var reportType = "-1"

    /** Where the report comes from; sent as report_type and picks the reasons shown. */
    var reportCategory = ""
    var targetUserId = ""

    /** The file id of the picture being reported, if the report is about one; sent as pics_2. */
    var extraPicId: String? = null
    var chatRecords: List<ReportMessageEntity> = emptyList()

    /** Screenshots whose upload succeeded; removing one from the grid drops it here too. */
    val uploadedImages = ArrayList<ReportImageInfo>()
    val images: MutableList<ReportImageInfo> get() = uploadedImages
    val imageList: MutableList<ReportImageInfo> get() = uploadedImages

    @JvmField
    var pendingRunnable: Runnable? = null

    /** Pictures picked in several at once wait here until the activity is back in front. */
    var switchTask: SwitchRunnable? = null

    override fun inflateBinding(inflater: LayoutInflater): ReportActivityBinding = ReportActivityBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readExtras()
        initViews()
        LiveDataUtils.observe(this, viewModel.reportResult) { ReportImageListHandler(this).invoke(it.toMutableList()) }
        LiveDataUtils.observe(this, viewModel.multiPicResult) { ReportSubmitDoneHandler(this).invoke(it) }
        LiveDataUtils.observe(this, viewModel.picResult) { ReportUploadResultHandler(this).invoke(it) }
        LiveDataUtils.observe(this, viewModel.error) { ReportErrorHandler(this).invoke(it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun readExtras() {
        val user = intent.getSerializableExtra("userInfo") as? UserInfo
        targetUserId = user?.user_id ?: intent.getStringExtra("userId") ?: ""
        reportCategory = intent.getStringExtra("reportType") ?: ""
        extraPicId = intent.getStringExtra("reportPicFieldId")
        chatRecords = (intent.getSerializableExtra("reportMessages") as? List<ReportMessageEntity>) ?: emptyList()
    }

    private fun initViews() {
        binding.toolbar.setupWithActivity(this, true)
        binding.toolbar.setTitle(getString(R.string.report))
        // Submit stays off until a reason is checked.
        binding.submitButton.isEnabled = false
        val reasons = reasonsFor(reportCategory)
        reasons.forEach { reason ->
            val button = RadioButton(this)
            button.id = android.view.View.generateViewId()
            button.text = reason.translation
            button.tag = reason.tag
            binding.reportTypeGroup.addView(button)
        }
        binding.reportTypeGroup.setOnCheckedChangeListener(ReportTypeChangeListener(this))
        binding.submitButton.setOnClickListener(com.sylabex.ofo.business.chat.views.ViewClickDispatcher(this, 15))

        adapter.maxCount = maxCount
        adapter.D(ReportImageInfo.TYPE_NORMAL, R.layout.item_report_image)
        adapter.D(ReportImageInfo.TYPE_ADD, R.layout.item_report_add)
        adapter.addItem = ReportImageInfo(ReportImageInfo.TYPE_ADD)
        adapter.onAddClick = { ReportDeferredAction(this, 0).invoke() }
        binding.imageList.layoutManager = GridLayoutManager(this, maxCount)
        binding.imageList.adapter = adapter
        adapter.d(adapter.addItem)
        // The reason list may have changed on the server since it was cached.
        ReportReasonCache.fetchReportReason()
    }

    private fun reasonsFor(category: String): List<ReportReasonBean> {
        val reason = ReportReasonCache.getReportReason()
        return when (category) {
            "view_picture" -> reason.view_picture
            "homepage" -> reason.homepage
            "chat" -> reason.chat
            "virtual_im" -> reason.virtual_im
            "party_msg" -> reason.party_msg
            "party_mini_profile" -> reason.party_mini_profile
            "party_room" -> reason.party_room
            else -> reason.homepage
        }
    }

    override fun onResume() {
        super.onResume()
        switchTask?.let {
            switchTask = null
            it.run()
        }
    }

    companion object {
        /** Starts uploading newly picked screenshots; the results come back through reportResult. */
        @JvmStatic
        fun updateUploadState(list: List<Any?>, activity: ReportActivity) {
            val infos = list.filterIsInstance<ReportImageInfo>().filter { it.path.isNotEmpty() }.toMutableList()
            if (infos.isEmpty()) return
            activity.showLoading()
            activity.lifecycleScope.launch {
                ReportMultiUpload(infos, activity).execute(this)
            }
        }

        @JvmStatic
        fun appendImages(list: List<ReportImageInfo>, activity: ReportActivity) {
            updateUploadState(list, activity)
        }
    }
}

/** Uploads the report screenshots; LoginViewModel posts the list with each one's result to reportResult. */
internal fun uploadImages(list: MutableList<ReportImageInfo>, activity: ReportActivity) {
    activity.viewModel.updateMultiPic(list)
}
