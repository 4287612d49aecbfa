/*
 * Binds UserTag items into the custom_tag_item layout for a PersonalTagDialog and highlights the
 * tags that are selected. The class also serves as the base of MyTagAdapter, and convert checks
 * the runtime type. MyTagAdapter rows show a clickable image and always draw as selected. Other
 * rows are highlighted only when the dialog's selectedTags holds the item. Taps wired through
 * setOnUserTagClickListener toggle the tag through UserTagClickListener and then notify the
 * caller.
 */
package com.sylabex.party

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.login.entity.UserTag

open class UserTagAdapter(dialog: PersonalTagDialog) : BaseQuickAdapter<UserTag, BaseViewHolder>(R.layout.custom_tag_item, null) {
    private val dialog: PersonalTagDialog

    init {
        this.dialog = dialog
    }

    /** Told after a tap has added or removed a tag. */
    fun interface OnTagClickListener {
        fun click()
    }

    /** A tap toggles the tag in the dialog's selection (UserTagClickListener), then tells listener. */
    fun setOnUserTagClickListener(listener: OnTagClickListener) {
        // One toggle instance is created for each call and then reused for every later tap.
        val toggle = UserTagClickListener(dialog, this)
        // This replaces any earlier item click listener, and the caller's click runs even when the
        // toggle refused a tag at the 9-tag limit.
        setOnItemClickListener { adapter, view, position ->
            toggle.onItemClick(adapter, view, position)
            listener.click()
        }
    }

    override fun convert(holder: BaseViewHolder, item: UserTag) {
        val pdIv = holder.getView<ImageView>(R.id.cmsv)
        pdIv.setVisibility(if (this is MyTagAdapter) View.VISIBLE else View.GONE)
        if (this is MyTagAdapter) {
            // The image gets a PartyClickListener that carries this row's item, so the listener is
            // rebuilt each time the row is bound.
            pdIv.setOnClickListener(PartyClickListener(pdIv, dialog, item, 5))
        }

        // The contains check relies on UserTag equality, so an equal tag from another source also
        // counts as selected.
        val isUserSelected = this is MyTagAdapter || dialog.selectedTags.contains(item)

        val layout = holder.getView<ConstraintLayout>(R.id.photoLayout)
        // The layout's selected state and the text colour below both follow the same flag, so the
        // two cues always agree.
        layout.isSelected = isUserSelected

        val textView = holder.getView<TextView>(R.id.clock_content_text)
        textView.text = item.tagName
        textView.setTextColor(Color.parseColor(if (isUserSelected) "#FF141C2F" else "#FF838995"))
    }
}
