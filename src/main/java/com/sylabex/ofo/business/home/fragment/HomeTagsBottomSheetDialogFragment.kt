/*
 * Shows a non-cancelable bottom sheet where the user picks interest tags, one pager page per tag
 * class, and submits the selection. onCreateView binds the layout. onViewCreated wires the pager
 * and tabs, observes three LiveData streams on the view model, then requests the tag data for the
 * logged-in user. The first tag result builds the pages, and each later result only refreshes the
 * confirm button. A confirm click submits the selection, and success or an error closes the sheet.
 * The isSubmitting and editCallback fields carry state from the click and the success observer to
 * the error observer and onDestroy.
 */
package com.sylabex.ofo.business.home.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import binding.LayoutBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.ofo.business.home.util.GuideDialogHelper
import com.sylabex.ofo.business.home.util.HomeUtilCallback
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.ofo.business.user.entity.TagResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import image.highlightText
import util.ToastHelper
import views.ViewFinder

class HomeTagsBottomSheetDialogFragment : HiltTagsBottomSheetFragment(), View.OnClickListener {

    private lateinit var binding: LayoutBinding
    val viewModel: TagsViewModel by viewModels()
    private var pagerAdapter: TagPagerAdapter? = null
    /**
     * Set only after a valid confirm click; the error observer uses it to close the sheet when
     * submitting fails, but keep it open when loading fails.
     */
    private var isSubmitting = false
    /**
     * Cast to GuideDialogHelper wherever it is used; the success observer clears it, so onDestroy
     * shows the fallback only when the sheet closes without a successful submit.
     */
    var editCallback: HomeUtilCallback? = null

    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        if (v == binding.confirmView) {
            val result = viewModel.tagResult.value
            // A null result means data has not arrived yet; a null or empty selection also counts
            // as nothing chosen, so no request is sent.
            if (result == null || result.tagSelectedSet.isNullOrEmpty()) {
                ToastUtils.showToast("Please select at least one", 0, 3)
            } else {
                val event = androidx.work.n_2.f()
                event.setPageElement("interests")
                event.setPageName("home")
                event.setCampaign("social")
                event.send()
                // Set before submitting so a later errorEvent is known to come from the submit.
                isSubmitting = true
                showLoading()
                viewModel.submitTags()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.layout_attach_tags_dialog, null, false)
        // id is updated before each lookup, so when a view is missing the exception names the
        // first absent ID; for example, if tvTitle is missing, id still holds R.id.tvTitle when
        // the throw runs.
        var id = R.id.cv_avatar
        val cvAvatar = ViewFinder.findChildViewById(R.id.cv_avatar, rootView) as TextView?
        if (cvAvatar != null) {
            id = R.id.lottieView
            val lottieAvatar = ViewFinder.findChildViewById<View>(R.id.lottieView, rootView)
            if (lottieAvatar != null) {
                id = R.id.tvTitle
                val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, rootView) as TextView?
                if (tvTitle != null) {
                    id = R.id.tvTabTitle
                    val tvTabTitle = ViewFinder.findChildViewById(R.id.tvTabTitle, rootView) as TabLayout?
                    if (tvTabTitle != null) {
                        id = R.id.tvSubtitle
                        val tvSubtitle = ViewFinder.findChildViewById(R.id.tvSubtitle, rootView) as TextView?
                        if (tvSubtitle != null) {
                            id = R.id.vpTags
                            val vpTags = ViewFinder.findChildViewById(R.id.vpTags, rootView) as ViewPager2?
                            if (vpTags != null) {
                                val binding = LayoutBinding(rootView as ConstraintLayout, cvAvatar, lottieAvatar, tvTitle, tvTabTitle, tvSubtitle, vpTags, 8)
                                this.binding = binding
                                val root = binding.root
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // editCallback is still set only if no submit succeeded, so the fallback dialog replaces
        // the normal one here.
        if (editCallback != null) {
            (editCallback as GuideDialogHelper).showFallbackDialog("0")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var dialog = getDialog()
        if (dialog != null) {
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(true)
        }
        (binding.subtitleView as TextView).highlightText(
            getString(R.string.add_tags_for_personalized_recommendation, "100%"),
            "100%",
            Color.parseColor("#13BC8A")
        )
        // Starts with zero pages; the first usable tag result sets pageCount.
        pagerAdapter = TagPagerAdapter(0, this)
        (binding.viewPager as ViewPager2).adapter = pagerAdapter
        TabLayoutMediator(
            binding.tabLayout as TabLayout,
            binding.viewPager as ViewPager2,
            MultiCallbackAdapter(this, 6)
        ).attach()
        (binding.tabLayout as TabLayout).addOnTabSelectedListener(TagTabSelectedListener())
        val model = viewModel
        LiveDataUtils.observe(this, model.tagResult) { result: TagResult ->
            hideLoading()
            // A result with neither the full tag list nor a selection is treated as a failed load:
            // its message is shown and the button is left as it is.
            if (result.tagAll == null && result.tagSelectedSet == null) {
                ToastHelper.showMessage(context, result.message)
                return@observe
            }
            val adapter = pagerAdapter
            // itemCount is 0 only before the pages are built, so pages, the initial page and tab
            // margins are set up once and later results skip this block.
            if (adapter != null && adapter.itemCount == 0) {
                val classV2 = result.tagAll?.class_v2
                if (classV2 != null) {
                    adapter.pageCount = classV2.size
                    adapter.notifyDataSetChanged()
                    val type = arguments?.getString("type")
                    if (type != null) {
                        // Open the page of the requested tag type, if it exists
                        val index = classV2.map { it.type }.indexOf(type)
                        // indexOf returns -1 when no class has the requested type, leaving the
                        // first page; with types [a, b, c] and type "c", page 2 opens without
                        // animation.
                        if (index >= 0) {
                            (binding.viewPager as ViewPager2).setCurrentItem(index, false)
                        }
                    }
                }
                val tabLayout = binding.tabLayout as TabLayout
                val tabCount = tabLayout.tabCount
                // Runs right after the pages are set, so each index below tabCount has a tab and
                // getTabAt is non-null.
                for (i in 0 until tabCount) {
                    val tab = tabLayout.getTabAt(i)!!
                    tab.view.setPaddingRelative(0, 0, 0, 0)
                    (tab.view.layoutParams as ViewGroup.MarginLayoutParams).marginStart = kotlin.jvm.internal.s_2.h(20f)
                    (tab.view.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 0
                }
            }
            val confirmView = binding.confirmView as TextView
            // With 3 tags selected the button is enabled and reads "Confirm(3)"; with none it is
            // disabled and reads "Confirm".
            confirmView.isEnabled = !result.tagSelectedSet.isNullOrEmpty()
            if (!result.tagSelectedSet.isNullOrEmpty()) {
                confirmView.text = "Confirm(" + result.tagSelectedSet!!.size + ")"
            } else {
                confirmView.text = "Confirm"
            }
        }
        // The callback is cleared before dismissing, so onDestroy does not also show the fallback
        // dialog.
        LiveDataUtils.observe(this, model.submitSuccess) { _: Int? ->
            hideLoading()
            if (editCallback != null) {
                (editCallback as GuideDialogHelper).showDialog("0")
            }
            editCallback = null
            dismissAllowingStateLoss()
            ToastUtils.showToast("Edit success", 2131690913, 2)
        }
        // Both the initial load and the submit report failures here; only a failed submit closes
        // the sheet.
        LiveDataUtils.observe(this, model.errorEvent) { error: LitNetError ->
            hideLoading()
            ToastHelper.showMessage(context, error.message)
            if (isSubmitting) {
                dismissAllowingStateLoss()
            }
        }
        // Each of the three observers hides this loading state when its result arrives.
        showLoading()
        (binding.confirmView as TextView).setOnClickListener(this)
        // The response arrives through tagResult, whose observer builds the pages.
        viewModel.getApiData(LoginModel.userInfo.user_id)
        val event = androidx.work.n_2.m()
        event.setPageElement("interests")
        event.setPageName("home")
        event.setCampaign("social")
        event.send()
    }
}
