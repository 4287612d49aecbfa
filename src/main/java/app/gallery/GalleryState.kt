/*
 * Holds mutable gallery state: the image list and loader, the selected index starting at 0,
 * attached views and ranking helpers, and two flags that start true.
 */
package app.gallery

import android.view.View
import android.widget.ImageView
import com.sylabex.party.ranking.PartyRankingNavigator
import com.sylabex.party.ranking.RankingUtils
import loader.GalleryImageLoader
import source.CountdownTimerImpl

class GalleryState(images: ArrayList<Any?>, imageLoader: CountdownTimerImpl) {
    val images: List<Any?> = images
    /**
     * This assignment compiles only because the CountdownTimerImpl argument is a
     * GalleryImageLoader.
     */
    val imageLoader: GalleryImageLoader = imageLoader

    var selectedIndex = 0

    var imageView: ImageView? = null
    var rankingUtils: RankingUtils? = null

    var navigator: PartyRankingNavigator? = null
    var isReady = true
    var isEnabled = true
    val bounds = IntArray(4)

    var itemView: View? = null
}
