package events

/** User [uid] with [nickname] was picked to be mentioned. */
class UserNicknameEvent(val uid: String, val nickname: String?)
