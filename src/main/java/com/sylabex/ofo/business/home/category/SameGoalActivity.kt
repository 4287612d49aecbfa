/*
 * Lists users who share the current user's relationship goal, or first lets the user pick one. If
 * LoginModel.userInfo has no goal translation, onCreate shows the picker panel, asks TagsViewModel
 * for all tags and fills a MultiItemAdapter when allTags delivers. Otherwise it goes straight to
 * showSameGoalFragment. When relationshipGoal delivers, the header text is refreshed from
 * LoginModel and the listing fragment replaces whatever contentView holds; errorEvent shows a
 * toast. Each observer calls hideLoading first.
 */
package com.sylabex.ofo.business.home.category

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.n_2
import binding.CategoryBinding
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.business.home.adapter.MultiActionFunction0
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.ofo.util.LiveDataUtils
import dagger.hilt.android.AndroidEntryPoint
import app.util.ToastAndJsonUtils
import androidx.viewbinding.ViewBinding

@AndroidEntryPoint
class SameGoalActivity : Hilt_SameGoalActivity<CategoryBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return CategoryBinding.inflate(layoutInflater)
    }

    /**
     * viewModels() creates the TagsViewModel lazily on first access, scoped to this activity.
     */
    val viewModel: TagsViewModel by viewModels()
    /**
     * Mirrors the header text; holds defaultTranslation while the user has no goal.
     */
    var selectedTranslation = ""
    /**
     * Holds the last list delivered by allTags; it is null until then.
     */
    var goals: List<RelationshipGoal>? = null
    var defaultTranslation = ""
    var adapter: MultiItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the header is filled below, because the header falls back to it.
        defaultTranslation = getString(2131888703)
        binding.space.layoutParams = (binding.space.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = DensityUtils.getStatusBarHeight(this@SameGoalActivity)
        }
        binding.iconLeft.setOnClickListener(SameGoalClickListener(this, 0))
        binding.titleText.setOnClickListener(SameGoalClickListener(this, 1))

        binding.tvSameGoal.visibility = View.VISIBLE
        // A null goal or a null translation both give defaultTranslation. An empty translation is
        // shown as is, and the check below treats it as no goal.
        binding.tvSameGoal.text = LoginModel.userInfo.relationship_goal?.translation ?: defaultTranslation
        selectedTranslation = LoginModel.userInfo.relationship_goal?.translation ?: defaultTranslation
        binding.tvSameGoal.setOnClickListener(SameGoalClickListener(this, 2))

        binding.statusText.text = getString(2131888702)

        // A null translation and an empty one both count as no goal; only then is the picker built
        // and the header chip hidden.
        if (LoginModel.userInfo.relationship_goal?.translation == null || LoginModel.userInfo.relationship_goal?.translation?.equals("") == true) {
            //加载页面
            binding.nameText.isSelected = false
            binding.tvSameGoal.visibility = View.GONE
            viewModel.getAllTag()
            //APP页面浏览事件
            val event = n_2.m()
            event.setPageName("same_goal")
            event.setCampaign("social")
            event.track()
            binding.clSame.visibility = View.VISIBLE
            binding.listView.layoutManager = LinearLayoutManager(this)
            // The adapter is created only in this branch. In the other branch it stays null, and
            // the adapter call in the allTags observer is skipped.
            adapter = MultiItemAdapter(MultiCallbackAdapter(this@SameGoalActivity, 1))
            binding.listView.adapter = adapter
            binding.nameText.setOnClickListener(SameGoalClickListener(this, 3))
        } else {
            showSameGoalFragment()
        }


        // The observers are registered on both branches, so allTags, relationshipGoal and
        // errorEvent are handled whichever view was shown first.
        LiveDataUtils.observe(this, viewModel.allTags) {
            hideLoading()
            // Marks the entry whose tag equals the user's current goal tag; a null or empty tag
            // marks nothing. A match also selects nameText and sets it to 17 sp.
            if (LoginModel.userInfo.relationship_goal != null && LoginModel.userInfo.relationship_goal?.tag != null && LoginModel.userInfo.relationship_goal?.tag!!.isNotEmpty()) {
                // A null list is looped over as empty, but goals and the adapter still receive
                // that null below.
                for (goal in it.relationship_goal ?: mutableListOf()) {
                    if (TextUtils.equals(LoginModel.userInfo.relationship_goal?.tag, goal.tag)) {
                        goal.selected = true
                        binding.nameText.isSelected = true
                        binding.nameText.textSize = 17f
                    }

                }
            }
            goals = it.relationship_goal
            adapter?.B(it.relationship_goal)
        }

        LiveDataUtils.observe(this, viewModel.relationshipGoal) {
            hideLoading()
            // Reads the goal from LoginModel, not from the emitted value, so the header shows
            // whatever LoginModel holds when this runs.
            selectedTranslation = LoginModel.userInfo.relationship_goal?.translation ?: defaultTranslation
            binding.tvSameGoal.text = LoginModel.userInfo.relationship_goal?.translation ?: defaultTranslation
            binding.tvSameGoal.visibility = View.VISIBLE
            showSameGoalFragment()
        }

        LiveDataUtils.observe(this, viewModel.errorEvent) {
            hideLoading()
            ToastAndJsonUtils.showToast(this, it.message)
        }
    }


    //加载same_goal
    fun showSameGoalFragment() {
        //APP页面浏览事件
        val event = n_2.m()
        // The page name here differs from the "same_goal" name logged in onCreate.
        event.setPageName("same goal")
        event.setCampaign("social")
        event.track()

        binding.badgeIcon.background = ContextCompat.getDrawable(this, 2131231060)
        binding.iconRight.setImageResource(2131690123)

        // Hides the empty overlay, the verified panel and the goal picker so the listing is
        // visible.
        binding.flEmptyIntercept.visibility = View.GONE
        binding.clVerified.visibility = View.GONE
        binding.clSame.visibility = View.GONE
        val fragment = CategoryFilterFragment().apply {
            arguments = bundleOf("type" to "same_goal")
            // Index 3 identifies this screen to the shared callback class.
            emptyCallback = MultiActionFunction0(3, this@SameGoalActivity, this)
        }
        // replace rather than add, so a later call from the relationshipGoal observer swaps the
        // listing instead of stacking a second fragment.
        supportFragmentManager.beginTransaction().replace(R.id.contentView, fragment).commitAllowingStateLoss()
    }

}
