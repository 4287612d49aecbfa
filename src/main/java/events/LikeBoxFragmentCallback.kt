package events

/** The event of the IM connection having been made (see the onIMConnectedEvent subscribers). */
class LikeBoxFragmentCallback
