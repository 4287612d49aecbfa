package events

/** Posted when login is refused because the account is banned; carries the server message. */
class AccountProhibitEvent(val message: String?)
