package events

/** The photo picked from the Facebook album and cropped; [path] is set before posting. */
class FacebookSingleUploadEvent {
    var path: String? = null
}
