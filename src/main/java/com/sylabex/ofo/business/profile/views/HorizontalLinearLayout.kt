/*
 * Lays out one row of tag chips that fit the view's current width. Once a tag no longer fits, it
 * adds a plain "+N" label counting the tags not shown. layoutTags reads width directly. Before
 * layout that width is 0, so the first tag already takes the count path.
 */
package com.sylabex.ofo.business.profile.views

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.nex3z.flowlayout.FlowLayout
import com.sylabex.ofo.R

import kotlin.jvm.internal.s_2

class HorizontalLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FlowLayout(context, attrs) {
    var tagList: List<String>? = null

    fun layoutTags() {
        removeAllViewsInLayout()
        var widthLeft = width
        var lastView: TextView? = null
        tagList?.forEachIndexed { index, tag ->
            val textView = TextView(context)
            textView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textView.setPaddingRelative(
                s_2.h(8f),
                s_2.h(3f),
                s_2.h(8f),
                s_2.h(3.5f)
            )
            textView.background = context.getDrawable(R.drawable.round_corner_tag_bg)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.maxWidth = width
            textView.setTextColor(Color.parseColor("#838995"))
            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            textView.text = tag

            // Each tag costs its text width plus s_2.h(21f). It is added only while the running
            // remainder stays positive.
            val spaceLeft = widthLeft - (textView.paint.measureText(tag) + s_2.h(21f))

            if (spaceLeft > 0) {
                widthLeft = spaceLeft.toInt()
                addView(textView)
                lastView = textView
                return@forEachIndexed
            }

            // Out of room: show the count of remaining tags instead
            val tagsLeft = (tagList?.size ?: 0) - index
            textView.text = "+$tagsLeft"
            if (widthLeft - textView.paint.measureText("+$tagsLeft") < 0) {
                textView.text = "+${tagsLeft + 1}"
            }
            textView.background = null
            textView.setPadding(0, s_2.h(3f), 0, s_2.h(3.5f))

            // With exactly one tag placed, that tag is narrowed so the label fits beside it and
            // moved to the end. The label then goes in at index 0, and the return ends the method
            // so no later tags are tried.
            if (index == 1) {
                lastView?.maxWidth = width - textView.paint.measureText("+$tagsLeft").toInt() - s_2.h(5f)
                removeViewAt(0)
                addView(lastView)
            }
            addView(textView, 0)
            return
        }
    }
}
