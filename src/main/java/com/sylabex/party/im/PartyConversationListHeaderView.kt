/*
 * Shows mic-user conversations as a horizontal RecyclerView inside a ConstraintLayout. When
 * inflation finishes, it binds its children, sets a horizontal layout manager and a spacing
 * decoration, and attaches a PartyMultiTypeAdapter whose click handler is given this view.
 * setMinUserInfoList forwards a list to that adapter, so it must only be called after
 * onFinishInflate has set micImAdapter.
 */
package com.sylabex.party.im

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import app.ui.binding.MultiViewBinding
import ui.grid.SpaceItemDecoration
import kotlin.jvm.internal.s_2

class PartyConversationListHeaderView : ConstraintLayout {

    private lateinit var binding: MultiViewBinding
    lateinit var micImAdapter: PartyMultiTypeAdapter
    /**
     * Only the XML inflation constructor exists, with a default style attribute of 0, so the view
     * is meant to be created from a layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding here, after the children exist, lets binding.secondaryView resolve to the
        // RecyclerView cast below.
        binding = MultiViewBinding.bind(this)

        (binding.secondaryView as RecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (binding.secondaryView as RecyclerView).addItemDecoration(
            SpaceItemDecoration(
                s_2.h(15f),
                s_2.h(9f),
                s_2.h(15f)
            )
        )
        // The click handler gets this header view, so clicks can refer back to the strip.
        micImAdapter = PartyMultiTypeAdapter(ConversationClickHandler(this))
        (binding.secondaryView as RecyclerView).adapter = micImAdapter
    }

    fun setMinUserInfoList(list: List<MicUserConversationInfo>) {
        micImAdapter.C(list)
    }
}
