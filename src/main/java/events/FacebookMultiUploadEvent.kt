package events

/** The photo paths picked from the Facebook album. */
class FacebookMultiUploadEvent(paths: List<String?>) {
    val paths: MutableList<String?> = paths.toMutableList()
}
