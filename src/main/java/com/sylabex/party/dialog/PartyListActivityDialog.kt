package com.sylabex.party.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.sylabex.party.AvatarNavigator
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.util.DataPreLoader
import com.tencent.mmkv.MMKV
import app.ui.binding.ViewHolderBinding
import image.loadImageSimple
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tracker.ActivityTracker

/**
 * PartyListActivityDialog 入队活动 Banner , 自动消失
 */
class PartyListActivityDialog : BaseDialogFragment() {
    /**
     * Holds the banner image; inflated in onCreateView, so it is only usable from onViewCreated
     * on.
     */
    private lateinit var binding: ViewHolderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LitDialogWhite)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewHolderBinding.inflate(inflater)
        return binding.root
    }

    var readyInfos: List<PartyActivitiesBanner>? = null
    var curIndex = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        curIndex = arguments?.getInt("curIndex") ?: 0
        readyInfos = arguments?.getSerializable("readyInfos") as? List<PartyActivitiesBanner>
        // An empty list or an index past the end closes the dialog at once, before any image is
        // loaded.
        if (readyInfos?.isEmpty() == true || curIndex >= readyInfos!!.size) {
            dismissAllowingStateLoss()
            return
        }
        val file = DataPreLoader.instance.getLocalFile(
            readyInfos!![curIndex].fileid
        )

        // Without a preloaded local copy, the image is fetched by its file id instead.
        if (file == null) {
            loadImageSimple(readyInfos!![curIndex].fileid, binding.ivPic)
        } else {
            Glide.with(binding.ivPic).load(file).into(binding.ivPic)
        }

        binding.ivPic.setOnClickListener {
            // Direct banners open their target and close this dialog; others open ActivitiesDialog
            // on top and keep this banner showing.
            if (readyInfos?.get(curIndex)?.isDirectly() == true) {
                ClickActivityCenter.doClickBanner(requireContext(), readyInfos?.get(curIndex)?.target)
                dismissAllowingStateLoss()
            } else {
                ActivitiesDialog.create(readyInfos?.get(curIndex)?.info)
                    .showSafe(childFragmentManager, "ActivitiesDialog")
            }
        }

        // Tapping anywhere outside the picture closes the banner.
        binding.root.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 10s auto dismiss
        lifecycleScope.launch {
            // 10 * 1000 ms = 10 s. Tied to lifecycleScope, so it is cancelled if the view is
            // destroyed first.
            delay(10 * 1000)
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // show the next banner, if there is one
        if (curIndex + 1 < readyInfos!!.size) {
            show(requireContext(), curIndex + 1, readyInfos as ArrayList<PartyActivitiesBanner>)
        }
        super.onDismiss(dialog)
    }

    companion object {
        val cache = MMKV.mmkvWithID("party_list_activity_dialog")

        var currentBannerInfo: PartyActivitiesBannerInfo? = null

        /** The banners from index on, one after another; each shown banner's time is kept in cache. */
        fun show(context: Context, curIndex: Int, readyInfos: ArrayList<PartyActivitiesBanner>) {
            cache.putLong(readyInfos[curIndex].fileid, System.currentTimeMillis())
            AvatarNavigator.show(context, PartyListActivityDialog(), Bundle().apply {
                putSerializable("readyInfos", readyInfos)
                putInt("curIndex", curIndex)
            }, "PartyListActivityDialog")
        }

        /**
         * Shows the banners of currentBannerInfo whose file is already preloaded and whose
         * days_between_show have passed since they were last shown, on the top activity.
         */
        fun onBannerInfoUpdated() {
            val banners = currentBannerInfo?.res ?: return
            val now = System.currentTimeMillis()
            val ready = ArrayList(banners.filter {
                DataPreLoader.instance.getLocalFile(it.fileid) != null &&
                    (it.days_between_show <= 0 || (now - cache.getLong(it.fileid, 0L)) / 86400000 >= it.days_between_show)
            })
            if (ready.isEmpty()) return
            val activity = ActivityTracker.topActivity() ?: return
            show(activity, 0, ready)
        }
    }
}

// The banner's click, in the names this dialog reads. A banner opens directly unless it is an
// "h5_dialog" one, which shows its web sheet (ActivitiesDialog) on top of this dialog instead.
private fun PartyActivitiesBanner.isDirectly() = banner_type != "h5_dialog"

/** What a direct banner opens: the banner itself (BannerReporter reads its type and url). */
private val PartyActivitiesBanner.target: PartyActivitiesBanner get() = this

/** What the web sheet shows: the banner's url at its h5_height. */
private val PartyActivitiesBanner.info: PartyActivitiesBanner get() = this

private object ClickActivityCenter {
    fun doClickBanner(context: Context, banner: PartyActivitiesBanner?) {
        banner?.let { com.sylabex.party.BannerReporter.openBanner(it, "party_list_activity") }
    }
}

private object ActivitiesDialog {
    fun create(banner: PartyActivitiesBanner?) = com.sylabex.ofo.business.BasicWebBottomDialog().apply {
        arguments = Bundle().apply {
            putString("url", banner?.url)
            putString("h5_height", banner?.h5_height)
            putBoolean("full_screen", false)
        }
    }
}

/** Shows the sheet unless the manager's state is already saved (then it is skipped). */
private fun androidx.fragment.app.DialogFragment.showSafe(manager: androidx.fragment.app.FragmentManager, tag: String) {
    if (!manager.isStateSaved) show(manager, tag)
}
