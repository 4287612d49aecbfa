/*
 * Builds the "like you" listing screen. The base class gets its binding from inflateBinding;
 * onCreate then sizes the top spacer to the status bar, wires the header clicks, logs a page view
 * and hides the verified, same-goal and empty-state panels. Last, it attaches a
 * CategoryFilterFragment of type "like" into contentView.
 */
package com.sylabex.ofo.business.home.category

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
import androidx.viewbinding.ViewBinding

@AndroidEntryPoint
class LikeYouActivity : Hilt_LikeYouActivity<CategoryBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return CategoryBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigning layoutParams back, not only changing height, makes the spacer pick up the new
        // height. The cast assumes the spacer's parent is a ConstraintLayout.
        binding.space.layoutParams = (binding.space.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = DensityUtils.getStatusBarHeight(this@LikeYouActivity)
        }
        // One listener class serves both views; the integer argument, 0 or 1, tells the two
        // registrations apart.
        binding.iconLeft.setOnClickListener(LikeYouClickListener(this, 0))
        binding.titleText.setOnClickListener(LikeYouClickListener(this, 1))

        binding.statusText.text = getString(2131887027)

        val event = n_2.m()
        event.setPageName("like you")
        event.setCampaign("social")
        event.track()

        binding.badgeIcon.background =
            ContextCompat.getDrawable(this, 2131231058)
        binding.iconRight.setImageResource(2131690121)
        binding.flEmptyIntercept.visibility = View.GONE
        binding.clVerified.visibility = View.GONE
        binding.clSame.visibility = View.GONE

        val fragment = CategoryFilterFragment().apply {
            arguments = bundleOf("type" to "like")
            // The callback gets index 1, this activity and the fragment itself; the sibling
            // category screens pass 2 and 3.
            emptyCallback = MultiActionFunction0(1, this@LikeYouActivity, this)
        }
        // commitAllowingStateLoss lets the add run even after state has been saved, though the
        // transaction may then be lost when the activity is restored.
        supportFragmentManager.beginTransaction().add(R.id.contentView, fragment).commitAllowingStateLoss()
    }


}
