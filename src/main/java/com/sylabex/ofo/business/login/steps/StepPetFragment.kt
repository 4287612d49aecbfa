/*
 * Shows a registration step with a pet carousel and a text field pre-filled from the current
 * user's nickname. onCreateView binds the required child views into the lateinit binding, and
 * onViewCreated then reads it, so the two must run in that order. When the app config has pet
 * selections, the list is repeated, handed to PetPagerAdapter (one image page per entry) and shown
 * as an overlapping carousel. Success or error results from LoginViewModel hide the loading state
 * and either move RegisterActivity to its next step or show a toast.
 */
package com.sylabex.ofo.business.login.steps

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.binding.AvatarItemBinding
import app.ui.binding.PartyViewBinding
import app.ui.binding.ViewHolderBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.d_2
import com.google.android.gms.measurement.internal.a
import com.sylabex.OfoApp
import com.sylabex.compat.DensityUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.config.PetSelection
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import app.context.AppHelper
import image.loadImage
import pager.CarouselPageTransformer
import ui.textwatch.MultiTextWatcher
import analytics.Analytics
import views.ViewLookup

class StepPetFragment : HiltStepPetFragment() {

    /**
     * Assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AvatarItemBinding

    var hasPendingPosition: Boolean = false

    @JvmField
    var placeholderBinding : PartyViewBinding? = null

    var pageCount: Int = 0

    var pendingLoad: Boolean = false

    private val viewModel by viewModels<LoginViewModel>()

    @JvmField
    var lastPosition = -1

    // The pet page last selected (set by the page listener's follow-up task).
    var currentPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with no parent, so the root keeps its own layout params rather
        // than ones from the container.
        val view = inflater.inflate(2131559030, null, false)
        // id of the required child that is looked up next, reported if it is missing
        var missingId = 2131364424
        val firstText = ViewLookup.findChildViewById(2131364424, view) as TextView?
        if (firstText != null) {
            missingId = 2131364609
            val nameInput = ViewLookup.findChildViewById(2131364609, view) as EditText?
            if (nameInput != null) {
                missingId = 2131365590
                val secondText = ViewLookup.findChildViewById(2131365590, view) as TextView?
                if (secondText != null) {
                    missingId = 2131366292
                    val viewPager = ViewLookup.findChildViewById(2131366292, view) as ViewPager?
                    if (viewPager != null) {
                        this.binding = AvatarItemBinding(
                            view as ConstraintLayout,
                            firstText,
                            nameInput,
                            secondText,
                            viewPager,
                            26
                        )
                        return binding.constraintRoot
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with missingId still naming that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewPager = binding.extra as ViewPager

        // Without configured pets, all pager and text-field setup is skipped. The result observers
        // and the page-view event below are still registered.
        if (AppConfigManager.getAppConfig().pets != null) {
            @Suppress("UNCHECKED_CAST")
            val pets = a.m() as List<PetSelection>?
            if (!pets.isNullOrEmpty() && a.C()) {
                @Suppress("UNCHECKED_CAST")
                val petSelections = a.m() as List<PetSelection>?

                if (!petSelections.isNullOrEmpty()) {
                    // the selections are repeated so the pager can be scrolled a long way in both directions
                    val expandList = ArrayList<PetSelection>(200)
                    // The list must start non-empty. Each addAll below appends the list to itself,
                    // doubling it, so five rounds give 32 copies. For example, 3 pets become 96
                    // pages.
                    expandList.addAll(petSelections)
                    val itemCount = petSelections.size
                    repeat(5) {
                        expandList.addAll(expandList)
                    }
                    val pageAdapter = PetPagerAdapter(expandList, this.layoutInflater)
                    viewPager.adapter = pageAdapter
                    viewPager.addOnPageChangeListener(PetPageChangeListener(this, expandList))
                    // This is size / itemCount / 2 = 32 / 2 = 16 for any non-empty list. With 3
                    // pets, page 16 shows the pet at index 16 % 3 = 1.
                    viewPager.currentItem = expandList.size / itemCount / 2
                    // Keeps four pages on each side of the current one alive, so nearby neighbours
                    // stay built while swiping.
                    viewPager.offscreenPageLimit = 4
                    val application: Application = OfoApp.instance
                    // A negative margin of screen width minus 150dp pulls neighbouring pages in to
                    // overlap. For example, 1080px at density 3 gives -(1080 - 450) = -630px.
                    viewPager.pageMargin =
                        -(AppHelper.getApplication().resources.displayMetrics.widthPixels -
                                DensityUtils.dpToPx(AppHelper.getApplication(), 150f))
                    // Until the text watcher or other listeners change it, this view starts
                    // disabled.
                    viewPager.setPageTransformer(false, CarouselPageTransformer())
                    (binding.thirdView as TextView).isEnabled = false
                    (binding.secondView as EditText).addTextChangedListener(MultiTextWatcher(this, 9))
                    (binding.secondView as EditText).setOnClickListener(ClickDispatcher(this, 8))
                    (binding.secondView as EditText).setText(getString(2131889119, LoginModel.currentUser.nickname))
                    (binding.thirdView as TextView).setOnClickListener(d_2(18, this, expandList))
                    // The soft-input listener is registered only while the fragment is attached to
                    // an activity.
                    activity?.let { activity ->
                        KeyboardUtils.registerSoftInputChangedListener(activity.window, MultiCallbackAdapter(this, 16))
                    }

                    (binding.extra as ViewPager).setOnTouchListener(HideKeyboardTouchListener(this, 0))
                    // The pager and the root both use HideKeyboardTouchListener, told apart only
                    // by its second argument.
                    binding.constraintRoot.setOnTouchListener(HideKeyboardTouchListener(this, 1))
                }
            }
        }

        LiveDataUtils.observe(this, viewModel.petResult) {
            // This cast assumes the host is RegisterActivity. Any other host throws
            // ClassCastException here.
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }

        LiveDataUtils.observe(this, viewModel.errorResult) {
            hideLoading()
            // Code -1 is treated like success and advances the step. Other codes only show a
            // toast.
            when (it.code) {
                -1 -> {
                    (activity as RegisterActivity).nextStep()
                }

                else -> {
                    val msg = it.message
                    // A null message shows nothing. Code -9999 picks a different toast resource
                    // from every other code.
                    if (msg != null) {
                        ToastUtils.showToast(
                            msg,
                            if (it.code == -9999) 2131690911 else 2131690912,
                            2
                        )
                    }
                }
            }
        }

        // Logged each time the view is created, so returning to this step logs another page view.
        Analytics.logEvent(
            GAEvent("pv"),
            "page_name", "pet",
            "campaign", "register"
        )
    }

    fun trackElementClick(pageElement: String) {
        // page_name is stored on the event itself, while the element and campaign pairs go in as
        // logEvent arguments.
        val event = GAEvent("click")
        event.put("page_name", "pet")
        Analytics.logEvent(
            event,
            "page_element", pageElement,
            "campaign", "register"
        )
    }

    /**
     * Builds one image page for each list entry. Pages are created and removed on demand as the
     * pager scrolls.
     */
    class PetPagerAdapter(var list: List<PetSelection>, var inflater: LayoutInflater) :
        PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view === `object`
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val view = inflater.inflate(2131559224, null, false)
            val imageView = ViewLookup.findChildViewById(2131363378, view) as ImageView?
            if (imageView == null) {
                val resourceName = view.resources.getResourceName(2131363378)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            val layout = view as ConstraintLayout
            ViewHolderBinding(layout, imageView, layout, 18)
            // The guard leaves the image unloaded if the pager asks for a position past the end of
            // the list.
            if (position < list.size) {
                val url = list[position].fileid
                imageView.loadImage(url)
            }
            // The page must be added to the container before it is returned, or the pager has
            // nothing to display.
            container.addView(layout)
            return layout
        }

        override fun getPageWidth(position: Int): Float {
            return 1f
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // This undoes instantiateItem, so only the pages the pager is keeping stay in the
            // container.
            container.removeView(`object` as View)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
