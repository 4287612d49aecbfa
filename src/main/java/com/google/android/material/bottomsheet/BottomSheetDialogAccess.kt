package com.google.android.material.bottomsheet

/** BottomSheetDialog's package-private touch-outside state, for the app's own outside-touch listener. */
object BottomSheetDialogAccess {
    @JvmStatic
    fun isCancelable(dialog: BottomSheetDialog): Boolean = dialog.cancelable

    /** Whether a touch outside closes the dialog: the set value, else the theme's windowCloseOnTouchOutside. */
    @JvmStatic
    fun shouldCloseOnTouchOutside(dialog: BottomSheetDialog): Boolean = dialog.shouldWindowCloseOnTouchOutside()
}
