package binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** The views of one screen, looked up by the screen itself and handed over here. */
class LayoutBinding(
    private val rootView: ConstraintLayout,
    @JvmField val confirmView: TextView,
    @JvmField val lottieView: View,
    @JvmField val titleView: TextView,
    @JvmField val tabLayout: TabLayout,
    @JvmField val subtitleView: TextView,
    @JvmField val viewPager: ViewPager2,
    @JvmField val kind: Int = 0
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
