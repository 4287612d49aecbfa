/*
 * Bottom-sheet dialog that holds music tabs in a pager. onCreateView inflates the layout and
 * builds the binding from three required children, and throws if any of them is absent.
 * onViewCreated then fills the pager, listens for tab selection, links tabs to pages and picks the
 * starting page. A subscribed release event closes the dialog. A companion helper restyles a tab's
 * title for its selected state.
 */
package app.host

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.eventbus.Subscribe
import app.ui.binding.PartyViewBinding
import app.util.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.bill.MusicPagerAdapter
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.party.ReleaseControllerEvent
import com.sylabex.party.couple.DispatchingCallback

class MusicTabsDialog : BaseBottomSheetDialog() {

    /**
     * This is assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PartyViewBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558747, null, false)
        // id of the first required child that could not be found
        var missingId = 2131363171
        // Each lookup first records its own id in missingId. If a lookup fails, the exception
        // message names the first child that was not found.
        val childView = ViewUtils.findChildViewById<View>(2131363171, view)
        if (childView != null) {
            missingId = 2131365444
            val tabLayout = ViewUtils.findChildViewById(2131365444, view) as TabLayout?
            if (tabLayout != null) {
                missingId = 2131366292
                val viewPager = ViewUtils.findChildViewById(2131366292, view) as ViewPager2?
                if (viewPager != null) {
                    binding = PartyViewBinding(view as ConstraintLayout, childView, tabLayout, viewPager, 10)
                    return binding.root
                }
            }
        }
        // getResourceName turns the recorded id into its readable package:type/entry name for the
        // error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @Subscribe
    fun onReleaseController(event: ReleaseControllerEvent) {
        // The allowing-state-loss variant avoids the exception a plain dismiss throws when the
        // event arrives after the fragment's state was saved.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = MusicPagerAdapter(this, this)
        (binding.labelView as ViewPager2).adapter = adapter
        (binding.countView as TabLayout).addOnTabSelectedListener(ActivityResolver(this))
        // The adapter is set above this point because TabLayoutMediator.attach() throws if the
        // pager has no adapter yet.
        TabLayoutMediator(
            binding.countView as TabLayout,
            binding.labelView as ViewPager2,
            DispatchingCallback(this, 7)
        ).attach()
        // When cloud music is not disabled the dialog opens on page 1, and otherwise on page 0.
        // Both jumps skip the scroll animation.
        if(!AppConfigManager.getConfig().disable_cloud_music){
            (binding.labelView as ViewPager2).setCurrentItem(1, false)
        }else{
            (binding.labelView as ViewPager2).setCurrentItem(0, false)
        }
    }
    companion object {

        /**
         * A selected tab gets a bold, opaque white title. An unselected tab gets a normal title in
         * white with alpha 0x66, which is 102/255 or about 40% opacity. A null tab, a missing
         * custom view or a missing title view leaves the tab unchanged.
         */
        fun MusicTabsDialog.updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
            if (isSelected) {
                tab?.customView?.findViewById<TextView>(R.id.title)?.let {
                    it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    it.setTextColor(Color.parseColor("#FFFFFF"))
                }
            } else {
                tab?.customView?.findViewById<TextView>(R.id.title)?.let {
                    it.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    it.setTextColor(Color.parseColor("#66FFFFFF"))
                }
            }
        }
    }
}
