package com.sylabex.party.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.util.DataPreLoader
import com.tencent.mmkv.MMKV
import app.ui.binding.ViewHolderBinding
import image.loadImageSimple
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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
            companion.show(requireContext(), curIndex + 1, readyInfos as ArrayList<PartyActivitiesBanner>)
        }
        super.onDismiss(dialog)
    }

    companion object {
        val cache = MMKV.mmkvWithID("party_list_activity_dialog")

        var currentBannerInfo: PartyActivitiesBannerInfo? = null
    }
}
