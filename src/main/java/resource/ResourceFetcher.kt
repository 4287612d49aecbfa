package resource

import androidx.appcompat.widget.r_2

/**
 * Fills the image and text slots of a VAP animation; the slot's tag is in [r_2.d].
 * Handed to the player through [FetchResources.of].
 */
interface ResourceFetcher {
    fun fetchImage(mark: r_2, process: Function1<Any, Unit>)
    fun fetchText(mark: r_2, process: Function1<String, Unit>)
    fun releaseResources(unknownKeys: ArrayList<r_2>)
}
