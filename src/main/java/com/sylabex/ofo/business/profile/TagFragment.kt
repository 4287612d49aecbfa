/*
 * Shows one group of tags in a wrapping flexbox list. The group is chosen by the "pos" argument,
 * and the data comes from a view model owned by the parent fragment. onViewCreated sets the layout
 * manager and adapter, hooks item clicks, then refills the list whenever the view model's tag
 * result emits.
 */
package com.sylabex.ofo.business.profile

import app.photo.TagAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.sylabex.compat.BaseFragment2
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.util.LiveDataUtils
import app.ui.binding.RecyclerBinding
import views.ViewLookup

class TagFragment : BaseFragment2() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: RecyclerBinding
    /**
     * Stays null until onViewCreated creates the adapter.
     */
    private var adapter: TagAdapter? = null

    // The tags are shared with the parent fragment's view model.
    val viewModel by viewModels<TagsViewModel>(ownerProducer = {
        requireParentFragment()
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and attachToRoot false, so the container argument is not used.
        val view = inflater.inflate(2131558876, null, false)
        val recyclerView = ViewLookup.findChildViewById(2131365139, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131365139)
            )
        binding = RecyclerBinding(view as ConstraintLayout, recyclerView, 3)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment has no arguments; a
        // bundle without "pos" yields 0.
        val pos = requireArguments().getInt("pos")
        val adapter = TagAdapter(2131558947, null).also { this.adapter = it }
        // Rows that wrap, packed to the start.
        val flexLayoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        binding.recyclerView.layoutManager = flexLayoutManager
        binding.recyclerView.adapter = adapter
        // The listener receives this fragment, the same position and the adapter this list uses.
        adapter.setOnItemClickListener(ItemClickListener(this, pos, adapter))
        // The emitted value is not read; each emission re-reads the group at pos, so the list
        // shows what getClassV2 returns at that moment.
        LiveDataUtils.observe(this, viewModel.tagResult) { tagResult ->
            val classV2 = viewModel.getClassV2(pos)
            // A null tag list becomes an empty one, which clears the adapter instead of leaving
            // the previous items.
            val tags = classV2.tags ?: ArrayList<TagItem>()
            // Every item is stamped with its group's type before display; a group of type 2, for
            // example, gives each of its tags tag_type 2.
            for (item in tags) {
                item.tag_type = classV2.type
            }
            adapter.setList(tags)
        }
    }
}
