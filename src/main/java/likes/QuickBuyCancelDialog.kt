package likes

/**
 * The used-up right swipes offer (app.ui.BuyRightSwipeDialog) under the name the chat's
 * ViewClickDispatcher casts to when its cancel is tapped (case 22: dismiss, report the cancel for
 * PAGE_NAME).
 */
typealias QuickBuyCancelDialog = app.ui.BuyRightSwipeDialog
