package app.browser

/** The screen that hosts a LitWebView; the view keeps it while attached (LitWebView.setWebPage). */
interface WebPage

/** LitWebView's name for its hosting page. */
typealias ActivityResolver = WebPage
