/*
 * Shows sound effects in a horizontal list. refreshData first fills the list from JSON cached in
 * the party key-value store, then requests the server. On success it replaces the list, preloads
 * every effect's file, writes the new list back to the cache, and marks the data loaded.
 * onFinishInflate must run before refreshData, because refreshData uses the adapter created there.
 */
package com.sylabex.party.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ViewHolderBinding
import com.sylabex.ofo.business.home.adapter.HomeMultiTypeAdapter
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import com.sylabex.party.util.DataPreLoader
import kotlinx.coroutines.GlobalScope

class SoundEffectView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    private lateinit var binding: ViewHolderBinding
    private lateinit var adapter: HomeMultiTypeAdapter
    private val storage = PartyModel.getInstance().kvStore
    /**
     * Set only after a successful response, so a failed request is tried again on a later refresh
     * while the list is still empty.
     */
    private var dataLoaded = false


    fun refreshData() {
        // The whole refresh, both the cache read and the request, runs only while the list is
        // empty. Once cached items show, later calls skip the request even if it failed.
        if (adapter.itemCount==0) {
            storage.getString("party_sound_effect_data", null)?.let {
                adapter.setNewInstance(JsonUtils.parseList(SoundEffect::class.java, it).toMutableList<Any>())
            }

            if (!dataLoaded) {
                RequestHelper.request(GlobalScope, {
                    val service = RequestHelper.api.create(PartyApi::class.java)
                    service.getRoomSoundEffects()
                }, success = { post {
                    adapter.setNewInstance(it.toMutableList<Any>())

                    it.forEach { effect -> DataPreLoader.instance.preload(effect.fileid, "") }
                    storage.putString("party_sound_effect_data", JsonUtils.toJson2(it))

                    dataLoaded = true

                } }, error = null)
            }
        }

    }

    /**
     * Clears every pending callback on the adapter's slideListener handler before the view
     * detaches.
     */
    override fun onDetachedFromWindow() {
        (adapter.slideListener as Handler).removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewHolderBinding.bindSoundEffect(this)
        adapter = HomeMultiTypeAdapter(this)
        (binding.footerView as RecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        (binding.footerView as RecyclerView).adapter = adapter
    }
}
