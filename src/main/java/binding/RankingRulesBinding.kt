/*
 * Bundles one screen's views under a LinearLayout root: an app bar, a back button and twelve
 * numbered rule images. The constructor takes them as they were found elsewhere, and its order
 * does not follow the numbering.
 */
package binding

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of one screen, looked up by the screen itself and handed over here. */
class RankingRulesBinding(
    private val rootView: LinearLayout,
    @JvmField val appBar: ConstraintLayout,
    @JvmField val rulePic8: ImageView,
    @JvmField val rulePic9: ImageView,
    @JvmField val rulePic7: ImageView,
    @JvmField val rulePic2: ImageView,
    @JvmField val rulePic1: ImageView,
    @JvmField val rulePic3: ImageView,
    @JvmField val rulePic11: ImageView,
    @JvmField val rulePic12: ImageView,
    @JvmField val rulePic10: ImageView,
    @JvmField val rulePic5: ImageView,
    @JvmField val rulePic6: ImageView,
    @JvmField val rulePic4: ImageView,
    @JvmField val backButton: ImageView
) : ViewBinding {
    /**
     * Returns the LinearLayout root the constructor took.
     */
    override fun getRoot(): LinearLayout = rootView
}
