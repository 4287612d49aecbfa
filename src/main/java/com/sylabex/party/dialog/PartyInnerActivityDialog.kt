/*
 * Shows one activity banner, the entry at curIndex in a list passed in the arguments, and chains
 * to the next entry when it is dismissed. The image comes from a preloaded local file when
 * DataPreLoader has one; otherwise it is loaded by file id. The dialog dismisses itself after ten
 * seconds. Every dismissal, whether by timeout, click handling or otherwise, goes through
 * onDismiss, which asks BannerReporter to show the entry at curIndex + 1 while one remains.
 */
package com.sylabex.party.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.sylabex.party.BannerReporter
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.util.DataPreLoader
import com.tencent.mmkv.MMKV
import app.ui.binding.ViewHolderBinding
import image.loadImageSimple
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PartyInnerActivityDialog : HiltPartyInnerActivityDialogBase() {

    var curIndex: Int = 0

    lateinit var binding: ViewHolderBinding

    var readyInfos: List<PartyActivitiesBanner>? = null

    companion object {
        var currentBannerInfo: PartyActivitiesBannerInfo? = null

        val preferences: MMKV = MMKV.mmkvWithID("party_inner_activity_dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.party_activity_banner_dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ViewHolderBinding.inflate(inflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This relies on onViewCreated having set readyInfos. For example, with 3 banners and
        // curIndex 2, the check 3 < 3 fails and the chain ends.
        if (curIndex + 1 < readyInfos!!.size) {
            BannerReporter.showActivityDialog(
                requireContext(),
                curIndex + 1,
                readyInfos as ArrayList<PartyActivitiesBanner>
            )
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readyInfos =
            arguments?.getSerializable("readyInfos") as? List<PartyActivitiesBanner>
        // Bundle.getInt returns 0 for an absent key, so both a missing key and missing arguments
        // start at the first banner.
        curIndex = arguments?.getInt("curIndex") ?: 0
        // dismissAllowingStateLoss avoids the state-loss exception if this runs after state was
        // saved. onDismiss still runs afterwards, but curIndex + 1 is not below the size there, so
        // no further banner is shown.
        if (readyInfos?.isEmpty() == true || curIndex >= readyInfos!!.size) {
            dismissAllowingStateLoss()
            return
        }

        // The lookup is keyed by the banner's file id, the same id the network fallback loads.
        val localFile = DataPreLoader.instance.getLocalFile(readyInfos!![curIndex].fileid)
        if (localFile == null) {
            loadImageSimple(readyInfos!![curIndex].fileid, binding.ivPic)
        } else {
            Glide.with(binding.ivPic).load(localFile).into(binding.ivPic)
        }

        // The picture and the background get separate listeners, told apart by the integer code.
        binding.ivPic.setOnClickListener(ActivityBannerClickListener(this, 0))
        binding.root.setOnClickListener(ActivityBannerClickListener(this, 1))

        // Auto-dismiss after 10 seconds
        lifecycleScope.launch {
            delay(10000)
            dismissAllowingStateLoss()
        }
    }
}
