/*
 * Shows the coins rain list passed in under the key data, in a horizontal RecyclerView. The view
 * is bound by hand in onCreateView. EventBus is registered in onViewCreated and unregistered in
 * onDestroyView, and a PartyEmptyHolder event closes the dialog. On teardown, the CountDownTimer
 * objects held in the adapter's payload are cancelled and the list is emptied.
 */
package com.sylabex.party.redpacket

import app.language.PartyListAdapter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.R
import com.sylabex.party.PartyEmptyHolder
import common.CommonUtils
import app.ui.binding.RecyclerBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RedPacketListDialog : BaseDialogFragment() {
    lateinit var binding: RecyclerBinding
    var adapter: PartyListAdapter? = null
    var data: List<CountDownCoinsRainModel>? = null

    @Subscribe
    fun onCoinsRainEvent(partyEmptyHolder: PartyEmptyHolder) {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL.
        setStyle(0, 2131951904)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(2131558757, null, false)
        val recyclerView = CommonUtils.findChildViewById(R.id.recyclerView, inflate) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = inflate.resources.getResourceName(R.id.recyclerView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val recyclerBinding = RecyclerBinding((inflate as ConstraintLayout), recyclerView, 1)
        binding = recyclerBinding
        val constraintLayout = recyclerBinding.rootLayout
        return constraintLayout
    }

    override fun onDestroyView() {
        // Each timer is cancelled before the list is cleared, so no tick runs after the view is
        // gone.
        adapter?.payload?.let {
            (it as List<CountDownTimer>).forEach { it.cancel() }
        }
        adapter?.payload?.let {
            (it as MutableList<CountDownTimer>).clear()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering before the early return below keeps the unregister in onDestroyView matched.
        EventBus.getDefault().register(this)
        // If there are no arguments, or no list under data, the method returns here and adapter
        // stays null.
        data = arguments?.let {
            (it.getSerializable("data") as? List<CountDownCoinsRainModel>?)
        } ?: return
        adapter = PartyListAdapter(this)
        binding.recyclerView.adapter = adapter
        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.layoutManager = layoutManager
        // data is non-null here because of the return above.
        adapter?.C(data!!.toMutableList<Any>())
    }

}
