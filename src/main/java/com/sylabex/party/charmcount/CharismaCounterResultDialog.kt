/*
 * Shows a dialog that lists charisma counter rank results. show() stores the list under the
 * "result" argument and displays the fragment. onCreateView inflates the layout and binds three
 * required children into a PartyViewBinding. onViewCreated then reads the list back, puts a
 * MultiItemAdapter with a vertical LinearLayoutManager on the recycler view and wires two click
 * listeners. The fragment lifecycle runs onCreateView first, so binding is set before
 * onViewCreated reads it.
 */
package com.sylabex.party.charmcount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PartyViewBinding
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.bill.MenuClickListener
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.party.AvatarNavigator
import utils.ViewUtils

class CharismaCounterResultDialog : BaseDialogFragment() {

    /**
     * This is assigned only after all three lookups succeed. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PartyViewBinding

    /**
     * It is created only when the arguments hold a list, so it stays uninitialized otherwise.
     */
    lateinit var adapter: MultiItemAdapter

    /**
     * This stays null when the "result" argument is missing or is not a List.
     */
    var items: List<Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when called before the dialog is created, which is why it is
        // done in onCreate.
        setStyle(STYLE_NORMAL, 2131951904)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558621, null, false)
        // Bind the required child views; a missing one is reported by its resource name
        var missingId = 2131363456
        run {
            val cornerImageView = ViewUtils.findChildViewById(2131363456, view) as LitCornerImageView? ?: return@run
            missingId = 2131365145
            val recyclerView = ViewUtils.findChildViewById(2131365145, view) as RecyclerView? ?: return@run
            missingId = 2131366007
            val imageView = ViewUtils.findChildViewById(2131366007, view) as ImageView? ?: return@run
            binding = PartyViewBinding(view as ConstraintLayout, cornerImageView, recyclerView, imageView, 3)
            // Returns the bound root. The throw below runs only when a lookup was null.
            return binding.asConstraintLayout()
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when the arguments or the list are missing. The dialog then has no adapter
        // or listeners. The cast is unchecked, so element types are not verified here.
        val list = arguments?.getSerializable("result") as? List<Any> ?: return
        items = list
        adapter = MultiItemAdapter(this)
        (binding.countView as RecyclerView).adapter = adapter
        (binding.countView as RecyclerView).layoutManager = LinearLayoutManager(context)
        // toMutableList hands over a new list, so later changes to it do not reach items.
        adapter.C(items!!.toMutableList())
        (binding.labelView as ImageView).setOnClickListener(MenuClickListener(27))
        (binding.listView as LitCornerImageView).setOnClickListener(CharismaCounterEntryClickListener(this, 0))
    }

    companion object {
        /** Shows the rank result of a finished charisma counter; nothing when context is no activity. */
        fun show(context: android.content.Context, rankInfo: List<Any>?) {
            val activity = context as? androidx.fragment.app.FragmentActivity ?: return
            CharismaCounterResultDialog().apply {
                // A null rankInfo becomes an empty ArrayList, which is Serializable. It still
                // passes the List cast, so the dialog opens with an empty list rather than
                // returning early.
                arguments = Bundle().apply { putSerializable("result", ArrayList(rankInfo.orEmpty())) }
            }.show(activity.supportFragmentManager, "CharismaCounterResultDialog")
        }
    }
}
