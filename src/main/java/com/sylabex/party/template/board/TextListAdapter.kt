/*
 * BaseAdapter that shows each element of datas as a centered single-TextView row, reusing
 * convertView when one is given. Items are looked up by position, and each position also serves as
 * the item id.
 */
package com.sylabex.party.template.board

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.sylabex.party.R
import kotlin.jvm.internal.s_2

class TextListAdapter(private val context: FragmentActivity, private val datas: ArrayList<*>) : BaseAdapter() {
    override fun getCount(): Int {
        return datas.size
    }

    override fun getItem(position: Int): Any? {
        // Throws IndexOutOfBoundsException for a position outside 0 until datas.size.
        return datas[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView


        val textView: TextView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_top_bottom_text, parent, false)
            // The layout's root must be a TextView, since both branches cast the view to one.
            textView = view as TextView
        } else {
            textView = view as TextView
        }

        // Params, gravity and width are applied again on every call, so recycled rows get the same
        // layout as fresh ones.
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.gravity = Gravity.CENTER

        textView.setWidth(s_2.h(260.0f))

        // Each element must be a CharSequence, or this cast throws ClassCastException.
        textView.text = datas[position] as CharSequence
        return textView
    }
}
