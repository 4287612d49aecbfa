/*
 * Shows a bottom-sheet dialog where the user picks interest tags by category page and confirms
 * them. onCreateView inflates the layout and builds the binding. onViewCreated links a ViewPager2
 * to a TabLayout, observes the view model's tagResult, submitSuccess and error streams, then shows
 * loading and requests the current user's tags. The binding must be set before onViewCreated or
 * onClick run. Loading shown by the request or by a submit stays up until one of the observers
 * hides it.
 */
package com.sylabex.ofo.business.profile

import com.sylabex.ofo.business.home.fragment.TagTabSelectedListener
import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.PartyBoostBinding
import bus.EventCenter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.ofo.business.home.fragment.TagPagerAdapter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragment
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.ofo.business.user.entity.TagResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import app.util.ToastAndJsonUtils
import event.UpdateInterestEvent
import kotlin.jvm.internal.s_2
import views.ViewFinder

class EditTagsBottomSheetDialogFragment : HiltEditTagsBottomSheetBase(), View.OnClickListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Single source of the three LiveData streams observed below; viewModels() scopes it to this
     * fragment.
     */
    val viewModel: TagsViewModel by viewModels()
    /**
     * Stays null until onViewCreated. An itemCount of zero marks that pages have not been filled
     * yet.
     */
    private var adapter: TagPagerAdapter? = null

    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }

    /**
     * Assigned only in onCreateView, and only when every required child is found; any earlier
     * access throws.
     */
    private lateinit var binding: PartyBoostBinding

    override fun onClick(view: View) {
        // titleView acts as the confirm button; clicks from any other view are ignored.
        if (view == binding.titleView) {
            val result = viewModel.tagResult.value
            val selected = result?.tagSelectedSet
            // Submission is blocked when there is no result yet, or when the selection is null or
            // empty.
            if (selected.isNullOrEmpty()) {
                ToastUtils.showToast("Please select at least one", 0, 3)
                return
            }
            // The submitSuccess or error observer hides this loading state once the submit
            // finishes.
            showLoading()
            val event = GAEvent("click")
            event.putString("page_name", "personal")
            Analytics.putPairs(event, "page_element", "tag_confirm", "campaign", "common")
            viewModel.submitTags()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let { dialog ->
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(true)
        }
        adapter = TagPagerAdapter(1, this)
        (binding.countView as ViewPager2).adapter = adapter
        TabLayoutMediator(
            binding.chartView as TabLayout,
            binding.countView as ViewPager2,
            MultiCallbackAdapter(this, 18),
        ).attach()

        (binding.chartView as TabLayout).addOnTabSelectedListener(TagTabSelectedListener())

        LiveDataUtils.observe(this, viewModel.tagResult) { result: TagResult ->
            hideLoading()
            // A result with neither the full tag list nor a selection counts as a failed load: its
            // message is shown and the page and button updates are skipped.
            if (result.tagAll == null && result.tagSelectedSet == null) {
                ToastAndJsonUtils.showToast(context, result.message)
                return@observe
            }
            // Pages and tab margins are set only on the first usable result; later results update
            // only the confirm button.
            if (adapter != null && adapter!!.itemCount == 0) {
                result.tagAll?.class_v2?.let { classList ->
                    val itemCount: Int = classList.size
                    // There is one page per class_v2 entry, so 4 classes give 4 pages and the
                    // attached mediator creates 4 tabs.
                    adapter!!.pageCount = itemCount
                    adapter!!.notifyDataSetChanged()
                    arguments?.apply {
                        this.getString("type")?.let {
                            // The optional "type" argument picks the starting tab by class name.
                            // indexOf gives -1 for an unknown name, which leaves the pager on its
                            // first page.
                            val tabIndex = viewModel.getClassNames().indexOf(it)
                            if (tabIndex >= 0) {
                                (binding.countView as ViewPager2).setCurrentItem(tabIndex, false)
                            }
                        }
                    }
                }

                // This runs after notifyDataSetChanged, so tabCount already reflects the new
                // pages: the mediator repopulates its tabs when the adapter reports a change.
                for (index in 0 until (binding.chartView as TabLayout).tabCount) {
                    (binding.chartView as TabLayout).getTabAt(index)!!.view.run {
                        // Padding is cleared so that the start margin set below is the only
                        // spacing before each tab.
                        setPaddingRelative(0, 0, 0, 0)
                        (layoutParams as ViewGroup.MarginLayoutParams).run {
                            marginStart = s_2.h(20.0f)
                            marginEnd = 0
                        }
                    }
                }
            }

            // The button is enabled only with at least one selected tag; for example, 3 selected
            // tags give "Confirm(3)".
            binding.titleView.isEnabled =
                !result.tagSelectedSet.isNullOrEmpty()

            if (!result.tagSelectedSet.isNullOrEmpty()) {
                (binding.titleView as TextView).text = "Confirm(${result.tagSelectedSet!!.size})"
            } else {
                (binding.titleView as TextView).text = "Confirm"
            }
        }

        LiveDataUtils.observe(this, viewModel.submitSuccess) { _: Int? ->
            hideLoading()
            EventCenter.getDefault().post(UpdateInterestEvent())
            // The parent is refreshed only when this sheet is hosted by a ProfileEditFragment.
            if (parentFragment is ProfileEditFragment) {
                (parentFragment as ProfileEditFragment).refreshAll()
            }
            // dismissAllowingStateLoss lets the sheet close even if its state has already been
            // saved.
            dismissAllowingStateLoss()
            ToastUtils.showToast("Edit success", R.string.pt_match_my_switch_success, 2)
        }

        // This covers failures from both the initial load and a submit.
        LiveDataUtils.observe(this, viewModel.error) { error: LitNetError ->
            hideLoading()
            ToastAndJsonUtils.showToast(context, error.message)
        }

        // Stays visible until the tagResult or error observer hides it.
        showLoading()
        binding.titleView.setOnClickListener(this)
        viewModel.getApiData(LoginModel.currentUser.user_id)

        val event = GAEvent("impr")
        event.putString("page_name", "personal")
        Analytics.putPairs(event, "page_element", "tag_confirm", "campaign", "common")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with no parent; the root is later cast to ConstraintLayout for the binding.
        val view = inflater.inflate(R.layout.pt_layout_edit_tag_bottom_dialog, null, false)
        // Look up each required child in turn; the first missing one is reported by its id.
        var missingId = 2131362553
        val firstTextView = ViewFinder.findChildViewById(missingId, view) as TextView?
        if (firstTextView != null) {
            missingId = 2131363159
            val lineView = ViewFinder.findChildViewById(missingId, view) as View?
            if (lineView != null) {
                missingId = 2131365499
                val tabLayout = ViewFinder.findChildViewById(missingId, view) as TabLayout?
                if (tabLayout != null) {
                    missingId = 2131365590
                    val secondTextView = ViewFinder.findChildViewById(missingId, view) as TextView?
                    if (secondTextView != null) {
                        missingId = 2131366293
                        val viewPager = ViewFinder.findChildViewById(missingId, view) as ViewPager2?
                        if (viewPager != null) {
                            // Reached only when all five lookups succeed.
                            binding = PartyBoostBinding(
                                view as ConstraintLayout,
                                firstTextView,
                                lineView,
                                tabLayout,
                                secondTextView,
                                viewPager,
                                6
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null. missingId then holds that child's id, which
        // getResourceName turns into a readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
