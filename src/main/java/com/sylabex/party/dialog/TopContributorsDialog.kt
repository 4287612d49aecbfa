/*
 * Bottom sheet that hosts a PartyMyGiftDetailFragment for one user. newInstance stores the user id
 * in the arguments, where the dialog reads it lazily, defaulting to empty. onCreateView inflates a
 * layout with a container frame. onViewCreated then logs a tracking event with the id and adds the
 * child fragment to that container, passing the id and a party source tag. The add is skipped when
 * the container already holds a fragment, so a fragment restored by the child fragment manager is
 * not stacked with a second copy.
 */
package com.sylabex.party.dialog

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.party.dialog.mine.PartyMyGiftDetailFragment
import app.ui.binding.ViewHolderBinding
import viewutil.ViewLookup

class TopContributorsDialog : BaseBottomSheetDialog() {

    companion object {
        /** The top contributors of the user virtualUserId. */
        @JvmStatic
        fun newInstance(virtualUserId: String?): TopContributorsDialog = TopContributorsDialog().apply {
            // A null id is stored as null and later read back as an empty string.
            arguments = android.os.Bundle().apply { putString("virtual_user_id", virtualUserId) }
        }
    }

    /**
     * Read once on first access, so later changes to the arguments are not seen.
     */
    private val virtualUserId: String by lazy { arguments?.getString("virtual_user_id") ?: "" }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, combined here with the given theme resource.
        setStyle(0, 2131951902)
    }

    override public fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131558795, group, false)
        // Looks up a required child view and fails with its resource name when it is absent
        fun find(id: Int): View = ViewLookup.findChildViewById(id, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val binding = ViewHolderBinding(view as ConstraintLayout, find(2131362561) as FrameLayout, find(2131366138) as AppCompatTextView, 9)
        return binding.root
    }

    override public fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val event = Analytics.create("personal", "top_contributors", "common")
        event.putString("other_user_id", virtualUserId)
        event.track()
        // A new child fragment and bundle are built on every call, even when the check below then
        // discards them.
        val personalFragment: Fragment = PartyMyGiftDetailFragment()
        val bundle = Bundle()
        bundle.putString("user", virtualUserId)
        bundle.putString("SOURCE", "source_party")
        personalFragment.arguments = bundle
        if (getChildFragmentManager().findFragmentById(2131362561) == null) {
            // commitAllowingStateLoss lets the add proceed after state has been saved, in which
            // case the added fragment may not survive a later restore.
            getChildFragmentManager().beginTransaction().add(2131362561, personalFragment).commitAllowingStateLoss()
        }
    }

    override public fun isNotFamilyMemberDialog(): Boolean {
        return false
    }
}
