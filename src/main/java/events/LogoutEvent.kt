package events

/** The session ended with [errorCode]; the screens go back to login. */
class LogoutEvent(val errorCode: Int, val message: String?)
