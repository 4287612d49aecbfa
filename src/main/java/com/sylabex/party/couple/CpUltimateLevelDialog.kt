/*
 * Shows a bottom sheet built from a CpInfo passed in the fragment arguments under "key".
 * onCreateView inflates and stores the binding. onViewCreated then reads the cached CpInfo and
 * dismisses at once if it is missing. Otherwise it fills the avatar and nickname row, a compact
 * cohesion value and a horizontal list of privilege images.
 */
package com.sylabex.party.couple

import app.ui.binding.DialogCpUltimateLevelBinding

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.LayoutVariantBinding
import com.valdator.app.widget.corner.LitCornerImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import image.loadImageSimple
import com.sylabex.bill.MenuClickListener
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.util.LogUtils
import app.ui.binding.MultiLayoutBinding3
import ui.grid.SpaceItemDecoration

class CpUltimateLevelDialog : BaseBottomSheetDialog() {
    private lateinit var binding: DialogCpUltimateLevelBinding

    /**
     * Evaluated once on first access and then cached; null when arguments are absent or the "key"
     * entry is not a CpInfo, because of the safe cast.
     */
    private val cpInfo by lazy {
        arguments?.getSerializable("key") as? CpInfo
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DialogCpUltimateLevelBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning after the dismiss keeps the binding code below from running without data;
        // dismissAllowingStateLoss avoids an exception if state was already saved.
        if (cpInfo == null){
            val builder = StringBuilder()
            val message = "cpInfo is null"
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val logText = builder.toString()
            if (!TextUtils.isEmpty("CpUltimateLevelDialog") && !TextUtils.isEmpty(logText)) {
                LogUtils.log(3, 2, "CpUltimateLevelDialog", logText)
            }
            dismissAllowingStateLoss()
            return
        }
        binding.actionIcon.setOnClickListener(MenuClickListener(29))
        binding.cpAndRing.apply {
            // The !! cannot fail here: the lazy value is cached and was checked non-null above.
            cpInfo!!.let { cpInfo ->
                loadImageSimple(cpInfo.userInfo.avatar, leftAvatar)
                loadImageSimple(cpInfo.targetUserInfo.avatar, rightAvatar)
                (iconView as TextView).text = cpInfo.userInfo.nickname
                (footerView as TextView).text = cpInfo.targetUserInfo.nickname
                (titleView as TextView).text = cpInfo.curIntimacyValue.run {
                    when{
                        // Compact form, e.g. 2,500,000 becomes "2.50M", 1,500 becomes "1.50K" and
                        // 999 stays "999"; String.format uses the default locale, so the decimal
                        // separator may differ.
                        this >= 1_000_000 -> String.format("%.2fM", this / 1_000_000.0)
                        this >= 1_000 -> String.format("%.2fK", this / 1_000.0)
                        else -> toString()
                    }
                }
            }
        }
        binding.privilegeList.apply {
            layoutManager = LinearLayoutManager(requireContext(),RecyclerView.HORIZONTAL,false)
            adapter = ImageListAdapter(
                cpInfo!!.privilege
            )
        }

        // Spaces privilege items 8 dp apart, converted to pixels, with zero at the start and end.
        binding.privilegeList.addItemDecoration(
            SpaceItemDecoration(
                startSpace = 0,
                space = DensityUtils.dpToPx(this, 8f),
                endSpace = DEFAULT_VALUE
            )
        )
    }

}

// The cp_and_ring row (LayoutVariantBinding.bindGiftPanel, layoutType 2) keeps the avatars here.
private val LayoutVariantBinding.leftAvatar get() = subtitleView as LitCornerImageView
/**
 * These casts throw ClassCastException if the layout's views are not LitCornerImageView.
 */
private val LayoutVariantBinding.rightAvatar get() = infoView as LitCornerImageView
