package resource

import android.graphics.Bitmap
import androidx.appcompat.widget.r_2

/**
 * The same slot filler as [ResourceFetcher] under the names a dialog implements: a bitmap or a
 * text per tag. Handed to the player through [FetchResources.of].
 */
interface FetchResourceCallback {
    fun getResourceResult(resource: r_2, result: Function1<Bitmap?, Unit>)
    fun getResourceText(resource: r_2, result: Function1<String?, Unit>)
    fun releaseResources(resources: ArrayList<r_2>)
}
