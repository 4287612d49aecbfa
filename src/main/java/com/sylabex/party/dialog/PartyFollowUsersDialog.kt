/*
 * Dialog that shows on-mic users read from the fragment arguments under key "k", with every listed
 * user marked selected. onViewCreated dismisses at once when that list is missing or empty.
 * Otherwise it attaches listeners to the close and action buttons and fills a three-column grid
 * with at most nine users. Each click listener is given this dialog and an integer code that tells
 * it which control was used.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.n_2
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.compat.DensityUtils
import com.sylabex.party.OnMicUnfollowedUsers
import app.ui.binding.PartyCardBinding
import ui.grid.GridSpacingDecoration
import ext.setWindowBackgroundColor

class PartyFollowUsersDialog : BaseDialogFragment() {

    var binding: PartyCardBinding? = null

    /**
     * Lazy, so the arguments are read on first use; the value is null when the key is absent or
     * holds another type.
     */
    private val onMicUsers: OnMicUnfollowedUsers? by lazy {
        arguments?.getSerializable("k") as? OnMicUnfollowedUsers
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.party_activity_banner_dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PartyCardBinding.inflateFollowUsers(inflater)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { setWindowBackgroundColor(0, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning here guards the later onMicUsers!!.userList!! calls, which would throw on a
        // null list.
        if (onMicUsers?.userList.isNullOrEmpty()) {
            dismiss()
            return
        }

        n_2.m().apply {
            pageName = "follow_on_mic_users_dialog"
        }.track()
        // Every user starts selected.
        onMicUsers?.userList?.forEach {
            it.selected = true
        }
        binding!!.close.apply {
            setOnClickListener(PartyFollowUsersClickListener(this, this@PartyFollowUsersDialog, 1))
        }
        binding!!.btn.apply {
            setOnClickListener(PartyFollowUsersClickListener(this, this@PartyFollowUsersDialog, 0))
        }
        binding!!.btn.isEnabled = true
        (binding!!.badgeView as View).isSelected = true
        binding!!.titleView.isSelected = true
        (binding!!.iconView as RecyclerView).apply recycler@{
            adapter = OfficialUserAdapter(R.layout.item_party_official_user_follow, null).apply {
                // take(9) caps the grid at three full rows of three, so a list of 12 users shows
                // only its first 9.
                B(onMicUsers!!.userList!!.take(9))
                o = PartyItemClickListener(this, this@PartyFollowUsersDialog, 2)
            }
            layoutManager = GridLayoutManager(context, 3).apply {
                spanSizeLookup = MicGridSpanSizeLookup(this@recycler, this)
            }
            // The 20dp gap is converted to pixels once and used for both spacing arguments.
            val d = DensityUtils.dp2px(this, 20f)
            addItemDecoration(GridSpacingDecoration(3, d, d))
        }
    }
}
