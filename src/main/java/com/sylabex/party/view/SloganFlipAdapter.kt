/*
 * Serves a list of strings as full-width TextViews, one per position, reusing the passed view when
 * there is one.
 */
package com.sylabex.party.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.sylabex.compat.DensityUtils
import java.util.ArrayList

class SloganFlipAdapter(
    private val context: Context, private val datas: ArrayList<String>
) : BaseAdapter() {

    override fun getCount(): Int {
        return datas.size
    }

    override fun getItem(i: Int): Any {
        return datas[i]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(i: Int, view: View?, parent: ViewGroup?): View {
        val item = if (view == null) {
            LayoutInflater.from(context).inflate(R.layout.item_slogan_text, parent, false) as TextView
        } else {
            view as TextView
        }
        // Layout params are replaced on every call, recycled views included.
        item.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Width comes from the parent, or from the screen only when parent is null; a parent not
        // yet laid out gives 0.
        val p = parent?.width ?: DensityUtils.getScreenWidth(context)
        item.width = p
        item.text = datas[i]
        return item
    }
}
