/*
 * Builds a screen of swipeable pages with a matching tab strip. inflateBinding inflates the layout
 * and checks five required child views, keeping four of them plus the root in
 * ActivityCreateBinding, and onCreate then reaches those views through binding. onCreate sets
 * pageAdapter on the ViewPager2 before a TabLayoutMediator links it to the TabLayout. It then adds
 * a tab-selected listener, opens page 0, records a tracking event and sets the back button's
 * listener. findTabTextView gives callers the text view inside a tab, or null.
 */
package com.sylabex.party.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.work.n_2
import app.ui.binding.ActivityCreateBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import utils.ViewFinder
import viewbinding.LayoutBinding

class CreateActivityActivity : Hilt_CreateActivityActivity<ActivityCreateBinding>() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Created on first access in onCreate and reused after that; it receives this activity twice.
     */
    private val pageAdapter by lazy {
        CreateActivityPagerAdapter(this, this)
    }

    /**
     * Read once from the intent extra party_id and cached; null when the extra is absent.
     */
    val partyId: String? by lazy {
        intent.getStringExtra("party_id")
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityCreateBinding {
        val view = layoutInflater.inflate(2131558571, null, false)
        // Tracks the id of the view currently looked up, reported if it is missing
        var missingId = 2131362108
        val ivBack = ViewFinder.findChildViewById(2131362108, view) as ImageView?
        if (ivBack != null) {
            missingId = 2131365444
            val tabLayout = ViewFinder.findChildViewById(2131365444, view) as TabLayout?
            if (tabLayout != null) {
                missingId = 2131365590
                if (ViewFinder.findChildViewById(2131365590, view) as TextView? != null) {
                    missingId = 2131365643
                    if (ViewFinder.findChildViewById(2131365643, view) as ConstraintLayout? != null) {
                        missingId = 2131366292
                        val viewPager = ViewFinder.findChildViewById(2131366292, view) as ViewPager2?
                        if (viewPager != null) {
                            // The root is cast to ConstraintLayout, so a root of any other type
                            // throws ClassCastException here.
                            return ActivityCreateBinding(view as ConstraintLayout, ivBack, tabLayout, viewPager)
                        }
                    }
                }
            }
        }
        // Example: if the TabLayout lookup fails, missingId is still 2131365444, so the exception
        // names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        binding.viewPager.adapter = pageAdapter
        // Order matters: TabLayoutMediator.attach throws IllegalStateException if the ViewPager2
        // has no adapter yet, so the adapter is set first.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, MultiCallbackAdapter(this, 27))
            .attach()
        binding.tabLayout.addOnTabSelectedListener(CreateActivityTabListener(this))
        binding.viewPager.setCurrentItem(0)
        val event = n_2.m()
        event.setPageName("create_activity")
        event.setCampaign("party_chat")
        event.putString("tab", "quick_post")
        event.track()
        binding.ivBack.setOnClickListener(ClickActionListener(this, 3))
    }

    // TabLayout.Tab keeps its text view in a private field, so it is read by reflection
    fun findTabTextView(tab: TabLayout.Tab?): TextView? {
        try {
            val field = TabLayout.Tab::class.java.getDeclaredField("textView")
            field.isAccessible = true
            // A null tab makes Field.get throw NullPointerException, and a field missing under
            // that name throws NoSuchFieldException. Both are caught below and yield null, as does
            // a value that is not a TextView.
            return field[tab] as? TextView
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
