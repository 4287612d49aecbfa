/*
 * An entry view for activity notices that binds its children and becomes clickable once inflation
 * finishes.
 */
package com.sylabex.party.activitynotice

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.EntryBinding

/**
 * 活动公告入口
 */
class PartyANEntryView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs){
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding:EntryBinding
    /**
     * binding is assigned only here, so reading it before inflation completes throws
     * UninitializedPropertyAccessException.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = EntryBinding.bindActivityNoticeEntry(this)
        setOnClickListener(DialogActionListener(this, 1))
    }


}
