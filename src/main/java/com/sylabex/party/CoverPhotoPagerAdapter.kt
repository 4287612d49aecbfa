/*
 * Pages through a list of cover strings with one CoverPageFragment per position. createFragment
 * gives each new page its position and the adapter's own covers list, and records the page in
 * fragments by position. onBindViewHolder then looks up that recorded page and calls setCover, so
 * a page that already exists picks up the current covers.
 */
package com.sylabex.party

import android.text.TextUtils
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.coverphoto.CoverPageFragment

class CoverPhotoPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val covers = ArrayList<String>()
    /**
     * Keyed by page position. A later createFragment for the same position replaces the earlier
     * entry, and nothing here removes entries.
     */
    val fragments = SparseArray<CoverPageFragment>()

    override fun createFragment(position: Int): Fragment {
        val f = CoverPageFragment()
        f.position = position
        f.covers = covers
        fragments.put(position, f)
        return f
    }

    override fun getItemCount(): Int {
        return covers.size
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, i: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, i, payloads)
        try {
            // This is null when no fragment has been created for this position yet, and then
            // nothing is refreshed.
            val f = fragments[i]
            f?.setCover(i, covers)
        } catch (e: Exception) {
            // Any exception from setCover is swallowed and only logged, prefixed with the
            // adapter's name.
            val messages = arrayOf("CoverPhotoViewPagerAdapter, " + e.message)
            val builder = StringBuilder()
            val first = messages[0]
            if (!TextUtils.isEmpty(first)) {
                builder.append(first)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty("PartyUserDetailActivity") && !TextUtils.isEmpty(text)) {
                LogUtils.log(3, 2, "PartyUserDetailActivity", text)
            }
        }
    }

}
