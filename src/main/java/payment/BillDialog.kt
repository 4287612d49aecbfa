package payment

/** The settings menu's "buy right swipes" offer: the right-swipe offer dialog under the name it uses. */
typealias BillDialog = app.ui.BuyRightSwipeDialog
