/*
 * onActivityCreated and setUserVisibleHint run the same check, so loadData fires from whichever of
 * the two completes the condition last. dataLoaded then blocks further calls, and onDestroyView
 * hands cleanup to releaseViews.
 */
package photo.viewer

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Loads its data once, when the fragment is both created and visible to the user. */
public abstract class LazyLoadFragment : Fragment() {

    @JvmField
    var viewCreated = false
    /**
     * Never reset, not even in onDestroyView, so a recreated view does not load its data again.
     */
    @JvmField
    var dataLoaded = false

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewCreated = true
        if (userVisibleHint && viewCreated && !dataLoaded) {
            loadData()
            dataLoaded = true
        }
    }

    public open override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    public override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint && viewCreated && !dataLoaded) {
            loadData()
            dataLoaded = true
        }
    }

    public abstract fun loadData()

    public open fun releaseViews() {
    }
}
