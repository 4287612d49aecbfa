package app.web

/**
 * The staging of a web dialog's photos, one request per photo: each request's
 * [PhotoStagingCallback] puts its failure at its own index of [errors] (null where it succeeded).
 */
class PhotoStagingTask(photoCount: Int) {
    @JvmField
    val errors: Array<Exception?> = arrayOfNulls(photoCount)
}
