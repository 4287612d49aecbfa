package app.web

/** A batch of photo staging requests: each request's failure at its index (null where it staged). */
class PhotoStagingTask(count: Int) {
    @JvmField
    val errors: Array<Exception?> = arrayOfNulls(count)
}
