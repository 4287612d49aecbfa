/*
 * Full-screen viewer for a list of cover URLs passed in the intent, opened at a given index.
 * onCreate closes the activity at once if the list or index is unusable. Otherwise it pads the top
 * bar below the status bar, shows a "current/total" label, and pages through the covers in a
 * ViewPager2 fed by CoverPreviewAdapter. Page changes go to a CoverPreviewPageListener.
 */
package com.sylabex.party.coverphoto

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.sylabex.bill.CoverPreviewAdapter
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.login.DebouncedClickListener
import com.sylabex.party.ranking.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.CoverPreviewBinding

@AndroidEntryPoint
class CoverPreviewActivity : Hilt_CoverPreviewActivity<CoverPreviewBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater): CoverPreviewBinding {
        return CoverPreviewBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Null when the "key_covers" extra is missing or ToastUtils.isList rejects it. The cast does
     * not check element types.
     */
    val covers: List<String>? by lazy {
        intent.getSerializableExtra("key_covers")
            .let { if (ToastUtils.isList(it)) it as List<String> else null }
    }
    private val position : Int by lazy {
        // -1 when "key_pos" is absent, which the check in onCreate rejects.
        intent.getIntExtra("key_pos", -1)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 禁用侧滑返回功能
        setSwipeBackEnable(false)

        // covers is checked first, so pages, which uses !!, is only read once covers is known to
        // be non-empty. For example, 4 covers accept positions 0..3.
        if (covers.isNullOrEmpty() || position < 0 || position >= pages.size) {
            finish()
            return
        }
        // 禁用侧滑操作
        setSwipeBackEnable(false)

        val back = binding.back
        back.setOnClickListener(DebouncedClickListener(back, this, 4))
        // 设置状态栏高度内边距
        val statusBarHeight = DensityUtils.getStatusBarHeight(this@CoverPreviewActivity)
        binding.topBar.setPadding(0, statusBarHeight, 0, 0)

        // 设置图集数量提示
        val indicatorText = "${position+1}/${pages.size}"
        binding.pageIndicator.text =indicatorText

        // 设置ViewPager2
        val adapter = CoverPreviewAdapter(this, pages, this)
        binding.viewPager.adapter = adapter
        // Passing false jumps straight to the page with no scroll animation.
        binding.viewPager.setCurrentItem(position, false)
        val pageListener = CoverPreviewPageListener(this)

        binding.viewPager.registerOnPageChangeCallback(pageListener)

    }

    /**
     * Non-null view of covers; reading it while covers is null throws.
     */
    val pages: List<String>
        get() = covers!!

    companion object {
        const val defaultValue: Int = 0
    }
}
