/*
 * Hosts a single PartyUserDetailFragment in a full-screen container built in code, and offers
 * goProfile to open the profile editor.
 */
package com.sylabex.party

import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.FrameOverlayBinding
import com.didi.drouter.annotation.Router
import dagger.hilt.android.AndroidEntryPoint
import androidx.viewbinding.ViewBinding

@AndroidEntryPoint
@Router(path = "/party/user", scheme = ".*", host = ".*")
class PartyUserDetailActivity : Hilt_PartyUserDetailActivity<FrameOverlayBinding>() {
    var detailFragment: PartyUserDetailFragment? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // A full-screen container (containerView) that the user page fragment goes into.
        val root = androidx.constraintlayout.widget.ConstraintLayout(this)
        val container = android.widget.FrameLayout(this).apply { id = R.id.containerView }
        // -1 is MATCH_PARENT, so the container fills the root in both directions.
        root.addView(container, androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -1))
        return FrameOverlayBinding(root, container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the FragmentManager has already restored the fragment, so the tag
        // lookup points the field at it instead of leaving it null.
        detailFragment = supportFragmentManager.findFragmentByTag("party_user_detail_fragment") as? PartyUserDetailFragment
        // Adding the fragment only on a first creation avoids stacking a second fragment over the
        // restored one.
        if (savedInstanceState == null) {
            detailFragment = PartyUserDetailFragment()
            supportFragmentManager.beginTransaction().replace(R.id.containerView, detailFragment!!, "party_user_detail_fragment")
                .commit()
        }
    }

    /** Opens the party profile editor (the change-avatar sheet's "normal avatar" choice). */
    fun goProfile() {
        startActivity(android.content.Intent(this, PartyProfileEditActivity::class.java))
    }
}
