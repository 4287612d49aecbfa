/*
 * Page for choosing an activity-notice poster, opened through the router path below. It registers
 * observers on the view model's backgrounds and errors, then requests the backgrounds. When the
 * list arrives, it fills the adapter and highlights the tapped row. If the launching intent named
 * a poster that appears in the list, that poster is preselected. onConfirmClick posts the selected
 * poster string on the app event bus and closes the page.
 */
package com.sylabex.party.activitynotice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.drouter.annotation.Router
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.SelectActivityNoticePoster
import com.sylabex.party.ranking.ToastUtils
import databinding.PartyActivityNoticePosterBinding
import eventbus.AppEventBus

@Router(scheme = ".*", host = ".*", path = "/party/activityNoticePoster")
class PartyActivityNoticePosterActivity :
    Hilt_PartyActivityNoticePosterActivity<PartyActivityNoticePosterBinding>() {

    private val viewModel: PartyActivityNoticeViewModel by viewModels()

    val posterAdapter: PosterSelectAdapter by lazy {
        PosterSelectAdapter(R.layout.item_party_activity_notice_poster, null)
    }

    /**
     * Empty means no poster was chosen before, so no row is preselected.
     */
    private var preSelectedPoster: String = ""

    override fun inflateBinding(layoutInflater: LayoutInflater): PartyActivityNoticePosterBinding {
        return PartyActivityNoticePosterBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preSelectedPoster = intent?.getStringExtra("preSelectedPoster") ?: ""
        viewModel.apply {
            // This runs on each emission, so every new list resets the layout manager, the items,
            // the click handler and the preselection.
            LiveDataUtils.observe(this@PartyActivityNoticePosterActivity, backgrounds) { sourceList ->
                binding.recyclerView.layoutManager = LinearLayoutManager(this@PartyActivityNoticePosterActivity)
                binding.recyclerView.adapter = posterAdapter
                posterAdapter.setNewInstance(sourceList.toMutableList())
                posterAdapter.setOnItemClickListener { _, _, position ->
                    posterAdapter.selectedPosition = position
                    posterAdapter.notifyDataSetChanged()
                }
                // indexOf matches by string equality; a poster missing from the new list leaves
                // the selection unchanged.
                if (preSelectedPoster.isNotEmpty()) {
                    val index = sourceList.indexOf(preSelectedPoster)
                    if (index != -1) {
                        posterAdapter.selectedPosition = index
                        posterAdapter.notifyDataSetChanged()
                    }
                }
                // Binds confirm with action code 0 only once the list has loaded.
                binding.confirmView.setOnClickListener(PosterPageClickListener(this@PartyActivityNoticePosterActivity, 0))
            }
            LiveDataUtils.observe(this@PartyActivityNoticePosterActivity, errorEventAlias) { errorEvent ->
                errorEvent.message?.let {
                    ToastUtils.showToast(it, 0, 3)
                }
            }
        }
        // Requested after both observers are registered, so its result and any error reach them.
        viewModel.getBackgrounds()
        binding.closeView.setOnClickListener(View.OnClickListener { view ->
            finish()
        })
    }

    /** Sends the selected poster back and closes the page. */
    fun onConfirmClick(view: View?) {
        val eventBus = AppEventBus.getDefault()
        val position = posterAdapter.selectedPosition
        // The selected index is read straight into data, and the item is cast to String to match
        // the backgrounds list.
        val item = posterAdapter.data[position] as String
        eventBus.post(SelectActivityNoticePoster(item))
        finish()
    }

    companion object {
        /** The poster the pager opens on. */
        const val DEFAULT_INDEX = 0
    }
}
