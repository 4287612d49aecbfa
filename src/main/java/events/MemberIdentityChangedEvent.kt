package events

/** Family member [userId] now has [identity]. */
class MemberIdentityChangedEvent(val userId: String, val identity: String)
