package app.chat.touch

/** The bottom sheet dialog whose sheet the chat's touch listeners drag, under the name its callers import. */
typealias TouchListenerHolder = com.google.android.material.bottomsheet.BottomSheetDialog
