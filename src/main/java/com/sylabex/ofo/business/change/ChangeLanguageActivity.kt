/*
 * Shows a fixed list of languages in a RecyclerView and records analytics events around the
 * choice. The view binding is built by hand in inflateBinding, which the base class is expected to
 * call. onCreate tracks a page view, fills the adapter and wires four click targets. Going back
 * and tapping the text view both send a selection event that reads the adapter's current item, so
 * the adapter must be set before either can run.
 */
package com.sylabex.ofo.business.change

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import com.applovin.exoplayer2.e.i.A_2
import com.didi.drouter.annotation.Router
import com.sylabex.bill.ClickDispatcher
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityChangeLanguageBinding
import app.language.PartyListAdapter
import androidx.viewbinding.ViewBinding
import util.ViewFinder
import java.util.Locale

/**
 * Host and scheme patterns match anything, so only the path /change/language selects this
 * activity.
 */
@Router(host = ".*", path = "/change/language", scheme = ".*")
@AndroidEntryPoint
class ChangeLanguageActivity :
    Hilt_ChangeLanguageActivity<ActivityChangeLanguageBinding>() {
    lateinit var adapter: PartyListAdapter
    /**
     * Handed to the adapter in this order in onCreate; each entry builds its Locale from the code
     * in LocEntity.
     */
    val locales = listOf(
        LocEntity("English", "English", "en"),
        LocEntity("हिन्दुस्तानी", "India", "hi"),
        LocEntity("اردو", "Urdu", "ur"),
        LocEntity("বাংলা", "Bengali", "bn"),
        LocEntity("Filipino", "Philippines", "fil"),
        LocEntity("Bahasa Indonesia", "Indonesia", "id"),
        LocEntity("Bahasa Melayu", "Malay", "ms")
    )

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(2131558443, null, false)
        // id always holds the view being looked up, so when a lookup returns null the exception
        // below names that view; the checks are nested, so only the first missing view is
        // reported.
        var id = 2131362770
        val textView = ViewFinder.findChildViewById(2131362770, view) as TextView?
        if (textView != null) {
            id = 2131363008
            val frameLayout = ViewFinder.findChildViewById(2131363008, view) as FrameLayout?
            if (frameLayout != null) {
                id = 2131363413
                val imageView = ViewFinder.findChildViewById(2131363413, view) as ImageView?
                if (imageView != null) {
                    id = 2131364974
                    val recyclerView = ViewFinder.findChildViewById(2131364974, view) as RecyclerView?
                    if (recyclerView != null) {
                        // The root is cast to LinearLayout, so the inflated layout's root must be
                        // one.
                        return ActivityChangeLanguageBinding(
                            view as LinearLayout,
                            textView,
                            frameLayout,
                            imageView,
                            recyclerView
                        )
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBackPressed() {
        // super runs first, so the "back" event is tracked after back handling has started.
        super.onBackPressed()
        trackLanguageSelection("back")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so a recreated activity tracks the page view again.
        val event = n_2.m()
        event.setPageName("Language")
        event.setCampaign("common")
        event.track()
        val mLayoutManager = LinearLayoutManager(this)
        adapter = PartyListAdapter(this)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = adapter
        // The adapter is assigned before the listeners below, since each click path can reach
        // trackLanguageSelection, which reads it.
        adapter.C(locales)

        adapter.o = ClickDispatcher(this, 4)
        binding.imageView.setOnClickListener { onBackPressed() }
        // Done: the picked language becomes the app's locale.
        binding.frameLayout.setOnClickListener(app.language.LanguageClickListener(this, 1))
        // Only tracks an event with source "new_chat"; nothing here navigates or changes the
        // locale.
        binding.textView.setOnClickListener {
            trackLanguageSelection("new_chat")
        }
    }

    /**
     * Builds a "Language" event in the "common" campaign with the given source, then adds the
     * language code of the adapter's current item, which must be a Locale when this is called.
     */
    fun trackLanguageSelection(dSource: String) {
        val event = A_2.g("Language", dSource, "common")
        event.putString("language", (adapter.item as Locale).language)
        event.track()
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
