package notice

/** ofo.diamond.BuyBackSuccessFragment (it passes itself to ViewClickDispatcher with 20) under the name the dispatcher casts to. */
typealias NoticeTipDialog = ofo.diamond.BuyBackSuccessFragment
