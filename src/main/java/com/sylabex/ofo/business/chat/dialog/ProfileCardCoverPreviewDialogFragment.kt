/*
 * Full-screen dialog that pages through a list of photos and shows a position counter. onCreate
 * sets the style, and onCreateView sets a translucent, dimmed window and binds the counter text
 * and the pager. onViewCreated fills the adapter from the "photos" argument, sizes the pager,
 * jumps to "index", and wires swipe tracking and tap-to-dismiss. isInitialPage is shared with the
 * page-change callback so that its first call is not tracked.
 */
package com.sylabex.ofo.business.chat.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.sylabex.OfoApp
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.ChatTabsAdapter
import app.ui.binding.ViewHolderBinding
import pager.addPageChangeListener
import views.ViewLookup

/**
 * 查看大图弹框
 */
class ProfileCardCoverPreviewDialogFragment : HiltCompatProfileDialog() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    var isInitialPage = true
    lateinit var myPageAdapter: ChatTabsAdapter
    lateinit var binding: ViewHolderBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the dialog is built later from this style, when the fragment
        // creates its dialog.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 去掉title
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 半透明背景
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#B3000000")))
        dialog?.window?.decorView?.setBackgroundColor(Color.parseColor("#B3000000"))
        dialog?.window?.setDimAmount(0.5f)

        val view = inflater.inflate(2131558783, null, false)
        // id holds the view currently being looked up, so the exception below reports whichever
        // lookup failed.
        var id = 2131365879
        val indicatorView = ViewLookup.findChildViewById(2131365879, view) as TextView?
        if (indicatorView != null) {
            id = 2131366304
            val pagerView = ViewLookup.findChildViewById(2131366304, view) as ViewPager2?
            if (pagerView != null) {
                binding = ViewHolderBinding(view as LinearLayout, indicatorView, pagerView, 8)
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unchecked cast: if the argument is absent or is not a List, the dialog closes before any
        // view is set up.
        val photos = arguments?.getSerializable("photos") as? List<String>
        if (photos == null) {
            dismissAllowingStateLoss()
            return
        }
        // Bundle.getInt returns 0 for a missing key, so DEFAULT_INDEX is used only when there are
        // no arguments at all.
        val index = arguments?.getInt("index") ?: DEFAULT_INDEX
        val otherUserId = arguments?.getString("user_id") ?: ""
        val viewPager = binding.bodyView as ViewPager2
        val params: LinearLayout.LayoutParams =
            viewPager.layoutParams as LinearLayout.LayoutParams
        // Height is the screen width divided by 0.75, which gives a 3:4 portrait frame; for
        // example, a 1080 px wide screen gives a 1440 px tall pager.
        params.height = (DensityUtils.getScreenWidth(OfoApp.instance.baseContext) / 0.75).toInt()
        viewPager.layoutParams = params
        myPageAdapter = ChatTabsAdapter(this)
        viewPager.adapter = myPageAdapter
        // The adapter's items are cast to ArrayList and replaced wholesale with a copy of photos
        // before notifyDataSetChanged.
        val newPhotos = ArrayList(photos)
        (myPageAdapter.items as ArrayList<String>).clear()
        (myPageAdapter.items as ArrayList<String>).addAll(newPhotos)
        myPageAdapter.notifyDataSetChanged()
        val footerView = binding.footerView as TextView
        footerView.visibility = if (photos.size > 1) View.VISIBLE else View.GONE
        (binding.bodyView as ViewPager2).addPageChangeListener { position ->
            // 首次进入不触发埋点
            if (!isInitialPage) {
                GAEvent("swipe_picture").also {
                    it.pageName = "profile_card"
                    it.pageElement = "non_front"
                    it.campaign = "social"
                }.putString("other_user_id", otherUserId).trackEvent()
            }
            // Cleared on the first callback whatever its position; the counter below shows
            // position + 1 out of the total, so position 0 of 4 photos reads as 1 of 4.
            isInitialPage = false
            (binding.footerView as TextView).text =
                getString(R.string.count_image_format, position + 1, photos.size)
        }
        (binding.bodyView as ViewPager2).setCurrentItem(index, false)
        binding.root.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

}
