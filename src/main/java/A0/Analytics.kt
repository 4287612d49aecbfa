package A0

/** The app's analytics helpers under the name some screens import. */
typealias Analytics = analytics.Analytics
