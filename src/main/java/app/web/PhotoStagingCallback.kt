package app.web

import app.callback.GraphRequestCallback
import app.callback.GraphResponse
import com.facebook.FacebookException
import com.facebook.FacebookGraphResponseException
import java.util.concurrent.CountDownLatch

// Callback for one photo staging request: stores the staged URI at [index] in [results],
// or the failure at [index] in the owner's errors, then counts down [latch].
class PhotoStagingCallback(
    val results: Array<String?>,
    val index: Int,
    val owner: PhotoStagingTask,
    val latch: CountDownLatch
) : GraphRequestCallback {

    /**
     * Each callback writes only its own index, so concurrent requests never overwrite each other's
     * slots.
     */
    override fun onPhotoStaged(response: GraphResponse) {
        try {
            val error = response.error
            if (error != null) {
                throw FacebookGraphResponseException(response, error.errorMessage ?: "Error staging photo.")
            }
            val jsonObject = response.jsonObject
                ?: throw FacebookException("Error staging photo.")
            val optString = jsonObject.optString("uri")
                ?: throw FacebookException("Error staging photo.")
            this.results[this.index] = optString
        } catch (e: Exception) {
            this.owner.errors[this.index] = e
        }
        // This runs after both success and failure, so the latch reaches zero once every request
        // has answered.
        this.latch.countDown()
    }
}
