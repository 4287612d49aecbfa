package events

/** Posted when phone login is done; the phone login screens finish. */
class ClosePhoneActivityEvent
