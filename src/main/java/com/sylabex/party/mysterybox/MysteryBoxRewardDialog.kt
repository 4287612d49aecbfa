/*
 * Shows a list of mystery-box rewards in a horizontal RecyclerView inside a dialog. The
 * companion's show stores a copy of the list in the arguments under "data". onViewCreated reads
 * that list back, builds a PartyListAdapter and passes it the items. The dialog listens on the
 * default EventBus from onViewCreated until onDestroyView and closes itself on any BoxRainEvent in
 * that window. onDestroyView also stops the adapter's timers before the view is gone.
 */
package com.sylabex.party.mysterybox

import app.language.PartyListAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.party.BoxRainEvent
import app.ui.binding.RecyclerBinding
import app.eventbus.EventBus
import app.eventbus.Subscribe
import util.ViewFinder
import dialogs.DialogUtils

class MysteryBoxRewardDialog : BaseDialogFragment() {
    lateinit var binding: RecyclerBinding
    var adapter: PartyListAdapter? = null
    var items: List<*>? = null

    @Subscribe
    fun onBoxRainEvent(event: BoxRainEvent) {
        // State-loss-tolerant dismissal is used because the event can arrive after the host's
        // state has been saved.
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2131951904)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558712, null, false)
        // When the list view is absent from the layout, this throws with the resource name instead
        // of returning a half-built view.
        val recyclerView = ViewFinder.findView(2131365068, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(2131365068)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = RecyclerBinding(view as ConstraintLayout, recyclerView, 0)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // Without a list under "data", the method returns before any adapter is set, so the list
        // stays empty. The bus registration above still stands and is undone in onDestroyView.
        val list = arguments?.getSerializable("data") as? List<*> ?: return
        items = list
        val listAdapter = PartyListAdapter(this)
        binding.recyclerView.adapter = listAdapter
        adapter = listAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The adapter gets a mutable copy of items rather than the argument list itself, and items
        // was set two lines up.
        adapter?.C(items!!.toMutableList())
    }

    override fun onDestroyView() {
        // Stop the running countdowns before the view goes away
        // For this dialog the adapter's item slot holds the started timers (PartyListAdapter type 7/8).
        @Suppress("UNCHECKED_CAST")
        (adapter?.item as? MutableList<android.os.CountDownTimer>)?.let { timers ->
            timers.forEach { it.cancel() }
            timers.clear()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object {
        /** Shows the rewards of [list], handed on as the serializable "data" argument. */
        @JvmStatic
        fun show(context: Context, list: List<*>) {
            val dialog = MysteryBoxRewardDialog()
            // The list is copied into an ArrayList because putSerializable needs a Serializable,
            // and an arbitrary List need not be one.
            dialog.arguments = Bundle().apply { putSerializable("data", ArrayList(list)) }
            DialogUtils.show(context, dialog)
        }
    }
}
