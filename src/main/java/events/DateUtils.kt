package events

/** The event of the IM database having opened (see the onIMDatabaseOpenSuccessEvent subscribers). */
class DateUtils
