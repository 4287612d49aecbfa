/*
 * Shows member pages in a ViewPager2 linked to a TabLayout, each tab carrying a custom bold
 * TextView. onCreateView inflates the layout, requires the tab and pager views, and keeps them in
 * binding. onViewCreated then reads the current PartyModel session and dismisses if there is none.
 * Otherwise it builds a MemberPagerAdapter and a TabLayoutMediator, restyles every tab and adds
 * TabStyleListener. onDestroyView clears the adapter's fragment list and drops the adapter, so the
 * adapter lives only as long as the view.
 */
package com.sylabex.party.dialog.member

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import app.ui.binding.ViewHolderBinding

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.party.PartyModel
import com.sylabex.party.couple.ApplyClickListener

import viewutils.ViewFinder

class MemberTabsDialog : ManagedMemberDialogBase() {
    /**
     * Assigned in onCreateView only once both required views are found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewHolderBinding

    companion object Companion {
    }

    /**
     * Created in onViewCreated and set back to null in onDestroyView.
     */
    private var pagerAdapter: MemberPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is later cast to LinearLayout, so a layout with any other root type throws
        // ClassCastException.
        val inflate: View = inflater.inflate(2131559290, null as ViewGroup?, false)

        // The tabs are checked before the pager; the first view missing aborts with a
        // NullPointerException naming its resource.
        val tabs = ViewFinder.findChildViewById(2131365444, inflate) as TabLayout?
        if (tabs != null) {
            val pager = ViewFinder.findChildViewById(2131366292, inflate) as ViewPager2?
            if (pager != null) {
                val viewHolderBinding = ViewHolderBinding(inflate as LinearLayout, tabs, pager, 20)
                binding = viewHolderBinding
                return viewHolderBinding.linearContainer
            }
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131366292))
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131365444))
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView(), while the adapter is still referenced.
        pagerAdapter?.fragments?.clear()
        pagerAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentSession = PartyModel.getInstance().currentSession
        // Closes before binding is touched, so nothing is wired without a session or a context.
        if (currentSession == null || context == null) {
            dismiss()
            return
        }
        // Admins and hosts pass 2 to the adapter and everyone else passes 1; a plain member, for
        // example, gets 1.
        val i2 = if (currentSession.isSelfAdmin() || currentSession.isSelfHost()) 2 else 1
        val memberPagerAdapter = MemberPagerAdapter(this, this, i2)
        pagerAdapter = memberPagerAdapter
        (binding.bodyView as ViewPager2).adapter = memberPagerAdapter
        // Must follow setting the adapter: TabLayoutMediator.attach throws IllegalStateException
        // if the ViewPager2 has none, and the tabs counted below come from this call.
        TabLayoutMediator(binding.footerView as TabLayout, binding.bodyView as ViewPager2, ApplyClickListener(this, 1)).attach()
        val footerView = binding.footerView as TabLayout
        val tabCount = footerView.tabCount
        for (i3 in 0 until tabCount) {
            val tab = footerView.getTabAt(i3)
            if (tab != null) {
                val textView = TextView(context)
                // -2 is WRAP_CONTENT for both width and height.
                textView.setLayoutParams(LinearLayout.LayoutParams(-2, -2))
                textView.setText(getTabTitle(i3))
                textView.setTextColor(
                    ContextCompat.getColorStateList(
                        context!!,
                        2131100109
                    )
                )
                // Style 1 is Typeface.BOLD on the default family.
                textView.setTypeface(null as Typeface?, 1)
                // Only tab 0 starts selected, matching the pager's first page; later selection
                // changes go to TabStyleListener.
                textView.setSelected(i3 == 0)
                textView.setTextSize(17.0f)
                tab.setCustomView(textView)
            }
        }
        footerView.addOnTabSelectedListener(TabStyleListener())
    }

    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }

    /**
     * Position 0 gets one string; every other position, including any past 1, gets the other.
     */
    fun getTabTitle(i2: Int): String {
        return if (i2 != 0) {
            if (i2 != 1) {
                getString(2131887363)
            } else {
                getString(2131887363)
            }
        } else {
            getString(2131887527)
        }
    }
}
