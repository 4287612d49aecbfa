/*
 * Shows a paged list of families below a collapsing app bar whose title fades from one color to
 * another as the header scrolls away. onCreateView binds the layout and registers for EventBus
 * events, and onViewCreated wires the list, paging, clicks and the first load. loadFamilyList asks
 * the view model for page 1 or the next page; results come back through the familyListResult
 * observer, which fills the list and places the footer tip. Pending join applications mark
 * matching items as applied. The binding exists only between onCreateView and onDestroyView, the
 * same span as the EventBus registration.
 */
package com.sylabex.family

import events.JoinApplicationPendingEvent
import android.animation.ArgbEvaluator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.components.LoadingListener
import com.sylabex.party.ranking.ToastUtils
import databinding.FamilyFragmentFamilyListBinding
import ui.grid.SpaceItemDecoration
import app.listeners.DispatchRunnable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import views.ViewFinder

class FamilyListFragment: FamilyListComponentBase() {

    /**
     * Non-null only from onCreateView to onDestroyView; binding force-unwraps it, so reading
     * binding outside that span throws.
     */
    private var viewBinding: FamilyFragmentFamilyListBinding? = null
    val binding get() = viewBinding!!
    /**
     * Set in onViewCreated to 300dp in pixels; the title fade spans twice this scroll distance.
     */
    var scrollThreshold: Int = 0
    val colorEvaluator = ArgbEvaluator()
    private val viewModel by viewModels<FamilyViewModel>()
    /**
     * Inflated once, on first use, with no parent, and then reused for every load, so the same
     * footer instance is handed to the adapter each time.
     */
    private val footerView by lazy {
        val view = this.layoutInflater.inflate(R.layout.family_layout_item_bottom_tips, null, false)
        // The footer layout must contain its tip text view
        if (ViewFinder.findChildView(2131365578, view) as TextView? == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365578))
        }
        // The cast assumes the footer layout's root is a FrameLayout and throws ClassCastException
        // otherwise.
        view as FrameLayout
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.family_fragment_family_list, container, false)
        // Binds the views of the inflated layout, failing on the first one that is missing
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val appBarLayout = ViewFinder.findChildView(2131362039, view) as AppBarLayout? ?: missing(2131362039)
        val constraintLayout = ViewFinder.findChildView(2131362473, view) as ConstraintLayout? ?: missing(2131362473)
        val firstText = ViewFinder.findChildView(2131362659, view) as TextView? ?: missing(2131362659)
        val listView = ViewFinder.findChildView(2131363889, view) as OfoListView? ?: missing(2131363889)
        val secondText = ViewFinder.findChildView(2131365588, view) as TextView? ?: missing(2131365588)
        val thirdText = ViewFinder.findChildView(2131365627, view) as TextView? ?: missing(2131365627)
        val imageView = ViewFinder.findChildView(2131365637, view) as ImageView? ?: missing(2131365637)
        val fourthText = ViewFinder.findChildView(2131366146, view) as TextView? ?: missing(2131366146)
        // The root must be a ConstraintLayout, and the views are passed in the order the binding's
        // constructor expects.
        viewBinding = FamilyFragmentFamilyListBinding(view as ConstraintLayout, appBarLayout, constraintLayout,
            firstText, listView, secondText, thirdText, imageView, fourthText)
        // Done after viewBinding is set, because handlers like onJoinApplicationPending read
        // binding. It is paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this)
        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        scrollThreshold = DensityUtils.dp2px(this, 300f)
        binding.titleView.post(DispatchRunnable(this, 16))

        binding.nameView.addOnOffsetChangedListener(object: AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Scroll distance as a fraction of twice the threshold, clamped to 0..1; for
                // example, a threshold of 900px and an offset of -450 give 450 / 1800 = 0.25, and
                // any scroll past 1800px stays at 1.
                val progress = (((-verticalOffset).toFloat()) / (scrollThreshold * 2).toFloat()).coerceIn(0f, 1f)
                // Blends linearly from the first ARGB color at progress 0 to the second at
                // progress 1.
                val color = colorEvaluator.evaluate(progress, 0xFF009FFE.toInt(), 0xFFFAFAFA.toInt()) as Int
                binding.titleView.setTextColor(color)
            }
        })

        val adapter = FamilyListAdapter(this)
        adapter.setOnItemClickListener { listAdapter, _, position ->
            val item = listAdapter.getItem(position) as Family
            // context is null once the fragment is detached, so the list view's own context is
            // used as a fallback; "family_list" goes along as the source tag.
            FamilyDetailActivity.openFamilyDetail(context ?: binding.listView.context, item, "family_list")
        }

        binding.listView.recyclerView.adapter = adapter
        binding.listView.recyclerView.layoutManager = LinearLayoutManager(context ?: binding.listView.context)
        binding.listView.recyclerView.addItemDecoration(SpaceItemDecoration(0, DensityUtils.dp2px(this, 14f), 0))

        // isLoadMore false reloads from page 1, and true requests viewModel.nextPage.
        binding.listView.loadDataListener = LoadingListener { isLoadMore ->
            loadFamilyList(isLoadMore)
        }

        // Pads the toolbar row down by the status bar height so its content sits below the status
        // bar.
        binding.iconView.setPadding(0, DensityUtils.statusBarHeight(binding.iconView), 0, 0)

        arrayOf(binding.titleView, binding.contentView).forEach {
            // Both views get their own listener instance, each built from the view, this fragment
            // and 1.
            it.setOnClickListener(FamilyActionClickListener2(it, this@FamilyListFragment, 1))
        }

        // The first load starts before the observers below are attached; LiveData keeps the latest
        // value and delivers it on observe, so an early result is not lost.
        loadFamilyList(false)

        // Observed with viewLifecycleOwner so updates stop at onDestroyView, before binding is
        // cleared.
        viewModel.createText.observe(viewLifecycleOwner) {
            binding.badgeView.text = it
        }
        viewModel.familyListResult.observe(viewLifecycleOwner) {
            if (it.error != null) {
                // The list is always told loading finished, with an empty message if the error has
                // none; the toast is shown only when a message exists.
                binding.listView.finishLoading(it.error?.message ?: "", it.loadMore)
                it.error?.message?.also { s ->
                    ToastUtils.showToast(0, s, false)
                }
            } else {
                // A first-page result hands footerView to the adapter's z, and a last page with
                // items hands it to BaseQuickAdapter.A; an empty last page skips the second call.
                if (!it.loadMore) {
                    (binding.listView.recyclerView.adapter as FamilyListAdapter).z(footerView)
                }
                if (!it.hasMore && it.data.isNotEmpty()) {
                    BaseQuickAdapter.A(binding.listView.recyclerView.adapter as FamilyListAdapter, footerView)
                }
                binding.listView.setData<Family>(it.data, it.loadMore, it.hasMore)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering before viewBinding is cleared keeps onJoinApplicationPending from running
        // once binding would throw.
        EventBus.getDefault().unregister(this)
        viewBinding = null
    }

    fun loadFamilyList(loadMore: Boolean) {
        // The page is worked out the same way in both lambdas, for example loadMore false gives
        // page 1 for both the request and onFamilyListLoaded.
        viewModel.requestWithResult(
            {
                viewModel.requestFamilyList(if (loadMore) viewModel.nextPage else 1)
            },
            {
                viewModel.onFamilyListLoaded(loadMore, if (loadMore) viewModel.nextPage else 1, it)
            },
            {
                viewModel.onFamilyListFailed(loadMore, it)
            }
        )
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    fun onJoinApplicationPending(event: JoinApplicationPendingEvent) {
        // 获取当前列表的 Adapter
        val adapter = binding.listView.recyclerView.adapter as FamilyListAdapter

        // Marks every entry of the applied family; the last match is redrawn
        val family = event.family
        var index = -1
        adapter.data.forEachIndexed { position, item ->
            if (item.id == family.id) {
                item.hasApplied = true
                index = position
            }
        }

        // index stays -1 when no item matches, and then nothing is redrawn; with matches at
        // positions 2 and 5, both are marked but only 5 is notified.
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}

// The family list screen's views under the names its code uses (the binding keeps them in lookup
// order): the app bar, the toolbar row (padded below the status bar), the header's create button,
// the toolbar's create button, the tip under the header (the create text) and the toolbar title.
internal val FamilyFragmentFamilyListBinding.nameView: AppBarLayout get() = appBarLayout
internal val FamilyFragmentFamilyListBinding.iconView: ConstraintLayout get() = constraintLayout
/**
 * Returns the same view as iconView, so padding or listeners set through either name apply to one
 * view.
 */
internal val FamilyFragmentFamilyListBinding.frameLayout: ConstraintLayout get() = constraintLayout
internal val FamilyFragmentFamilyListBinding.titleView: TextView get() = firstText
internal val FamilyFragmentFamilyListBinding.contentView: TextView get() = thirdText
/**
 * Returns the same view as contentView.
 */
internal val FamilyFragmentFamilyListBinding.toolbarCreateNowBtn: TextView get() = thirdText
internal val FamilyFragmentFamilyListBinding.badgeView: TextView get() = secondText
internal val FamilyFragmentFamilyListBinding.tvToolbarTitle: TextView get() = fourthText

/** The header's height: the app bar's, the scroll after which the toolbar's create button shows. */
internal val FamilyListFragment.headerHeight: Int get() = binding.appBarLayout.height
