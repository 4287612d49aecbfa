package com.sylabex.ofo.business.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.sylabex.ofo.business.home.tipsdialog.DailyRecommendDialog
import com.sylabex.ofo.business.home.tipsdialog.RecommendBean

/**
 * Shows the daily recommendation dialog for a delivered list, unless a DialogFragment already sits
 * in this fragment or its activity.
 */
class RecommendsCallback(private val homeFragment: HomeFragment) : Function1<List<RecommendBean>, kotlin.Unit> {

    override fun invoke(m: List<RecommendBean>) {

        if (!homeFragment.isAdded) return
        // A list that comes while the home tab is not resumed (the main screen asks at its start, on
        // another tab) is taken up when the tab resumes.
        if (!homeFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            homeFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) { owner.lifecycle.removeObserver(this); invoke(m) }
            })
            return
        }

        val hasChildDialog = homeFragment.childFragmentManager.fragments.any { it is DialogFragment }
        if (hasChildDialog) return

        val hasActivityDialog = homeFragment.activity?.supportFragmentManager?.fragments?.any { it is DialogFragment } == true
        if (hasActivityDialog) return

        // Exactly six items are required, and the fragment must be resumed; any other size is
        // dropped.
        if (m.size == 6 && homeFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {

            val dialog = DailyRecommendDialog().apply {
                this.recommendations = m
            }

            dialog.show(
                homeFragment.childFragmentManager,
                ""
            )
        }
    }
}
