/*
 * Shows a dialog fragment that inflates a tab strip and a pager into PartyViewBinding, then gives
 * the pager an EmojiAnimAdapter. onCreateView must run before onViewCreated, because it is the
 * only place that sets binding; a PartyStubB event on the bus closes the dialog.
 */
package com.sylabex.party.dialog.animation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.PartyViewBinding
import com.google.android.material.tabs.TabLayout
import com.sylabex.bill.EmojiAnimAdapter
import com.sylabex.party.PartyStubB
import app.eventbus.Subscribe
import views.ViewUtils

class EmojiAnimDialog : EmojiAnimDialogBase() {

    private val avatarAnimViewModel: AvatarAnimViewModel by viewModels()

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PartyViewBinding

    @Subscribe
    fun dismissEmojiAnimDialog(event: PartyStubB) {
        // Allowing state loss lets the dismiss proceed even after the host's state is saved.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131559262, null, false)
        val layout = view as ConstraintLayout
        // Tracks which required child view was not found, for the error message
        var missingId = 2131365444
        val tabLayout = ViewUtils.findChildViewById(2131365444, view) as TabLayout?
        if (tabLayout != null) {
            // The tab layout was found, so the pager is now the view reported if missing.
            missingId = 2131366292
            val pager = ViewUtils.findChildViewById(2131366292, view) as ViewPager2?
            if (pager != null) {
                val newBinding = PartyViewBinding(layout, layout, tabLayout, pager, 20)
                binding = newBinding
                return newBinding.root
            }
        }
        // Either failed lookup ends here, naming whichever ID missingId last held.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        try {
            val window = dialog?.window ?: return
            // A dim amount of zero leaves the content behind the dialog undarkened.
            window.setDimAmount(0F)
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.labelView as ViewPager2).adapter = EmojiAnimAdapter(this, this)
    }
}
