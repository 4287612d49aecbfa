package events

/** Posted once the IM database has opened; the chat lists load their conversations then. */
class DateUtils
