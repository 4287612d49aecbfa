/*
 * Shows the "near you" listing only when the app holds a location permission. With fine or coarse
 * location granted, onCreate calls showNearFragment, which logs a page view, sets the header badge
 * and attaches a CategoryFilterFragment of type "near". Otherwise showEmptyState reveals the
 * empty-state overlay with the given icon and texts, and the page view is logged in onCreate
 * instead. It uses the same CategoryBinding layout as the other category screens.
 */
package com.sylabex.ofo.business.home.category

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.work.n_2
import binding.CategoryBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.business.home.adapter.MultiActionFunction0
import dagger.hilt.android.AndroidEntryPoint
import app.context.AppHelper
import androidx.viewbinding.ViewBinding

@AndroidEntryPoint
class NearYouActivity : Hilt_NearYouActivity<CategoryBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return CategoryBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.space.layoutParams = (binding.space.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = DensityUtils.getStatusBarHeight(this@NearYouActivity)
        }
        binding.iconLeft.setOnClickListener(NearYouClickListener(this, 0))
        binding.titleText.setOnClickListener(NearYouClickListener(this, 1))

        binding.statusText.text = getString(2131887215)
        // Either permission is enough, so coarse location alone still loads the listing. The check
        // runs against the application context from AppHelper, not this activity.
        if (ContextCompat.checkSelfPermission(AppHelper.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(AppHelper.getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            //有权限，加载near you页面
            showNearFragment()
        } else {
            //无权限，显示空状态
            showEmptyState(2131690120, 2131886888, 2131887794)
            //APP页面浏览事件
            val event = n_2.m()
            // This path skips showNearFragment, which logs its own view, so each run of onCreate
            // logs exactly one page view.
            event.setPageName("near you")
            event.setCampaign("social")
            event.track()
        }
    }


    //加载near you
    fun showNearFragment() {
        val event = n_2.m()
        event.setPageName("near you")
        event.setCampaign("social")
        event.track()

        binding.badgeIcon.background = ContextCompat.getDrawable(this, 2131231059)
        binding.iconRight.setImageResource(2131690122)

        // Hides the empty-state overlay so that a listing loaded after showEmptyState is not
        // covered by it.
        binding.flEmptyIntercept.visibility = View.GONE
        val fragment = CategoryFilterFragment().apply {
            arguments = bundleOf("type" to "near")
            // Index 2 identifies this screen to the shared callback class.
            emptyCallback = MultiActionFunction0(2, this@NearYouActivity, this)
        }
        supportFragmentManager.beginTransaction().add(R.id.contentView, fragment).commitAllowingStateLoss()

    }

    //显示空状态
    fun showEmptyState(iconId: Int, titleId: Int, subTitleId: Int) {
        binding.badgeIcon.background = ContextCompat.getDrawable(this, 2131100391)
        // setImageResource(0) leaves iconRight with no image.
        binding.iconRight.setImageResource(0)

        binding.flEmptyIntercept.visibility = View.VISIBLE
        // The icon goes into closeButton, and the title overwrites the header's titleText. titleId
        // and subTitleId must be string resources, since getString throws for an unknown id.
        binding.closeButton.setImageResource(iconId)
        binding.titleText.text = getString(titleId)
        binding.subtitleText.text = getString(subTitleId)
    }

}
