package H0

/** The app's context helpers under the name some screens import. */
typealias AppHelper = app.context.AppHelper
