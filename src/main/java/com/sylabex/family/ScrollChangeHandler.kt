/*
 * Changes toolbar looks as a view scrolls, for one of three screens chosen by mode: 0 for
 * MineFamilyFragment, 1 for CpHomeActivity and any other value for MedalWallActivity; target is
 * cast to match, so a target of the wrong type throws. Modes 0 and 1 work alike: past half the
 * toolbar height the icons turn dark, and over the first full toolbar height the toolbar fades
 * from clear to white while the title blends from white to black through the target's
 * argbEvaluator. The last mode uses scroll direction to show, fade or hide a background image and
 * the title.
 */
package com.sylabex.family

import android.graphics.Color
import android.view.View
import com.sylabex.compat.DensityUtils
import com.sylabex.party.couple.CpHomeActivity
import com.sylabex.party.medal.MedalWallActivity
import app.ui.binding.ActivityCpHomeBinding
import app.ui.binding.MedalWallBinding

class ScrollChangeHandler(@JvmField val target : Any, @JvmField val mode : Int) : View.OnScrollChangeListener{

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when(mode){
            0 -> {//家族详情 页
                target as MineFamilyFragment
                // Skips until the toolbar is laid out; a zero height would also be the divisor
                // below.
                if (target.binding!!.toolbar.height > 0){
                    // Tint switches at half the toolbar height: with height 120, scrollY 61 gives
                    // the dark colour and 60 gives white.
                    target.binding!!.ivBack.drawable.setTint(if (scrollY > (target.binding!!.toolbar.height / 2)) Color.parseColor("#FF141C2F") else Color.WHITE)
                    target.binding!!.ivMenu.drawable.setTint(if (scrollY > (target.binding!!.toolbar.height / 2)) Color.parseColor("#FF141C2F") else Color.WHITE)
                    target.binding!!.ivShare.drawable.setTint(if (scrollY > (target.binding!!.toolbar.height / 2)) Color.parseColor("#FF141C2F") else Color.WHITE)
                    target.binding!!.likeButtonY.drawable.setTint(if (scrollY > (target.binding!!.toolbar.height / 2)) Color.parseColor("#FF141C2F") else Color.WHITE)
                    // At or past the full toolbar height the background is fully opaque white and
                    // the title colour is left unchanged.
                    if (scrollY >= target.binding!!.toolbar.height) {
                        target.binding!!.toolbar.setBackgroundColor(Color.WHITE)
                    } else {
                        // Fraction of the toolbar height scrolled: height 200 and scrollY 50 give
                        // 0.25, so alpha 255 * 0.25 = 63.75 becomes 63 and the title is a quarter
                        // of the way from white to black.
                        val scrollRatio = Math.abs(scrollY * 1.0f) / target.binding!!.toolbar.height
                        target.binding!!.toolbar.setBackgroundColor(
                            Color.argb((Color.alpha(Color.WHITE) * scrollRatio).toInt(), Color.red(Color.WHITE), Color.green(Color.WHITE),
                            Color.blue(Color.WHITE)
                        ))
                        target.binding!!.tvTitle.setTextColor(target.argbEvaluator.evaluate(scrollRatio, Color.WHITE, Color.BLACK) as Int)
                    }
                }
            }
            
            1 -> {//cp 详情 页
                target as CpHomeActivity
                val binding = target.binding as ActivityCpHomeBinding
                if (binding.toolbar.height > 0){
                    binding.ivBack.drawable.setTint(if (scrollY > (binding.toolbar.height / 2)) Color.parseColor("#FF141C2F") else Color.WHITE)
                    binding.ivMenu.drawable.setTint(if (scrollY > (binding.toolbar.height / 2)) Color.parseColor("#FF141C2F") else Color.WHITE)
                    binding.likeButtonY.drawable.setTint(if (scrollY > (binding.toolbar.height / 2)) Color.parseColor("#FF141C2F") else Color.WHITE)
                    if (scrollY >= binding.toolbar.height) {
                        binding.toolbar.setBackgroundColor(Color.WHITE)
                    } else {
                        var scrollRatio = Math.abs(scrollY * 1.0f) / binding.toolbar.height
                        // Here scrollY is below the height, so only a negative scrollY whose size
                        // exceeds the height gives a ratio above 1; it is capped so alpha stays at
                        // most 255.
                        if (scrollRatio > 1.0f) {
                            scrollRatio = 1.0f
                        }
                        binding.toolbar.setBackgroundColor(
                            Color.argb((Color.alpha(Color.WHITE) * scrollRatio).toInt(), Color.red(Color.WHITE), Color.green(Color.WHITE),
                                Color.blue(Color.WHITE)
                            ))
                        // On this screen the blended colour goes to genderY, not to a title view.
                        binding.genderY.setTextColor(target.argbEvaluator.evaluate(scrollRatio, Color.WHITE, Color.BLACK) as Int)
                    }
                }
            }
            else -> {//勋章 页
                target as MedalWallActivity
                val binding = target.binding as MedalWallBinding
                // Runs when scrollY grows past 10 dp; the image alpha follows scrollY / toolbar
                // height, so height 100 and scrollY 40 give 0.4.
                if (scrollY > oldScrollY && scrollY > DensityUtils.dp2px(target, 10F)) {//向上滑动
                    binding.toolbarBgIv.visibility = View.VISIBLE
                    val scrollRatio = Math.abs(scrollY * 1.0f) / binding.toolbar.height
                    binding.toolbarBgIv.alpha = scrollRatio
                    // The title appears only once the whole toolbar height has been scrolled.
                    if (scrollY >= binding.toolbar.height){
                        binding.tvToolbarTitle.visibility = View.VISIBLE
                    }
                }
                // Runs when scrolling back within the toolbar height: the title is hidden and the
                // alpha is lowered, and below 20 dp the image is hidden too.
                if (scrollY < oldScrollY && scrollY < binding.toolbar.height){
                    binding.tvToolbarTitle.visibility = View.GONE
                    val scrollRatio = Math.abs(scrollY * 1.0f) / binding.toolbar.height
                    binding.toolbarBgIv.alpha = scrollRatio
                    if (scrollY < DensityUtils.dip2px(target, 20F)) {
                        binding.toolbarBgIv.visibility = View.GONE
                    }
                }
            }
        }
    }
}
