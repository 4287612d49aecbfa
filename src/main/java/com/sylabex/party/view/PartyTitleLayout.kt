/*
 * Shows a user's titles in a two-column grid and, when a title or the footer is tapped, opens the
 * user center for that user. onFinishInflate must run first, because it binds the child views,
 * builds the grid and adapter, and installs both click handlers. bindTitles then stores the user
 * and mode and sets which parts are visible. Both click handlers read that stored user, so taps
 * before the first bindTitles do nothing. updateRecyclerMargins sets start and end margins on the
 * grid from s_2.h(20f), and it also depends on the binding that inflation creates.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ViewHolderBinding
import com.sylabex.ofo.business.chat.family.FamilyMultiTypeAdapter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import ui.grid.GridSpacingDecoration
import kotlin.jvm.internal.s_2

class PartyTitleLayout : ConstraintLayout {
    private lateinit var adapter: FamilyMultiTypeAdapter
    private lateinit var binding: ViewHolderBinding

    private var userInfo: UserInfo? = null

    private var isVirtualMode = false

    /**
     * Shows at most showSize titles: with 5 titles and showSize 3 the first three show, and with 2
     * titles both show. showSize must not be negative, or subList throws. The footer shows only
     * for the current user's own info, in virtual mode, with no titles. The container shows when
     * that user is in virtual mode or when any titles exist, since && binds tighter than ||.
     */
    fun bindTitles(info :UserInfo, showSize:Int, isVirtualMode: Boolean){
        this.isVirtualMode = isVirtualMode
        this.userInfo = info
        val titles = info.title_info_list
        adapter.setNewInstance(titles.subList(0, if (titles.size > showSize) showSize else titles.size))

        (binding.footerView as LinearLayout).isVisible = LoginModel.isCurrentUser(info.virtual_uid) && info.title_info_list.isEmpty() && isVirtualMode
        (binding.container as PartyTitleLayout).isVisible = LoginModel.isCurrentUser(info.virtual_uid) && isVirtualMode || info.title_info_list.isNotEmpty()
    }

    /**
     * Reassigning layoutParams is what makes the new margins take effect.
     */
    fun updateRecyclerMargins(){
        val params = (binding.bodyView as RecyclerView).layoutParams as LayoutParams
        params.marginStart = s_2.h(20f)
        params.marginEnd = s_2.h(20f)

        (binding.bodyView as RecyclerView).layoutParams = params
    }


    override fun onFinishInflate() {
        super.onFinishInflate()

        // The binding must exist before the grid and the adapter below are wired to its views.
        binding = ViewHolderBinding.bindPartyTitle(this)
        (binding.bodyView as RecyclerView).apply {
            layoutManager = GridLayoutManager(this@PartyTitleLayout.context, 2)
            // The decoration's span count of 2 matches the layout manager's column count.
            addItemDecoration(GridSpacingDecoration(2, s_2.h(2f), s_2.h(15f)))
        }

        // The adapter is kept in a field so that bindTitles can replace its items later.
        adapter = FamilyMultiTypeAdapter(9)
        (binding.bodyView as RecyclerView).adapter = adapter
        (binding.footerView as LinearLayout).setOnClickListener {
            if (this.userInfo != null) {
                // For another user, their virtual_uid is passed as userId. For the current user,
                // no userId is passed.
                if (LoginModel.isCurrentUser(userInfo!!.virtual_uid).not()) {
                    UserCenterUtil.startAction(
                        StartActivityData(
                            context,
                            userId = this.userInfo!!.virtual_uid,
                            viewTrackInfo = ViewTrackInfo(SourceType.TAG)
                        )
                    )
                } else {
                    UserCenterUtil.startAction(
                        StartActivityData(
                            context,
                            viewTrackInfo = ViewTrackInfo(SourceType.TAG)
                        )
                    )
                }
            }
        }
        // Tapping any title routes exactly as a footer tap does, whatever the position.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (this.userInfo != null){
                if (LoginModel.isCurrentUser(userInfo!!.virtual_uid).not()) {
                    UserCenterUtil.startAction(
                        StartActivityData(
                            context,
                            userId = this.userInfo!!.virtual_uid,
                            viewTrackInfo = ViewTrackInfo(SourceType.TAG)
                        )
                    )
                } else {
                    UserCenterUtil.startAction(
                        StartActivityData(
                            context,
                            viewTrackInfo = ViewTrackInfo(SourceType.TAG)
                        )
                    )
                }
            }
        }

    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0)

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
