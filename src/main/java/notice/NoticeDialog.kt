package notice

/** ofo.diamond.NavigationSource (it passes itself to ViewClickDispatcher with 19) under the name the dispatcher casts to. */
typealias NoticeDialog = ofo.diamond.NavigationSource
