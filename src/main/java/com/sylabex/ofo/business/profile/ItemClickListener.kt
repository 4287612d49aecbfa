/*
 * Routes item taps from two unrelated lists through one listener, and the constructor used decides
 * which branch runs. In the tag branch, the tapped tag is toggled in the view model's selected
 * set. New selections are refused once a limit from app config is reached, or 20 when no tag
 * config exists. The new flag is copied onto matching tags of one category, and the LiveData value
 * is set again. In the filter branch, the tapped item is posted on the EventBus with an index of
 * 1, and the popup is dismissed.
 */
package com.sylabex.ofo.business.profile

import com.chad.library.adapter.base.listener.OnItemClickListener
import app.photo.TagAdapter
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.party.adapter.IndexedFilterItem
import com.sylabex.party.adapter.PartyFilterItem
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.view.RoomFilterPopupWindow
import org.greenrobot.eventbus.EventBus

// Item click handler shared by the tag grid (kind 0) and the room filter popup (kind 1).
class ItemClickListener : OnItemClickListener {
    val kind: Int
    val subject: Any
    val holder: Any
    val index: Int

    /**
     * Here index selects which class_v2 category gets its tags' isSelected flags updated after a
     * toggle.
     */
    constructor(fragment: TagFragment, index: Int, adapter: TagAdapter) {
        kind = 0
        subject = fragment
        holder = adapter
        this.index = index
    }

    constructor(items: ArrayList<*>, window: RoomFilterPopupWindow) {
        kind = 1
        index = 1
        subject = items
        holder = window
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val fragment = subject as TagFragment
                val tagAdapter = holder as TagAdapter
                val viewModel = fragment.viewModel
                val item = tagAdapter.data[position] as TagItem
                val result = viewModel.tagResult.value
                // The limit applies only to tags not yet selected, so deselecting is never
                // blocked. With a limit of 20 and 20 selected, a new tag shows the toast and
                // returns, while tapping a selected one drops the count to 19.
                if (result?.tagSelectedSet?.contains(item) == false) {
                    val tagLimit = if (AppConfigManager.appConfig.tag != null)
                        AppConfigManager.appConfig.tag!!.tag_limit
                    else
                        20
                    if (result?.tagSelectedSet?.size!! >= tagLimit) {
                        ToastUtils.showToast(
                            "The number of selected tags has reached the maximum",
                            0,
                            3
                        )
                        return
                    }
                }
                // This is read before the toggle, so !selected is the tag's new state.
                val selected = result?.tagSelectedSet?.contains(item) == true
                if (selected) {
                    result?.tagSelectedSet?.remove(item)
                } else {
                    result?.tagSelectedSet?.add(item)
                }
                // Tags are matched by tag_id rather than by identity, so the category's own
                // TagItem objects get the flag too.
                result?.tagAll?.class_v2?.get(index)?.tags
                    ?.forEach {
                        if (it.tag_id == item.tag_id) {
                            it.isSelected = !selected
                        }
                    }
                // The mutated object is set back into the LiveData so its observers see the
                // change.
                result?.let {
                    viewModel.tagResult.value = it
                }
            }
            else -> {
                val list = subject as List<*>?
                val window = holder as RoomFilterPopupWindow
                // Position indexes the list given to the constructor, not the adapter argument, so
                // that list must stay in step with the popup's adapter.
                EventBus.getDefault().post(IndexedFilterItem(index, list!![position] as PartyFilterItem))
                window.dismiss()
            }
        }
    }
}
